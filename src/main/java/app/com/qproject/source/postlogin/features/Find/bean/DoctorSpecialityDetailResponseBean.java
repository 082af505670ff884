package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * One speciality of a doctor category: its name, icon and whether it treats children; selected
 * marks it in a picker.
 */
public class DoctorSpecialityDetailResponseBean implements Serializable, IconListItem {

    private String specialityId;
    private String name;
    private String iconName;
    private boolean specialityApplicableForKids;
    private boolean selected;

    public String getSpecialityId() {
        return specialityId;
    }

    public String getName() {
        return name;
    }

    public String getIconName() {
        return iconName;
    }

    public boolean isSpecialityApplicableForKids() {
        return specialityApplicableForKids;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
