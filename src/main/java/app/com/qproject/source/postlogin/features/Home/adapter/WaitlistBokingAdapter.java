/*
 * Shows an array of waitlist bookings as cards in a RecyclerView and passes a tapped booking to a
 * callback. onCreateViewHolder inflates each card, and the ViewHolder constructor fixes the status
 * label, paints it with a gradient and attaches one click listener. onBindViewHolder stores the
 * row position as the card's tag, then fills the member, doctor and date text. The click listener
 * reads that tag back to pick the entry from mDataList, so a card only resolves correctly after it
 * has been bound. The adapter keeps a reference to the caller's array rather than its own list.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeCheckupListInterface;
import app.com.qproject.source.postlogin.features.Home.bean.HomeWaitlistBookingList;

public class WaitlistBokingAdapter extends RecyclerView.Adapter<WaitlistBokingAdapter.ViewHolder> {

  /**
   * Backing array. Positions index straight into it, and getItemCount reports its length.
   */
  HomeWaitlistBookingList[] mDataList;
  /**
   * May be null; taps are then ignored.
   */
  HomeCheckupListInterface mInterface;
  private final Context ctx;

  public WaitlistBokingAdapter(Context ctx, HomeWaitlistBookingList[] mDataList,
      HomeCheckupListInterface mInterface) {
    this.mDataList = mDataList;
    this.ctx = ctx;
    this.mInterface = mInterface;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    TextView mStatus;
    TextView mMemberName;
    TextView mDoctorName, mDate;
    ImageView mBackground;
    CardView parent;

    public ViewHolder(View itemView) {
      super(itemView);
      mStatus = (TextView) itemView.findViewById(R.id.item_status);
      mMemberName = (TextView) itemView.findViewById(R.id.member_name);
      mDoctorName = (TextView) itemView.findViewById(R.id.doctor_name);
      mDate = (TextView) itemView.findViewById(R.id.checkup_date);
      // Set once per holder rather than per bind, so every row shows the same waiting-list label
      // whatever the booking's own status.
      mStatus.setText(R.string.in_waiting_list);
      Rect bounds = new Rect();
      // Measures the same string that was just set, so the gradient below can be sized to the
      // label's drawn width.
      mStatus.getPaint().getTextBounds(ctx.getResources()
          .getString(R.string.in_waiting_list), 0, ctx.getResources()
          .getString(R.string.in_waiting_list).length(), bounds);

      // Gradient text colour across the status label
      Shader textShader = new LinearGradient(0, 0, bounds.width() / 2, 0,
          new int[]{
              ctx.getResources()
                  .getColor(R.color.bg_gradient_start),
              ctx.getResources()
                  .getColor(R.color.bg_gradient_end)
          }, new float[]{0, 1},
          Shader.TileMode.CLAMP);
      // The gradient runs from x=0 to half the measured width, and CLAMP holds the end colour past
      // that point. For a 200 px label, the colours blend over the first 100 px and the rest is
      // the end colour.
      mStatus.getPaint().setShader(textShader);
      parent = (CardView) itemView.findViewById(R.id.parentView);

      parent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The tag is the Integer stored by onBindViewHolder, so this is the position from the
          // holder's latest bind.
          int pos = (int) v.getTag();
          if (mInterface != null) {
            mInterface.onWaitlistBookingClick(mDataList[pos]);
          }
        }
      });

    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.home_list_item_view, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Must be reset on every bind because holders are recycled across positions; a stale tag would
    // open the wrong booking.
    holder.parent.setTag(position);
    // Built as "first last (relation)". Any null part is printed as the text "null" by string
    // concatenation.
    String memberName = mDataList[position].getBookedFamilyMemberFirstName() + " " +
        mDataList[position].getBookedFamilyMemberLastName()
        + " (" + mDataList[position].getRelationName() + ")";
    String doctorName;
    // There are three cases. A queue type of DOCTOR, in any letter case, shows just the doctor's
    // name. Otherwise, with no doctor name, it shows the entity name with the queue name in
    // brackets. Otherwise it shows the doctor name with the queue in brackets. The null check
    // comes first so equalsIgnoreCase is never called on null.
    if (mDataList[position].getQueueWithType() != null && mDataList[position].getQueueWithType()
        .equalsIgnoreCase("DOCTOR")) {
      doctorName = mDataList[position].getDoctorFullName();
    } else if (mDataList[position].getDoctorFullName() == null) {
      doctorName =
          mDataList[position].getEntityName() + " (" + mDataList[position].getQueueName() + ")";
    } else {
      doctorName = mDataList[position].getDoctorFullName() + " (" +
          mDataList[position].getQueueName() + ")";
    }

    holder.mDoctorName.setText(doctorName);
    holder.mMemberName.setText(memberName);
    holder.mDate.setText(mDataList[position].getBookingSlotDateAsFormattedStringPerIST());
    if (holder.mBackground != null) {
      holder.mBackground.setImageResource(R.drawable.subscription_card_bg_copy_3);
    }

  }

  @Override
  public int getItemCount() {
    return mDataList.length;
  }


}
