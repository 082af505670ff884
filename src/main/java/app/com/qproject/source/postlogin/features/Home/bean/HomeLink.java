package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

/**
 * A link of a user's prime plan mapping.
 */
public class HomeLink implements Serializable {
}
