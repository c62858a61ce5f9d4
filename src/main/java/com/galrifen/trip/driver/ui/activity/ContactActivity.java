/*
 * Edits a single contact's name and phone. initViews sets up the title bar and the submit button,
 * and it requests any stored contact to prefill the fields. It also adds watchers that switch the
 * submit background between two drawables, depending on whether both fields have text. Submitting
 * posts both values and shows the loading dialog while waiting. On a success code it broadcasts a
 * Message with what 1043 through EventBusManager and closes the page.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseResponseBean;
import com.galrifen.trip.driver.model.bean.ContactResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.okhttp.Request;

public class ContactActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    /**
     * Created by the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;

    @BindView(R.id.contact_title)
    TitleBar mTitleBar;
    @BindView(R.id.contact_submit)
    TextView submitView;
    @BindView(R.id.contact_name)
    EditText nameView;
    @BindView(R.id.contact_phone)
    EditText phoneView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void initViews() {
        mTitleBar.configure(true, "紧急联系人", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        // The click handler checks the fields again, because the background is only a visual hint
        // and the button stays clickable.
        submitView.setOnClickListener(view -> submitContact(view));
        // The prefill request starts before the text watchers are added.
        loadContactInfo();
        nameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the name after each change.
                nameView.setSelection(nameView.getText().length());
                // The highlighted background appears only when both fields are non-empty; for
                // example, a name with an empty phone gets the gray drawable.
                if (nameView.getText().toString().length() > 0 && phoneView.getText().toString().length() > 0) {
                    submitView.setBackgroundResource(R.drawable.shape_home_strong_slide);
                } else {
                    submitView.setBackgroundResource(R.drawable.shape_button_gray);
                }
            }
        });
        phoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone watcher also moves the name cursor to the end and repeats the same
                // check on both fields, so editing either field keeps the button state current.
                phoneView.setSelection(phoneView.getText().length());
                nameView.setSelection(nameView.getText().length());
                if (nameView.getText().toString().length() > 0 && phoneView.getText().toString().length() > 0) {
                    submitView.setBackgroundResource(R.drawable.shape_home_strong_slide);
                } else {
                    submitView.setBackgroundResource(R.drawable.shape_button_gray);
                }
            }
        });

    }

    private void submitContact(View view) {
        // An empty name or phone shows a toast instead of sending anything.
        if (nameView.getText().toString().length() > 0 && phoneView.getText().toString().length() > 0) {
            submitInfo();
        } else {
            Toast.makeText(TApp.getContext(), "请完整填写", Toast.LENGTH_SHORT).show();

        }
    }

    private void submitInfo() {
        // The loading dialog is shown before the request and hidden in both callbacks.
        showLoading();
        // Name and phone are read from the fields at the moment submitInfo runs and are sent as
        // the two request parameters.
        OkHttpManager.post(ApiUrls.CONTACT_SUBMIT_URL, new OkHttpManager.ResponseCallback<BaseResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
                showToast("提交失败，请重试");
            }

            @Override
            public void onSuccess(BaseResponseBean response) {
                hideLoading();
                // A null response is handled the same way as a request failure.
                if (response == null) {
                    showToast("提交失败，请重试");

                    return;
                }
                // Code 0 counts as success here; any other code shows the server's message text.
                if (response.getCode() == 0) {
                    Message message = Message.obtain();
                    message.what = 1043;
                    // Event bus listeners recognise this message by what 1043 alone, since it
                    // carries no data.
                    EventBusManager.getInstance().post(message);
                    finish();
                } else {
                    showToast(response.getMsg());
                }
            }
        }, ContactActivity.class.getSimpleName(),
                new OkHttpManager.RequestParam("name", nameView.getText().toString()),
                new OkHttpManager.RequestParam("phone", phoneView.getText().toString()));
    }

    private void loadContactInfo() {
        OkHttpManager.post(ApiUrls.CONTACT_GET_URL, new OkHttpManager.ResponseCallback<ContactResponse>() {
            // A failed prefill leaves the fields as they are and shows no message.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(ContactResponse response) {


                // A missing body or data list leaves the fields empty.
                if (response == null || response.getData() == null) {
                    return;
                }
                // Only the first entry is used, and an empty list changes nothing.
                if (response.getData().size() > 0) {
                    // setText fires any text watchers already registered, which updates the submit
                    // background to match the loaded values.
                    nameView.setText(response.getData().get(0).getName());
                    phoneView.setText(response.getData().get(0).getPhone());
                }
            }
        }, ContactActivity.class.getSimpleName());
    }


    @Override
    public void onRightClick() {

    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The message and the outside-touch setting are applied on every call, even when the
        // dialog is reused.
        loadingDialog.setMessage(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the page is not finishing and the dialog is not already
        // on screen.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // The null check covers hideLoading being called before any showLoading.
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
