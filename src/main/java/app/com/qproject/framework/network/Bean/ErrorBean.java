package app.com.qproject.framework.network.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Error body the backend sends with a failed call; callers switch on its error code.
 */
public class ErrorBean implements Serializable {

    @SerializedName("error_code")
    @Expose
    private String error_code;
    @SerializedName("error_message")
    @Expose
    private String error_message;

    public String getError_code() {
        return error_code;
    }
}
