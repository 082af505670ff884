package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The hospital's home page from the content server: its logo, the content version, the sections
 * (each with its first content items and its banners) and the social links.
 */
public class HomeDynamicContentBean implements Serializable {

    private String hospital_logo;
    private String version_count;
    private List<SectionData> data;
    private ArrayList<SocialLinkData> social_links;

    public String getHospital_logo() {
        return hospital_logo;
    }

    public String getVersion_count() {
        return version_count;
    }

    public List<SectionData> getData() {
        return data;
    }

    public ArrayList<SocialLinkData> getSocial_links() {
        return social_links;
    }

    /**
     * One section of the home page: its id and title, its first content items, and its banners.
     */
    public static class SectionData implements Serializable {

        private String section_id;
        private String section_name;
        private ArrayList<DataItem> section_data;
        private List<DataItem> media_links;

        public String getSection_id() {
            return section_id;
        }

        public String getSection_name() {
            return section_name;
        }

        public ArrayList<DataItem> getSection_data() {
            return section_data;
        }

        public List<DataItem> getMedia_links() {
            return media_links;
        }
    }

    /**
     * One content item (a video, a link or an article) or banner, with its view count as text.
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

    /**
     * A social account of the hospital and its address.
     */
    public static class SocialLinkData implements Serializable {

        private String socialAccount;
        private String url;

        public String getSocialAccount() {
            return socialAccount;
        }

        public String getUrl() {
            return url;
        }
    }
}
