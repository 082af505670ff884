package app.com.qproject.source.postlogin.features.template.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the templates (diet charts, exercise plans, advice sheets) the clinic shared with the
 * patient. Its Page and Links types are shared by the other paged replies.
 */
public class PatientTemplateBean {

    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    @SerializedName("page")
    @Expose
    private Page page;

    public Embedded getEmbedded() {
        return embedded;
    }

    public Page getPage() {
        return page;
    }

    public static class Embedded {

        @SerializedName("patientTemplateMappingResourceList")
        @Expose
        private List<PatientTemplateMappingResourceList> patientTemplateMappingResourceList = null;

        public List<PatientTemplateMappingResourceList> getPatientTemplateMappingResourceList() {
            return patientTemplateMappingResourceList;
        }
    }

    /**
     * One template shared with the patient.
     */
    public static class PatientTemplateMappingResourceList {

        @SerializedName("template")
        @Expose
        private Template template;

        public Template getTemplate() {
            return template;
        }
    }

    /**
     * A template: either a file (its name ends in .png or .pdf) or a link.
     */
    public static class Template {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("templateName")
        @Expose
        private String templateName;
        @SerializedName("fileName")
        @Expose
        private String fileName;
        @SerializedName("link")
        @Expose
        private String link;

        public String getId() {
            return id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getFileName() {
            return fileName;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * Paging of a reply; pages are counted from 0.
     */
    public static class Page implements Serializable {

        @SerializedName("totalPages")
        @Expose
        private int totalPages;

        public int getTotalPages() {
            return totalPages;
        }
    }

    /**
     * The links a resource carries. Serializable because beans carrying it travel in Bundles.
     */
    public static class Links implements Serializable {
    }
}
