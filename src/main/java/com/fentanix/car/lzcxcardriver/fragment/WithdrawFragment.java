/*
 * Lets a driver withdraw part or all of the available wallet balance. initView reads a MyWallet
 * from the fragment arguments under "account" and shows its payout account and available amount.
 * The click handler routes the three buttons. withdraw() checks the typed amount before sending it
 * with MyConverter.cashOut, tied to the fragment lifecycle through AutoDispose. On success a
 * dialog is shown whose dismissal posts an EventMessage and leaves the page; listed server error
 * codes open a failure dialog with a matching message. The title bar's right action opens
 * WithdrawListFragment.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.MyWallet;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;
import app.order.util.DecimalInputFilter;
import app.order.util.ClickUtils;
import app.order.util.ThrottledClickListener;
import app.order.util.KeyboardUtils;
import app.order.util.MessageUtils;
import app.misc.DialogHelper;
import app.rx.lifecycle.AutoDisposeUtils;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.Layer;

/**
 * 提现
 */
public class WithdrawFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtv_1)
    public TextView mtv1;
    @BindView(R.id.mtv_money)
    public TextView mtvMoney;
    @BindView(R.id.mtv_2)
    public TextView mtv2;
    @BindView(R.id.mtv_3)
    public TextView mtv3;
    @BindView(R.id.met_money)
    public ClearableEditTextWithIcon metMoney;
    @BindView(R.id.mtv_all_withdraw)
    public TextView mtvAllWithdraw;
    @BindView(R.id.mtv_to)
    public TextView mtvTo;
    @BindView(R.id.mtv_start)
    public TextView mtvStart;
    /**
     * Wallet snapshot supplied by the caller; its available amount is the upper limit checked in
     * withdraw() and the value copied in by the withdraw-all button.
     */
    public MyWallet myWallet;

    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // A MyWallet must be supplied under the "account" key, because the lines below dereference
        // myWallet without a null check.
        if(getArguments() != null) {
            myWallet = (MyWallet) getArguments().getSerializable("account");
        }
        mtvTo.setText(String.format("提现至：%s", myWallet.getAlipayAccount()));
        mtvMoney.setText(String.format("%s元", myWallet.getAvailableAmount()));

        // Opens the soft keyboard on the amount field at once and installs DecimalInputFilter on
        // it to limit what the driver can type.
        KeyboardUtils.showSoftInput(metMoney, mContext);
        metMoney.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // The title bar's right action opens the withdrawal history, routed through
        // ThrottledClickListener's onThrottledClick.
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                openGroup(WithdrawListFragment.class);
            }
        });
    }

    @OnClick({R.id.mtv_all_withdraw, R.id.mtv_start, R.id.mtv_rules})
    public void onClick(View view) {
        // Rapid repeat taps are dropped here, in addition to the DebouncingOnClickListener that
        // the binding class wraps around each click.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mtv_all_withdraw:
                // With a zero balance the field is left untouched; otherwise the full available
                // amount is written into it through String.valueOf, ready for withdraw().
                if(myWallet.getAvailableAmount() != 0) {
                    metMoney.setText(String.valueOf(myWallet.getAvailableAmount()));
                }
                break;
            case R.id.mtv_start:
                withdraw();
                break;
            case R.id.mtv_rules:
                // Opens the withdrawal rules page in WebViewFragment, passing the page address and
                // the title under the "url" and "title" bundle keys.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.driver-portal.example/driver-app-h5-page/withdrawal-rules");
                bundle.putString("title", "提现规则");
                openGroup(bundle, WebViewFragment.class);
                break;
        }
    }

    @Override
    public View createContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.withdraw_layout, null);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the view built by BaseFragment
        // and keeps the returned Unbinder in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Checks run in a fixed order: empty, not above zero, above the available amount, below 1. The
     * first failing check shows a toast and stops, so only amounts from 1 up to the available
     * amount are sent. Example: with 10 available, "0.5" passes the first two checks and the cap
     * but fails the minimum, while "20" fails the cap.
     */
    public final void withdraw() {
        String money = metMoney.getText().toString();
        if(TextUtils.isEmpty(money.trim())) {
            MessageUtils.showShortToast("请输入金额!");
            return;
        }
        // A trailing dot is cut off before parsing and sending, for example "12." becomes "12".
        if(money.endsWith(".")){
            String[] ss = money.split("[.]");
            money = ss[0];
        }
        if(Double.parseDouble(money) <= 0) {
            MessageUtils.showShortToast("金额需大于零");
            return;
        }

        if(Double.parseDouble(money) > myWallet.getAvailableAmount()) {
            MessageUtils.showShortToast("超过可提现金额");
            return;
        }

        if (Double.parseDouble(money) < 1) {
            MessageUtils.showShortToast("最低提现金额1元");
            return;
        }

        // The amount is sent as the typed string, not as the parsed double. AutoDispose disposes
        // the subscription with the fragment's lifecycle, so its callbacks do not run against a
        // page that has gone.
        MyConverter.getInstacne()
                .cashOut(money)
                .as(AutoDisposeUtils.bindLifecycle(WithdrawFragment.this))
                .subscribe(new RxObserver<Optional>(mContextWR) {
                    @Override
                    public void onSuccess(Optional obj) {
                        // The page closes only once the success dialog has been dismissed, so the
                        // EventMessage is posted after the driver has seen the result.
                        DialogHelper.showWithdrawSuccessDialog(mContext)
                                .onDismissListener(new Layer.OnDismissListener() {
                                    @Override
                                    public void onDismissing(Layer layer) {}

                                    @Override
                                    public void onDismissed(Layer layer) {
                                        // Broadcast event code 69, then close this page
                                        EventBus.getDefault().post(new EventMessage<>(69));
                                        pressBack();
                                    }
                                });
                    }

                    @Override
                    public void onError(String code, String e) {
                        // Each listed server code gets its own failure dialog text; any other code
                        // falls through to RxObserver's default error handling.
                        if(code.equals("0120023")) {
                            DialogHelper.showWithdrawFailDialog(mContext, "账户余额或可提现金额不足");
                        } else if(code.equals("0120024")) {
                            DialogHelper.showWithdrawFailDialog(mContext, "暂不能提现");
                        } else if(code.equals("0120025")) {
                            DialogHelper.showWithdrawFailDialog(mContext, "提现金额超过限额");
                        } else if(code.equals("0120026")) {
                            DialogHelper.showWithdrawFailDialog(mContext, "当日提现次数超过限制");
                        } else if(code.equals("0120036")) {
                            DialogHelper.showWithdrawFailDialog(mContext, "未绑定提现帐号");
                        } else if(code.equals("0120034")) {
                            DialogHelper.showWithdrawFailDialog(mContext, "提现失败");
                        } else {
                            super.onError(code, e);
                        }
                    }
                });
    }
}
