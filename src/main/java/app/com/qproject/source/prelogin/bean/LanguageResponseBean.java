/*
 * Holds one language from the server's list. Its id and name are cached when it is chosen, the
 * display name is the text the list shows, and defaultLanguage is the only field with a setter.
 */
package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * A language the app can be used in.
 */
public class LanguageResponseBean implements Serializable {

    private String languageId;
    private String languageName;
    private String displayName;
    private boolean defaultLanguage;

    public String getLanguageId() {
        return languageId;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(boolean defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }
}
