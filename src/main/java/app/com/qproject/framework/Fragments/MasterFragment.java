/*
 * Hosts a stack of child fragments in R.id.master_container through the child FragmentManager.
 * Each fragment's simple class name serves as both its tag and its back-stack name, so the top
 * fragment can be found again. Each time the view is built, the child back stack is emptied and
 * the subclass's initialize() runs. Back presses go to the top child first and otherwise pop the
 * stack. A back-stack listener re-runs onResume on a child revealed by a pop, comparing against
 * mBackStackTop saved between runs. The class also tracks one open bottom sheet and plays short
 * sounds.
 */
package app.com.qproject.framework.Fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

abstract public class MasterFragment extends Fragment implements QupBackEventListner {

    private View mParentView;
    private QupBottomSheetDialogFragment mCurrentBottomFragmentShown; // set current bottom sheet fragment instance if exist
    private int mBackStackTop; // top index of the back stack when the listener last ran

    /**
     * Records the sheet that dismissBottomSheetIfAny will close; passing null forgets it without
     * dismissing it.
     */
    public void setmCurrentBottomFragmentShown(QupBottomSheetDialogFragment mCurrentBottomFragmentShown) {
        this.mCurrentBottomFragmentShown = mCurrentBottomFragmentShown;
    }

    /**
     * A second call does nothing, because the field is cleared after dismissing.
     */
    public void dismissBottomSheetIfAny() {
        if (mCurrentBottomFragmentShown != null) {
            mCurrentBottomFragmentShown.dismiss();
            mCurrentBottomFragmentShown = null; // set null once shown and dismissed.
        }
    }

    /**
     * Registering here rather than in onCreateView keeps it to a single listener, since onCreate
     * runs once per instance while the view can be rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getChildFragmentManager().addOnBackStackChangedListener(getListener()); // one per master
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached here; the fragment manager attaches
        // the returned view.
        mParentView = inflater.inflate(R.layout.master_fragment, null);
        init();
        return mParentView;
    }

    /**
     * Subclass hook, run at the end of every onCreateView once the child back stack has been
     * emptied.
     */
    public abstract void initialize();

    private void init() {

        // Without an activity, the stack is not cleared and initialize() is not called.
        if (getActivity() == null) {
            return;
        }
        // Popping to the first entry inclusively removes every entry, and doing it immediately
        // means initialize() starts with an empty stack rather than one whose pops are still
        // pending.
        if(getChildFragmentManager().getBackStackEntryCount()>0){
            getChildFragmentManager().popBackStackImmediate(getChildFragmentManager().getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        initialize();
    }

  /**
   * Skips the load when the stack has more than one entry and the top child has the target's
   * simple class name, ignoring case. For example, with [Home, Detail] another Detail returns
   * early, but with [Home] alone a second Home is added. Short-circuiting keeps getCurrentFragment
   * from running on a stack with fewer than two entries.
   */
  public synchronized  void loadFragment(Fragment targetFragmet, boolean addtoHistory) {
        final FragmentManager _fmgr = getChildFragmentManager();
        FragmentTransaction _ft = _fmgr.beginTransaction();
        if((_fmgr.getBackStackEntryCount()>1) && (getCurrentFragment().getClass().getSimpleName().equalsIgnoreCase(targetFragmet.getClass().getSimpleName()))) {
            return;
        }
        if(addtoHistory) {
            // The shared tag and back-stack name are what getCurrentFragment and the listener use
            // to look this fragment up.
            _ft.add(R.id.master_container, targetFragmet,targetFragmet.getClass().getSimpleName());
            _ft.addToBackStack(targetFragmet.getClass().getSimpleName());
        }else{
            // Without a tag or back-stack entry, this fragment is not found by getCurrentFragment
            // and is not removed by a back press.
            _ft.add(R.id.master_container, targetFragmet);
        }
        // Allowing state loss lets the add go through even after the host has saved its state,
        // instead of throwing.
        _ft.commitAllowingStateLoss();
    }


    /**
     * Returns true when the press was handled here. With more than one entry, a listener child
     * gets the first chance and the stack is popped only if it declines, while any other child is
     * popped at once. With one entry, a listener child's own answer is returned; otherwise false
     * lets the caller handle the press.
     */
    @Override
    public boolean onBackPressed() {
        FragmentManager mgr = getChildFragmentManager();
        if (mgr.getBackStackEntryCount() > 1) {
            if (getCurrentFragment() instanceof QupBackEventListner) {
                if (!((QupBackEventListner) getCurrentFragment()).onBackPressed()) {
                    if (mgr.getBackStackEntryCount() > 1) {
                        mgr.popBackStack();
                    } else if (mgr.getBackStackEntryCount() == 1) {
                        return false;
                    }
                }
            } else {
                mgr.popBackStack();
                return true;
            }
        } else if (getCurrentFragment() instanceof QupBackEventListner) {
            return ((QupBackEventListner) getCurrentFragment()).onBackPressed();
        } else {
            return false;
        }

        return true;
    }

    /**
     * Reads the name of the top back-stack entry and finds the fragment with that tag, so it
     * expects at least one entry and gives null when no fragment carries that tag.
     */
    public Fragment getCurrentFragment() {
        FragmentManager _fmgr = getChildFragmentManager();
        Fragment fragment = _fmgr.findFragmentByTag(_fmgr.getBackStackEntryAt(_fmgr.getBackStackEntryCount() - 1).getName());
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loop runs at most once because of the break: it re-runs onResume on the top child
        // when the host resumes, and does nothing on an empty stack.
        String fragmentTag = null;
        int size = getChildFragmentManager().getBackStackEntryCount() -1;
        while (size >= 0) {
            fragmentTag = getChildFragmentManager().getBackStackEntryAt(size).getName();
            Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
            fragment.onResume();
            break;
        }
    }

    /**
     * Example: pushing from one entry to two moves the top index from 0 to 1, so nothing runs.
     * Popping back to one entry gives 0 < 1, so the fragment at index 0 gets onResume. A missing
     * tag is skipped.
     */
    private FragmentManager.OnBackStackChangedListener getListener() {
        FragmentManager.OnBackStackChangedListener result = () -> {
            String fragmentTag = null;
            int size = getChildFragmentManager().getBackStackEntryCount() -1;
            // A pushed fragment is resumed by the manager; one revealed by a pop stays resumed, so
            // only a pop runs its onResume again.
            boolean popped = size < mBackStackTop;
            mBackStackTop = size;
            while (popped && size >= 0) {
                fragmentTag = getChildFragmentManager().getBackStackEntryAt(size).getName();
                Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
                if (fragment != null) {
                    fragment.onResume();
                }
                break;
            }
        };
        return result;
    }

    /**
     * Like loadFragment but without the same-class check, so one class can be stacked more than
     * once. It uses plain commit, which throws once the host's state is saved, and in that case
     * the fragment is not added.
     */
    public synchronized void loadSameFragment(Fragment targetFragmet, boolean addtoHistory) {
        final FragmentManager _fmgr = getChildFragmentManager();
        FragmentTransaction _ft = _fmgr.beginTransaction();
        if (addtoHistory) {
            _ft.add(R.id.master_container, targetFragmet,targetFragmet.getClass().getSimpleName());
            _ft.addToBackStack(targetFragmet.getClass().getSimpleName());
        } else {
            _ft.add(R.id.master_container, targetFragmet);
        }
        try {
            _ft.commit();
        } catch (Exception e) {
            // a failed commit is ignored
        }

    }

    /**
     * Each call creates a new player that releases itself when playback completes; a freshly
     * created player is not playing, so start runs on every call.
     */
    public void playConfirmationSound() {
        MediaPlayer sound = MediaPlayer.create(requireContext(), R.raw.booking_confirmation);
        sound.setOnCompletionListener(mp -> sound.release());
        if(!sound.isPlaying()){
            sound.start();
        }
    }
    /**
     * Same pattern as playConfirmationSound with a different raw resource.
     */
    public void playBookingAlredyExistSound() {
        MediaPlayer sound = MediaPlayer.create(requireContext(), R.raw.booking_alredy_exist);
        sound.setOnCompletionListener(mp -> sound.release());
        if(!sound.isPlaying()){
            sound.start();
        }
    }
    /**
     * Same pattern as playConfirmationSound with a different raw resource.
     */
    public void playBookingFullSound() {
        MediaPlayer sound = MediaPlayer.create(requireContext(), R.raw.booking_full);
        sound.setOnCompletionListener(mp -> sound.release());
        if(!sound.isPlaying()){
            sound.start();
        }
    }
}
