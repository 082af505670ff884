package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * An accolade the clinic's doctors can hold.
 */
public class AccoladesResponseBean implements Serializable {

    private String accoladeId;
    private String accoladeName;
}
