/*
 * Logs and toasts an error message, and ends RxJava subscriptions without failing when they are
 * already ended.
 */
package com.lanvelix.middleschool.utils;

import com.lanvelix.middleschool.MyApplication;

import rx.Subscription;

/**
 * Shows the message of a failed response, and releases subscriptions.
 */
public class ErrorHandler {

    public static void handle(String code, String message) {
        Logger.log("error " + code + ": " + message);
        // ToastUtil.show drops a null or empty message, so such errors reach only the log.
        ToastUtil.show(MyApplication.getAppContext(), message);
    }

    public static void unsubscribe(Subscription subscription) {
        // A null or already-ended subscription is skipped, so calling this more than once is
        // harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
