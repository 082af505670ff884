package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

/**
 * A link the server sends with a resource: its relation and address.
 */
public class Link implements Serializable {

    private String rel;
    private String href;
}
