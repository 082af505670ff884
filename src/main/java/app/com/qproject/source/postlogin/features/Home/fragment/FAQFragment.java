package app.com.qproject.source.postlogin.features.Home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.adapter.FAQAdapter;
import app.com.qproject.source.postlogin.features.Home.bean.FAQResponseBean;

/**
 * The hospital's FAQ, opened from the home page's FAQ card with the questions already fetched
 * ("payload" = FAQResponseBean).
 */
public class FAQFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.faq_fragment_layout, container, false);
        // Touches on empty parts stay on this screen instead of reaching the one below.
        parentView.setOnClickListener(null);
        parentView.findViewById(R.id.back).setOnClickListener(v -> requireActivity().onBackPressed());
        RecyclerView list = parentView.findViewById(R.id.faq_recyclar);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        FAQResponseBean bean = (FAQResponseBean) requireArguments().getSerializable("payload");
        list.setAdapter(new FAQAdapter(bean.getFaq(), getContext()));
        return parentView;
    }
}
