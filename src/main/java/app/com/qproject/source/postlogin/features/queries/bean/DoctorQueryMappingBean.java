package app.com.qproject.source.postlogin.features.queries.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether a doctor takes patients' questions (the question-answer mapping of that doctor).
 */
public class DoctorQueryMappingBean implements Serializable {

    @SerializedName("enableQAndA")
    @Expose
    private boolean enableQAndA;

    public boolean getEnableQAndA() {
        return enableQAndA;
    }
}
