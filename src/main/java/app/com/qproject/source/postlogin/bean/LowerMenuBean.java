package app.com.qproject.source.postlogin.bean;

import java.io.Serializable;

/**
 * An entry of the home screen's lower menu. QupHomeActivity only declares a list of them; its
 * tabs are fixed in the layout, so no member is read.
 */
public class LowerMenuBean implements Serializable {
}
