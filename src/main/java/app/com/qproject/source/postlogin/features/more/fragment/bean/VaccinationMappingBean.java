package app.com.qproject.source.postlogin.features.more.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether the clinic offers the vaccination chart to its patients.
 */
public class VaccinationMappingBean implements Serializable {

    @SerializedName("enableVaccination")
    @Expose
    private boolean enableVaccination;

    public boolean getEnableVaccination() {
        return enableVaccination;
    }
}
