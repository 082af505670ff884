/*
 * Adapter for the patient's bill receipts, with paging and a trailing spinner row. It holds the
 * caller's list by reference and changes it in place: addItems appends a page, addLoading adds an
 * empty placeholder and sets isLoaderVisible, removeLoading drops the last entry, and clear
 * empties the list. While the flag is set, only the last position is a loading row drawn by
 * ProgressHolder. Every other row shows a receipt name and patient name through ViewHolder. A tap
 * reports the row position to the OnItemSelectedListner through onReceiptSelected.
 */
package app.com.qproject.source.postlogin.features.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.template.bean.ReceiptResponseBean;

import java.util.List;

/**
 * Paged list of the patient's bill receipts. While a further page loads, an empty placeholder
 * entry at the end of the list is drawn as a spinner row.
 */
public class ReceiptAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private boolean isLoaderVisible = false;
    private final OnItemSelectedListner mListener;
    private final List<ReceiptResponseBean.BillingReceiptResourceList> receipts;

    public ReceiptAdapter(Context context, OnItemSelectedListner listener, List<ReceiptResponseBean.BillingReceiptResourceList> receipts) {
        this.mListener = listener;
        this.receipts = receipts;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 20 receipts plus the placeholder give a size of 21, so only position 20 is
        // drawn as the spinner.
        return isLoaderVisible && position == receipts.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    public void addItems(List<ReceiptResponseBean.BillingReceiptResourceList> items) {
        receipts.addAll(items);
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The empty receipt only stands in for the spinner row; while loading, getItem returns it
        // for the last position.
        receipts.add(new ReceiptResponseBean.BillingReceiptResourceList());
        notifyItemInserted(receipts.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Removes the last entry, whatever it is; that entry is the placeholder only if addLoading
        // was the latest change. With an empty list nothing happens.
        int position = receipts.size() - 1;
        if (position >= 0) {
            receipts.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoaderVisible = false;
        // Also resets the flag, so the next page starts with no spinner row.
        receipts.clear();
        notifyDataSetChanged();
    }

    public ReceiptResponseBean.BillingReceiptResourceList getItem(int position) {
        return receipts.get(position);
    }

    private class ViewHolder extends BaseViewHolder {

        private final TextView receiptName;
        private final TextView patientName;

        ViewHolder(View itemView) {
            super(itemView);
            receiptName = itemView.findViewById(R.id.receipt_name);
            patientName = itemView.findViewById(R.id.patient_name);
        }

        @Override
        protected void clear() {
            // Both texts are reset before each bind, so a recycled row never shows the previous
            // receipt while its new values are set.
            receiptName.setText("");
            patientName.setText("");
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            ReceiptResponseBean.BillingReceiptResourceList receipt = receipts.get(position);
            receiptName.setText(receipt.getReceiptName());
            patientName.setText(receipt.getPatientName());
            // Captures the bind-time position, so the listener gets the row index, not the receipt
            // itself.
            itemView.setOnClickListener(v -> mListener.onReceiptSelected(position));
        }
    }

    private static class ProgressHolder extends BaseViewHolder {

        ProgressHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Told which receipt row was tapped.
     */
    public interface OnItemSelectedListner {

        void onReceiptSelected(int position);
    }
}
