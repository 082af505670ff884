/*
 * Holds one search hit as three plain String fields, a primary key id, a result type and a display
 * name, each read and written without checks. It extends ErrorBean, so each instance also carries
 * whatever members that class declares. It is declared Comparable<String>, which compares a bean
 * against a String rather than against another bean.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import app.com.qproject.framework.network.Bean.ErrorBean;

import java.io.Serializable;

@SuppressWarnings("unused")
public class SearchByNameResponseBean extends ErrorBean implements Serializable,Comparable<String> {

    /**
     * The id and the type are set separately, so nothing here ties an id to the type it belongs
     * to.
     */
    private String searchResultPrimaryKeyId;
    private String searchResultType;
    private String searchResultsDisplayName;

    /**
     * @return The searchResultPrimaryKeyId
     */
    public String getSearchResultPrimaryKeyId() {
        return searchResultPrimaryKeyId;
    }

    /**
     * @param searchResultPrimaryKeyId The searchResultPrimaryKeyId
     */
    public void setSearchResultPrimaryKeyId(String searchResultPrimaryKeyId) {
        this.searchResultPrimaryKeyId = searchResultPrimaryKeyId;
    }

    /**
     * @return The searchResultType
     */
    public String getSearchResultType() {
        return searchResultType;
    }

    /**
     * @param searchResultType The searchResultType
     */
    public void setSearchResultType(String searchResultType) {
        this.searchResultType = searchResultType;
    }

    /**
     * @return The searchResultsDisplayName
     */
    public String getSearchResultsDisplayName() {
        return searchResultsDisplayName;
    }

    /**
     * @param searchResultsDisplayName The searchResultsDisplayName
     */
    public void setSearchResultsDisplayName(String searchResultsDisplayName) {
        this.searchResultsDisplayName = searchResultsDisplayName;
    }

    @Override
    public int compareTo(String compareString) {
        return 0;
    }
}
