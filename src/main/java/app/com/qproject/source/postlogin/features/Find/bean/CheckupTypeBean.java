/*
 * Describes one checkup type with its id, name, description and average duration, plus a local
 * selection flag; any error fields come from the ErrorBean it extends.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import app.com.qproject.framework.network.Bean.ErrorBean;

import java.io.Serializable;

public class CheckupTypeBean extends ErrorBean implements Serializable{

    private String checkUpTypeId;
    private String name;
    /**
     * Stored as text, so arithmetic on the duration needs a parse first, e.g. "900" becomes 900.
     */
    private String averageCheckUpTimeInSeconds;
    private String description;
    /**
     * Starts false and changes only through setSelected; it is the one field here not paired with
     * a same-named setter.
     */
    private boolean isSelected = false;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAverageCheckUpTimeInSeconds() {
        return averageCheckUpTimeInSeconds;
    }

    public String getCheckUpTypeId() {
        return checkUpTypeId;
    }

    public void setCheckUpTypeId(String checkUpTypeId) {
        this.checkUpTypeId = checkUpTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAverageCheckUpTimeInSeconds(String averageCheckUpTimeInSeconds) {
        this.averageCheckUpTimeInSeconds = averageCheckUpTimeInSeconds;
    }
}
