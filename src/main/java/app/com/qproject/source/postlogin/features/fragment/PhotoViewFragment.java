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
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

/**
 * Full-screen view of a record's image, loaded from the address given under "IMAGEVIEW". The
 * address is on the backend, so the request carries the session token.
 */
public class PhotoViewFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_view_fragment, container, false);
        view.setOnClickListener(null);
        ImageView image = view.findViewById(R.id.photo_view);
        String token = NetworkCacheManager.getInstance(getContext()).getData("access_sec_token");
        GlideUrl url = new GlideUrl(getArguments().getString("IMAGEVIEW"),
                new LazyHeaders.Builder().addHeader("Authorization", "Bearer " + token).build());
        Glide.with(this).load(url).error(R.drawable.image_not_loaded).into(image);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
    }
}
