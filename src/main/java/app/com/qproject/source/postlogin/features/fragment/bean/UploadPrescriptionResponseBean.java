package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to creating a medical record and to uploading its file: the record's id and, once a file
 * is stored, the file's path.
 */
public class UploadPrescriptionResponseBean {

    @SerializedName("prescriptionId")
    @Expose
    private String prescriptionId;
    @SerializedName("s3PrescriptionPath")
    @Expose
    private String s3PrescriptionPath;

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public String getS3PrescriptionPath() {
        return s3PrescriptionPath;
    }
}
