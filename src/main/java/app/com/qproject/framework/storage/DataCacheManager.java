/*
 * Stores strings, booleans and Gson-serialized objects under string keys in one private
 * shared-preferences file, and reads them back with fixed defaults. Each getInstance call wraps
 * the same file, so all instances see the same data. Writes use apply, so readers in the process
 * see them at once and they reach disk later.
 */
package app.com.qproject.framework.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.com.qproject.source.prelogin.bean.AccoladesResponseBean;

import java.util.ArrayList;

/**
 * The app's key-value cache, kept in shared preferences; beans are stored as JSON.
 */
public class DataCacheManager {

    /**
     * The file's name; renaming it leaves everything already cached behind in the old file.
     */
    private static final String PREFERENCES = "qup_data_cache";
    private final SharedPreferences mPreferences;

    private DataCacheManager(Context context) {
        // The application context is used so the manager keeps no reference to a screen.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static DataCacheManager getInstance(Context context) {
        // Builds a new object on each call; state lives in the preferences file, not in this
        // object.
        return new DataCacheManager(context);
    }

    public void storeData(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void storeData(String key, Object value, Class<?> type) {
        // The value is written as JSON text under the key, and the given type steers Gson's
        // serialization.
        mPreferences.edit().putString(key, new Gson().toJson(value, type)).apply();
    }

    /**
     * Returns "" for a key that was never stored.
     */
    public String getData(String key) {
        return mPreferences.getString(key, "");
    }

    /**
     * Returns null for a key that was never stored.
     */
    public <T> T getData(String key, Class<T> type) {
        String json = mPreferences.getString(key, null);
        // Stored text that is not valid JSON for the type makes Gson throw here.
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public void storeBooleanData(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        // A missing key reads as false.
        return mPreferences.getBoolean(key, false);
    }

    public void clearData(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public void clearAllData() {
        // Empties only this file, so NetworkCacheManager's values stay in place.
        mPreferences.edit().clear().apply();
    }

    public void setDoctorAccoldes(ArrayList<AccoladesResponseBean> accolades) {
        // Overwrites any accolades list cached before.
        storeData("doctor_accolades", accolades, ArrayList.class);
    }
}
