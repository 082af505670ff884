package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether the clinic app offers online consultation (the clinic's consultation mapping).
 */
public class DoctorConsultationMappingBean implements Serializable {

    @SerializedName("enableOnlineConsultation")
    @Expose
    private boolean enableOnlineConsultation;

    public boolean getEnableOnlineConsultation() {
        return enableOnlineConsultation;
    }
}
