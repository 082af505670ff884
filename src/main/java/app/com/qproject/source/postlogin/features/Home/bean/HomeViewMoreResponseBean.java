package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a home section's content items, for the section's view-more screen.
 */
public class HomeViewMoreResponseBean implements Serializable {

    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    /**
     * One content item (a video, a link or an article), with its view count as text: the same item
     * as a home page section holds.
     */
    public static class DataItem extends HomeDynamicContentBean.DataItem {
    }
}
