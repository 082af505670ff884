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
     * One content item (a video, a link or an article), with its view count as text.
     */
    public static class DataItem implements Serializable {

        private String unique_cont_id;
        private String type;
        private String url;
        private String thumbnail;
        private String title;
        private String description;
        private String content_view_count;

        public String getUnique_cont_id() {
            return unique_cont_id;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getContent_view_count() {
            return content_view_count;
        }

        public void setContent_view_count(String content_view_count) {
            this.content_view_count = content_view_count;
        }
    }
}
