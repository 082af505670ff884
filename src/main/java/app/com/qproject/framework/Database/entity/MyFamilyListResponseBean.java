/*
 * Data holder that Room stores as one row of family_member, with one column per field. The fields
 * of the embedded RelationInfo become extra columns of the same row. Both classes are
 * Serializable, so a member can be passed between screens in a Bundle or Intent. Room reads and
 * writes the private fields through the getter and setter pairs.
 */
package app.com.qproject.framework.Database.entity;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A family member of the signed-in user, as the server sends it and as the family_member table
 * keeps it.
 */
@Entity(tableName = "family_member")
public class MyFamilyListResponseBean implements Serializable {

    /**
     * This is the primary key, so insertAll with REPLACE overwrites a stored member that has the
     * same id. It starts as an empty string so the non-null column is valid even before an id is
     * set.
     */
    @PrimaryKey
    @NonNull
    private String familyMemberId = "";
    private String patientAppUserId;
    private String dateOfBirth;
    private String gender;
    private String firstName;
    private String lastName;
    /**
     * Stored as a column like every other field, so a selection stays in the cache until the row
     * is replaced.
     */
    private boolean isSelected;
    private String preferredLanguageId;
    private String requestedRole;
    private String volunteerForBloodDonation;
    private String emailId;
    private String email;
    private String location;
    private String mobileNumber;
    private String s3FamilyMemberPhotoPath;
    private String bloodGroup;
    /**
     * Boxed, so it can stay null when no value was given. Check for null before unboxing it.
     */
    private Boolean active;
    /**
     * Room stores relationId and relationName as columns of this row. When both columns are null,
     * Room reads relationInfo back as null.
     */
    @Embedded
    private RelationInfo relationInfo;

    @NonNull public String getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(@NonNull String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public String getPatientAppUserId() {
        return patientAppUserId;
    }

    public void setPatientAppUserId(String patientAppUserId) {
        this.patientAppUserId = patientAppUserId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPreferredLanguageId() {
        return preferredLanguageId;
    }

    public void setPreferredLanguageId(String preferredLanguageId) {
        this.preferredLanguageId = preferredLanguageId;
    }

    public String getRequestedRole() {
        return requestedRole;
    }

    public void setRequestedRole(String requestedRole) {
        this.requestedRole = requestedRole;
    }

    public String getVolunteerForBloodDonation() {
        return volunteerForBloodDonation;
    }

    public void setVolunteerForBloodDonation(String volunteerForBloodDonation) {
        this.volunteerForBloodDonation = volunteerForBloodDonation;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getS3FamilyMemberPhotoPath() {
        return s3FamilyMemberPhotoPath;
    }

    public void setS3FamilyMemberPhotoPath(String s3FamilyMemberPhotoPath) {
        this.s3FamilyMemberPhotoPath = s3FamilyMemberPhotoPath;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public RelationInfo getRelationInfo() {
        return relationInfo;
    }

    public void setRelationInfo(RelationInfo relationInfo) {
        this.relationInfo = relationInfo;
    }

    /**
     * Must be Serializable as well, because serializing the outer member also writes this field,
     * and a non-serializable field makes Java serialization throw NotSerializableException.
     */
    public static class RelationInfo implements Serializable {

        /**
         * Column names come from these field names, so renaming a field renames a family_member
         * column and changes the schema.
         */
        private String relationId;
        private String relationName;

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }
    }
}
