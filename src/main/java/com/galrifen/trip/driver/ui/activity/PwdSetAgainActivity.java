/*
 * Second step of setting the login password: the driver types the password again and can toggle it
 * between masked and plain text. On submit, the text is checked for length, compared with the
 * first entry passed in the intent, and posted to SET_PASSWORD. The views use the ids of
 * activity_pwd_set, the same ids PwdSetActivity binds. A zero result code opens MainActivity and
 * closes this screen. Any other code, or a network failure, only shows a toast and leaves the
 * driver here to retry.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseResponseBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.custom.PasswordMaskTransformation;
import com.squareup.okhttp.Request;

public class PwdSetAgainActivity extends BaseActivity {

    @BindView(R.id.pwd_set_back)
    ImageView backView;
    @BindView(R.id.pwd_set_pwd)
    EditText pwdView;
    @BindView(R.id.pwd_set_style)
    ImageView styleView;
    @BindView(R.id.pwd_set_submit)
    TextView submitView;

    /**
     * Starts as true to match the masked input type set in initViews, and each press of styleView
     * flips it.
     */
    boolean passwordHidden = true;

    @Override
    public void initViews() {
        PwdSetAgainActivity.this.pwdView.setTransformationMethod(new PasswordMaskTransformation());
        pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        backView.setOnClickListener(this::onBackClick);
        styleView.setOnClickListener(this::onStyleClick);
        submitView.setOnClickListener(this::onSubmitClick);
    }

    private void onBackClick(View view){
        finish();
    }

    private void onStyleClick(View view){
        // On the first press, true becomes false, so the field switches to a visible-password
        // input and the icon to R.mipmap.yincang; a second press restores both.
        passwordHidden = !passwordHidden;
        if (passwordHidden) {
            pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            styleView.setBackgroundResource(R.mipmap.xianshi);
        } else {
            pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            styleView.setBackgroundResource(R.mipmap.yincang);
        }
    }

    private void onSubmitClick(View view){
        // Six characters is the minimum: a five-character entry such as abc12 only shows the
        // format-error toast, while abc123 goes on to the comparison.
        if (pwdView.getText().toString().length() < 6){
            Toast.makeText(TApp.getContext(), "密码格式错误", Toast.LENGTH_SHORT).show();
        } else {
            submitPassword(pwdView.getText().toString());
        }
    }

    /**
     * The password must be the one typed on PwdSetActivity (its "pwd" extra); it is then set at the
     * server and the driver goes back to the main screen.
     */
    private void submitPassword(String s) {
        // If the intent carries no pwd extra, equals receives null and returns false, so the
        // mismatch toast appears and nothing is sent.
        if (!s.equals(getIntent().getStringExtra("pwd"))) {
            Toast.makeText(TApp.getContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpManager.post(ApiUrls.SET_PASSWORD, new OkHttpManager.ResponseCallback<BaseResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(TApp.getContext(), R.string.login_net_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponseBean response) {
                if (response.getCode() != 0) {
                    Toast.makeText(TApp.getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(TApp.getContext(), "密码设置成功", Toast.LENGTH_SHORT).show();
                // CLEAR_TOP together with SINGLE_TOP brings back an existing MainActivity in the
                // task and closes the screens above it, instead of stacking a new copy.
                startActivity(new Intent(PwdSetAgainActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        }, getClass().getSimpleName(), new OkHttpManager.RequestParam("password", s));
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_set;
    }
}
