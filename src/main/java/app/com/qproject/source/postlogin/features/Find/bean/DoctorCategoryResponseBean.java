package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * One doctor category of the Find landing: its id, name and the name of its icon.
 */
public class DoctorCategoryResponseBean implements Serializable, IconListItem {

    private String categoryId;
    private String name;
    private String iconName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getIconName() {
        return iconName;
    }
}
