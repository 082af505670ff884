/*
 * Adapter for the templates shared with the patient, with paging and a trailing spinner row. It
 * holds the caller's list by reference and changes it in place: addItems appends a page,
 * addLoading appends an empty placeholder and sets isLoaderVisible, removeLoading drops the last
 * entry, and clear empties the list. While the flag is set, getItemViewType makes only the last
 * position a loading row, so ProgressHolder draws that position and ViewHolder draws all the
 * others. A row tap reports its position to the onItemSelectedListner given to the constructor.
 */
package app.com.qproject.source.postlogin.features.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import java.util.List;

/**
 * Paged list of the templates shared with the patient. While a further page loads, an empty
 * placeholder entry at the end of the list is drawn as a spinner row.
 */
public class PatientTemplateAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * True only between addLoading and removeLoading or clear; while it is true the last entry is
     * drawn as a spinner row.
     */
    private boolean isLoaderVisible = false;
    private final List<PatientTemplateBean.PatientTemplateMappingResourceList> templates;
    private final onItemSelectedListner mListener;

    public PatientTemplateAdapter(Context context, List<PatientTemplateBean.PatientTemplateMappingResourceList> templates, onItemSelectedListner listener) {
        this.templates = templates;
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.patient_template_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 templates plus the placeholder give a size of 11, so position 10 is the
        // loading row and positions 0 to 9 are normal rows.
        return isLoaderVisible && position == templates.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public void addItems(List<PatientTemplateBean.PatientTemplateMappingResourceList> items) {
        templates.addAll(items);
        // Redraws every row, not just the range that was added.
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder has no template. ViewHolder never binds it because its position gets the
        // loading view type.
        templates.add(new PatientTemplateBean.PatientTemplateMappingResourceList());
        notifyItemInserted(templates.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Drops whatever entry is last, which is the placeholder only when addLoading was the
        // latest change. On an empty list nothing is removed.
        int position = templates.size() - 1;
        if (position >= 0) {
            templates.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoaderVisible = false;
        templates.clear();
        notifyDataSetChanged();
    }

    public PatientTemplateBean.PatientTemplateMappingResourceList getItem(int position) {
        return templates.get(position);
    }

    private class ViewHolder extends BaseViewHolder {

        private final TextView templateName;
        private final ImageView templateType;

        ViewHolder(View itemView) {
            super(itemView);
            templateName = itemView.findViewById(R.id.template_name);
            templateType = itemView.findViewById(R.id.template_type);
        }

        @Override
        protected void clear() {
            // Only the name needs resetting, because every branch of onBind sets the type icon.
            templateName.setText("");
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            PatientTemplateBean.Template template = templates.get(position).getTemplate();
            templateName.setText(template.getTemplateName());
            // A file shows its kind; a template without a file is a link.
            if (template.getFileName() == null) {
                templateType.setImageResource(R.drawable.template_link);
            } else if (template.getFileName().endsWith(".pdf")) {
                // endsWith is case-sensitive, so only names ending in a lower-case ".pdf" get the
                // PDF icon; any other file name gets the gallery icon below.
                templateType.setImageResource(R.drawable.template_pdf);
            } else {
                templateType.setImageResource(R.drawable.from_gallery);
            }
            // The position is captured at bind time. The listener receives it, and the caller can
            // look up the row with getItem.
            itemView.setOnClickListener(v -> mListener.onItemSelected(position));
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
     * Told which template row was tapped.
     */
    public interface onItemSelectedListner {

        void onItemSelected(int position);
    }
}
