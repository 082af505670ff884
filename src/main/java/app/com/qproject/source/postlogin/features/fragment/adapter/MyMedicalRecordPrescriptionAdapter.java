/*
 * Shows a paged list of prescription records in a RecyclerView, with one extra placeholder row
 * drawn as a loading spinner while the next page is fetched. The list passed to the constructor is
 * stored as given and changed in place by addItems, addLoading, removeLoading and clear, each of
 * which then notifies the adapter. Each normal row shows the uploader, document type, doctor name,
 * date and an icon chosen from the stored file's extension. Card taps and confirmed deletes go to
 * the OnItemSelectedListener with the row's position. addLoading and removeLoading work as a pair,
 * because removeLoading removes whatever item is last.
 */
package app.com.qproject.source.postlogin.features.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;
import app.com.qproject.source.postlogin.features.template.bean.PrescriptionResponseBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class MyMedicalRecordPrescriptionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type codes: 0 uses the item_loading layout and 1 uses the prescription row layout.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Set between addLoading and removeLoading; while it is true, the last list position is
     * reported as the loading row.
     */
    private boolean isLoaderVisible = false;

    /**
     * Backing list owned with the caller; while loading it also holds one empty placeholder bean
     * at the end.
     */
    private List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceList;
    /**
     * Used to inflate the delete confirmation dialog and to read the cached user name.
     */
    private Context context;
    private View mParentView;
    private MyMedicalRecordPrescriptionAdapter.OnItemSelectedListener mListener;

    public MyMedicalRecordPrescriptionAdapter(Context context, MyMedicalRecordPrescriptionAdapter.OnItemSelectedListener mListener, List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceList) {
        this.context = context;
        this.mListener = mListener;
        this.patientPrescriptionResourceList = patientPrescriptionResourceList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new MyMedicalRecordPrescriptionAdapter.ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            case VIEW_TYPE_NORMAL:
                return new MyMedicalRecordPrescriptionAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.priscription_itmview_layout, parent, false));
            // getItemViewType only ever produces the two types above.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // ProgressHolder does not override onBind, so the placeholder row gets only
        // BaseViewHolder's binding.
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, and the count includes the placeholder while it is present.
        return patientPrescriptionResourceList == null ? 0 : patientPrescriptionResourceList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 10 prescriptions, addLoading makes the size 11, so position 10 is the
        // loading row and positions 0 to 9 stay normal.
        if (isLoaderVisible) {
            return position == patientPrescriptionResourceList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    /**
     * This does not take out the placeholder, so removeLoading should run first or the empty bean
     * stays in the middle as a normal row.
     */
    public void addItems(List<PrescriptionResponseBean.PatientPrescriptionResourceList> patientPrescriptionResourceList) {
        this.patientPrescriptionResourceList.addAll(patientPrescriptionResourceList);
        notifyDataSetChanged();
    }


    public void addLoading() {
        isLoaderVisible = true;
        // An empty bean makes the count cover one extra row, and notifyItemInserted animates only
        // that row.
        patientPrescriptionResourceList.add(new PrescriptionResponseBean.PatientPrescriptionResourceList());
        notifyItemInserted(patientPrescriptionResourceList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Assumes the last item is the placeholder; on an empty list getItem(-1) throws
        // IndexOutOfBoundsException.
        int position = patientPrescriptionResourceList.size() - 1;
        PrescriptionResponseBean.PatientPrescriptionResourceList movie = getItem(position);
        if (movie != null) {
            patientPrescriptionResourceList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties the shared list, including any placeholder, and redraws every row.
     */
    public void clear() {
        patientPrescriptionResourceList.clear();
        notifyDataSetChanged();
    }

    /**
     * Reads the list directly, so a position out of range throws.
     */
    public PrescriptionResponseBean.PatientPrescriptionResourceList getItem(int position) {
        return patientPrescriptionResourceList.get(position);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.uploadedby)
        TextView uploadedby;

        @BindView(R.id.doctor_name)
        TextView doctor_name;
        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.document_type)
        TextView documenttype;

        @BindView(R.id.detail_prescription)
        ImageView prescriptionDetails;
        @BindView(R.id.prescription_card)
        CardView prescription_card;

        @BindView(R.id.delete_prescription)
        TextView delete_prescription;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBind depends on them being set.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }

        public void onBind(int position) {
            super.onBind(position);

            final PrescriptionResponseBean.PatientPrescriptionResourceList data = patientPrescriptionResourceList.get(position);


            // Html.fromHtml draws the label in grey. Example: uploadedBy "Patient" shows a grey
            // "Uploaded By " followed by "(Patient)"; a null value shows as "(null)".
            uploadedby.setText(Html.fromHtml("<font color='#78879E'>" + "Uploaded By " + "</font>" + "(" + data.getUploadedBy() + ")"));

            documenttype.setText(Html.fromHtml("<font color='#78879E'>" + "Document Type " + "</font>" + " : " + data.getDocumentType()));


            // A registered doctor's name wins, and the unregistered doctor name is the fallback.
            if (data.getDoctorName() != null) {
                doctor_name.setText(data.getDoctorName());
            } else
                doctor_name.setText(data.getUnRegisteredDoctorName());

            // The date is set the same way in both branches; only the icon depends on whether a
            // stored path exists.
            if (data.getS3PrescriptionPath() != null) {
                date.setText(Utils.getRecordDate(data.getPrescriptionDate()));
                String ext = data.getS3PrescriptionPath();
                // The dot is escaped because split takes a regex, and the last piece is taken as
                // the extension. Example: "x/report.pdf" splits into ["x/report", "pdf"]. A path
                // with no dot yields the whole path, which gets the gallery icon.
                String[] splitext = ext.split("\\.");

                // The comparison ignores case, so "PDF" gets the PDF icon too.
                if (splitext[splitext.length - 1].equalsIgnoreCase("pdf")) {
                    prescriptionDetails.setImageResource(R.drawable.template_pdf);
                } else {
                    prescriptionDetails.setImageResource(R.drawable.from_gallery);
                }


            } else {

                date.setText(Utils.getRecordDate(data.getPrescriptionDate()));
                // With no stored file the row shows an alert icon and the icon is made
                // unclickable; the card click below is still set.
                prescriptionDetails.setImageResource(android.R.drawable.ic_dialog_alert);
                prescriptionDetails.setClickable(false);

            }

            // The listener receives the position captured when the row was bound.
            prescription_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onPrescriptionSelected(position);
                }
            });

            // Deleting needs a confirmation first, shown in a custom dialog that greets the cached
            // user.
            delete_prescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String name = DataCacheManager.getInstance(context).getData("qup_user_name");

                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    // Inflated with no parent because the dialog becomes its container.
                    @SuppressLint("WrongConstant") View needhelp = layoutInflater.inflate(R.layout.needhelp_customdilog, null);

                    AlertDialog.Builder alertbuilder = new AlertDialog.Builder(context);
                    alertbuilder.setView(needhelp);
                    TextView username = (TextView) needhelp.findViewById(R.id.doctor_name);
                    final Button cancelbtn = (Button) needhelp.findViewById(R.id.cancelBtn);
                    cancelbtn.setVisibility(View.VISIBLE);
                    TextView responce_text = (TextView) needhelp.findViewById(R.id.responcetext);
                    final Button okaybtnbtn = (Button) needhelp.findViewById(R.id.ok_btn);
                    username.setText("Hello " + name);
                    responce_text.setText("Are You Sure You Want To Delete This Item");
                    final AlertDialog dialog = alertbuilder.create();
                    // Removes the dialog's default window background.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();

                    // OK closes the dialog and then reports the position; Cancel below only closes
                    // it.
                    okaybtnbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            mListener.onPrescriptionDeleteclick(position);
                        }
                    });


                    cancelbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                        }
                    });
                }
            });
        }
    }


    /**
     * Holder for the loading row; it binds no views and clear does nothing.
     */
    public static class ProgressHolder extends BaseViewHolder {

        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Implemented by the host; both callbacks receive the adapter position of the tapped row.
     */
    public interface OnItemSelectedListener {

        public void onPrescriptionSelected(int position);

        public void onPrescriptionDeleteclick(int position);
    }
}
