package app.com.qproject.source.postlogin.features.checkups.Interface;

/**
 * Told which clinic number or address was picked in the contact and email sheets.
 */
public interface contactInterface {

    void onCall(String number);

    void oneEmail(String email);
}
