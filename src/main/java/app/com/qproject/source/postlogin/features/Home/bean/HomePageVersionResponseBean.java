package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

/**
 * Reply of the content server's version call; its arrival makes the home screen refresh the theme
 * and the content sections.
 */
public class HomePageVersionResponseBean implements Serializable {
}
