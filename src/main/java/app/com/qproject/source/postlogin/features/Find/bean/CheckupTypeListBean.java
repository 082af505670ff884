package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The checkup types a queue offers, handed to the booking sheet as one Bundle value.
 */
public class CheckupTypeListBean implements Serializable {

    private ArrayList<CheckupTypeBean> checkupTypeBeans;

    public ArrayList<CheckupTypeBean> getCheckupTypeBeans() {
        return checkupTypeBeans;
    }

    public void setCheckupTypeBeans(ArrayList<CheckupTypeBean> checkupTypeBeans) {
        this.checkupTypeBeans = checkupTypeBeans;
    }
}
