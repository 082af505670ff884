/*
 * Lists the family members saved in the local database in a horizontal strip and opens a health
 * tracker for the chosen member. The first member is chosen by default, and the strip's adapter
 * reports later taps through onMemberSelected, which replaces that choice. Tapping either card
 * puts the chosen member in a Bundle under "payload" and pushes a new weight or kidney-function
 * list onto the tab's master fragment. That master fragment is captured in onResume, so a card tap
 * relies on onResume having already run.
 */
package app.com.qproject.source.postlogin.features.health_tracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.family.Interface.FamilyMemberSelectedListener;
import app.com.qproject.source.postlogin.features.family.adapter.MyFamilyMemberListAdapterRD;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.kidney_function_tracker.KidneyFunctionRecordListFragment;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.weight.WeightRecordListFragment;

import java.util.ArrayList;

/**
 * Health tracker hub: pick a family member in the strip, then open that member's weight or
 * kidney-function readings.
 */
public class HealthTrackerFragment extends Fragment implements FamilyMemberSelectedListener, View.OnClickListener {

    /**
     * Members read from the database, in the same order the strip's adapter shows them, so a
     * position the adapter reports indexes straight into this list.
     */
    private ArrayList<MyFamilyListResponseBean> mMembers;
    /**
     * The member whose readings a card opens. It stays null when the database holds no members,
     * and card taps are then ignored.
     */
    private MyFamilyListResponseBean mMember;
    /**
     * The tab's fragment stack, fetched again on every resume. Tracker screens are pushed onto it.
     */
    private MasterFragment mMasterFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_tracker_fragment, container, false);
        view.setOnTouchListener(new TouchSupressListner());
        view.findViewById(R.id.weight_tracker_card).setOnClickListener(this);
        view.findViewById(R.id.kidney_function_tracker_card).setOnClickListener(this);
        RecyclerView strip = view.findViewById(R.id.profile_member_recycle_view);
        strip.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The DAO's list is cast to ArrayList so that the same instance can be handed to the
        // adapter.
        mMembers = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        // With no members the strip gets no adapter and no default member, so both cards do
        // nothing.
        if (mMembers.size() > 0) {
            mMember = mMembers.get(0);
            // The adapter calls onMemberSelected with positions into mMembers.
            strip.setAdapter(new MyFamilyMemberListAdapterRD(mMembers, this, "PRESCRIPTION"));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.rec_health_tracker));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onMemberSelected(int selectedItemPosition) {
        // For example, a tap on the third avatar gives position 2, which selects mMembers.get(2).
        mMember = mMembers.get(selectedItemPosition);
    }

    @Override
    public void onClick(View v) {
        if (mMember == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", mMember);
        // Any view other than the weight card, which here can only be the kidney card, opens the
        // kidney-function list.
        Fragment tracker = v.getId() == R.id.weight_tracker_card ? new WeightRecordListFragment() : new KidneyFunctionRecordListFragment();
        tracker.setArguments(bundle);
        mMasterFragment.loadFragment(tracker, true);
    }
}
