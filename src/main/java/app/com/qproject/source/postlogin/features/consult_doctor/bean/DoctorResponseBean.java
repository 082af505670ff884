package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A doctor as the provider service returns it by id, with the doctor's user account (name and
 * mobile number, which is the doctor's chat id).
 */
public class DoctorResponseBean implements Serializable {

    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("userInfo")
    @Expose
    private UserInfo userInfo;

    public String getDoctorId() {
        return doctorId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The doctor's user account.
     */
    public static class UserInfo implements Serializable {

        @SerializedName("mobileNumber")
        @Expose
        private Long mobileNumber;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;

        public Long getMobileNumber() {
            return mobileNumber;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
