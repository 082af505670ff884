package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

/**
 * A city of the city list.
 */
public class CityListResponseBean implements Serializable {
}
