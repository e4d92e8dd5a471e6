/*
 * Labels for the selection list; callers receive an index into this array.
 */
package com.android.qmui.constant;

public class QMUIConstant {
    public static String[] SSL_AGREEMENT_DATAS = {"TLSv1.2", "TLSv1.0", "SSLv3.0", "SM2v11"};

}
