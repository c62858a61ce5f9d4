/*
 * Lets the user enter a bank card number and saves it to the server. The Serializable extra "data"
 * sets the mode. With a BankCardBeanNew, the number and holder name are prefilled and submit posts
 * to BANK_CARD_UPDATE; without one it posts to BANK_CARD_ADD. Submitting shows a loading dialog
 * and sends the number through OkHttpManager. Both callbacks hide the dialog, and code 0 posts an
 * event and closes the screen.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BankCardBeanNew;
import com.galrifen.trip.driver.model.bean.BaseResponseBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.okhttp.Request;

public class BankEditActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

  @BindView(R.id.bank_edit_title)
  TitleBar mTitleBar;
  @BindView(R.id.bank_edit_submit)
  TextView submitView;
  @BindView(R.id.bank_edit_number)
  EditText numberView;
  @BindView(R.id.bank_edit_name)
  TextView nameView;
  @BindView(R.id.bank_edit_card)
  TextView cardView;

  private LoadingDialog loadingDialog;

  private BankCardBeanNew bankCard;

  @Override
  public int getLayoutId() {
    return R.layout.activity_bank_edit_main;
  }

  @Override
  public void setStatusBarColor() {

    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
  }

  @Override
  public void initViews() {
    mTitleBar.configure(true, "编辑银行卡", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
            .setLeftIconBackground(R.mipmap.fanhui)
            .setTitleColor(Color.parseColor("#333333"))
            .setBackgroundRes(R.color.white_ffffff);

    submitView.setOnClickListener(view->onSubmitClick(view));

    // Null when the extra is absent, which later selects the add URL instead of the update URL.
    bankCard= (BankCardBeanNew) getIntent().getSerializableExtra("data");

    cardView.setText(UserManager.getInstance().getUser().getIdCard());
    // The name starts as "*" plus the user's first name and is overwritten by the card's holder
    // name when the card has one.
    nameView.setText("*"+UserManager.getInstance().getUser().getFirstName());

    if(bankCard!=null){
      numberView.setText(bankCard.getCardNo());
      if(bankCard.getHolderName()!=null)
      nameView.setText(bankCard.getHolderName());
    }
  }

  private void onSubmitClick(View view) {
    // An empty number only shows a toast, and nothing is sent.
    if(TextUtils.isEmpty(numberView.getText())){
      Toast.makeText(TApp.getInstance(),"请填写卡号信息",Toast.LENGTH_SHORT).show();
    }
    else{
      //用户提交绑定编辑储蓄卡信息
      showLoading();
      submitBankCard();
    }
  }

  private void submitBankCard() {
    String url=ApiUrls.BANK_CARD_ADD;
    if(bankCard!=null)
      url=ApiUrls.BANK_CARD_UPDATE;

    // The request carries only cardNo, taken untrimmed from the field, and is tagged with this
    // class's simple name.
    OkHttpManager.post(url, new OkHttpManager.ResponseCallback<BaseResponseBean>() {
      @Override
      public void onError(Request request, Exception e) {
        // Both callbacks hide the loading dialog first, so it does not stay up after a reply or a
        // failure.
        hideLoading();
        Toast.makeText(TApp.getInstance(),"请求出错",Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onResponse(BaseResponseBean baseResponse) {

        hideLoading();
        // A null body is treated the same as a request error.
        if (baseResponse == null) {
          Toast.makeText(TApp.getInstance(),"请求出错",Toast.LENGTH_SHORT).show();
          return;
        }

        if (baseResponse.getCode() == 0) {

          // Code 0 posts a Message with what 1035 through EventBusManager before finishing, so
          // the wallet screens listening for it reload the card. Any other code shows the server
          // message.
          Message message = Message.obtain();
          message.what = 1035;
          EventBusManager.getInstance().post(message);

          finish();
        } else {
          showToast(baseResponse.getMsg());
        }

      }
    }, BankEditActivity.class.getSimpleName(),
            new OkHttpManager.RequestParam("cardNo", numberView.getText().toString()));

  }

  @Override
  public void initPage() {
    finish();
  }

  @Override
  public void onRightClick() {

  }

  @Override
  public String getPageTitle() {
    // A null title makes BaseActivity skip the MobclickAgent page start and end calls for this
    // screen.
    return null;
  }

  /**
   * The dialog is created once and reused; show is skipped while it is already showing or the
   * activity is finishing.
   */
  public void showLoading() {

    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
    }
    loadingDialog.setMessage(getString(R.string.loading_data));
    loadingDialog.setCanceledOnTouchOutside(false);
    if (!isFinishing() && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  public void hideLoading() {

    if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }
}
