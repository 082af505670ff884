package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hospital's patient testimonials, shown as banners. The list comes under the key "faq", as
 * the content server sends it.
 */
public class TestimonialResponceBean implements Serializable {

    private List<Faq> faq;

    public List<Faq> getFaq() {
        return faq;
    }

    /**
     * One testimonial: who gave it, what they said, and its kind.
     */
    public static class Faq implements Serializable {

        private String type;
        private String name;
        private String description;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
