package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The hospital's helpline from the content server: whether the helpline card is shown, and its
 * phone numbers and email addresses.
 */
public class HomeIndiContactResponseBean implements Serializable {

    private boolean show_hospital_name;
    private ArrayList<String> phones;
    private ArrayList<String> emails;

    public boolean isShow_hospital_name() {
        return show_hospital_name;
    }

    public ArrayList<String> getPhones() {
        return phones;
    }

    public ArrayList<String> getEmails() {
        return emails;
    }
}
