/*
 * Shows the signed-in user's checkup bookings in a list, fetched on each resume and optionally
 * narrowed through a filter dialog by family member and date range. Server replies return through
 * onSuccess, which tells a family-member list from a checkup list by the type of the first
 * element. Checkup results are copied into mFilteredDataList, which the adapter displays and the
 * sort button reorders in place, switching between doctor-name order and newest-date order as
 * tracked by sortingFlag. filterFlag and FilterAllwaysVisibleFlag decide what the empty state says
 * and whether back press clears a filter, and tapping an active booking opens a timer screen
 * inside the current master fragment.
 */
package app.com.qproject.source.postlogin.features.checkups.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.BookingTimerFragmentRd;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragment;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.Home.bean.CheckResponseBean;
import app.com.qproject.source.postlogin.features.Home.bean.CheckupRequestBean;
import app.com.qproject.source.postlogin.features.Home.bean.OtherCheckupRequestBean;
import app.com.qproject.source.postlogin.features.checkups.adapter.MyCheckupsListAdapterRD;
import app.com.qproject.source.postlogin.features.checkups.fragment.dialogue.CheckFilterDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class CheckupsLandingFragmentRD extends Fragment implements NetworkResponseHandler, CheckFilterDialog.CheckupFilterInterface, MyCheckupsListAdapterRD.CheckupsListCallbackListner,QupBackEventListner {
    /**
     * Pattern is day, abbreviated month name, four-digit year; Locale.ENGLISH makes month names
     * parse the same on every device language.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    Button exp_qup;
    TextView no_chekup_title, no_chekup_message;
    CardView no_result;
    boolean filterFlag;
    private View mParentView;
    private RelativeLayout mGradientTop, mGradientBottom;
    private RecyclerView mRecycleView;
    private LinearLayout mFilterButton;
    private Button mOtherButton;
    private TextView mTitle;
    /**
     * True from sending a default checkup request until an ArrayList reply or an error arrives;
     * resetFilter skips a new default request while it is true. A family-member reply returns
     * early and leaves it unchanged.
     */
    private boolean isServiceFired = false;
    /**
     * Cleared on every resume and set once a non-empty checkup list arrives; while true, an empty
     * result is treated as a filtered result, so the filter button stays shown and exp_qup resets
     * the filter instead of opening Find.
     */
    private boolean FilterAllwaysVisibleFlag;
    /**
     * mDatalist holds the latest server list; mFilteredDataList is a separate copy that the
     * adapter shows and the sort button reorders. mFilteredDataList stays null until the first
     * non-empty checkup reply.
     */
    private ArrayList<CheckResponseBean> mFilteredDataList, mDatalist;
    private MasterFragment mMasterFragment;
    private MyCheckupsListAdapterRD mAdapter;
    private ArrayList<MyFamilyListResponseBean> myMemberList;
    /**
     * True means the button offers "sort by doctor", so the list is in date or server order; false
     * means it is in doctor-name order.
     */
    boolean sortingFlag;
    ImageView filterIndicator;

    @Override
    public void postponeEnterTransition() {
        super.postponeEnterTransition();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.my_checkup_page_rd, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }



    private void initUIComponents() {
        // The adapter is bound to an empty list here; every later change goes through updateData.
        sortingFlag=true;
        myMemberList = new ArrayList<>();
        exp_qup = (Button) mParentView.findViewById(R.id.exp_qup);
        no_chekup_title = mParentView.findViewById(R.id.no_chekup_title);
        no_chekup_message = mParentView.findViewById(R.id.no_chekup_message);
        no_result = mParentView.findViewById(R.id.no_result);
        filterIndicator = mParentView.findViewById(R.id.filterIndicator);
        filterIndicator.setVisibility(View.GONE);
        filterFlag = false;
        mRecycleView = mParentView.findViewById(R.id.recycleCheckView);
        mFilterButton = mParentView.findViewById(R.id.checkup_filter_button);
        mOtherButton = mParentView.findViewById(R.id.checkup_other_button);
        mTitle = mParentView.findViewById(R.id.checkups_page_title);
        mGradientBottom = (RelativeLayout) mParentView.findViewById(R.id.gradient_bottom);
        mGradientTop = (RelativeLayout) mParentView.findViewById(R.id.gradient_top);
        mDatalist = new ArrayList<>();
        mAdapter = new MyCheckupsListAdapterRD(getActivity(), mDatalist);
        mAdapter.setClickCallback(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(mAdapter);
        mFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogue();
            }
        });
        exp_qup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before any non-empty list has arrived, the empty state prompts booking and this
                // opens Find; afterwards an empty list can only come from a filter, so the tap
                // clears it and reloads.
                if (!FilterAllwaysVisibleFlag) {
                    ((QupHomeActivity) getActivity()).navigateToFind();

                } else {
                    resetFilter();
                }
            }
        });
        mOtherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                    if (sortingFlag) {
                        // The button is disabled while the list is resorted and re-enabled at the
                        // end of each branch, so a second tap cannot start another sort midway.
                        mOtherButton.setEnabled(false);
                        sortingFlag = false;
                        mOtherButton.setText(R.string.chekup_sort_by_date);
                        mOtherButton.setBackground(getResources().getDrawable(R.drawable.view_light_white_fill_color));
                        mOtherButton.setTextColor(getResources().getColor(R.color.dark_indigo));
                        Drawable sortingIcon = getResources().getDrawable(R.drawable.sort_deactivated);
                        sortingIcon.setColorFilter(getResources().getColor(R.color.dark_indigo), PorterDuff.Mode.SRC_ATOP);
                        mOtherButton.setCompoundDrawablesWithIntrinsicBounds(sortingIcon, null, null, null);

                        // Sorting is skipped when no non-empty checkup reply has arrived yet.
                        if (mFilteredDataList != null) {
                            Collections.sort(mFilteredDataList, new Comparator<CheckResponseBean>() {
                                @Override
                                public int compare(CheckResponseBean obj1, CheckResponseBean obj2) {
                                    // Entries without a doctor fall back to the entity name
                                    if (obj1.getDoctorFullName() != null && obj2.getDoctorFullName() != null) {
                                        return obj1.getDoctorFullName().compareToIgnoreCase(obj2.getDoctorFullName());
                                    } else if (obj1.getDoctorFullName() == null && obj2.getDoctorFullName() == null) {
                                        return obj1.getEntityName().compareToIgnoreCase(obj2.getEntityName());
                                    } else if(obj1.getDoctorFullName() == null && obj2.getDoctorFullName() != null){
                                        // A name is compared against whichever name the other
                                        // entry has. Example: obj1 has no doctor and entity
                                        // "Alpha", obj2 has doctor "beta"; "Alpha" against "beta"
                                        // ignoring case is negative, so obj1 comes first.
                                        return obj1.getEntityName().compareToIgnoreCase(obj2.getDoctorFullName());
                                    }else if(obj1.getDoctorFullName() != null && obj2.getDoctorFullName() == null){
                                        return obj1.getDoctorFullName().compareToIgnoreCase(obj2.getEntityName());
                                    }

                                    return 0;
                                }
                            });
                            mAdapter.updateData(mFilteredDataList);
                        }
                        mOtherButton.setEnabled(true);
                    } else {

                        mOtherButton.setEnabled(false);
                        // Switches back to date order and restores the outlined "sort by doctor"
                        // look that resetFilter also applies.
                        sortingFlag = true;
                        mOtherButton.setBackgroundResource(R.drawable.view_light_white_border);
                        mOtherButton.setText(R.string.chekup_sort_by_doctor);
                        mOtherButton.setTextColor(getResources().getColor(R.color.white));
                        Drawable sortingIcon = getResources().getDrawable(R.drawable.sort_deactivated);
                        sortingIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        mOtherButton.setCompoundDrawablesWithIntrinsicBounds(sortingIcon, null, null, null);
                        Collections.sort(mFilteredDataList, new Comparator<CheckResponseBean>() {
                            @Override
                            public int compare(CheckResponseBean obj1, CheckResponseBean obj2) {

                                // Newest booking date first; a date that does not parse sorts last
                                Long date1 = parseBookingDate(obj2);
                                Long date2 = parseBookingDate(obj1);

                                // The dates are read in swapped order, so a later date sorts
                                // first. Example: obj1 at 100 and obj2 at 200 give date1 = 200 and
                                // date2 = 100; the result is positive, so obj1 goes after obj2.
                                // Long.MIN_VALUE from a failed parse is smaller than any real
                                // time, so such entries end up last.
                                return date1.compareTo(date2);


                            }
                        });

                        mAdapter.updateData(mFilteredDataList);

                        mOtherButton.setEnabled(true);
                    }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.my_checkup));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).showBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        // The master fragment is looked up on each resume: the tab this screen was opened in.
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
        // Cleared before resetFilter sends its request, so an empty reply to it shows the booking
        // prompt rather than the filtered-empty message. The member list is reloaded first so the
        // filter dialog sees current family data.
        FilterAllwaysVisibleFlag = false;
        getMemberList();
        resetFilter();

        mTitle.setText(getString(R.string.chekup_checkups));
        configureAppforTheme();
    }

    /**
     * Any failure, including a null date string or text that does not match the pattern, returns
     * Long.MIN_VALUE. The boxed Long lets the comparator call compareTo directly.
     */
    private Long parseBookingDate(CheckResponseBean bean) {
        try {
            return dateFormat.parse(bean.getBookingSlotDateAsFormattedStringPerIST()).getTime();
        } catch (Exception ex) {
            return Long.MIN_VALUE;
        }
    }

    private void configureAppforTheme() {
        mGradientTop.setBackground(Utils.getThemeGradient(getContext()));
        mGradientBottom.setBackground(Utils.getThemeGradient(getContext()));
    }


    private void showDialogue() {

        // Selections are cleared on every open so the dialog starts with no member chosen; the
        // dialog receives this same list object.
        for (int i = 0; i < myMemberList.size(); i++) {
            myMemberList.get(i).setSelected(false);
        }

        CheckFilterDialog dialog = new CheckFilterDialog();
        dialog.setMyMemberList(myMemberList);
        dialog.setMlistner(this);
        dialog.show(getFragmentManager(), dialog.getTag());
    }

    @Override
    public void onSuccess(Object responseBean) {
        // An empty list is never taken as a family reply; it falls through to the checkup branch,
        // where it shows the no-result state.
        if (responseBean instanceof ArrayList && ((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof MyFamilyListResponseBean) {
            myMemberList = (ArrayList<MyFamilyListResponseBean>) responseBean;
            for (int i = 0; i < myMemberList.size(); i++) {
                myMemberList.get(i).setSelected(false);
                // The same full-name rewrite as in getMemberList, so names look alike whichever
                // source filled the list.
                myMemberList.get(i).setLastName(myMemberList.get(i).getFirstName() + " " + myMemberList.get(i).getLastName());
            }
            return;
        }

        if (responseBean instanceof ArrayList) {
            isServiceFired = false;
            if (((ArrayList) responseBean).size() > 0 && ((ArrayList) responseBean).get(0) instanceof CheckResponseBean) {
                mOtherButton.setVisibility(View.VISIBLE);
                no_result.setVisibility(View.GONE);
                // The reply list itself becomes mDatalist, and mFilteredDataList gets its elements
                // copied in, so sorting reorders only the displayed copy.
                mDatalist = (ArrayList<CheckResponseBean>) responseBean;
                if (mFilteredDataList == null) {
                    mFilteredDataList = new ArrayList<>();
                }
                mFilteredDataList.clear();
                mFilteredDataList.addAll(mDatalist);
                mAdapter.updateData(mFilteredDataList);
                // Once set it stays true until the next onResume clears it.
                if (!FilterAllwaysVisibleFlag) {
                    FilterAllwaysVisibleFlag = true;
                }
                mFilterButton.setVisibility(View.VISIBLE);
            } else {
                no_chekup_title.setText(R.string.chekup_no);
                if (mAdapter != null) {
                    mDatalist.clear();
                    mAdapter.updateData(mDatalist);
                }
                no_result.setVisibility(View.VISIBLE);
                mOtherButton.setVisibility(View.GONE);
                // Without an earlier non-empty list this is a user with no checkups, so the filter
                // is hidden and the button offers booking; otherwise the empty result follows a
                // filter and the button only acknowledges it.
                if (!FilterAllwaysVisibleFlag) {
                    filterFlag = false;
                    filterIndicator.setVisibility(View.GONE);
                    mFilterButton.setVisibility(View.GONE);
                    exp_qup.setText(R.string.book_appointment);
                    no_chekup_message.setText(R.string.chekup_no_message);
                } else {
                    exp_qup.setText(R.string.ok_got_it);
                    no_chekup_message.setText(R.string.no_chekup_message);
                }
            }
        }
    }

    private void makeCallForCheckUps(CheckupRequestBean checkupRequestBean) {
        // Each request builds a new network manager whose GenericResponseHandler is given this
        // fragment as the response handler.
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass hsc = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        hsc.getCheckupsList(checkupRequestBean, networkManager);
        // Marked after the call is dispatched; onSuccess or onError clears it again.
        isServiceFired = true;
    }

    @Override
    public void onError(Object errorBean) {
        isServiceFired = false;
    }

    @Override
    public void onOtherCheckUpSearch(String id, String mobileNumber, String fromDate, String toDate, String relationName, String familyMemberId) {
        // Filter searches do not set isServiceFired. filterFlag is set so back press and exp_qup
        // can clear the filter.
        filterIndicator.setVisibility(View.VISIBLE);
        makeCallForOtherSearchCheckUps(id, mobileNumber, fromDate, toDate, relationName, familyMemberId);
        filterFlag = true;
    }

    @Override
    public void resetFilter() {
        filterFlag = false;
        sortingFlag = true;
        filterIndicator.setVisibility(View.GONE);
        mOtherButton.setBackgroundResource(R.drawable.view_light_white_border);
        mOtherButton.setText(R.string.chekup_sort_by_doctor);
        mOtherButton.setTextColor(getResources().getColor(R.color.white));
        Drawable sortingIcon = getResources().getDrawable(R.drawable.sort_deactivated);
        sortingIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        mOtherButton.setCompoundDrawablesWithIntrinsicBounds(sortingIcon, null, null, null);

        if (!isServiceFired) {
            // The request uses the user id and mobile number cached at login, plus the fixed
            // clinic app id also used for filter searches.
            final CheckupRequestBean checkupRequestBean = new CheckupRequestBean(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), DataCacheManager.getInstance(getActivity()).getData("mobile_number"), "app.com.qproject.sampleclinic");
            makeCallForCheckUps(checkupRequestBean);
        }
    }


    private void makeCallForOtherSearchCheckUps(String id, String mobileNumber, String fromDate, String toDate, String relationName, String familyMemberId) {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass hsc = networkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        final OtherCheckupRequestBean bean = new OtherCheckupRequestBean();
        // Only the parent patient id comes from the cache; every other field comes as passed from
        // the filter dialog.
        bean.setParentPatientId(DataCacheManager.getInstance(getActivity()).getData("user_qup_id"));
        bean.setFamilyMemberMobileNumber(mobileNumber);
        bean.setRelationName(relationName);
        bean.setStartDate(fromDate);
        bean.setEndDate(toDate);
        bean.setFamilyMemberId(familyMemberId);
        bean.setIndiClinicAppId("app.com.qproject.sampleclinic");
        hsc.getOtherSearchCheckupsList(bean, networkManager);
    }

    private void navigateToTimerPage(String payload, boolean isCustom) {
        // Nothing opens when onResume found no current master fragment.
        if (mMasterFragment != null) {
            if (!isCustom) {
                BookingTimerFragmentRd timer_fragment = new BookingTimerFragmentRd();
                Bundle bundle = new Bundle();
                // The booking request id travels as the "payload" argument; isCustom selects which
                // timer screen receives it.
                bundle.putSerializable("payload", payload);
                timer_fragment.setArguments(bundle);
                mMasterFragment.loadFragment(timer_fragment, true);
            } else {
                CustomBookingTimerFragment timer_fragment = new CustomBookingTimerFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payload", payload);
                timer_fragment.setArguments(bundle);
                mMasterFragment.loadFragment(timer_fragment, true);
            }
        }
    }

    private void getMemberList() {
        // Reads every family member straight from the local database during onResume; the cast
        // expects the DAO to return an ArrayList.
        myMemberList = (ArrayList<MyFamilyListResponseBean>) QUPDatabase.getAppDatabase(getContext()).familyMemberDao().getAllFamilyMembers();
        for (int i = 0; i < myMemberList.size(); i++) {
            myMemberList.get(i).setSelected(false);
            // lastName is overwritten with the full name
            myMemberList.get(i).setLastName(myMemberList.get(i).getFirstName() + " " + myMemberList.get(i).getLastName());
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Only bookings whose status equals "Active", ignoring case, open a timer; taps on any
        // other status do nothing.
        if (position <= mFilteredDataList.size()) {
            if (mFilteredDataList.get(position).getBookingStatus().equalsIgnoreCase("Active")) {
                String appointmentId = mFilteredDataList.get(position).getPatientBookingRequestId();
                navigateToTimerPage(appointmentId, mFilteredDataList.get(position).isCustomBooking());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only while a filter search is applied: the filter is reset and true
        // keeps this screen. Otherwise false leaves back handling to the caller.
        if(filterFlag) {
            resetFilter();
            return true;
        }
        return false;
    }
}
