/*
 * Binds an array of plans to cards. The selection is stored on the plan objects themselves, so a
 * caller holding the same array, or calling getSelectedPlan, sees what the user tapped. A tap
 * marks only that plan as selected and then redraws every card. The early-bird badge appears only
 * on early-bird plans, and only when an expiry date was given.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.purchase.fragment.bean.ApplicablePlan;

/**
 * The Prime plans as cards, one of them chosen (the plan's planSelected flag). Each card shows the
 * price the user would pay: an early-bird plan its early-bird price; otherwise the regular price
 * while the user still has the early-bird offer, else the discounted price, with the regular
 * price struck through when it is higher.
 */
public class SubscriptionPlanAdapter extends RecyclerView.Adapter<SubscriptionPlanAdapter.PlanHolder> {

    /**
     * The caller's array is used as it is, and the selection flags are written into these same
     * objects.
     */
    private final ApplicablePlan[] mPlans;
    private final Context mContext;
    private final boolean mUserEarlyBirdApplicable;
    private final String mEarlyBirdOfferExpiryDate;

    public SubscriptionPlanAdapter(ApplicablePlan[] plans, Context context, boolean userEarlyBirdApplicable, String earlyBirdOfferExpiryDate) {
        mPlans = plans;
        mContext = context;
        mUserEarlyBirdApplicable = userEarlyBirdApplicable;
        mEarlyBirdOfferExpiryDate = earlyBirdOfferExpiryDate;
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_plan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        final ApplicablePlan plan = mPlans[position];
        // For example, with a regular price of 1000, a discounted price of 800 and an early-bird
        // price of 600: an early-bird plan shows 600 with 1000 struck through. A plan that is not
        // early-bird shows 1000 with no strike while the user still has the offer, and 800 with
        // 1000 struck through otherwise.
        int price = plan.isEarlyBirdPlan() ? plan.getEarlyBirdPrice()
                : mUserEarlyBirdApplicable ? plan.getRegularPrice() : plan.getDiscountedPrice();
        holder.name.setText(plan.getName());
        holder.validity.setText(plan.getValidity());
        holder.price.setText(mContext.getString(R.string.rs_sign) + price);
        // The struck-through price shows only when the regular price is strictly higher; if the
        // two are equal it is hidden.
        if (plan.getRegularPrice() > price) {
            holder.regularPrice.setVisibility(View.VISIBLE);
            holder.regularPrice.setText(mContext.getString(R.string.rs_sign) + plan.getRegularPrice());
            holder.regularPrice.setPaintFlags(holder.regularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Holders are reused, so the view must be hidden here. The strike flag set above
            // remains on the view but is not visible.
            holder.regularPrice.setVisibility(View.GONE);
        }
        if (plan.isEarlyBirdPlan() && mEarlyBirdOfferExpiryDate != null) {
            holder.earlyBird.setVisibility(View.VISIBLE);
            holder.earlyBird.setText(mContext.getString(R.string.sub_early_bird_till, mEarlyBirdOfferExpiryDate));
        } else {
            holder.earlyBird.setVisibility(View.GONE);
        }
        // The card's background shows whether its plan is selected.
        holder.card.setCardBackgroundColor(mContext.getResources().getColor(plan.isPlanSelected() ? R.color.sub_plan_selected : android.R.color.white));
        holder.card.setOnClickListener(v -> {
            for (ApplicablePlan each : mPlans) {
                // Plans are compared by identity, so after a tap exactly one plan in the array is
                // selected.
                each.setPlanSelected(each == plan);
            }
            // Every card is redrawn so that the previously chosen card also loses its highlight.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mPlans.length;
    }

    /**
     * The chosen plan, or null when none is chosen.
     */
    public ApplicablePlan getSelectedPlan() {
        // Returns the first selected plan in array order. Before any tap, the result depends only
        // on the flags the plans arrived with.
        for (ApplicablePlan plan : mPlans) {
            if (plan.isPlanSelected()) {
                return plan;
            }
        }
        return null;
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        final CardView card;
        final TextView name;
        final TextView validity;
        final TextView price;
        final TextView regularPrice;
        final TextView earlyBird;

        PlanHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.plan_card);
            name = itemView.findViewById(R.id.plan_name);
            validity = itemView.findViewById(R.id.plan_validity);
            price = itemView.findViewById(R.id.plan_price);
            regularPrice = itemView.findViewById(R.id.plan_regular_price);
            earlyBird = itemView.findViewById(R.id.plan_early_bird);
        }
    }
}
