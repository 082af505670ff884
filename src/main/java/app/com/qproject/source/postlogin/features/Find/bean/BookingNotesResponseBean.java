/*
 * Holds a queue's notes: an instructions entry and a leave entry, each with a display name and an
 * array of note strings, plus a list of media entries.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingNotesResponseBean implements Serializable {
    /**
     * The fields sit between the accessors. INSTRUCTIONS and LEAVE are separate, and either may be
     * null when not set.
     */
    private NotedDetails INSTRUCTIONS;

    public ArrayList<TempVideoNote> getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(ArrayList<TempVideoNote> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    private ArrayList<TempVideoNote> mediaUrls;

    public NotedDetails getINSTRUCTIONS() {
        return INSTRUCTIONS;
    }

    public void setINSTRUCTIONS(NotedDetails INSTRUCTIONS) {
        this.INSTRUCTIONS = INSTRUCTIONS;
    }

    public NotedDetails getLEAVE() {
        return LEAVE;
    }

    public void setLEAVE(NotedDetails LEAVE) {
        this.LEAVE = LEAVE;
    }

    private NotedDetails LEAVE;

    public class NotedDetails implements Serializable {
        private String noteTypeDisplayName;
        private String[] notes;

        public String getNoteTypeDisplayName() {
            return noteTypeDisplayName;
        }

        public void setNoteTypeDisplayName(String noteTypeDisplayName) {
            this.noteTypeDisplayName = noteTypeDisplayName;
        }

        /**
         * Returns the array itself, so writing into it changes the stored notes.
         */
        public String[] getNotes() {
            return notes;
        }

        public void setNotes(String[] notes) {
            this.notes = notes;
        }
    }


}
