// Stand-in for Razorpay Checkout (com.razorpay), not the real SDK: the activity that opens Checkout gets the
// payment's outcome here.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String description);
}
