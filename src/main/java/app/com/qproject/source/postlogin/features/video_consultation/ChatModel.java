package app.com.qproject.source.postlogin.features.video_consultation;

/**
 * One chat message of a consultation, as stored under the consultation's chat room in the
 * Realtime Database. attachmentType is 2 for an image, 5 for a PDF and 6 for text; the date is in
 * epoch milliseconds; messageId is the message's own key in the room.
 */
public class ChatModel {

    private String messageId;
    private String senderId;
    private String receiverId;
    private String body;
    private long date;
    private int attachmentType;
    private Attachment attachment;

    public ChatModel() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    /**
     * A file sent in the chat: where it can be downloaded, and its name. The server hands one back
     * for each uploaded file.
     */
    public static class Attachment {

        private String url;
        private String name;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }
}
