package app.com.qproject.source.postlogin.features.family.Interface;

/**
 * Receives a pick from one of the selection sheets: the text shown for it, its id, and a tag
 * naming what was picked (for example "Relation", "Gender" or "SelectedDocumentType").
 */
public interface ProfileSelectionInterface {

    void OnItemSelected(String title, String id, String selectedFor);
}
