package app.com.qproject.source.postlogin.features.Home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomePageIndiViewMoreFragment_ViewBinding implements Unbinder {
  private HomePageIndiViewMoreFragment target;

  public HomePageIndiViewMoreFragment_ViewBinding(HomePageIndiViewMoreFragment target,
      View source) {
    this.target = target;

    target.mContentList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mContentList'", RecyclerView.class);
    target.mGradientView = Utils.findRequiredView(source, R.id.gradient_view, "field 'mGradientView'");
    target.mSubGradientView = Utils.findRequiredView(source, R.id.sub_gradient_view, "field 'mSubGradientView'");
    target.mSectionNameView = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'mSectionNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageIndiViewMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentList = null;
    target.mGradientView = null;
    target.mSubGradientView = null;
    target.mSectionNameView = null;
  }
}
