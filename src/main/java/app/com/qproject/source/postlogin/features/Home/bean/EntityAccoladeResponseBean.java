package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

/**
 * An active entity accolade, known by its id.
 */
public class EntityAccoladeResponseBean implements Serializable {

    private String accoladeId;

    public String getAccoladeId() {
        return accoladeId;
    }
}
