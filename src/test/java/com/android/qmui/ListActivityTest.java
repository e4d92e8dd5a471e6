/*
 * Tests ListActivity as a picker. A caller starts it for a result, and it lists every protocol
 * name in QMUIConstant.SSL_AGREEMENT_DATAS, returning the tapped row's index or nothing if its
 * left title button is used. Also checks that a QMUITitleView built with no XML attributes routes
 * its two buttons to TitleViewCallback and offers chainable visibility setters.
 */
package com.android.qmui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.qmui.activity.ListActivity;
import com.android.qmui.constant.QMUIConstant;
import com.android.qmui.interfaces.TitleViewCallback;
import com.android.qmui.view.QMUITitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Test
    public void toListActivityStartsThePickerForResult() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // The request code passed in must reach startActivityForResult unchanged.
        ListActivity.toListActivity(caller, 7);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
    }

    @Test
    public void pickerListsTheProtocolsAndReturnsTheTappedIndex() {
        ListActivity activity = Robolectric.setupActivity(ListActivity.class);
        // The picker hides the window title and relies on its own title view, whose right button
        // is GONE.
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(View.GONE, activity.findViewById(R.id.title_view_right).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        // Only rows attached to the RecyclerView are counted. Comparing against the whole constant
        // array therefore also requires every protocol row to be laid out at once.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.item_tv)).getText().toString());
        }
        assertEquals(Arrays.asList(QMUIConstant.SSL_AGREEMENT_DATAS), rows);

        // The row is found by its text. The expected extra of 2 assumes "SSLv3.0" is third in
        // SSL_AGREEMENT_DATAS.
        list.getChildAt(rows.indexOf("SSLv3.0")).performClick();
        assertTrue(activity.isFinishing());
        // The picker reports 200, not Activity.RESULT_OK, so callers must check for that code.
        assertEquals(200, shadowOf(activity).getResultCode());
        // The default of -1 makes a missing "result" extra fail the assertion instead of passing
        // as 0.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void leftTitleButtonEndsThePickerWithNoData() {
        ListActivity activity = Robolectric.setupActivity(ListActivity.class);
        // The left button finishes without setting a result, so the caller sees RESULT_CANCELED
        // and a null intent.
        activity.findViewById(R.id.title_view_left).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void titleViewFromXmlReportsTapsAndChainsVisibility() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // An empty attribute set makes the view fall back to its own defaults.
        QMUITitleView titleView = new QMUITitleView(activity, Robolectric.buildAttributeSet().build());
        List<String> taps = new ArrayList<>();
        titleView.setCallback(new TitleViewCallback() {
            @Override
            public void onLeftClick() {
                taps.add("left");
            }

            @Override
            public void onRightClick() {
                taps.add("right");
            }
        });
        View left = titleView.findViewById(R.id.title_view_left);
        View right = titleView.findViewById(R.id.title_view_right);
        left.performClick();
        right.performClick();
        assertEquals(Arrays.asList("left", "right"), taps);

        // Both setters return the same view, so calls can be chained. assertSame checks that no
        // copy is returned.
        assertSame(titleView, titleView.setLeftVisibility(View.INVISIBLE).setRightVisibility(View.GONE));
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
    }
}
