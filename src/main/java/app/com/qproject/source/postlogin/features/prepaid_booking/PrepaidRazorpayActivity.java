/*
 * Runs one Razorpay checkout for a prepaid booking and reports its result to a shared listener.
 * onCreate sets up the layout and then starts checkout at once. The amount comes from the
 * launching intent and the contact number from DataCacheManager. Checkout reports back through
 * PaymentResultListener, and any failure while building the options is sent down the same error
 * path. Both outcomes close the screen and then forward the result to the static mlistener.
 */
package app.com.qproject.source.postlogin.features.prepaid_booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.com.qproject.R;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.family.Interface.RozerPayActivityInterface;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

public class PrepaidRazorpayActivity extends AppCompatActivity implements PaymentResultListener {
    /**
     * Static listener shared by every instance of this activity. Both result callbacks use it
     * without a null check, so it must be set before a result arrives or a NullPointerException is
     * thrown.
     */
    static RozerPayActivityInterface mlistener;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_razorpay);
        initUi();
        Toast.makeText(this,"Activity",Toast.LENGTH_SHORT).show();
        // Checkout starts straight from onCreate, so a new checkout opens each time the activity
        // is created.
        makePaymentWithRazorPay();
    }

    private void makePaymentWithRazorPay()
    {
        Intent intent=getIntent();
        final Activity activity = this;
        final Checkout co = new Checkout();

        try {

            // A missing "amount" extra throws NullPointerException and a non-numeric one throws
            // NumberFormatException. Both are caught below, so for example "abc" ends in
            // onPaymentError with INVALID_OPTIONS, while "500" is sent as 500.0.
            float amount = Float.parseFloat(intent.getStringExtra("amount"));
            String orderId= DataCacheManager.getInstance(PrepaidRazorpayActivity.this).getData("order_id");
            String mobileNo = DataCacheManager.getInstance(PrepaidRazorpayActivity.this).getData("mobile_number");
            co.setImage(R.drawable.round_icon);

            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Prepaid Booking payment");
            options.put("currency", "INR");
            options.put("amount", amount);
            options.put("timeout", 600); // in seconds
            options.put("prefill.contact", mobileNo);
            options.put("prefill.email", "");

            // From here on the result comes back asynchronously through onPaymentSuccess or
            // onPaymentError.
            co.open(activity, options);

        } catch (Exception e) {
            // Failures are logged and reported as a payment error, which also closes the screen.
            e.printStackTrace();
            Log.i("ErrorRazor", String.valueOf(e.getMessage()));
            onPaymentError(Checkout.INVALID_OPTIONS, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // The screen is closed before the toast and before the listener is told. Here the toast
        // comes before the listener call, while onPaymentError does the reverse.
        onBackPressed();
        Toast.makeText(PrepaidRazorpayActivity.this, "Success " + razorpayPaymentId, Toast.LENGTH_SHORT).show();
        mlistener.onPaymentSuccess(razorpayPaymentId);
    }

    @Override
    public void onPaymentError(int code, String response) {
        onBackPressed();
        mlistener.onPaymentError(code, response);
        Toast.makeText(PrepaidRazorpayActivity.this, "Error " + response, Toast.LENGTH_SHORT).show();
    }

    private void initUi()
    {
    }
}
