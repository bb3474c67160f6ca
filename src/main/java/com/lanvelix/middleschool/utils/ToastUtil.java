/*
 * Shows short toasts with guards, plus a message for the chosen payment method.
 */
package com.lanvelix.middleschool.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String text) {
        // A null context, or a null or empty text, shows nothing, so callers need no checks of
        // their own.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells which payment was chosen: "ali" or "wx".
     */
    public static void setPayMethod(Context context, String payMethod) {
        // Only the exact "wx" picks the first message; any other value, null included, shows the
        // second.
        show(context, "wx".equals(payMethod) ? "已选择微信支付" : "已选择支付宝支付");
    }
}
