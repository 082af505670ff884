/*
 * Lets the patient type a question to a doctor and send it. The target doctor is read from
 * DataCacheManager under "query doctor bean" when the view is built, and a text watcher keeps the
 * character counter and the Send button in step with the input. Send builds a
 * CreateQueryQuestionBean from that doctor and the cached user data and posts it. A
 * QuestionAnswerResourceList reply sets PastQuestionFragment.createQuery, clears the field and
 * shows a confirmation dialog.
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.Home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.queries.bean.CreateQueryQuestionBean;
import app.com.qproject.source.postlogin.features.queries.bean.QueryListBean;

import org.joda.time.DateTime;

public class NewQuestionFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener{

    private View mParentView;
    private FindDoctorResponseListBean bean;
    private TextView counter;
    private EditText yourQuestion;
    private Button btnSend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.new_question_fragment_layout, container, false);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents(){
        // Read once here and dereferenced later in sendQuestion, so the cache must hold the doctor
        // before this fragment is shown.
        bean = (FindDoctorResponseListBean) DataCacheManager.getInstance(getContext()).getData("query doctor bean", FindDoctorResponseListBean.class);
        counter = mParentView.findViewById(R.id.text_counter);
        yourQuestion = mParentView.findViewById(R.id.write_your_question_here);
        btnSend = mParentView.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
        yourQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 200, so 37 typed characters read
                // "37/200". Send is enabled with the gradient background only while the length is
                // above zero, so this button cannot send empty input.
                counter.setText(s.length() + "/" + "200");
                if(s.length() > 0){
                    btnSend.setEnabled(true);
                    btnSend.setBackgroundResource(R.drawable.app_background_gradient);
                }else{
                    btnSend.setEnabled(false);
                    btnSend.setBackgroundResource(R.drawable.button_inactive);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btnSend:
                sendQuestion();
                break;
        }
    }

    private void sendQuestion(){
        QupPostLoginNetworkManager qupNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass apiInterface = qupNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        CreateQueryQuestionBean query = new CreateQueryQuestionBean();
        query.setDoctorId(bean.getDoctorId());
        query.setParentPatientId(DataCacheManager.getInstance(getContext()).getData("user_qup_id"));
        query.setPatientName(DataCacheManager.getInstance(getContext()).getData("qup_user_name"));
        // Long.valueOf throws NumberFormatException if the cached mobile number is null or is not
        // a plain integer string.
        query.setPatientMobileNumber(Long.valueOf(DataCacheManager.getInstance(getContext()).getData("mobile_number")));
        query.setQuestion(yourQuestion.getText().toString());
        // Stamped at send time in epoch milliseconds from the device clock; answer and answerDate
        // are left unset.
        query.setQuestionDate(DateTime.now().getMillis());
        query.setIndiClinicId(bean.getIndividualCliniAppId());
        apiInterface.createQuestion(query, qupNetworkManager);
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Only a single QuestionAnswerResourceList counts as success; any other reply type changes
        // nothing here.
        if(responseBean instanceof QueryListBean.QuestionAnswerResourceList){
            PastQuestionFragment.createQuery = true;
            // Clearing the text fires the watcher, which resets the counter to "0/200" and
            // disables Send, so a second tap cannot resend the same question.
            yourQuestion.setText("");
            showPopup();
        }
    }

    @Override
    public void onError(Object errorBean) {
    }

    private void showPopup(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or an outside tap leaves it open; only the OK view dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.query_asked_popup_layout);
        TextView ok = dialog.findViewById(R.id.ok_i_understand);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
