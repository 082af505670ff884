/*
 * Drives the Prime screen from the home landing and checks that no purchase ends in a plan: a
 * Paytm attempt comes back cancelled, and three Razorpay checkouts end in a network error, a
 * close, and a success that cannot be verified. The razorpay helper opens the plans and picks
 * Razorpay, then returns the checkout intent. The order helper reads the backend record whose
 * orderId matches that intent's options. The answer helper feeds a result back, reads the message
 * dialog and dismisses it; because it waits until the plans screen is gone, each Razorpay case
 * starts again from the landing.
 */
package app.com.qproject.consult;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.QupPrimeSubscriptionFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentGetwayBottomsheetFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentMessageDialogeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Prime plans from the home landing's benefits link, and purchases that are never paid:
 * Paytm's cancel, Razorpay out of reach, closed, or answering with a payment the server cannot
 * verify. No plan starts.
 */
public class PrimeTest extends ConsultAppTest {

    @Test
    public void plansAreShownAndACancelledPaytmPurchaseCancelsItsOrder() {
        QupHomeActivity home = signedInHome();
        QupPrimeSubscriptionFragment prime = fromLanding(home, R.id.all_benefits, QupPrimeSubscriptionFragment.class);
        // The Early bird row must show both ₹499 and ₹999, and containsAll passes in either order.
        assertTrue(texts(row(prime, R.id.plan_recycler, "Early bird")).containsAll(java.util.Arrays.asList("₹499", "₹999")));
        assertTrue(texts(row(prime, R.id.plan_recycler, "Half yearly")).contains("₹599"));
        prime.requireView().findViewById(R.id.refund_policy).performClick();
        // The refund policy link starts the in-app browser with the policy address in its payload
        // extra.
        assertEquals("http://bookingapp.example/Refund.html", started(home, component(InAppBrowser.class.getName())).getStringExtra("payload"));

        row(prime, R.id.plan_recycler, "Yearly").performClick();
        PaymentMessageDialogeFragment cancelled = subscribeWith(home, prime, R.id.paytm_option);
        assertTrue(texts(cancelled.requireView()).contains(home.getString(R.string.paymentCancel)));
        // The Paytm order is found by the signed-in user's id; its amount, 999, is the Yearly
        // plan's price in rupees, while Razorpay's options below carry paise.
        JsonObject order = stored("primeOrders", "appUserId", "user-asha");
        assertEquals("PAYTM", order.get("gateway").getAsString());
        assertEquals(999, order.get("amount").getAsInt());
        assertEquals("CANCELLED", order.get("status").getAsString());
        // Cancelling must not create any subscription record.
        assertTrue(backend.store.list("subscriptions").isEmpty());

        cancelled.requireView().findViewById(R.id.okButton).performClick();
        // Dismissing the message leaves Prime entirely, not just the dialog.
        waitUntil("the home landing", () -> shown(home, QupPrimeSubscriptionFragment.class) == null && shown(home, HomeLandingFragment.class) != null);
    }

    @Test
    public void razorpayNeverStartsAPlan() throws Exception {
        QupHomeActivity home = signedInHome();
        // Out of reach: the checkout ends with a network error.
        Intent checkout = razorpay(home);
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        // The order already exists on the server as CREATED before the checkout returns anything.
        assertEquals("CREATED", order(checkout).get("status").getAsString());
        // Razorpay amounts are in paise, so the Early bird ₹499 becomes 49900.
        assertEquals(49900, options.getInt("amount"));
        // A network error shows the failure text; the order status is not checked in this case.
        assertTrue(answer(home, checkout, Checkout.NETWORK_ERROR, null).contains(home.getString(R.string.paymentFailureBSText)));

        // The customer closes the checkout: the order is cancelled.
        checkout = razorpay(home);
        assertTrue(answer(home, checkout, Checkout.PAYMENT_CANCELED, null).contains(home.getString(R.string.paymentCancel)));
        assertEquals("CANCELLED", order(checkout).get("status").getAsString());

        // A success whose signature the server cannot verify is refused.
        checkout = razorpay(home);
        // The result names the real order id so the server finds that order, but its signature
        // cannot be verified, so the order must end FAILED instead of paid.
        Intent forged = new Intent().putExtra("RESULT", "{\"razorpay_payment_id\":\"pay_1\",\"razorpay_order_id\":\""
                + order(checkout).get("orderId").getAsString() + "\",\"razorpay_signature\":\"00\"}");
        assertTrue(answer(home, checkout, RESULT_PAID, forged).contains(home.getString(R.string.paymentFailureBSText)));
        assertEquals("FAILED", order(checkout).get("status").getAsString());
        // None of the three attempts leaves a subscription behind.
        assertTrue(backend.store.list("subscriptions").isEmpty());
    }

    /** The result code Razorpay's checkout ends with when it reports a payment. */
    private static final int RESULT_PAID = 1;

    private static JsonObject order(Intent checkout) throws Exception {
        // Ties a checkout back to the backend: the order_id in the intent's OPTIONS JSON selects
        // the primeOrders record, and a JSONException propagates to the test.
        return stored("primeOrders", "orderId", new JSONObject(checkout.getStringExtra("OPTIONS")).getString("order_id"));
    }

    /** Opens the Prime plans from the home landing and pays the chosen plan with Razorpay. */
    private static Intent razorpay(QupHomeActivity home) {
        QupPrimeSubscriptionFragment prime = fromLanding(home, R.id.all_benefits, QupPrimeSubscriptionFragment.class);
        // The row's lookup result is unused; the amount expected later, 49900, is the Early bird
        // price.
        row(prime, R.id.plan_recycler, "Early bird");
        prime.requireView().findViewById(R.id.btn_free_checkup).performClick();
        waitFor("the gateways", () -> shown(home, PaymentGetwayBottomsheetFragment.class)).requireView().findViewById(R.id.razorpay_option).performClick();
        return waitFor("Razorpay's checkout", () -> started(home, component("com.razorpay.CheckoutActivity")));
    }

    /** Razorpay's checkout ends with that result; returns the message shown, once closed. */
    private static List<String> answer(QupHomeActivity home, Intent checkout, int result, Intent data) {
        // Robolectric delivers this result code and data to the activity as the answer to the
        // checkout intent it started.
        shadowOf(home).receiveResult(checkout, result, data);
        PaymentMessageDialogeFragment message = waitFor("the payment message", () -> shown(home, PaymentMessageDialogeFragment.class));
        List<String> shown = texts(message.requireView());
        message.requireView().findViewById(R.id.okButton).performClick();
        // Waiting until the plans screen is also gone lets the next razorpay call open it afresh
        // from the landing.
        waitUntil("the home landing", () -> shown(home, PaymentMessageDialogeFragment.class) == null && shown(home, QupPrimeSubscriptionFragment.class) == null);
        return shown;
    }

    private static PaymentMessageDialogeFragment subscribeWith(QupHomeActivity home, QupPrimeSubscriptionFragment prime, int gateway) {
        prime.requireView().findViewById(R.id.btn_free_checkup).performClick();
        // Uses the same purchase button and gateway sheet as razorpay, but takes the gateway by id
        // and returns the message dialog itself.
        waitFor("the gateways", () -> shown(home, PaymentGetwayBottomsheetFragment.class)).requireView().findViewById(gateway).performClick();
        return waitFor("the payment message", () -> shown(home, PaymentMessageDialogeFragment.class));
    }
}
