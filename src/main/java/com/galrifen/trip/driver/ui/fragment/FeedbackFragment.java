/*
 * Sends the driver's feedback text to FEEDBACK_SUBMIT from a page built in createView, which
 * BaseFragment calls in place of createContentView. onSubmitClick trims the text, refuses an empty
 * one, and disables the submit view for the request, re-enabling it on every outcome. On code 0
 * the field is emptied; otherwise the server's message or feedback_failed is toasted. The request
 * is tagged with the class name, the same tag onDestroyView cancels.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseResponseBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.squareup.okhttp.Request;

/**
 * The feedback page of SuggestActivity (我要反馈): the driver writes his opinion and sends it
 * (ApiUrls.FEEDBACK_SUBMIT); an empty text is not sent. Once it is received the field empties; the
 * answers come on the reply page.
 */
public class FeedbackFragment extends BaseFragment {
    private EditText contentView;
    private View submitView;

    @Override
    public View createView() {
        // Inflated without a parent, so any layout_ attributes on the layout's root are ignored
        // and the fragment container decides its size.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_feedback, null);
        contentView = view.findViewById(R.id.feedback_content);
        submitView = view.findViewById(R.id.feedback_submit);
        submitView.setOnClickListener(this::onSubmitClick);
        return view;
    }

    private void onSubmitClick(View view) {
        // Trimmed first, so a text of only spaces or line breaks counts as empty, and the trimmed
        // text is what is sent.
        String content = contentView.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(TApp.getInstance(), R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        submitView.setEnabled(false);
        OkHttpManager.post(ApiUrls.FEEDBACK_SUBMIT, new OkHttpManager.ResponseCallback<BaseResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                submitView.setEnabled(true);
                Toast.makeText(TApp.getInstance(), R.string.feedback_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponseBean response) {
                submitView.setEnabled(true);
                if (response != null && response.getCode() == 0) {
                    // Cleared only after the server accepts the text, so a failed send keeps it
                    // for another try.
                    contentView.setText("");
                    Toast.makeText(TApp.getInstance(), R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TApp.getInstance(), response == null ? getString(R.string.feedback_failed) : response.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, FeedbackFragment.class.getSimpleName(), new OkHttpManager.RequestParam("content", content));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the same tag the post was given, pairing the cancel with this page's outstanding
        // request.
        OkHttpManager.cancel(FeedbackFragment.class.getSimpleName());
    }
}
