/*
 * Shows account amounts fetched from ApiUrls.ACCOUNT_INFO, with four click targets that open other
 * screens. initViews wires the clicks, sends the account request through OkHttpManager, shows the
 * loading dialog and registers with the Otto bus. Both request callbacks hide the dialog. A usable
 * response is stored in accountBean and fills the two amount texts. The withdraw button needs that
 * stored bean. A bus Message whose what is 1035 sends the request again, and onDestroy unregisters
 * from the bus.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.AcountBean;
import com.galrifen.trip.driver.model.bean.AcountBeanResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.otto.Subscribe;
import com.squareup.okhttp.Request;

/**
 * 我的钱包
 * */
public class WalletActivity extends BaseActivity implements TitleBar.TitleBarClickListener{
	
	@BindView(R.id.wallet_title)
	TitleBar mTitleBar;
	@BindView(R.id.wallet_get_money)
	TextView getView;
	@BindView(R.id.wallet_rules)
	TextView ruleView;
	@BindView(R.id.wallet_detail)
	RelativeLayout detailView;
	@BindView(R.id.wallet_card)
	RelativeLayout cardView;
	@BindView(R.id.wallet_money)
	TextView moneyView;
	@BindView(R.id.wallet_can_get)
	TextView canGetView;
	
	/**
	 * Null until the first usable response; each later usable response replaces it.
	 */
	private AcountBean accountBean; // 账户余额信息

	@Override
	public void initViews() {

        mTitleBar.configure(true, "\u6211\u7684\u94b1\u5305", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
				.setLeftIconBackground(R.mipmap.fanhui)
				.setTitleColor(Color.parseColor("#333333"))
				.setBackgroundRes(R.color.white_ffffff);

        // Each target opens its screen through a method reference taking the clicked View.
        ruleView.setOnClickListener(this::openWithdrawalRules);
        getView.setOnClickListener(this::openCashGet);
        detailView.setOnClickListener(this::openWalletDetail);
        cardView.setOnClickListener(this::openMyWallet);

		// 获取账户余额
		requestAccountInfo();
		// Both request callbacks call hideLoading to close this dialog.
		showLoading();
		// 注册监听
		EventBusManager.getInstance().register(this);
	}

	/** 打开提现规则*/
	private void openWithdrawalRules(View v){
		Intent intent = new Intent(this, BrowserActivity.class);
		// The rules page is a path under ApiUrls.BASE_URL, passed to BrowserActivity in its "url"
		// extra.
		intent.putExtra("url", ApiUrls.BASE_URL+"/quantum/withdrawalrules");
		startActivity(intent);
	}

	/** 打开提现*/
	private void openCashGet(View v){
		// 账户信息尚未加载
		if (accountBean == null) {
			return;
		}
		Intent intent = new Intent(this, CashGetActivity.class);
		// The value returned by getAvailableMoney is passed as is under the "all" extra.
		intent.putExtra("all", accountBean.getAvailableMoney());
		startActivity(intent);
	}

	/** 打开明细 */
	private void openWalletDetail(View v){
		startActivity(new Intent(this, WalletDetailActivity.class));
	}

	/** 打开银行卡*/
	private void openMyWallet(View v){
		startActivity(new Intent(this, MyWalletActivity.class));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_wallet;
	}

	@Override
	public String getPageTitle() {
		return null;
	}

	@Override
	public void setStatusBarColor() {
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void initPage() {
		finish();
	}

	/**
	 * Created on the first showLoading call and reused after that.
	 */
	private LoadingDialog loadingDialog;

	public void showLoading() {

		if(loadingDialog == null){
			loadingDialog = new LoadingDialog(this);
		}

		loadingDialog.setLoadingText(getString(R.string.loading_data));

		// Touches outside the dialog do not dismiss it.
		loadingDialog.setCanceledOnTouchOutside(false);

		//调用对话框是不是显示
		if (!isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}


	public void hideLoading() {

		// Does nothing if showLoading never ran, if the activity is finishing, or if the dialog is
		// already hidden.
		if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {

			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Otto keeps registered objects, so without this the bus would still hold this activity
		// and deliver to handleMessage after destruction.
		EventBusManager.getInstance().unregister(this);
	}


	/**
	 * 获取账户金额信息
	 */
	private void requestAccountInfo(){
		// The last argument tags the request with this class's simple name.
		OkHttpManager.get(ApiUrls.ACCOUNT_INFO, new OkHttpManager.ResponseCallback<AcountBeanResponse>() {
			@Override
			public void onError(Request request, Exception e) {
				hideLoading();
				// The application context lets the toast show independently of this activity.
				Toast.makeText(TApp.getContext(), "\u8bf7\u6c42\u51fa\u9519", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(AcountBeanResponse response) {
				hideLoading();
				// A null response or null data is treated like an error: accountBean keeps its
				// previous value and the error toast is shown.
				if(response != null && response.getData() != null) {
					accountBean = response.getData();
					moneyView.setText(accountBean.getAccountMoney());
					// The available amount is placed between a fixed prefix string and a fixed
					// suffix string.
					canGetView.setText("\u53ef\u63d0\u73b0\u91d1\u989d\uff1a"+accountBean.getAvailableMoney()+"\u5143");

				} else {

					Toast.makeText(TApp.getContext(), "\u8bf7\u6c42\u51fa\u9519", Toast.LENGTH_SHORT).show();
				}

			}
		}, WalletActivity.class.getSimpleName());
	}

	// 接收消息
	@Subscribe
	public void handleMessage(Message event) {
		// Any other what value is ignored; 1035 reloads the account info without showing the
		// loading dialog.
		if(event.what == 1035){
			requestAccountInfo();
		}
	}
}
