// Stand-in for the third-party payment SDK (billing): answers unpaid unless a test's own call sets it paid.
package com.briralin.pay.stub;

public class ThirdPay {

    private static boolean paid;

    /** For tests only. */
    public static void setPaid(boolean paid) {
        ThirdPay.paid = paid;
    }

    public static void pay(OnPayResult onPayResult) {
        onPayResult.onPayResult(paid);
    }

    public interface OnPayResult {
        void onPayResult(boolean paid);
    }
}
