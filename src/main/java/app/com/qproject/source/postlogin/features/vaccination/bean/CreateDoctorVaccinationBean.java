package app.com.qproject.source.postlogin.features.vaccination.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that starts a family member's vaccination schedule at the clinic, from the
 * standard chart and the member's date of birth.
 */
public class CreateDoctorVaccinationBean {

    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    @SerializedName("indiClinicId")
    @Expose
    private String indiClinicId;

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public void setIndiClinicId(String indiClinicId) {
        this.indiClinicId = indiClinicId;
    }
}
