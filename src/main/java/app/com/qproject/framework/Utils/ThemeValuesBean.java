/*
 * Serializable holder for theme colours kept as hex strings. getData never returns null: when no
 * Data is set, it returns a new Data with the default colours. That Data is not stored, so setters
 * called on the fallback are lost.
 */
package app.com.qproject.framework.Utils;

import java.io.Serializable;

public class ThemeValuesBean implements Serializable {
    private Data data;

    public Data getData() {
        if (data == null) {
            return new Data();
        }
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * An inner, not static, class: each Data keeps a reference to its enclosing bean, which
     * getData supplies, and serializing a Data also serializes that bean.
     */
    public class Data implements Serializable {

        /**
         * Defaults used until a setter replaces them; values passed to the setters are not checked
         * for format.
         */
        private String headerStartColor = "#226AD5";
        private String headerEndColor = "#00B4B1";
        private String bbgColor = "#00b4b1";
        private String bTextColor = "#ffffff";
        private String footerColor = "#0F2951";

        public String getHeaderStartColor() {
            return headerStartColor;
        }

        public void setHeaderStartColor(String headerStartColor) {
            this.headerStartColor = headerStartColor;
        }

        public String getHeaderEndColor() {
            return headerEndColor;
        }

        public void setHeaderEndColor(String headerEndColor) {
            this.headerEndColor = headerEndColor;
        }

        public String getBbgColor() {
            return bbgColor;
        }

        public void setBbgColor(String bbgColor) {
            this.bbgColor = bbgColor;
        }

        public String getbTextColor() {
            return bTextColor;
        }

        public void setbTextColor(String bTextColor) {
            this.bTextColor = bTextColor;
        }

        public String getFooterColor() {
            return footerColor;
        }

        public void setFooterColor(String footerColor) {
            this.footerColor = footerColor;
        }
    }
}
