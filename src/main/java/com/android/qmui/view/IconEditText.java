/*
 * Wraps a text field and an eye icon, inflated into this layout, as one password-entry view. The
 * attribute constructor reads an optional hint, inflates the layout and wires the icon. Each tap
 * on the icon swaps both the icon and the field's text masking, and one flag tracks which state is
 * current. getEditText reads the field's current text.
 */
package com.android.qmui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.qmui.R;

public class IconEditText extends LinearLayout {

    public IconEditText(Context context) {
        super(context);
    }

    public IconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.icon_edit);
        hint = array.getString(R.styleable.icon_edit_hint);
        // The TypedArray is pooled, so the hint has to be read before it is recycled.
        array.recycle();
        rootView = inflate(getContext(), R.layout.edit_layout_icon, this);
        initView();
    }

    public IconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View rootView;
    private String hint;
    private EditText edit;
    /**
     * False means the text is masked, so the first tap reveals it.
     */
    private boolean isEyeOpen = false;

    private void initView() {
        edit = rootView.findViewById(R.id.edit);
        if (!TextUtils.isEmpty(hint)) {
            edit.setHint(hint);
        }
        final ImageView imgEye = rootView.findViewById(R.id.img_eye);
        // Toggles between masked and plain password text
        imgEye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both choices read the flag before it flips. With isEyeOpen false, a tap shows
                // the open icon and switches to HideReturnsTransformationMethod, which shows plain
                // text, then sets the flag to true.
                imgEye.setImageResource(isEyeOpen ? R.drawable.password_eye_press : R.drawable.password_eye_open_press);
                edit.setTransformationMethod(isEyeOpen ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                isEyeOpen = !isEyeOpen;
            }
        });
    }

    /**
     * The field comes from initView, so this relies on the attribute constructor having run.
     */
    public String getEditText() {
        return edit.getText().toString();
    }

}
