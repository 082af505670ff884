/*
 * Shows one image full screen, loading it from the address in the "IMAGEVIEW" argument. The
 * fragment must be created with arguments that hold that key, and its host must be a
 * QupHomeActivity.
 */
package app.com.qproject.source.postlogin.features.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

import com.bumptech.glide.Glide;

/**
 * Full-screen view of a record's image, loaded from the address given under "IMAGEVIEW".
 */
public class PhotoViewFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_view_fragment, container, false);
        // Any click listener, even null, makes the root view clickable, so taps on the photo are
        // not passed to the screen underneath.
        view.setOnClickListener(null);
        ImageView image = view.findViewById(R.id.photo_view);
        // Glide ties the load to this fragment's lifecycle and shows image_not_loaded if the
        // address cannot be loaded.
        Glide.with(this).load(getArguments().getString("IMAGEVIEW")).error(R.drawable.image_not_loaded).into(image);
        return view;
    }

    @Override
    public void onResume() {
        // The chevron and the hidden bottom menu are set again on each resume, so they come back
        // when this screen returns to the front.
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }
}
