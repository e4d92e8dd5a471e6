/*
 * Inflates a title bar with left and right text views into this layout and passes their clicks to
 * a TitleViewCallback. Only the attribute constructor inflates and wires the views, so the setters
 * rely on it. Each setter returns this so calls can be chained, for example
 * setCallback(cb).setLeftVisibility(View.GONE).
 */
package com.android.qmui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.qmui.R;
import com.android.qmui.interfaces.TitleViewCallback;

public class QMUITitleView extends LinearLayout {
    public QMUITitleView(Context context) {
        super(context);
    }

    public QMUITitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = inflate(getContext(), R.layout.qmui_titleview_layout, this);
        initView();
    }

    public QMUITitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View rootView;
    private TitleViewCallback callback;

    private TextView titleViewLeft;
    private TextView titleViewRight;

    private void initView() {
        titleViewLeft = rootView.findViewById(R.id.title_view_left);
        titleViewRight = rootView.findViewById(R.id.title_view_right);

        // The lambdas read the callback field when tapped, not when wired, so setCallback may come
        // after construction but must run before the first click.
        titleViewLeft.setOnClickListener(v -> callback.onLeftClick());
        titleViewRight.setOnClickListener(v -> callback.onRightClick());
    }

    public QMUITitleView setCallback(TitleViewCallback callback) {
        this.callback = callback;
        return this;
    }

    public QMUITitleView setLeftVisibility(int visibility) {
        titleViewLeft.setVisibility(visibility);
        return this;
    }

    public QMUITitleView setRightVisibility(int visibility) {
        titleViewRight.setVisibility(visibility);
        return this;
    }

}
