/*
 * The first step of setting a password. The user types into a masked field that can be toggled
 * visible. On submit, text of at least six characters is passed to PwdSetAgainActivity under the
 * pwd extra. Nothing is stored here.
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
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.ui.custom.PasswordMaskTransformation;

public class PwdSetActivity extends BaseActivity{
    @BindView(R.id.pwd_set_back)
    ImageView backView;
    @BindView(R.id.pwd_set_style)
    ImageView styleView;
    @BindView(R.id.pwd_set_pwd)
    EditText pwdView;
    @BindView(R.id.pwd_set_submit)
    TextView submitView;
    /**
     * When true, the field uses the password input variation. It starts true to match the type set
     * in initViews.
     */
    boolean passwordVisible = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_set;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        //编辑框添加样式和输入类型
        pwdView.setTransformationMethod(new PasswordMaskTransformation());
        pwdView.setInputType(
                InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        backView.setOnClickListener(view -> onBackClick(view));
        styleView.setOnClickListener(view -> onToggleStyleClick(view));
        submitView.setOnClickListener(view -> onSubmitClick(view));
    }

    private void onBackClick(View view){
        finish();
    }

    private void onToggleStyleClick(View view){
        // The flag flips first, then the input type is applied. From the initial true, one tap
        // gives the visible-password variation with the yincang icon, and a second tap returns to
        // the password variation with the xianshi icon.
        passwordVisible = !passwordVisible;

        if (passwordVisible) {
            pwdView.setInputType(
                    InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            styleView.setBackgroundResource(R.mipmap.xianshi);
        } else {
            pwdView.setInputType(
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            styleView.setBackgroundResource(R.mipmap.yincang);
        }
    }

    //密码长度不小于6
    private void onSubmitClick(View view){
        // Counts the characters of the raw text without trimming, so six spaces pass. For example,
        // abc12 (5 characters) shows the error toast, and abc123 (6) opens the next screen. The
        // toast uses the application context from TApp.
        if(pwdView.getText().toString().length() < 6){
            Toast.makeText(TApp.getInstance(), "密码格式错误", Toast.LENGTH_SHORT).show();
        }else {
            startPwdSetAgain(pwdView.getText().toString());
        }
    }

    private void startPwdSetAgain(String pwd){
        Intent intent = new Intent(this, PwdSetAgainActivity.class);
        // The plain password travels in the Intent extra pwd, so the next screen must read that
        // same key.
        intent.putExtra("pwd", pwd);

        startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

}
