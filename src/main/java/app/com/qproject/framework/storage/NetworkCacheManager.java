/*
 * Holds string values in a private preferences file of its own, so clearing the data cache leaves
 * them in place. Each getInstance call builds a fresh wrapper over the same file.
 */
package app.com.qproject.framework.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session tokens apart from the data cache.
 */
public class NetworkCacheManager {

    private static final String PREFERENCES = "qup_network_cache";
    private final SharedPreferences mPreferences;

    private NetworkCacheManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static NetworkCacheManager getInstance(Context context) {
        return new NetworkCacheManager(context);
    }

    public void storeData(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getData(String key) {
        // A missing key reads as an empty string.
        return mPreferences.getString(key, "");
    }

    public void clearAllData() {
        mPreferences.edit().clear().apply();
    }
}
