/*
 * Gson-mapped holder of two ids, a mapped app user id and a clinic id, read and written through
 * plain getters and setters with no checks, so unset fields stay null.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPatientTemplateBean {
    @SerializedName("mappedAppUserId")
    @Expose
    private String mappedAppUserId;
    @SerializedName("indiClinicId")

    @Expose
    private String indiClinicId;

    public String getIndiClinicId() {
        return indiClinicId;
    }

    public void setIndiClinicId(String indiClinicId) {
        this.indiClinicId = indiClinicId;
    }

    public String getMappedAppUserId() {
        return mappedAppUserId;
    }

    public void setMappedAppUserId(String mappedAppUserId) {
        this.mappedAppUserId = mappedAppUserId;
    }
}
