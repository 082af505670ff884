package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of the clinics-by-id lookup: the clinic app's city and the clinic ids it is mapped to.
 */
public class FindByNameEntityRequestBean implements Serializable {

    private String city;
    private ArrayList<String> entityIds;

    public void setCity(String city) {
        this.city = city;
    }

    public void setEntityIds(ArrayList<String> entityIds) {
        this.entityIds = entityIds;
    }
}
