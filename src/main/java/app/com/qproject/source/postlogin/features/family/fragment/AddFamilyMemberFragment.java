/*
 * Collects a new family member and posts it for the signed-in user, whose id is read from the
 * cache under "user_qup_id". On creation it asks for the relation list and, through the base
 * class, the language list; every reply, including the stored member after a save, comes to
 * onSuccess and is told apart by its type. Each picker gets the list held when it is tapped, so
 * one opened before its reply comes gets an empty list. A stored member is written to the local
 * family table and the screen pops back.
 */
package app.com.qproject.source.postlogin.features.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.bean.RelationReaponceBean;
import app.com.qproject.source.postlogin.features.family.dialogfragment.RelationSelectionDialog;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import java.util.ArrayList;

/**
 * Adds a member to the user's family: name, relation, gender, date of birth, blood group,
 * preferred language and contact details, the four lists picked from selection sheets. Name,
 * relation, gender and date of birth are required. The stored member joins the local family
 * table and the screen closes.
 */
public class AddFamilyMemberFragment extends FamilyMemberFormFragment {

    private EditText lastName, mobile, email;
    private TextView relation;
    private Button save;
    /**
     * Empty until the relation reply arrives; each reply replaces it rather than adding to it.
     */
    private ArrayList<RelationReaponceBean> mRelations = new ArrayList<>();
    private String mRelationId, mRelationName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.add_family_member_fragment, container, false);
        // A click listener, even a null one, makes the root clickable, so taps on its empty parts
        // stop here instead of reaching the screen beneath.
        mParentView.setOnClickListener(null);
        // Must run after mParentView is set, since the base class looks its views up there.
        findFormViews();
        lastName = mParentView.findViewById(R.id.last_name);
        relation = mParentView.findViewById(R.id.relation);
        mobile = mParentView.findViewById(R.id.mobile);
        email = mParentView.findViewById(R.id.email);
        save = mParentView.findViewById(R.id.btnSave);
        relation.setOnClickListener(this);
        save.setOnClickListener(this);
        // Prefilled with the user's own cached number; it can still be changed before saving.
        mobile.setText(DataCacheManager.getInstance(getContext()).getData("mobile_number"));
        QupPostLoginNetworkManager relationManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        relationManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class).getRelationList(relationManager);
        getLanguages();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.addfamilyMember));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.relation) {
            RelationSelectionDialog dialog = new RelationSelectionDialog();
            dialog.setmRelation(mRelations);
            dialog.setmListner(this);
            dialog.show(getChildFragmentManager(), "RelationSelectionDialog");
        } else if (id == R.id.btnSave) {
            addMember();
        } else {
            // Gender, blood group, language and date of birth taps are handled by the base class.
            super.onClick(v);
        }
    }

    private void addMember() {
        // hasFirstName shows its own error, so only the other required picks share the message
        // below.
        if (!hasFirstName()) {
            return;
        }
        if (mRelationId == null || mGender == null || mDateOfBirth == null) {
            Utils.showSnackBarNotificationError(getString(R.string.member_details_required), mParentView);
            return;
        }
        MyFamilyListResponseBean member = new MyFamilyListResponseBean();
        member.setFirstName(firstName.getText().toString().trim());
        member.setLastName(lastName.getText().toString().trim());
        MyFamilyListResponseBean.RelationInfo relationInfo = new MyFamilyListResponseBean.RelationInfo();
        relationInfo.setRelationId(mRelationId);
        relationInfo.setRelationName(mRelationName);
        member.setRelationInfo(relationInfo);
        member.setGender(mGender);
        member.setDateOfBirth(mDateOfBirth);
        // Blood group, language, last name, mobile and email are optional: unpicked values go as
        // null, untyped text as an empty string.
        member.setBloodGroup(mBloodGroup);
        member.setPreferredLanguageId(mLanguageId);
        member.setMobileNumber(mobile.getText().toString().trim());
        member.setEmailId(email.getText().toString().trim());
        // Disabled while the request runs; onError relies on this to tell a failed save from a
        // failed list load.
        save.setEnabled(false);
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class)
                .addFamilyMember(DataCacheManager.getInstance(getContext()).getData("user_qup_id"), member, networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Lists are told apart by their first element, so an empty list matches no branch and is
        // ignored.
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof RelationReaponceBean) {
            mRelations = (ArrayList<RelationReaponceBean>) responseBean;
        } else if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof LanguageResponseBean) {
            mLanguages = (ArrayList<LanguageResponseBean>) responseBean;
        } else if (responseBean instanceof MyFamilyListResponseBean) {
            // Added to the local family table before the screen pops.
            QUPDatabase.getAppDatabase(getContext()).familyMemberDao().insert((MyFamilyListResponseBean) responseBean);
            Utils.showSnackBarNotificationGreen(getString(R.string.member_added), getActivity().findViewById(android.R.id.content));
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onError(Object errorBean) {
        // A disabled button means a save is pending; errors from the relation or language load,
        // which come while it is enabled, show nothing.
        if (save != null && !save.isEnabled()) {
            save.setEnabled(true);
            Utils.showSnackBarNotificationError(getString(R.string.member_add_failed), mParentView);
        }
    }

    @Override
    public void OnItemSelected(String title, String id, String selectedFor) {
        // Only the relation pick is kept here: its id and title go into RelationInfo on save, and
        // the title into the field.
        if (selectedFor.equals("Relation")) {
            mRelationId = id;
            mRelationName = title;
            relation.setText(title);
        } else {
            super.OnItemSelected(title, id, selectedFor);
        }
    }
}
