/*
 * Shows the fixed protocol labels from QMUIConstant in a vertical RecyclerView and returns the
 * tapped row to the caller. onCreate builds the layout and initView wires the title bar and
 * adapter. Tapping a row puts its position in the result and finishes, while the left title button
 * finishes with no result set.
 */
package com.android.qmui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.android.common.interfaces.CommonCallback;
import com.android.qmui.R;
import com.android.qmui.adapter.ListActivityAdapter;
import com.android.qmui.constant.QMUIConstant;
import com.android.qmui.interfaces.TitleViewCallback;
import com.android.qmui.view.QMUITitleView;

public class ListActivity extends Activity {
    private QMUITitleView titleView;
    private RecyclerView recyclerview;

    /**
     * Starts the screen for a result, so the caller's onActivityResult later gets requestCode
     * together with the chosen position.
     */
    public static void toListActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_list);
        initView();
    }

    private void initView() {
        titleView = findViewById(R.id.title_view);
        recyclerview = findViewById(R.id.recyclerview);
        titleView.setRightVisibility(View.GONE).setCallback(new TitleViewCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        ListActivityAdapter adapter = new ListActivityAdapter(QMUIConstant.SSL_AGREEMENT_DATAS, this, new CommonCallback() {
            @Override
            public void result(String msg, int position) {
                Intent intent = new Intent();
                // Only the row index is returned, for example 2 for the third label; the msg text
                // from the callback is ignored.
                intent.putExtra("result", position);
                setResult(200, intent);
                finish();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

    }
}
