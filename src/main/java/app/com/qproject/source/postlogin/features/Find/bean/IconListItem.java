package app.com.qproject.source.postlogin.features.Find.bean;

/**
 * An item the Find lists show by its name with its icon (the drawable named by iconName).
 */
public interface IconListItem {

    String getName();

    String getIconName();
}
