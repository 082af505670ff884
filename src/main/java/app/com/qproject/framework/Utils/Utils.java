/*
 * Static helpers with no state, shared by the screens. The two snackbar helpers share one private
 * method and differ only in background color. The time helpers turn seconds after midnight into
 * 12-hour text. The date helpers format epoch milliseconds in the device's time zone, and the
 * image helpers pick drawables by name or by status string.
 */
package app.com.qproject.framework.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.material.snackbar.Snackbar;

import app.com.qproject.R;
import app.com.qproject.framework.storage.DataCacheManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: messages, theme, dates and times, images.
 */
public class Utils {

    public static void showSnackBarNotificationError(String message, View view) {
        showSnackBar(message, view, R.color.snackbar_error);
    }

    public static void showSnackBarNotificationGreen(String message, View view) {
        showSnackBar(message, view, R.color.snackbar_success);
    }

    /**
     * The color argument is a resource id, which is resolved through the view's resources before
     * it is applied.
     */
    private static void showSnackBar(String message, View view, int color) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(view.getContext().getResources().getColor(color));
        snackbar.show();
    }

    /**
     * The header gradient of the clinic's theme, or of the default theme when none is cached.
     */
    public static Drawable getThemeGradient(Context context) {
        ThemeValuesBean theme = (ThemeValuesBean) DataCacheManager.getInstance(context).getData("app_theme_data_bean", ThemeValuesBean.class);
        ThemeValuesBean.Data data = (theme == null ? new ThemeValuesBean() : theme).getData();
        // Color.parseColor throws IllegalArgumentException if either stored color is not a valid
        // color string.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(data.getHeaderStartColor()), Color.parseColor(data.getHeaderEndColor())});
    }

    public static String getVersionName(Context context) {
        try {
            // Returns null when the package manager does not know this package name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Multiplies by the display density: 16 dp on a screen of density 2.0 gives 32 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void browserNavigateTo(String url, Context context) {
        // Passes the address to whichever app handles ACTION_VIEW. If no app does, startActivity
        // throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A round avatar with the first letter of the name.
     */
    public static Drawable getInitial(String name) {
        // A null or empty name gives an avatar with no letter.
        String letter = name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
        return TextDrawable.builder().beginConfig().textColor(Color.WHITE).bold().endConfig()
                .buildRound(letter, Color.parseColor("#05a9b6"));
    }

    /**
     * "09:00 AM - 01:00 PM" from two times given in seconds from midnight.
     */
    public static String getTimeDetails(String startSecsFromMidnight, String endSecsFromMidnight) {
        return convertToTime(startSecsFromMidnight) + " - " + convertToTime(endSecsFromMidnight);
    }

    /**
     * "09:00 AM" from a time given in seconds from midnight.
     */
    public static String convertToTime(String secsFromMidnight) {
        // Example: 34200 gives hour 34200 / 3600 = 9 and minute 34200 % 3600 / 60 = 30, so "09:30
        // AM", while 46800 gives 13:00, shown as "01:00 PM". Leftover seconds are not shown, and
        // text that is not a whole number throws NumberFormatException.
        long secs = Long.parseLong(secsFromMidnight.trim());
        // Only the hour and minute are set, so the rest of the calendar keeps the current date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, (int) (secs / 3600));
        calendar.set(Calendar.MINUTE, (int) (secs % 3600 / 60));
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * A green, orange or red dot for an available, filling or closed OPD slot.
     */
    public static void setOPDStatus(Context context, String status, ImageView imageView) {
        // Matches ignore case, and null or any other status falls through to the full dot.
        if ("AVAILABLE".equalsIgnoreCase(status)) {
            imageView.setImageResource(R.drawable.status_available);
        } else if ("FILLING_FAST".equalsIgnoreCase(status)) {
            imageView.setImageResource(R.drawable.status_filling_fast);
        } else {
            imageView.setImageResource(R.drawable.status_full);
        }
    }

    /**
     * Shows the drawable of the given name, or the fallback drawable when the app has none by that
     * name.
     */
    public static void setImageDynamically(Context context, String drawableName, ImageView imageView, String fallbackDrawableName) {
        // getIdentifier returns 0 when no drawable has that name, and that is what triggers the
        // fallback lookup.
        int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(fallbackDrawableName, "drawable", context.getPackageName());
        }
        imageView.setImageResource(id);
    }

    public static String getRecordDate(Long epochMillis) {
        // Locale.ENGLISH keeps month names in English whatever the device language is.
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(epochMillis));
    }

    public static String getHealthRecordDate(Long epochMillis) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(epochMillis));
    }

    /**
     * "34 Yrs" from a date of birth that starts with yyyy-MM-dd.
     */
    public static String getAgefromUtc(String dateOfBirth) {
        Calendar born = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        try {
            // Only the first ten characters are parsed, so a value with a time part still works.
            // Null, shorter or unparseable input lands in the catch and gives an empty string.
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateOfBirth.substring(0, 10)));
        } catch (Exception e) {
            return "";
        }
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Takes a year off when this year's birthday has not come yet: born in August and checked
        // in June 34 calendar years later gives 34 - 1 = 33.
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age + " Yrs";
    }
}
