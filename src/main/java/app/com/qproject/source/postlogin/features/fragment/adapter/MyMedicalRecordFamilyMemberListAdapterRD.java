package app.com.qproject.source.postlogin.features.fragment.adapter;

import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.adapter.MyFamilyMemberListAdapterRD;

import java.util.ArrayList;

/**
 * The family member strip of the medical records screen: the family strip, whose first member
 * starts selected in "PRESCRIPTION" mode.
 */
public class MyMedicalRecordFamilyMemberListAdapterRD extends MyFamilyMemberListAdapterRD {

    public MyMedicalRecordFamilyMemberListAdapterRD(ArrayList<MyFamilyListResponseBean> members, FamilyMemberSelectedListener listener, String tag) {
        super(members, listener, tag);
    }
}
