package app.com.qproject.source.postlogin.features.video_consultation;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

/**
 * Retrofit call for the files sent in a consultation chat: the server keeps the file and answers
 * with the address it can be downloaded from.
 */
public interface ChatServiceInterface {

    @Multipart
    @POST("/master-service/chat/attachment")
    void uploadAttachment(@Part("file") TypedFile file, Callback<ChatModel.Attachment> callback);
}
