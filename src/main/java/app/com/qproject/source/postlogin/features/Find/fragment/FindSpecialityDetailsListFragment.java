/*
 * Lists the specialities of one category, fetched over the network, and lets the user narrow them
 * by typed text and a kids-only switch before opening the speciality they pick. The category id
 * comes in the "payload" argument, and the response comes back through onSuccess, which keeps the
 * full list in mDataList and builds the adapter. Each filter pass rebuilds filterData from
 * mDataList using the current search text and misKidsSelected, then hands it to the adapter.
 * Typing is debounced with a Timer whose task hops back to the UI thread. A selection is passed to
 * the FindMasterFragment that onResume looks up by tag.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.Interface.FindDoctorServiceInterface;
import app.com.qproject.source.postlogin.features.Find.adapter.DoctorSpecialityDetailListAdapter;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FindSpecialityDetailsListFragment extends Fragment implements View.OnClickListener,TextWatcher, NetworkResponseHandler, DoctorSpecialityDetailListAdapter.SpecialitySelectListner, CompoundButton.OnCheckedChangeListener {

    private View mParentView;

    private EditText mSpecialitySearch;
    private ImageButton mClearSearch;

    private RecyclerView mSpecialityDetailList;

    /**
     * Full server list, null until the first successful response; filtering always starts from it,
     * never from the last filtered result.
     */
    private ArrayList<DoctorSpecialityDetailResponseBean> mDataList;
    private DoctorSpecialityDetailListAdapter mSpecialityAdapter;
    private TextView mNoResult;
    private SwitchButton mKidsSwitch;
    private boolean misKidsSelected = false;
    private FindMasterFragment mMasterFragment;


    /**
     * Reused buffer that filterData() clears and refills, so the adapter is given the same list
     * object each time.
     */
    private ArrayList<DoctorSpecialityDetailResponseBean> filterData;
    /**
     * Pending debounce timer, replaced by each search longer than two characters and cancelled on
     * the next edit.
     */
    private Timer mSearchHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.find_doctor_speciality_list_fragment, container, false);
        // The root is registered as a click target, but onClick only acts on the clear button's
        // id, so clicks on the root do nothing here.
        mParentView.setOnClickListener(this);
        mParentView.setOnTouchListener(new TouchSupressListner());
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mSpecialitySearch = (EditText) mParentView.findViewById(R.id.search_doctor);
        mSpecialitySearch.addTextChangedListener(this);
        mClearSearch = (ImageButton) mParentView.findViewById(R.id.clear_search);
        mClearSearch.setOnClickListener(this);
        mSpecialityDetailList = (RecyclerView) mParentView.findViewById(R.id.doctor_speciality_list);
        mNoResult = (TextView) mParentView.findViewById(R.id.no_result);
        mNoResult.setVisibility(View.GONE);

        mKidsSwitch = (SwitchButton) mParentView.findViewById(R.id.kids_switch);
        mKidsSwitch.setOnCheckedChangeListener(this);

        filterData = new ArrayList<>();

        // The request is only sent when "payload" holds a non-empty category id; otherwise the
        // list stays empty until some other call fills it.
        if (getArguments() != null) {
            if (getArguments().getString("payload") != null && getArguments().getString("payload").length() > 0) {
                getSpecialityList(getArguments().getString("payload"));
            }
        }
    }


    private void getSpecialityList(String categoryId) {
        // GenericResponseHandler is built around this fragment, so the reply lands in onSuccess or
        // onError.
        QupPostLoginNetworkManager mQupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        mQupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(FindDoctorServiceInterface.class)
                .getSpecialityList(categoryId, mQupPostLoginNetworkManager);
    }

    /**
     * Keeps items whose lower-cased name contains the lower-cased, trimmed search text, and, when
     * the kids switch is on, only those marked for kids. For example, the query " Cardio " becomes
     * "cardio" and matches "Pediatric Cardiology". An empty query matches every name. It runs even
     * before data arrives: with no data, it shows the no-result text.
     */
    private void filterData() {
        filterData.clear();

        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getName().toLowerCase().contains(mSpecialitySearch.getText().toString().toLowerCase().trim())) {
                    if (misKidsSelected) {
                        if (mDataList.get(i).isSpecialityApplicableForKids()) {
                            filterData.add(mDataList.get(i));
                        }
                    } else {
                        filterData.add(mDataList.get(i));
                    }
                }
            }
        }

        // The adapter exists only after onSuccess, so earlier calls just update visibility.
        if (mSpecialityAdapter != null) {
            mSpecialityAdapter.changeData(filterData);
        }

        if (filterData.size() == 0) {
            mNoResult.setVisibility(View.VISIBLE);
            mSpecialityDetailList.setVisibility(View.GONE);

        } else {
            mNoResult.setVisibility(View.GONE);
            mSpecialityDetailList.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke cancels the previous pending search, so only the timer set after the last
        // edit can fire.
        if (mSearchHandler!=null){
            mSearchHandler.cancel();
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Only queries longer than two trimmed characters are searched, 500 ms after typing stops.
        // At one or two characters, the list keeps its previous filter. Text made only of spaces
        // takes neither branch.
        if (s.toString().trim().length() > 2) {
                // Debounce filtering until typing pauses
                mSearchHandler = new Timer();
                final Timer searchTimer = mSearchHandler;
                mSearchHandler.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling its own timer ends that timer's background thread
                                // once the single run is done.
                                searchTimer.cancel();
                                FragmentActivity activity = getActivity();
                                // The fragment may have been detached during the delay; without an
                                // activity there is no UI thread to post to.
                                if (activity == null) {
                                    return;
                                }
                                // The timer fires on a background thread, and views may only be
                                // changed on the main thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                       filterData();
                                    }
                                });
                            }
                        },
                        500
                );


        } else if (s.toString().length() == 0) {
            // Clearing the text filters at once, without the delay, which restores every item
            // allowed by the kids switch.
            if (mSpecialityAdapter != null) {
                filterData();
                if (mClearSearch.getVisibility() == View.VISIBLE) {
                    mClearSearch.setVisibility(View.GONE);
                }
                // Safe to read because mSpecialityAdapter is only set together with mDataList.
                if (mDataList.size() == 0) {
                    mNoResult.setVisibility(View.VISIBLE);
                } else {
                    mNoResult.setVisibility(View.GONE);
                }
            }
        }

        if (s.toString().length() > 0) {
            if (mClearSearch.getVisibility() == View.GONE) {
                mClearSearch.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clear_search) {
            // Setting empty text goes through afterTextChanged, which resets the filter and hides
            // this button.
            mSpecialitySearch.setText("");
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Only a non-empty list whose first element is a speciality bean is taken as data; any
        // other reply, including an empty list, shows the no-result text.
        if (responseBean instanceof ArrayList) {
            ArrayList<?> tempResponseList = (ArrayList<?>) responseBean;
            if (tempResponseList.size() > 0 && tempResponseList.get(0) instanceof DoctorSpecialityDetailResponseBean) {
                mNoResult.setVisibility(View.GONE);
                mDataList = (ArrayList<DoctorSpecialityDetailResponseBean>) responseBean;
                // A new adapter is built on each successful reply, wrapping the full list rather
                // than a filtered copy.
                mSpecialityAdapter = new DoctorSpecialityDetailListAdapter(getActivity(), mDataList, this);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                mSpecialityDetailList.setLayoutManager(layoutManager);
                mSpecialityDetailList.setItemAnimator(new DefaultItemAnimator());
                mSpecialityDetailList.setAdapter(mSpecialityAdapter);
            } else {
                mNoResult.setVisibility(View.VISIBLE);
            }

        } else {
            mNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object errorBean) {

    }

    @Override
    public void onResume() {
        // The activity is cast to QupHomeActivity, so this fragment can only be hosted by it.
        super.onResume();
        ((QupHomeActivity) getActivity()).setTitle(getString(R.string.specialities));
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).setRightMenuFromCache();
        ((QupHomeActivity) getActivity()).hideKeyboard();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        // Every resume clears the search, which runs the empty-text path and shows the unfiltered
        // list again.
        mSpecialitySearch.setText("");
        // The master fragment is looked up here, so onSpecialitySelected relies on onResume having
        // run and on that tag being present.
        mMasterFragment=(FindMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("FindMasterFragment");
    }

    @Override
    public void onSpecialitySelected(DoctorSpecialityDetailResponseBean selectedSpeciality) {

        if (selectedSpeciality != null) {
            Bundle data=new Bundle();
            // The selected speciality's id and name go to the next screen under "payload" and
            // "payload_speciality_name".
            data.putString("payload",selectedSpeciality.getSpecialityId());
            data.putString("payload_speciality_name",selectedSpeciality.getName());
            FindBySpecialityHomeFragment findSpecialistFragment = new FindBySpecialityHomeFragment();
            findSpecialistFragment.setArguments(data);
            mMasterFragment.loadFragment(findSpecialistFragment, true);
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The switch filters at once and ignores the debounce timer, using whatever text is in the
        // search box.
        misKidsSelected = b;
        filterData();
        if (b) {
            mKidsSwitch.setBackColorRes(R.color.button_green);
        } else {
            mKidsSwitch.setBackColorRes(R.color.unselected);
        }
    }
}
