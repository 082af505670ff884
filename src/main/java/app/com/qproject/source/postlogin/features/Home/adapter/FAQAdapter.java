/*
 * Each row pairs a question with its answer, and whether the answer shows lives only in the row's
 * view: the question's click listener flips it, and every bind resets it to hidden.
 */
package app.com.qproject.source.postlogin.features.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Home.bean.FAQResponseBean;

import java.util.List;

/**
 * The FAQ list: one row per question. A tap on a question shows or hides its answer.
 */
public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.ViewHolder> {

    private final List<FAQResponseBean.Faq> mFaqs;
    private final Context mContext;

    public FAQAdapter(List<FAQResponseBean.Faq> faqs, Context context) {
        mFaqs = faqs;
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mQuestion;
        TextView mAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            mQuestion = itemView.findViewById(R.id.faq_question);
            mAnswer = itemView.findViewById(R.id.faq_answer);
            // Flips between VISIBLE and GONE on this row's own answer view, so the open state
            // belongs to the view and not to the list item.
            mQuestion.setOnClickListener(v -> mAnswer.setVisibility(mAnswer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.faq_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mQuestion.setText(mFaqs.get(position).getQuestion());
        holder.mAnswer.setText(mFaqs.get(position).getAnswer());
        // An open answer closes whenever its row is rebound; for example, open question 3, scroll
        // it away and back, and it shows closed.
        holder.mAnswer.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows rather than an error.
        return mFaqs == null ? 0 : mFaqs.size();
    }
}
