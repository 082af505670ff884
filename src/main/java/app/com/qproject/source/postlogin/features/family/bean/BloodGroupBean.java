package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

/**
 * One blood group option, such as "A+".
 */
public class BloodGroupBean implements Serializable {

    private String value;

    public BloodGroupBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
