/*
 * Each dialog helper is shown on a real Activity and the dialog is read back through
 * ShadowDialog.getLatestDialog. The tests then tap views by id and check the strings the callback
 * recorded. The main looper is advanced by hand with ShadowLooper, so delayed posts such as
 * spinner frames and keyboard requests run only when a test allows them, and their timing can be
 * checked to the millisecond.
 */
package com.android.qmui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.interfaces.CommonCallback;
import com.android.qmui.utils.DialogUtils;
import com.android.qmui.utils.PrivacyAgreementDialog;
import com.android.qmui.view.QMUILoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh Activity and an
     * empty results list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> results = new ArrayList<>();
    /**
     * Records each callback as "msg:position". An empty text with position 1 is stored as ":1",
     * which is the form the assertions compare.
     */
    private final CommonCallback callback = (msg, position) -> results.add(msg + ":" + position);

    private static AlertDialog latest() {
        // The cast holds only if the newest dialog shown is an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void waitingDialogSpinsUntilCancelled() {
        DialogUtils.getInstence().waitingDialog(activity);
        AlertDialog dialog = latest();
        // Idling runs the pending layout pass, so the spinner has a non-zero size before it is
        // drawn into a bitmap.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals(0f, dialog.getWindow().getAttributes().dimAmount, 0f);
        View spinner = ((LinearLayout) dialog.findViewById(R.id.waiting_lin)).getChildAt(0);
        assertTrue(spinner instanceof QMUILoadingView);
        assertTrue(spinner.getWidth() > 0 && spinner.getHeight() > 0);

        Bitmap first = draw(spinner);
        // A blank bitmap of the same size is the baseline, so this proves the spinner drew
        // something.
        assertFalse(first.sameAs(Bitmap.createBitmap(spinner.getWidth(), spinner.getHeight(), Bitmap.Config.ARGB_8888)));
        // 100 ms is more than the 80 ms frame delay, so at least one turn runs and the next frame
        // must differ.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Bitmap turned = draw(spinner);
        assertFalse(first.sameAs(turned));

        DialogUtils.getInstence().cancel();
        assertFalse(dialog.isShowing());
        Bitmap stopped = draw(spinner);
        // Once the dialog is cancelled, advancing the looper must not change the picture, which
        // shows the frame loop has stopped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(stopped.sameAs(draw(spinner)));
        // A second cancel with nothing showing must return without throwing.
        DialogUtils.getInstence().cancel();
    }

    @Test
    public void editDialogAsksForTheKeyboardAndReturnsTheTypedText() {
        DialogUtils.getInstence().editDialog(activity, "Name", "your name", "Save", callback);
        AlertDialog dialog = latest();
        EditText edit = dialog.findViewById(R.id.edit);
        assertEquals("Name", text(dialog, R.id.txtSvrCertErrTitle));
        assertEquals("your name", edit.getHint().toString());
        assertEquals("Save", text(dialog, R.id.textConfirm));
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard request is expected at exactly 300 ms. It is still hidden at 299 ms and
        // visible one millisecond later.
        ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        edit.setText("alice");
        click(dialog, R.id.textConfirm);
        // Confirming hides the keyboard and dismisses the dialog, then reports the typed text with
        // position 0.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("alice:0"), results);
    }

    @Test
    public void oneButtonDialogShowsTheContentAndConfirms() {
        DialogUtils.getInstence().oneBtnDialog(activity, "Title", "Saved", "Fine", callback);
        AlertDialog dialog = latest();
        assertEquals("Title", text(dialog, R.id.txtSvrCertErrTitle));
        // The content is expected back with a trailing newline.
        assertEquals("Saved\n", text(dialog, R.id.txtSvrCertErr));
        assertEquals("Fine", text(dialog, R.id.textConfirm));
        click(dialog, R.id.textConfirm);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(":0"), results);
    }

    @Test
    public void twoButtonDialogReportsCancelAsOneAndConfirmAsZero() {
        DialogUtils.getInstence().twoBtnDialog(activity, "Title", "Delete?", "No", "Yes", callback);
        AlertDialog dialog = latest();
        assertEquals("Delete?\n", text(dialog, R.id.txtSvrCertErr));
        assertEquals("No", text(dialog, R.id.textCancel));
        assertEquals("Yes", text(dialog, R.id.textConfirm));
        click(dialog, R.id.textCancel);
        assertFalse(dialog.isShowing());

        DialogUtils.getInstence().twoBtnDialog(activity, "Title", "Delete?", "No", "Yes", callback);
        dialog = latest();
        click(dialog, R.id.textConfirm);
        assertFalse(dialog.isShowing());
        // Both taps report an empty text: cancel gives position 1 and confirm gives position 0.
        assertEquals(Arrays.asList(":1", ":0"), results);
    }

    @Test
    public void privacyDialogStaysUntilConfirmedOrCancelled() {
        PrivacyAgreementDialog.privacyAgreementDialog(activity, "Do you agree?", callback);
        AlertDialog dialog = latest();
        assertEquals("Do you agree?", text(dialog, R.id.txtSvrCertErr));
        // The back key and the cancel button both leave this dialog showing. Cancel still reports
        // ":1", and only confirm closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        click(dialog, R.id.textCancel);
        assertTrue(dialog.isShowing());
        click(dialog, R.id.textConfirm);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(":1", ":0"), results);

        PrivacyAgreementDialog.privacyAgreementDialog(activity, "", callback);
        dialog = latest();
        // Empty content falls back to the privacy_agreement string resource.
        assertEquals(activity.getString(R.string.privacy_agreement), text(dialog, R.id.txtSvrCertErr));
        PrivacyAgreementDialog.cancel();
        assertFalse(dialog.isShowing());
        PrivacyAgreementDialog.cancel();
    }

    @Test
    public void emptyDialogTextsKeepTheLayoutsOwn() {
        // Empty texts, and null ones below, leave the layout's own title and button texts in
        // place.
        DialogUtils.getInstence().editDialog(activity, "", "hint", "", callback);
        AlertDialog dialog = latest();
        assertEquals(activity.getString(R.string.dialog_title), text(dialog, R.id.txtSvrCertErrTitle));
        assertEquals(activity.getString(R.string.dialog_confirm), text(dialog, R.id.textConfirm));

        DialogUtils.getInstence().twoBtnDialog(activity, null, "content", "", null, callback);
        dialog = latest();
        assertEquals(activity.getString(R.string.dialog_title), text(dialog, R.id.txtSvrCertErrTitle));
        assertEquals(activity.getString(R.string.dialog_cancel), text(dialog, R.id.textCancel));
        assertEquals(activity.getString(R.string.dialog_confirm), text(dialog, R.id.textConfirm));
    }

    /**
     * The view must already have a width and height above zero, because Bitmap.createBitmap throws
     * on a zero dimension.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
