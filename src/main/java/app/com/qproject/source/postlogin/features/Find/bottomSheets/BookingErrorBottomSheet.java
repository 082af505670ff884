/*
 * Shows an error bottom sheet with an optional title and message, a yes button and a cancel button
 * that can be hidden. setTitle, setSubTitle, setPositiveAction and hideCancelButton only store
 * values. initUIComponents reads those values once, when the view is created, so these calls must
 * come before the sheet is shown.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BookingErrorBottomSheet extends QupBottomSheetDialogFragment implements View.OnClickListener {
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.message)
    TextView mMessage;

    @BindView(R.id.no)
    Button mNo;

    @BindView(R.id.yes)
    Button mYes;


    private View mParentView;
    private Unbinder unbinder;

    private String titleString;
    private String subTitleString;

    private Runnable positiveAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.booking_error_bottom_sheet_layout, null);
        unbinder = ButterKnife.bind(this, mParentView);
        initUIComponents();
        return mParentView;
    }

    private void initUIComponents() {
        mNo.setOnClickListener(this);
        mYes.setOnClickListener(this);

        // showCancel is declared further down the class but still starts true, because field
        // initializers run before any method.
        if(!showCancel){
            mNo.setVisibility(View.GONE);
        }
        // A null title or message leaves whatever text the layout already holds.
        if(titleString != null){
            mTitle.setText(titleString);
        }

        if(subTitleString != null){
            mMessage.setText(subTitleString);
        }
    }

    public void setTitle(String title){
        this.titleString = title;
    }

    public void setSubTitle(String subTitle){
        this.subTitleString = subTitle;
    }

    public void setPositiveAction(Runnable action){
        positiveAction = action;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private boolean showCancel = true;

    public void hideCancelButton(){
        showCancel = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.no:
                dismiss();
                break;
            case R.id.yes:
             // With an action set, yes runs it and does not dismiss the sheet. Without one, yes
             // just closes the sheet, the same as no.
             if(positiveAction != null){
                 positiveAction.run();
             } else {
                 dismiss();
             }
                break;
        }
    }
}
