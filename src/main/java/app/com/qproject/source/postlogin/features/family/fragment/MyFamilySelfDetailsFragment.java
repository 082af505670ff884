/*
 * Loads the family by the cached mobile number on each resume, replaces the local family table
 * with it, and shows it in a horizontal strip whose first row opens AddFamilyMemberFragment on the
 * tab's stack. One member is shown at a time, and mShownId keeps which one across reloads: first
 * the payload's id or, without one, the "self" entry. Edit turns on the name and email fields and
 * the pickers; Save posts a copy of the shown member with the edited values through
 * HomeServiceClass. List, language and update replies all come to onSuccess and are told apart by
 * their type.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.Interface.GetMemberServiceInterface;
import app.com.qproject.source.postlogin.features.family.adapter.MyFamilyMemberListAdapterRD;
import app.com.qproject.source.prelogin.bean.LanguageResponseBean;

import java.util.ArrayList;

/**
 * The Profile screen: the family strip ("+ Add member" first) and the details of one member, by
 * default the user's own ("self") entry or the member given under "payload". Edit makes the
 * details editable; Save stores them on the server and in the local family table.
 */
public class MyFamilySelfDetailsFragment extends FamilyMemberFormFragment implements FamilyMemberSelectedListener {

    private RecyclerView familyStrip;
    private TextView memberName, relation, mobile;
    private EditText lastName, email;
    private Button editSave;
    /**
     * Taken from the activity on each resume; onMemberSelected pushes the add screen onto it.
     */
    private MasterFragment mMasterFragment;
    /**
     * The strip's list: an unused entry for the "+ Add member" row, then the members.
     */
    private final ArrayList<MyFamilyListResponseBean> mStripList = new ArrayList<>();
    /**
     * The member in the fields, or null until the first list arrives; the Edit button does nothing
     * while it is null.
     */
    private MyFamilyListResponseBean mShown;
    /**
     * Which member to show after a reload: the payload's id at first, then the id of whichever
     * member was shown last.
     */
    private String mShownId;
    /**
     * While false, only the strip and the Edit button react to taps.
     */
    private boolean isEditing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.my_family_self_details_fragment, container, false);
        mParentView.setOnClickListener(null);
        familyStrip = mParentView.findViewById(R.id.family_member_strip);
        familyStrip.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        memberName = mParentView.findViewById(R.id.member_name);
        findFormViews();
        lastName = mParentView.findViewById(R.id.last_name);
        relation = mParentView.findViewById(R.id.relation);
        email = mParentView.findViewById(R.id.email);
        mobile = mParentView.findViewById(R.id.mobile);
        editSave = mParentView.findViewById(R.id.edit_save);
        editSave.setOnClickListener(this);
        if (getArguments() != null && getArguments().getSerializable("payload") != null) {
            mShownId = ((MyFamilyListResponseBean) getArguments().getSerializable("payload")).getFamilyMemberId();
        }
        // Starts read-only; relation and mobile are never editable on this screen.
        setEditing(false);
        getLanguages();
        return mParentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.profile));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).showBottomMenu();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // Reloaded on every return, so a member added meanwhile shows up.
        getMemberList();
    }

    private void getMemberList() {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(GetMemberServiceInterface.class)
                .getAllMemberList(DataCacheManager.getInstance(getContext()).getData("mobile_number"), networkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // An empty list matches no branch, so the strip and fields stay as they were.
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof MyFamilyListResponseBean) {
            ArrayList<MyFamilyListResponseBean> members = (ArrayList<MyFamilyListResponseBean>) responseBean;
            // Cleared and refilled, so the local table holds only the members in this reply.
            QUPDatabase.getAppDatabase(getContext()).familyMemberDao().deleteall();
            QUPDatabase.getAppDatabase(getContext()).familyMemberDao().insertAll(members);
            mStripList.clear();
            // Stands in for the "+ Add member" row at index 0, so strip positions index mStripList
            // directly.
            mStripList.add(new MyFamilyListResponseBean());
            mStripList.addAll(members);
            familyStrip.setAdapter(new MyFamilyMemberListAdapterRD(mStripList, this, "PROFILE"));
            MyFamilyListResponseBean shown = null;
            for (MyFamilyListResponseBean member : members) {
                // With a kept id, the member with that id; otherwise the one whose relation name
                // is "self" in any letter case. The last match wins, and with no match the first
                // member is shown.
                if (mShownId != null ? member.getFamilyMemberId().equals(mShownId)
                        : member.getRelationInfo() != null && "self".equalsIgnoreCase(member.getRelationInfo().getRelationName())) {
                    shown = member;
                }
            }
            showMember(shown != null ? shown : members.get(0));
        } else if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof LanguageResponseBean) {
            mLanguages = (ArrayList<LanguageResponseBean>) responseBean;
            // Shown again so the language field, blank while mLanguages was empty, gets its name;
            // this covers the member list arriving before the languages.
            if (mShown != null) {
                showMember(mShown);
            }
        } else if (responseBean instanceof MyFamilyListResponseBean) {
            MyFamilyListResponseBean updated = (MyFamilyListResponseBean) responseBean;
            QUPDatabase.getAppDatabase(getContext()).familyMemberDao().update(updated);
            // Starts at 1 to skip the placeholder; only the strip entry with the same id is
            // replaced.
            for (int i = 1; i < mStripList.size(); i++) {
                if (mStripList.get(i).getFamilyMemberId().equals(updated.getFamilyMemberId())) {
                    mStripList.set(i, updated);
                }
            }
            familyStrip.getAdapter().notifyDataSetChanged();
            // Back to read-only, which also re-enables the button saveMember disabled.
            setEditing(false);
            showMember(updated);
            Utils.showSnackBarNotificationGreen(getString(R.string.profile_updated), mParentView);
        }
    }

    @Override
    public void onError(Object errorBean) {
        // Only a failed save while editing is reported; failed list or language loads stay silent.
        if (isEditing) {
            editSave.setEnabled(true);
            Utils.showSnackBarNotificationError(getString(R.string.profile_update_failed), mParentView);
        }
    }

    private void showMember(MyFamilyListResponseBean member) {
        mShown = member;
        mShownId = member.getFamilyMemberId();
        // Copied into the base class fields, so a save without new picks sends the member's
        // current values.
        mGender = member.getGender();
        mDateOfBirth = member.getDateOfBirth();
        mBloodGroup = member.getBloodGroup();
        mLanguageId = member.getPreferredLanguageId();
        memberName.setText(member.getFirstName() + " " + member.getLastName());
        firstName.setText(member.getFirstName());
        lastName.setText(member.getLastName());
        relation.setText(member.getRelationInfo() == null ? "" : member.getRelationInfo().getRelationName());
        gender.setText(mGender);
        dateOfBirth.setText(mDateOfBirth);
        bloodGroup.setText(mBloodGroup);
        language.setText(languageName(mLanguageId));
        email.setText(member.getEmailId());
        mobile.setText(member.getMobileNumber());
    }

    private String languageName(String languageId) {
        for (LanguageResponseBean language : mLanguages) {
            // Matched by id; an unknown or null id, or a language list not yet loaded, gives an
            // empty name.
            if (language.getLanguageId().equals(languageId)) {
                return language.getDisplayName();
            }
        }
        return "";
    }

    private void setEditing(boolean editing) {
        isEditing = editing;
        firstName.setEnabled(editing);
        lastName.setEnabled(editing);
        email.setEnabled(editing);
        // Enabled on every switch, undoing the disable saveMember applies while its request runs.
        editSave.setEnabled(true);
        editSave.setText(editing ? R.string.rec_save : R.string.rec_edit);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edit_save) {
            if (mShown == null) {
                return;
            }
            // The first tap turns editing on; the next, with the button now reading Save, sends
            // the changes.
            if (!isEditing) {
                setEditing(true);
            } else {
                saveMember();
            }
        } else if (isEditing) {
            super.onClick(v);
        }
    }

    private void saveMember() {
        if (!hasFirstName()) {
            return;
        }
        MyFamilyListResponseBean member = new MyFamilyListResponseBean();
        // Id, app user id, relation and mobile are carried over from the shown member, as the form
        // cannot change them; the rest comes from the form.
        member.setFamilyMemberId(mShown.getFamilyMemberId());
        member.setPatientAppUserId(mShown.getPatientAppUserId());
        member.setRelationInfo(mShown.getRelationInfo());
        member.setMobileNumber(mShown.getMobileNumber());
        member.setFirstName(firstName.getText().toString().trim());
        member.setLastName(lastName.getText().toString().trim());
        member.setEmailId(email.getText().toString().trim());
        member.setGender(mGender);
        member.setDateOfBirth(mDateOfBirth);
        member.setBloodGroup(mBloodGroup);
        member.setPreferredLanguageId(mLanguageId);
        // Stays disabled until the reply; success (through setEditing) or onError enables it
        // again.
        editSave.setEnabled(false);
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class)
                .updateFamilyMember(mShown.getPatientAppUserId(), mShown.getFamilyMemberId(), member, networkManager);
    }

    @Override
    public void onMemberSelected(int selectedItemPosition) {
        // Position 0 is the "+ Add member" row.
        if (selectedItemPosition == 0) {
            mMasterFragment.loadFragment(new AddFamilyMemberFragment(), true);
        } else {
            // Leaves edit mode and overwrites the fields, so unsaved edits to the previous member
            // are dropped.
            setEditing(false);
            showMember(mStripList.get(selectedItemPosition));
        }
    }
}
