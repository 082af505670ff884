package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * One media item attached to a queue's notes.
 */
public class TempVideoNote implements Serializable {
}
