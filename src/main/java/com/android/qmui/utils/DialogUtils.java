/*
 * Builds and shows dialogs from custom layouts: a transparent waiting spinner, a text-entry
 * prompt, and one- and two-button messages. One lazily created shared instance keeps the last
 * shown dialog in a single field, so each show method replaces the earlier reference and cancel()
 * dismisses only the latest dialog. Button taps first dismiss the dialog and then report to the
 * CommonCallback, where the int tells which action fired: 0 for confirm, 1 for the two-button
 * cancel. Buttons are looked up through the dialog after show(), once its content view is
 * installed.
 */
package com.android.qmui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.interfaces.CommonCallback;
import com.android.qmui.R;
import com.android.qmui.view.QMUILoadingView;

public class DialogUtils {

    //使用volatile的主要原因其一是使用它禁止指令重排序优化
    private volatile static DialogUtils instance = null;

    /**
     * Holds the most recently shown dialog; each show method overwrites it, and only cancel()
     * clears it.
     */
    private AlertDialog dialog;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static DialogUtils getInstence() {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The spinner dialog has no buttons, so the caller closes it with cancel().
     */
    public void waitingDialog(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_layout_waiting, null);
        LinearLayout waitingLin = dialogView.findViewById(R.id.waiting_lin);
        QMUILoadingView qmuiLoadingView = new QMUILoadingView(context);
        waitingLin.addView(qmuiLoadingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(context, R.style.TransparentDialog)
                .setView(dialogView)
                .show();
        // Window changes come after show(), when the dialog's window is set up, and setAttributes
        // below pushes the edited params back.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.0f;  //设置调淡灰度为0
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置对话框透明
        dialog.getWindow().setAttributes(params);
    }

    public void editDialog(Context context, String title, String hint, String sureStr, CommonCallback callback) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_layout_edit, null);
        TextView titleText = dialogView.findViewById(R.id.txtSvrCertErrTitle);
        EditText edit = dialogView.findViewById(R.id.edit);
        // A null or empty title keeps the layout's own text.
        if(!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        edit.setHint(hint);
        dialog = new AlertDialog.Builder(context, R.style.TransparentDialog)
                .setView(dialogView)
                .show();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus and the soft keyboard are requested 300 ms later, which gives the just-shown
        // dialog time to be laid out before the keyboard is asked for.
        edit.postDelayed(new Runnable() {
            @Override
            public void run() {

                edit.requestFocus();
                inputMethodManager.showSoftInput(edit, 0);
            }
        }, 300);
        TextView viewConfirm = dialog.findViewById(R.id.textConfirm);
        if (!TextUtils.isEmpty(sureStr)) {
            viewConfirm.setText(sureStr);
        }
        viewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before the keyboard is hidden and the dialog dismissed, then
                // passed as msg with position 0.
                String editStr = edit.getText().toString();
                inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.result(editStr, 0);
                }
            }
        });

    }

    public void oneBtnDialog(Context context, String title, String content, String sureStr, CommonCallback callback) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_layout_onebutton, null);
        TextView titleText = dialogView.findViewById(R.id.txtSvrCertErrTitle);
        TextView contentText = dialogView.findViewById(R.id.txtSvrCertErr);
        if(!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        // The trailing newline adds a blank line below the message; a null content shows as the
        // text "null" followed by that newline.
        contentText.setText(content + "\n");
        dialog = new AlertDialog.Builder(context, R.style.TransparentDialog)
                .setView(dialogView)
                .show();
        TextView viewConfirm = dialog.findViewById(R.id.textConfirm);
        if (!TextUtils.isEmpty(sureStr)) {
            viewConfirm.setText(sureStr);
        }
        // There is only one button, and it is always reported as position 0 with an empty msg.
        viewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.result("", 0);
                }
            }
        });

    }

    public void twoBtnDialog(Context context, String title, String content, String leftBtnText, String rightBtnText, CommonCallback callback) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_layout_twobutton, null);
        TextView titleText = dialogView.findViewById(R.id.txtSvrCertErrTitle);
        TextView contentText = dialogView.findViewById(R.id.txtSvrCertErr);
        if(!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        contentText.setText(content + "\n");
        // Unlike the other dialogs, this one uses the default theme instead of TransparentDialog.
        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .show();
        TextView viewCancel = dialog.findViewById(R.id.textCancel);
        TextView viewConfirm = dialog.findViewById(R.id.textConfirm);
        if (!TextUtils.isEmpty(leftBtnText)) {
            viewCancel.setText(leftBtnText);
        }
        if (!TextUtils.isEmpty(rightBtnText)) {
            viewConfirm.setText(rightBtnText);
        }
        viewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.result("", 0);
                }
            }
        });
        // Cancel reports position 1, so callers tell the two buttons apart by the int; both
        // buttons dismiss first.
        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.result("", 1);
                }
            }
        });

    }
    /**
     * Dismisses the dialog last stored in the field and clears it, so a second call does nothing.
     */
    public void cancel(){
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
