/*
 * Stand-in for the Paytm PG SDK (com.paytm.pgsdk): how the SDK reports the end of a transaction.
 * Only the outcomes this stand-in produces are declared: the customer leaving the payment.
 */
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);
}
