package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hospital's frequently asked questions, each with its answer.
 */
public class FAQResponseBean implements Serializable {

    private List<Faq> faq;

    public List<Faq> getFaq() {
        return faq;
    }

    /**
     * One question and its answer.
     */
    public static class Faq implements Serializable {

        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
