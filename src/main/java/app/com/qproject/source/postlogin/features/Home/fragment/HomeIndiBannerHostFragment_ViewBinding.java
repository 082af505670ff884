/*
 * Binds the fragment's four annotated views by id when constructed and nulls them again in unbind.
 * The constructor throws if a view is missing or of the wrong type. After the first unbind, target
 * is null and a second call throws.
 */
package app.com.qproject.source.postlogin.features.Home.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeIndiBannerHostFragment_ViewBinding implements Unbinder
{
    private HomeIndiBannerHostFragment target;

    public HomeIndiBannerHostFragment_ViewBinding(HomeIndiBannerHostFragment target, View source) {
        this.target = target;

        // Each lookup names its field, so a missing or mistyped view fails with a message that
        // points to it.
        target.mParentScroll = Utils.findRequiredViewAsType(source, R.id.page_parent, "field 'mParentScroll'", RecyclerView.class);
        target.mSocialParentScroll = Utils.findRequiredViewAsType(source, R.id.social_list, "field 'mSocialParentScroll'", RecyclerView.class);
        target.mSocialParent = Utils.findRequiredViewAsType(source, R.id.social_parent, "field 'mSocialParent'", CardView.class);
        target.faq_cardBtn = Utils.findRequiredViewAsType(source ,R.id.faq_cardBtn, "field 'faq_cardBtn'", CardView.class);
    }

    @Override
    public void unbind() {
        HomeIndiBannerHostFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.mParentScroll = null;
        target.mSocialParentScroll = null;
        target.mSocialParent = null;
        target.faq_cardBtn = null;
    }
}
