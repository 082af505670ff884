/*
 * Binds a list of vaccination entries to rows that show the vaccine name, the due age and a status
 * line. The status uses the given date if there is one, falls back to the due date, and is blank
 * when the entry has neither, as in a standard chart. The list passed in is held by reference and
 * never changed here.
 */
package app.com.qproject.source.postlogin.features.vaccination.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.vaccination.bean.VaccinationSetupResponseBean;

import java.util.Date;
import java.util.List;

/**
 * Rows of a vaccination chart: the vaccine, the age it is due at, and for a member's schedule the
 * due date and whether it was given.
 */
public class VaccinationChartAdapter extends RecyclerView.Adapter<VaccinationChartAdapter.ViewHolder> {

    private final List<VaccinationSetupResponseBean.Vaccination> vaccinations;

    public VaccinationChartAdapter(List<VaccinationSetupResponseBean.Vaccination> vaccinations) {
        this.vaccinations = vaccinations;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vaccination_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VaccinationSetupResponseBean.Vaccination vaccination = vaccinations.get(position);
        holder.name.setText(vaccination.getVaccineName());
        holder.dueAge.setText(vaccination.getDueAge());
        // Given wins over due, so an entry with both dates shows only the given-on line.
        if (vaccination.getGivenDate() != null) {
            // The epoch-millisecond Long is unboxed into a Date, formatted as dd-MM-yyyy and
            // inserted into the vaccine_given_on string.
            holder.status.setText(holder.itemView.getContext().getString(R.string.vaccine_given_on, DateFormat.format("dd-MM-yyyy", new Date(vaccination.getGivenDate()))));
        } else if (vaccination.getDueDate() != null) {
            holder.status.setText(holder.itemView.getContext().getString(R.string.vaccine_due_on, DateFormat.format("dd-MM-yyyy", new Date(vaccination.getDueDate()))));
        } else {
            // Cleared explicitly because holders are recycled; without this a row could keep a
            // previous entry's status.
            holder.status.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return vaccinations.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding does no view searches.
         */
        final TextView name, dueAge, status;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.vaccine_name);
            dueAge = itemView.findViewById(R.id.vaccine_due_age);
            status = itemView.findViewById(R.id.vaccine_status);
        }
    }
}
