/*
 * RecyclerView adapter for a paged list of question-and-answer entries that can show a loading row
 * at the end. addLoading appends an empty placeholder bean and raises isLoaderVisible, which makes
 * getItemViewType report the last position as the loading type. removeLoading lowers the flag and
 * drops that last element. Callers should remove the loader before addItems appends the next page,
 * since only the last position is ever treated as loading. The list passed to the constructor is
 * the one mutated here.
 */
package app.com.qproject.source.postlogin.features.queries.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.queries.bean.QueryListBean;
import app.com.qproject.source.postlogin.features.template.adapter.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class PastQuestionsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private boolean isLoaderVisible = false;
    private Context context;
    private List<QueryListBean.QuestionAnswerResourceList> questionAnswerResourceListList;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private View mParentView;

    public PastQuestionsAdapter(Context context, List<QueryListBean.QuestionAnswerResourceList> questionAnswerResourceList) {
        this.context = context;
        questionAnswerResourceListList = questionAnswerResourceList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // getItemViewType yields only these two types, so the null default is not reached for this
        // adapter's own rows.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.past_questions_list_item_layout, parent, false);
                return new ViewHolder(itemView);
            case VIEW_TYPE_LOADING:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                return new ProgressHolder(itemView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder type does its own binding in onBind.
        holder.onBind(position);

    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the loading indicator while more items are being fetched
        boolean id = isLoaderVisible && position == questionAnswerResourceListList.size() - 1;
        return id ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return questionAnswerResourceListList.size();
    }

    /**
     * Appends the page and redraws the whole list with notifyDataSetChanged rather than a ranged
     * insert.
     */
    public void addItems(List<QueryListBean.QuestionAnswerResourceList> postItems) {
        questionAnswerResourceListList.addAll(postItems);
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is a default-constructed bean; it is told apart from real entries only
        // by its position and the flag.
        questionAnswerResourceListList.add(new QueryListBean.QuestionAnswerResourceList());
        notifyItemInserted(questionAnswerResourceListList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Assumes the list is not empty: with no elements the position is -1 and get throws
        // IndexOutOfBoundsException. The last element is removed whether or not it is the
        // placeholder, unless it is null.
        int position = questionAnswerResourceListList.size() - 1;
        QueryListBean.QuestionAnswerResourceList item = getItem(position);
        if (item != null) {
            questionAnswerResourceListList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        questionAnswerResourceListList.clear();
        notifyDataSetChanged();
    }

    public QueryListBean.QuestionAnswerResourceList getItem(int position) {
        return questionAnswerResourceListList.get(position);
    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.query_question)
        TextView queryQuestion;

        @BindView(R.id.query_question_date)
        TextView query_question_date;

        @BindView(R.id.query_answer)
        TextView queryAnswer;
        @BindView(R.id.query_answer_date)
        TextView query_answer_date;

        @BindView(R.id.down_arrow)
        ImageView downArrow;
        @BindView(R.id.question_layout)
        RelativeLayout questionLayout;
        @BindView(R.id.answer_layout)
        RelativeLayout answerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from this row's layout, so they are ready
            // before onBind runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

            QueryListBean.QuestionAnswerResourceList currentQueryList = questionAnswerResourceListList.get(position);
            // Numbers questions from their list position, so position 0 reads "1. " followed by
            // the question.
            queryQuestion.setText((position + 1) + ". " + currentQueryList.getQuestion());
            query_question_date.setText(Utils.getRecordDate(currentQueryList.getQuestionDate()));
                if (currentQueryList.getAnswer()!= null) {
                    // Set explicitly because a reused holder may still have the layout hidden from
                    // an unanswered entry.
                    answerLayout.setVisibility(View.VISIBLE);
                    queryAnswer.setText(currentQueryList.getAnswer());
                    // If formatting the answer date throws, the exception is dropped and the date
                    // view is left empty.
                    try{
                    query_answer_date.setText(Utils.getRecordDate(currentQueryList.getAnswerDate()));
                    }
                    catch(Exception e ){
                    query_answer_date.setText("");
                    }
                }else{
                    // Entries with no answer hide the whole answer block, including its date.
                    answerLayout.setVisibility(View.GONE);
                }

        }

        @Override
        protected void clear() {

        }
    }

    public class ProgressHolder extends BaseViewHolder {


        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        protected void clear() {

        }
    }


}
