/*
 * Holds a list of queue note resources. Each one describes a note with a custom flag, from and to
 * dates kept as Strings, a note type, queue and note ids, and a path string. Unlike the other
 * beans in this package, neither this class nor its nested class implements Serializable.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.util.ArrayList;

public class VideoNoteResponseDto {

    /**
     * The getter returns this list itself, and the field stays null until set, so callers need a
     * null check before iterating.
     */
    private ArrayList<QueueNoteResources> queueNoteResources;

    public ArrayList<QueueNoteResources> getQueueNoteResources() {
        return queueNoteResources;
    }

    public void setQueueNoteResources(ArrayList<QueueNoteResources> queueNoteResources) {
        this.queueNoteResources = queueNoteResources;
    }

    /**
     * A non-static inner class: each instance keeps a reference to an enclosing
     * VideoNoteResponseDto, and code outside that class must create one as outer.new
     * QueueNoteResources().
     */
    public class QueueNoteResources {
        private boolean custom;
        /**
         * fromDate and toDat are plain Strings; nothing here parses them or checks that one comes
         * before the other.
         */
        private String fromDate;
        private String noteType;
        private String queueId;
        private String queueNoteId;
        private String s3Path;
        private String toDat;

        public boolean isCustom() {
            return custom;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public String getFromDate() {
            return fromDate;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public String getNoteType() {
            return noteType;
        }

        public void setNoteType(String noteType) {
            this.noteType = noteType;
        }

        public String getQueueId() {
            return queueId;
        }

        public void setQueueId(String queueId) {
            this.queueId = queueId;
        }

        public String getQueueNoteId() {
            return queueNoteId;
        }

        public void setQueueNoteId(String queueNoteId) {
            this.queueNoteId = queueNoteId;
        }

        public String getS3Path() {
            return s3Path;
        }

        public void setS3Path(String s3Path) {
            this.s3Path = s3Path;
        }

        public String getToDat() {
            return toDat;
        }

        public void setToDat(String toDat) {
            this.toDat = toDat;
        }
    }
}
