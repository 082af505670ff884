package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One kind of medical record a user can file, such as a lab report.
 */
public class SelectDocumentTypeBean implements Serializable {

    @SerializedName("documentType")
    @Expose
    private String documentType;

    public String getDocumentType() {
        return documentType;
    }
}
