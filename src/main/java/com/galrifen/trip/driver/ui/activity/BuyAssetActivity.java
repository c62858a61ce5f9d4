/*
 * Runs a buy-or-sell screen that trades an asset against an account currency, where the "act"
 * intent extra picks the side: "buy" means buy and any other value means sell. AssetTradePresenter
 * does the loading and reports back through onAccountLoaded, which supplies balance and units and
 * then requests the fee rate, and through onExchangeRateLoaded, which supplies the price and fiat
 * rate. Price and balance are kept only as TextView text, and later steps parse that text back
 * into BigDecimal. Each edit of the amount recomputes the deal amount and fee and checks the
 * amount against the balance to enable or grey out the commit button. Committing opens a password
 * confirmation dialog that starts the trade.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseWalletBean;
import com.galrifen.trip.driver.model.bean.CurrencyExchangeResponseBean;
import com.galrifen.trip.driver.model.bean.ExchangeRateResponseBean;
import com.galrifen.trip.driver.model.bean.WalletResponseBean;
import com.galrifen.trip.driver.presenter.join.AssetTradePresenter;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.view.AssetTradeView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.galrifen.trip.driver.ui.dialog.TradeConfirmDialog;

import java.math.BigDecimal;

/**
 * 地址:com.galrifen.trip.driver.ui.activity
 * 描述: 买入/卖出
 */

public class BuyAssetActivity extends BaseActivity implements AssetTradeView, TitleBar.TitleBarClickListener {
    public static final String TAG = "BuyAssetActivity";
    @BindView(R.id.buy_asset_type)
    TextView mTvUnit;
    @BindView(R.id.buy_asset_price)
    TextView mTvCurrentPrice;
    @BindView(R.id.buy_asset_usable)
    TextView mTvUsableLimit;
    @BindView(R.id.buy_asset_count)
    EditText mEtBuyAssetCount;
    @BindView(R.id.buy_asset_deal_price)
    TextView mTvBuyAssetDealPrice;
    @BindView(R.id.buy_asset_commit)
    TextView mTvBuyAssetCommit;
    @BindView(R.id.buy_asset_title)
    TitleBar mTitleBar;
    @BindView(R.id.buy_asset_wrong)
    TextView mTvBuyWrong;
    @BindView(R.id.tv_usable_amount_unit)
    TextView mTvUsableAmountUnit;
    @BindView(R.id.tv_buy_unit)
    TextView mTvBuyUnit;
    @BindView(R.id.tv_current_unit)
    TextView mTvCurrentUnit;
    @BindView(R.id.tv_buy_sell_count)
    TextView mTvBuySellCount;
    @BindView(R.id.tv_buy_asset_deal_currency)
    TextView mTvBuyAssetDealCurrency;
    @BindView(R.id.tv_true_currency)
    TextView mTvTrueCurrency;
    @BindView(R.id.tv_true_currency_unit)
    TextView mTvTrueCurrencyUnit;
    @BindView(R.id.tv_state)
    TextView mTvStateTitle;
    @BindView(R.id.buy_asset_explane)
    TextView mExplane;
    @BindView(R.id.tv_usable_true_currency)
    TextView mTvUsableTrueCurrency;
    @BindView(R.id.buy_asset_fee)
    TextView mTvFee;
    @BindView(R.id.tv_buy_asset_fee_currency)
    TextView mTvFeeCurrency;
    private AssetTradePresenter presenter;
    /**
     * Trade side read from the "act" extra: "buy" selects buying, and every other value is handled
     * as selling.
     */
    private String actionType = null;
    private TradeConfirmDialog tradeDialog;
    /**
     * Fiat code taken from the loaded account; it labels converted values and is the key for the
     * fee rate request.
     */
    private String fiatUnit;
    private String exchangeRate = null;
    private String assetUnit = null;//虚拟币类型
    private String accountCurrency = null ;//计价单位
    private LoadingDialog loadingDialog;
    /**
     * Stays null until onFeeRateLoaded runs, and while it is null the fee shows 0.00.
     */
    private String feeRate ;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        // The callback and the view are attached before parseIntent and loadData, so any result
        // the presenter delivers can reach this screen.
        presenter = new AssetTradePresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);
        presenter.parseIntent(getIntent());
        presenter.loadData();
        actionType = getIntent().getStringExtra("act");
        mExplane.setVisibility(View.GONE);
        // The title bar, state title, button text and input hint all switch with the side;
        // onConfirm later reads the button text to decide the trade direction.
        if (actionType.equals("buy")) {
            mTitleBar.configure(true, getResources().getString(R.string.buy_asset), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this).setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);
            mTvStateTitle.setText(getResources().getString(R.string.buy_asset));
            mTvBuyAssetCommit.setText(getResources().getString(R.string.buy_asset));
            mTvBuySellCount.setText(getString(R.string.buy_asset_count));
            mEtBuyAssetCount.setHint(getString(R.string.buy_amount));

        } else {
            mTvStateTitle.setText(getResources().getString(R.string.sell_asset));
            mTitleBar.configure(true, getResources().getString(R.string.sell_asset), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this).setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);
            mTvBuyAssetCommit.setText(getResources().getString(R.string.sell_asset));
            mTvBuySellCount.setText(getString(R.string.sell_asset_count));
            mEtBuyAssetCount.setHint(getString(R.string.sell_amount));
        }
        // This runs after configure(), so this background is the one that stays on the title bar.
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.gray_303234));
        mTvBuyAssetDealPrice.setText("0.00");
        mTvFee.setText("0.00");
        mEtBuyAssetCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deal amount and fee are refreshed on every edit, even when the validation below
                // is skipped.
                updateDealAmount(s.toString());
                // Validation is skipped while the input, the balance or the price text is empty, or
                // the input is a lone point. The commit button then keeps its previous state.
                if (!s.toString().equals("")&&!s.toString().equals(".")&&!mTvUsableLimit.getText().toString().equals("")&&!mTvCurrentPrice.getText().toString().equals("")) {
                    // The guard above keeps out "" and a lone ".", which BigDecimal cannot parse.
                    BigDecimal buyCount = new BigDecimal(s.toString());
                    BigDecimal usableLimit = new BigDecimal(mTvUsableLimit.getText().toString());
                    BigDecimal currentPrice = new BigDecimal(mTvCurrentPrice.getText().toString());
                    if (actionType.equals("buy")) {
                        //买入，判断买入金额
                        BigDecimal amount = buyCount.multiply(currentPrice);
                        if (amount.compareTo(usableLimit) == -1) {
                            mTvBuyWrong.setVisibility(View.GONE);
                            mTvBuyAssetCommit.setBackgroundResource(R.drawable.shape_submit_green);
                            mTvBuyAssetCommit.setClickable(true);
                        } else {
                            mTvBuyWrong.setVisibility(View.VISIBLE);
                            mTvBuyAssetCommit.setBackgroundResource(R.drawable.shape_button_gray);
                            mTvBuyAssetCommit.setClickable(false);
                        }

                    } else {
                        //比较卖出数量
                        if (buyCount.compareTo(usableLimit) == -1) {
                            mTvBuyWrong.setVisibility(View.GONE);
                            mTvBuyAssetCommit.setBackgroundResource(R.drawable.shape_submit_green);
                            mTvBuyAssetCommit.setClickable(true);
                        } else {
                            mTvBuyWrong.setVisibility(View.VISIBLE);
                            mTvBuyAssetCommit.setBackgroundResource(R.drawable.shape_button_gray);
                            mTvBuyAssetCommit.setClickable(false);

                        }
                    }
                }
            }
        });
    }

    /**
     * Deal amount is count × displayed price with trailing zeros stripped, so 2 × 3.50 shows "7".
     * toPlainString keeps a result such as 100 from showing as 1E+2. Fee is feeRate × that deal
     * amount, rounded half-up to 5 places, so 0.002 × 7 shows "0.01400". An empty input or price
     * text resets both values to 0.00.
     */
    private void updateDealAmount(String buyCountStr) {
        if (null == buyCountStr || buyCountStr.equals("") || buyCountStr.equals(".")) {
            mTvBuyAssetDealPrice.setText("0.00");
            mTvFee.setText("0.00");
            return;
        }
        BigDecimal buyAssetCount = new BigDecimal(buyCountStr);
        String price = mTvCurrentPrice.getText().toString();
        if (price.equals("")) {
            mTvBuyAssetDealPrice.setText("0.00");
            mTvFee.setText("0.00");
            return;
        }
        BigDecimal priceBigDecimal = new BigDecimal(price);
        BigDecimal buyAssetDealPrice = buyAssetCount.multiply(priceBigDecimal);
        buyAssetDealPrice = buyAssetDealPrice.stripTrailingZeros();

        mTvBuyAssetDealPrice.setText(buyAssetDealPrice.toPlainString());
        if (null == feeRate) {
            mTvFee.setText("0.00");
            return;
        }
        BigDecimal feeDecimal = new BigDecimal(feeRate).multiply(buyAssetDealPrice);
        feeDecimal = feeDecimal.setScale(5, BigDecimal.ROUND_HALF_UP);
        mTvFee.setText(feeDecimal.toString());
    }

    /**
     * The confirmation dialog stays open and shows the message there; nothing happens if no dialog
     * has been opened yet.
     */
    @Override
    public void showTradeError(String errorMsg) {
        //重置按钮状态
        if (tradeDialog != null) {
            tradeDialog.showError(true, errorMsg);
        }
    }

    /**
     * Posts a pooled Message with code 1030 on the app's event bus for other subscribers, then
     * closes the screen.
     */
    @Override
    public void onTradeSucceeded(BaseWalletBean<CurrencyExchangeResponseBean> baseWalletBean) {
        //交易成功后
        Message msg = Message.obtain();
        msg.what = 1030;
        EventBusManager.getInstance().post(msg);
        finish();
    }

    /**
     * Only ZG (the unit label for price, deal and fee), Kmc (the price) and usdtExchangeRate are
     * read; BTC and ETH are ignored. Fiat value per unit is price × rate rounded half-up to 2
     * places: 1.2345 × 6.5 = 8.02425 shows as 8.02. Dividing by 1 at scale 2 only does the
     * rounding.
     */
    @Override
    public void onExchangeRateLoaded(BaseWalletBean<ExchangeRateResponseBean> baseWalletBean, String ZG, String BTC, String ETH, String Kmc, String usdtExchangeRate) {
        //获取用户选择的计价单位
        mTvCurrentPrice.setText(Kmc);
        mTvCurrentUnit.setText(ZG);
        mTvBuyAssetDealCurrency.setText(ZG);
        mTvFeeCurrency.setText(ZG);
        exchangeRate = usdtExchangeRate;
        BigDecimal dxb = new BigDecimal(mTvCurrentPrice.getText().toString());
        BigDecimal nre = new BigDecimal(usdtExchangeRate);
        BigDecimal currency = dxb.multiply(nre);
        BigDecimal divisor = new BigDecimal("1");
        currency = currency.divide(divisor, 2, BigDecimal.ROUND_HALF_UP);
        mTvTrueCurrency.setText(currency.toString() + " ");
        mTvTrueCurrencyUnit.setText(fiatUnit);
        // Parses the balance text that onAccountLoaded writes, so that text must already be set
        // when rates arrive.
        BigDecimal usableLimit = new BigDecimal(mTvUsableLimit.getText().toString());
        // trim() drops the trailing space appended to this text above.
        BigDecimal trueCurrency = new BigDecimal(mTvTrueCurrency.getText().toString().trim());
        // The usable balance is converted at the rounded per-unit value when it is the asset
        // (selling; 100 × 8.02 = 802.00), and at the price unit's rate when it is the account
        // currency (buying; 100 × 6.5 = 650.00).
        usableLimit = usableLimit.multiply("buy".equals(actionType) ? nre : trueCurrency).divide(divisor, 2, BigDecimal.ROUND_HALF_UP);
        mTvUsableTrueCurrency.setText("≈" + usableLimit.toString() + "  " + fiatUnit);
    }

    @Override
    public void onRightClick() {
    }

    /**
     * Recomputes from the current input so that an amount typed before the rate arrived gets its
     * fee.
     */
    @Override
    public void onFeeRateLoaded(String feeRate) {
        this.feeRate = feeRate;
        updateDealAmount(mEtBuyAssetCount.getText().toString());
    }

    /**
     * Fills in the unit labels and the balance, then asks the presenter for the fee rate of the
     * account's fiat.
     */
    @Override
    public void onAccountLoaded(WalletResponseBean.WalletBean.AccountsBean accountsBean, String accountCurrency,String assetUnit, String playWholeUnit) {
        mTvUnit.setText(assetUnit);
        mTvBuyUnit.setText(assetUnit);
        fiatUnit = accountsBean.getFiat();
        this.accountCurrency = accountCurrency;
        mTvUsableLimit.setText(accountsBean.getBalance());
        // The balance unit depends on the side: the account currency when buying and the asset
        // when selling.
        if(null!=actionType){
            if(actionType.equals("buy")){
                mTvUsableAmountUnit.setText(accountCurrency);
            }else {
                mTvUsableAmountUnit.setText(assetUnit);
            }
        }
        this.assetUnit = assetUnit;
        //数据获取完，获取费率
        presenter.loadFeeRate(fiatUnit);
    }

    @Override
    public void onFinish() {
        finish();
    }

    /**
     * Hands the displayed deal amount text to the confirmation dialog.
     */
    @OnClick({R.id.buy_asset_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_asset_commit:
                //弹出输入支付密码框
                String price=mTvBuyAssetDealPrice.getText().toString();
                showConfirmDialog(price);
                break;
        }
    }


    /**
     * Opens nothing if the amount input or the deal text is empty. Each call builds a new dialog
     * and stores it in tradeDialog, which showTradeError then targets.
     */
    private void showConfirmDialog(String price) {
        if (mEtBuyAssetCount.getText().toString().equals("") || mTvBuyAssetDealPrice.getText().toString().equals("")) {
            return;
        }
        tradeDialog = new TradeConfirmDialog(this);
        tradeDialog.show();
        tradeDialog.setTradeInfo(price, accountCurrency);
        tradeDialog.setTradeConfirmListener(new TradeConfirmDialog.TradeConfirmListener() {
            @Override
            public void onConfirm() {
                // The side comes from the commit button text set in initViews; 0 is sent for
                // buying and 1 for selling, along with the password typed in the dialog.
                if (mTvBuyAssetCommit.getText().toString().equals(getResources().getString(R.string.buy_asset))) {
                    //买入
                    presenter.trade(assetUnit, accountCurrency, mEtBuyAssetCount.getText().toString(), tradeDialog.getPassword(), 0);
                } else {
                    //卖出
                    presenter.trade(assetUnit, accountCurrency, mEtBuyAssetCount.getText().toString(), tradeDialog.getPassword(), 1);
                }
            }

            // Cancelling closes this screen and opens the password page in "forgetPsw" mode.
            @Override
            public void onCancel() {
                //重新设置
                finish();
                new ActivityCallback(BuyAssetActivity.this).toPasswordPage("forgetPsw");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.buy_asset_main;
    }

    @Override
    public String getPageTitle() {
        return "买入、卖出";
    }

    /**
     * Closes the screen.
     */
    @Override
    public void initPage() {
        finish();
    }

    /**
     * A single LoadingDialog is created lazily and reused; it is not shown once the activity is
     * finishing or while it is already visible.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing while the activity is not finishing.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (!isFinishing() && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }
}
