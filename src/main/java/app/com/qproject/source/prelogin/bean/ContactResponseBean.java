package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A way to reach the clinic: a name (Email or call) and its addresses or numbers.
 */
public class ContactResponseBean implements Serializable {

    private String name;
    private ArrayList<String> contactDetails;

    public String getName() {
        return name;
    }

    public ArrayList<String> getContactDetails() {
        return contactDetails;
    }
}
