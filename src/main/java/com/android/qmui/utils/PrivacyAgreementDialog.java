/*
 * Shows a non-cancelable confirm/decline dialog whose content text can be replaced, and reports
 * the choice through a CommonCallback. The dialog is kept in a static field shared by both
 * methods. Confirm dismisses it and reports 0, while decline only reports 1 and leaves it showing,
 * so the caller must either call cancel() or act on it.
 */
package com.android.qmui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.common.interfaces.CommonCallback;
import com.android.qmui.R;

public class PrivacyAgreementDialog {
    private static AlertDialog dialog;

    public static void privacyAgreementDialog(Context context, String content, CommonCallback callback) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_layout_privacyagreement, null);
        dialog = new AlertDialog.Builder(context, R.style.TransparentDialog)
                .setView(dialogView)
                .setCancelable(false)
                .show();
        TextView contentText = dialog.findViewById(R.id.txtSvrCertErr);
        // A null or empty content keeps the layout's own text.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        dialog.findViewById(R.id.textConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (callback != null) {
                    callback.result("", 0);
                }
            }
        });
        dialog.findViewById(R.id.textCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.result("", 1);
                }
            }
        });
    }

    public static void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
