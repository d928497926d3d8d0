// Stand-in for Razorpay Checkout (com.razorpay), not the real SDK. There is no payment gateway here, so every
// payment stays UNPAID: open() reports onPaymentError(PAYMENT_CANCELED, ...) to the activity (when it is a
// PaymentResultListener) on the main looper. Only a test's own call of succeedNextPaymentForTest makes the
// next open() report onPaymentSuccess instead; nothing in the app or its launcher calls it.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String nextPaymentIdForTest;

    private int image;

    public Checkout() {
    }

    /** The logo the checkout form would show. */
    public void setImage(int drawableRes) {
        this.image = drawableRes;
    }

    /** For tests only: the next open() succeeds with this payment id. */
    public static synchronized void succeedNextPaymentForTest(String paymentId) {
        nextPaymentIdForTest = paymentId;
    }

    private static synchronized String takePaymentIdForTest() {
        String paymentId = nextPaymentIdForTest;
        nextPaymentIdForTest = null;
        return paymentId;
    }

    public void open(Activity activity, JSONObject options) {
        final String paymentId = takePaymentIdForTest();
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment not made: no payment gateway is available");
            }
        });
    }
}
