package app.com.qproject.source.postlogin.features.vaccination.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A vaccination chart: the standard chart (no member, no dates) or a family member's schedule,
 * whose entries carry their due date and, once given, the date given.
 */
public class VaccinationSetupResponseBean {

    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    @SerializedName("vaccinationList")
    @Expose
    private List<Vaccination> vaccinationList = null;

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public List<Vaccination> getVaccinationList() {
        return vaccinationList;
    }

    /**
     * One vaccine of the chart. Dates are epoch milliseconds.
     */
    public static class Vaccination {

        @SerializedName("vaccineName")
        @Expose
        private String vaccineName;
        @SerializedName("dueAge")
        @Expose
        private String dueAge;
        @SerializedName("dueDate")
        @Expose
        private Long dueDate;
        @SerializedName("givenDate")
        @Expose
        private Long givenDate;

        public String getVaccineName() {
            return vaccineName;
        }

        public String getDueAge() {
            return dueAge;
        }

        public Long getDueDate() {
            return dueDate;
        }

        public Long getGivenDate() {
            return givenDate;
        }
    }
}
