/*
 * Stand-in for the Paytm PG SDK (com.paytm.pgsdk): the payment service. Paytm's payment page is
 * out of reach here, so every transaction ends unpaid: it is reported cancelled, with the
 * response fields Paytm sends for a transaction the customer did not complete.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {

    private static PaytmPGService sProductionService;
    private PaytmOrder mOrder;

    private PaytmPGService() {
    }

    public static synchronized PaytmPGService getProductionService() {
        if (sProductionService == null) {
            sProductionService = new PaytmPGService();
        }
        return sProductionService;
    }

    /** Sets the order the next transaction pays; the client certificate is not used. */
    public synchronized void initialize(PaytmOrder order, Object clientCertificate) {
        mOrder = order;
    }

    public synchronized void startPaymentTransaction(Context context, boolean hideHeader,
                                                     boolean sendAllChecksumResponseParametersToPGServer,
                                                     PaytmPaymentTransactionCallback callback) {
        if (mOrder == null) {
            throw new IllegalStateException("Call initialize() with an order first");
        }
        final String message = "User has not completed transaction.";
        final Bundle response = new Bundle();
        response.putString("ORDERID", mOrder.get("ORDER_ID"));
        response.putString("MID", mOrder.get("MID"));
        response.putString("TXNAMOUNT", mOrder.get("TXN_AMOUNT"));
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPCODE", "141");
        response.putString("RESPMSG", message);
        mOrder = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionCancel(message, response));
    }
}
