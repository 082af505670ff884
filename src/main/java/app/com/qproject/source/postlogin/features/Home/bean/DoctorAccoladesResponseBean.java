package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

/**
 * An active doctor accolade, known by its id.
 */
public class DoctorAccoladesResponseBean implements Serializable {

    private String accoladeId;

    public String getAccoladeId() {
        return accoladeId;
    }
}
