/*
 * Shows the driver's wallet: it fetches balance, available and frozen amounts and the Alipay
 * account, fills the views, and routes taps to withdrawal, Alipay binding or viewing, account
 * details, or a frozen-funds popup. loadWallet stores the response in myWallet and alipayAccount
 * and sets getdata, which onClick checks before opening the withdraw or binding screens. A
 * withdraw tap before any data has arrived starts a silent load, and that load continues into
 * tryWithdraw itself. EventBus messages either update the bound account or trigger a reload. The
 * frozen-funds text is cached in the static infoFreeze; initView fetches it, and getInfo fetches
 * it again on demand while it is still empty.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.rx.lifecycle.AutoDisposeUtils;
import app.order.event.EventMessage;
import app.misc.DialogHelper;
import app.order.util.ClickUtils;
import app.widget.FreezeInfoPopup;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.obdator.mylibrary.utils.basebean.MyWallet;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletFragment extends BaseFragment {
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mtv_1)
    public TextView mtv1;
    @BindView(com.galrifen.trip.driver.R.id.mtv_money)
    public TextView mtvMoney;
    @BindView(com.galrifen.trip.driver.R.id.mtv_2)
    public TextView mtv2;
    @BindView(com.galrifen.trip.driver.R.id.mtv_3)
    public TextView mtv3;
    @BindView(com.galrifen.trip.driver.R.id.mtv_dongjie_money)
    public TextView mtvDongjieMoney;
    @BindView(com.galrifen.trip.driver.R.id.mv_tag)
    public View mvTag;
    @BindView(com.galrifen.trip.driver.R.id.mtv_tixian_money)
    public TextView mtvTixianMoney;
    @BindView(com.galrifen.trip.driver.R.id.mc_card)
    public ConstraintLayout mcCard;
    @BindView(com.galrifen.trip.driver.R.id.mcv_tixian)
    public CardView mcvTixian;
    @BindView(com.galrifen.trip.driver.R.id.msb_bind_alipay)
    public SettingBar msbBindAlipay;
    @BindView(com.galrifen.trip.driver.R.id.msb_money_list)
    public SettingBar msbMoneyList;
    /**
     * Last wallet response; passed whole to WithdrawFragment and updated when a bind event
     * arrives.
     */
    private MyWallet myWallet;
    private String alipayAccount;
    /**
     * Set true after the first successful load and never reset here; onClick uses it to choose
     * between acting and reloading.
     */
    private boolean getdata = false;
    /**
     * Static, so the text outlives a single fragment instance; getInfo only refetches while it is
     * empty.
     */
    public static String infoFreeze;

    @Override
    public View createContentView() {
        // Inflated without a parent; onCreateView binds the fields against the view the base class
        // returns.
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.my_wallet_layout, null);
    }


    public static MyWalletFragment newInstance() {
        return new MyWalletFragment();
    }

    //进行网络信息初始化
    public final void loadWallet(boolean showProgress) {
        MyConverter.getInstacne().myWallet()
                .as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new RxObserver<Optional<MBaseData<MyWallet>>>(
                mContextWR, showProgress) {
            @Override
            public void onSuccess(Optional<MBaseData<MyWallet>> response) {
                myWallet = response.get().getData();
                // Amounts go to the views through String.valueOf with no formatting applied.
                mtvMoney.setText(String.valueOf(myWallet.getBalance()));
                mtvTixianMoney.setText(String.valueOf(myWallet.getAvailableAmount()));
                mtvDongjieMoney.setText(String.valueOf(myWallet.getFrozenAmount()));
                alipayAccount = myWallet.getAlipayAccount();
                // The account is written first and then replaced by the unbound placeholder when
                // it is empty, so only a bound account is shown in blue.
                msbBindAlipay.setRightText(alipayAccount);
                if (!TextUtils.isEmpty(alipayAccount)) {
                    msbBindAlipay.setRightTextColor(ContextCompat.getColor(mContext, R.color.appBlue));//如果绑定就设置蓝色
                } else {
                    msbBindAlipay.setRightText("未绑定");//如果没绑定就显示未绑定
                }
                getdata = true;
                // A silent load (false) came from the withdraw button, so the withdrawal proceeds
                // now that alipayAccount and myWallet are filled.
                if (!showProgress) {
                    tryWithdraw();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Shows progress on the first load; events are registered afterwards, and the freeze text
        // is fetched with no follow-up action.
        loadWallet(true);
        eventBusRegister();//注册事件总线
        //冻结资金说明
        MyConverter.getInstacne().userFreezeInfo().as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional<MBaseData<String>>>() {
                    @Override
                    public void onSuccess(Optional<MBaseData<String>> response) {
                        String data = response.get().getData();
                        // Null data keeps any earlier cached text.
                        if (data == null) return;
                        infoFreeze = data;
                    }
                });

    }

    //支付宝绑定结果及刷新钱包
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage messageEvent) {
        switch (messageEvent.getCode()) {
            // Code 45 carries the new account string as data. Both the field and myWallet are
            // updated so a later withdrawal sees the binding; an empty value leaves the colour
            // unchanged.
            case 45:
                //绑定
                alipayAccount = (String) messageEvent.getData();
                myWallet.setAlipayAccount(alipayAccount);
                msbBindAlipay.setRightText(alipayAccount);
                if (!TextUtils.isEmpty(alipayAccount)) {
                    msbBindAlipay.setRightTextColor(ContextCompat.getColor(mContext, R.color.appBlue));
                }
                break;
            case 69:
                // Code 69 refetches everything with the progress indicator.
                loadWallet(true);//重新加载数据
                break;

        }
    }

    @OnClick({com.galrifen.trip.driver.R.id.mcv_tixian, com.galrifen.trip.driver.R.id.mv_tag, com.galrifen.trip.driver.R.id.mtv_3, com.galrifen.trip.driver.R.id.msb_bind_alipay, com.galrifen.trip.driver.R.id.msb_money_list})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any dispatch.
        if (ClickUtils.isFastClick()) return;

        switch (view.getId()) {
            //信息冻结说明
            case com.galrifen.trip.driver.R.id.mtv_3:
            // Both views ensure the freeze text is present before showing the popup.
            case com.galrifen.trip.driver.R.id.mv_tag:
                getInfo(v -> showPopup(v));
                break;
            //提取现金
            case com.galrifen.trip.driver.R.id.mcv_tixian:
                // With data already loaded, withdraw at once; otherwise load silently and let
                // onSuccess call tryWithdraw.
                if (getdata) tryWithdraw();
                else loadWallet(false);


                break;
            //绑定支付宝
            case com.galrifen.trip.driver.R.id.msb_bind_alipay:
                if (getdata) {//如果网络加载完成
                    Bundle params1 = new Bundle();
                    // A bound account opens CheckAilayFragment with the account and type 1; an
                    // unbound one opens BindAilayFragment with type 0.
                    if (!TextUtils.isEmpty(alipayAccount)) {
                        params1.putString("account", alipayAccount);
                        params1.putInt("type", 1);
                        openGroup(params1, CheckAilayFragment.class);

                    } else {
                        params1.putInt("type", 0);
                        openGroup(params1, BindAilayFragment.class);

                    }
                } else loadWallet(true);

                break;
            //账户明细
            case com.galrifen.trip.driver.R.id.msb_money_list:
                openGroup(AccountDetailsFragment.class);
                break;
        }
    }


    /**
     * With cached text, the listener runs at once with a null view. Otherwise it runs only after a
     * fetch returns non-null data, so a null response means no popup.
     */
    public void getInfo(View.OnClickListener listener) {
        if (TextUtils.isEmpty(infoFreeze)) {
            //冻结资金说明
            MyConverter.getInstacne().userFreezeInfo().as(AutoDisposeUtils.bindLifecycle(this)).
                    subscribe(new RxObserver<Optional<MBaseData<String>>>() {
                        @Override
                        public void onSuccess(Optional<MBaseData<String>> response) {
                            String data = response.get().getData();
                            if (data == null) return;
                            infoFreeze = data;
                            listener.onClick(null);
                        }
                    });
        } else listener.onClick(null);
    }

    private void showPopup(View v) {
        // The popup is toggled against mtv3 whatever view is passed in.
        new FreezeInfoPopup(mContext).toggle(mtv3);
    }

    //提取现金
    public final void tryWithdraw() {

        // With no bound account, a dialog is shown; its listener opens BindAilayFragment only when
        // the clicked view's tag is 1.
        if (TextUtils.isEmpty(alipayAccount)) DialogHelper.
                showBindAlipayDialog(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((int) v.getTag() == 1) {
                            openGroup(BindAilayFragment.class);
                        }
                    }
                });


        else {
            Bundle params = new Bundle();
            // The whole wallet object goes to WithdrawFragment as a Serializable under "account".
            params.putSerializable("account", myWallet);
            openGroup(params, WithdrawFragment.class);//跳转提现
        }

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept in the base class field so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
