package app.com.qproject.source.postlogin.features.family.Interface;

/**
 * Told which row of a family member strip was tapped.
 */
public interface FamilyMemberSelectedListener {

    void onMemberSelected(int selectedItemPosition);
}
