/*
 * Carries one doctor search result, with doctor, clinic and app-link details, as a mutable
 * Serializable bean. Every field has a plain getter and setter. Counts such as experience,
 * favourites, recommendations and additional clinics are held as Strings, so any numeric use needs
 * parsing outside this class. Accolades are held as an array of the nested AccoladeSet type, whose
 * instances each belong to an enclosing bean.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class FindByNameDoctorResultResponseBean implements Serializable {
    private String doctorId;
    private String entityId;
    private String doctorFullName;
    private String allSpecialityNames;
    private String allDegreeNames;
    private String s3DoctorPhotoPath;
    /**
     * This field name starts with a capital letter, unlike its siblings; its accessors are still
     * getFaceImageUrl and setFaceImageUrl.
     */
    private String FaceImageUrl;
    /**
     * Month and year are separate Strings, so any combined registration date has to be built by
     * whoever reads them.
     */
    private String registrationMonth;
    private String registrationYear;
    private String expInYears;
    /**
     * Kept as text, so a value such as "12" must be parsed before it is compared numerically or
     * used in arithmetic.
     */
    private String favouriteCount;
    private String recommendCount;
    private String individualCliniAppId;
    private String individualClinicAppURL;
    private String entityCity;
    private String entityArea;
    private String noOfAdditionalClinics;
    /**
     * Reads as false until it is set, so a result whose value was never assigned looks unmapped.
     */
    private boolean entityMappedToIndividualApp;
    /**
     * Null until set; an empty array and a missing array are distinct states that readers must
     * each handle.
     */
    private AccoladeSet[] doctorAccoladesSet;

    /**
     * Returns the same array reference that was stored, so changing an element through the result
     * changes this bean's contents.
     */
    public AccoladeSet[] getDoctorAccoladesSet() {
        return doctorAccoladesSet;
    }

    /**
     * Stores the caller's array reference without copying, so later changes the caller makes to
     * that array show through this bean.
     */
    public void setDoctorAccoladesSet(AccoladeSet[] doctorAccoladesSet) {
        this.doctorAccoladesSet = doctorAccoladesSet;
    }

    public String getFaceImageUrl() {
        return FaceImageUrl;
    }

    /**
     * The parameter is lower-case and the field is capitalised, so the unqualified name on the
     * left refers to the field and needs no this prefix.
     */
    public void setFaceImageUrl(String faceImageUrl) {
        FaceImageUrl = faceImageUrl;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getDoctorFullName() {
        return doctorFullName;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }

    public String getAllSpecialityNames() {
        return allSpecialityNames;
    }

    public void setAllSpecialityNames(String allSpecialityNames) {
        this.allSpecialityNames = allSpecialityNames;
    }

    public String getAllDegreeNames() {
        return allDegreeNames;
    }

    public void setAllDegreeNames(String allDegreeNames) {
        this.allDegreeNames = allDegreeNames;
    }

    public String getS3DoctorPhotoPath() {
        return s3DoctorPhotoPath;
    }

    public void setS3DoctorPhotoPath(String s3DoctorPhotoPath) {
        this.s3DoctorPhotoPath = s3DoctorPhotoPath;
    }

    public String getRegistrationMonth() {
        return registrationMonth;
    }

    public void setRegistrationMonth(String registrationMonth) {
        this.registrationMonth = registrationMonth;
    }

    public String getRegistrationYear() {
        return registrationYear;
    }

    public void setRegistrationYear(String registrationYear) {
        this.registrationYear = registrationYear;
    }

    public String getExpInYears() {
        return expInYears;
    }

    public void setExpInYears(String expInYears) {
        this.expInYears = expInYears;
    }

    public String getFavouriteCount() {
        return favouriteCount;
    }

    public void setFavouriteCount(String favouriteCount) {
        this.favouriteCount = favouriteCount;
    }

    public String getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(String recommendCount) {
        this.recommendCount = recommendCount;
    }

    public String getIndividualCliniAppId() {
        return individualCliniAppId;
    }

    public void setIndividualCliniAppId(String individualCliniAppId) {
        this.individualCliniAppId = individualCliniAppId;
    }

    public String getIndividualClinicAppURL() {
        return individualClinicAppURL;
    }

    public void setIndividualClinicAppURL(String individualClinicAppURL) {
        this.individualClinicAppURL = individualClinicAppURL;
    }

    public String getEntityCity() {
        return entityCity;
    }

    public void setEntityCity(String entityCity) {
        this.entityCity = entityCity;
    }

    public String getEntityArea() {
        return entityArea;
    }

    public void setEntityArea(String entityArea) {
        this.entityArea = entityArea;
    }

    /**
     * Returned as a String, so an absent value is null rather than 0.
     */
    public String getNoOfAdditionalClinics() {
        return noOfAdditionalClinics;
    }

    public void setNoOfAdditionalClinics(String noOfAdditionalClinics) {
        this.noOfAdditionalClinics = noOfAdditionalClinics;
    }

    public boolean isEntityMappedToIndividualApp() {
        return entityMappedToIndividualApp;
    }

    public void setEntityMappedToIndividualApp(boolean entityMappedToIndividualApp) {
        this.entityMappedToIndividualApp = entityMappedToIndividualApp;
    }

    /**
     * As a non-static inner class, each AccoladeSet can only be created with an enclosing bean
     * instance and holds a reference to it, so serializing an accolade also writes that enclosing
     * bean.
     */
    public class AccoladeSet implements Serializable {
        private String accoladeType;
        private String notes;

        public String getAccoladeType() {
            return accoladeType;
        }

        public void setAccoladeType(String accoladeType) {
            this.accoladeType = accoladeType;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }
}
