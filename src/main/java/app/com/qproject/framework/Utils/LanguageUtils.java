/*
 * Keeps the user's language as a short code under one key in DataCacheManager and applies it to
 * the app's resources. Either setLanguage overload only stores a code. setSavedLanguage must run
 * afterwards to change the locale, and getSelectedLanguageLabel maps the stored code back to a
 * display label. The single instance holds a static context taken from the first getInstance call.
 */
package app.com.qproject.framework.Utils;

import android.content.Context;
import android.content.res.Configuration;

import app.com.qproject.framework.storage.DataCacheManager;

import java.util.Locale;

public class LanguageUtils {

    /**
     * Display labels: the String overload of setLanguage matches them, and
     * getSelectedLanguageLabel returns them.
     */
    public static final String HINDI ="Hindi" ;
    public static final String MARATHI = "Marathi";
    public static final String GUJRATI = "Gujrati";
    public static final String ENGLISH = "English";
    private static final String LANGUAGE_KEY = "qup_prefered_language";
    /**
     * Codes stored under LANGUAGE_KEY and passed to Locale as the language; the English code also
     * carries a region part, unlike the others.
     */
    public static final String LANGUAGE_ENGLISH = "en_US";
    public static final String LANGUAGE_HINDI = "hi";
    public static final String LANGUAGE_GUJRATI = "gi";
    public static final String LANGUAGE_MARATHI = "mr";
    private static LanguageUtils mInstance;
    private static Context mCtx;
    public static final String TELUGU = "Telugu";
    public static final String LANGUAGE_TELUGU = "te";

    private LanguageUtils(Context ctx) {
        mCtx = ctx;
    }

    /**
     * The context from the first call is kept; later callers get the same instance, and their ctx
     * is ignored.
     */
    public static LanguageUtils getInstance(Context ctx) {
        if (mInstance != null) {
            return mInstance;
        }
        mInstance = new LanguageUtils(ctx);
        return mInstance;
    }

    /**
     * Each enum constant stores its matching code; anything else falls back to English.
     */
    public void setLanguage(LANGUAGES_SUPPORTED language) {
        switch (language) {
            case ENGLISH:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_ENGLISH);
                break;
            case HINDI:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_HINDI);
                break;
            case GUJRATI:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_GUJRATI);
                break;

            case MARATHI:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_MARATHI);
                break;
            case TELUGU:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_TELUGU);
                break;
            default:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_ENGLISH);
                break;
        }
    }



    /**
     * Matches the display labels exactly and case-sensitively, so "hindi" or "Hindi " stores the
     * English code.
     */
    public void setLanguage(String language) {
        switch (language) {
            case ENGLISH:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_ENGLISH);
                break;
            case HINDI:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_HINDI);
                break;
            case GUJRATI:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_GUJRATI);
                break;

            case MARATHI:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_MARATHI);
                break;
            case TELUGU:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_TELUGU);
                break;
            default:
                DataCacheManager.getInstance(mCtx).storeData(LANGUAGE_KEY, LANGUAGE_ENGLISH);
                break;
        }
    }

    /**
     * Applies whatever code was last stored; the locale changes only when this runs, not when
     * setLanguage stores a new value.
     */
    public void setSavedLanguage() {
        setLanguageSelected(DataCacheManager.getInstance(mCtx).getData(LANGUAGE_KEY));
    }

    private void setLanguageSelected(String languageKey) {
        Configuration conf = mCtx.getResources().getConfiguration();
        conf.setLocale(new Locale(languageKey)); // API 17+ only.
        // The updated configuration goes to the resources of the context held since the first
        // getInstance call.
        mCtx.getResources().updateConfiguration(conf, mCtx.getResources().getDisplayMetrics());
    }

    /**
     * Reverse of setLanguage: a stored code maps to its label, and any unrecognised code gives
     * English.
     */
    public String getSelectedLanguageLabel() {
        String languageKey = DataCacheManager.getInstance(mCtx).getData(LANGUAGE_KEY);
        switch (languageKey) {
            case LANGUAGE_ENGLISH:
                return ENGLISH;
            case LANGUAGE_GUJRATI:
                return GUJRATI;
            case LANGUAGE_MARATHI:
                return MARATHI;
            case LANGUAGE_TELUGU:
                return TELUGU;
            case LANGUAGE_HINDI:
                return HINDI;
            default:
                return ENGLISH;
        }
    }

    /**
     * The same five languages as the label constants; used by the enum overload of setLanguage.
     */
    public enum LANGUAGES_SUPPORTED {
        ENGLISH, HINDI, MARATHI, GUJRATI, TELUGU;
    }

}
