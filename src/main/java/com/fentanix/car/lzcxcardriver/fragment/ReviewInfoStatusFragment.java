/*
 * Shows the state of a driver's submitted profile review, either pending or failed, as chosen by
 * the "type" argument. initView reads the arguments, switches between the first-entry and edit
 * layouts, sets the title bar's right action, then requests the audit info. When that request
 * succeeds, it formats the submit time and fills the pending or failure text. onClick either
 * fetches driver info and then opens the input screen while closing this one, or shows a waiting
 * dialog. An EventBus message with code 56 also closes the screen.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.obdator.mylibrary.utils.basebean.ReviewInfo;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.common.util.DateUtils;
import app.misc.DialogHelper;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.ThrottledClickListener;
import app.rx.lifecycle.AutoDisposeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewInfoStatusFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtv_errorinfo)
    public TextView mtvErrorinfo;
    @BindView(R.id.mtv_next_error)
    public TextView mtvNextError;
    @BindView(R.id.mll_reviewerror)
    public LinearLayout mllReviewerror;
    @BindView(R.id.mtv_reviewinfo)
    public TextView mtvReviewinfo;
    @BindView(R.id.mtv_next_ing)
    public TextView mtvNextIng;
    @BindView(R.id.mll_reviewing)
    public LinearLayout mllReviewing;
    @BindView(R.id.mll_editType)
    public LinearLayout mllEditType;
    @BindView(R.id.mtv_reviewtime1)
    public TextView mtvReviewtime1;
    @BindView(R.id.mtv_reviewtime2)
    public TextView mtvReviewtime2;
    /**
     * 0 selects the pending layout and text, 1 the failed layout with the audit reason; any other
     * value leaves both layouts as the XML has them. Stays 0 when there are no arguments.
     */
    public int type;
    /**
     * Submit time from the server in epoch milliseconds; 0 means none, and the current time is
     * shown in its place.
     */
    public Long submitTime;
    /**
     * Formatted time shared by both time views and the pending message.
     */
    private String commitTime;
    /**
     * True for a first entry: shows the review text, hides the edit block, turns the title bar's
     * right action into a logout prompt and makes retry open the input screen with TYPE 2 instead
     * of 1.
     */
    public boolean isfrist;// 初次录入 非编辑
    /**
     * Audit reason from "auditContext", put into the failure message; if absent, Java string
     * concatenation prints it as "null".
     */
    private String errorinfo;

    public static ReviewInfoStatusFragment newInstance() {
        return new ReviewInfoStatusFragment();
    }

    /**
     * Any screen posting EventMessage code 56 closes this fragment, and all other codes are
     * ignored. It runs on the main thread because pressBack() changes the fragment stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            case 56:
                pressBack();
                break;
            default:;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Registration is what lets Event() receive code 56.
        eventBusRegister();
        // Without arguments, type stays 0 and isfrist false, so the pending layout shows together
        // with the edit block.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            isfrist = getArguments().getBoolean("frist");
            errorinfo = getArguments().getString("auditContext");
        }
        mtvReviewinfo.setVisibility(isfrist ? View.VISIBLE : View.GONE);
        mllEditType.setVisibility(isfrist ? View.GONE : View.VISIBLE);
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (isfrist) {
                    DialogHelper.showLogoutDialog(mContext, view1 -> {
                        // The dialog reports the chosen option through the view's tag; only tag 1
                        // logs out, and any other tag does nothing more here.
                        switch ((int) view1.getTag()) {
                            case 1:// 注销
                                // Stores the literal string "null" as the token, posts code 36 for
                                // other screens, then closes this one.
                                AppPrefs.userToken("null");
                                EventBus.getDefault().post(new EventMessage<>(36));
                                pressBack();
                                break;
                            default:;
                        }
                    });
                } else {
                    pressBack();
                }
            }
        });
        // AutoDispose ties the request to this fragment's lifecycle so the callback does not touch
        // views after the fragment is gone.
        MyConverter.getInstacne()
                .auditInfo()
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onSuccess(Optional optional) {
                        super.onSuccess(optional);
                        // The Optional is cast unchecked to MBaseData<ReviewInfo>; null data
                        // returns early and leaves the time and message views empty.
                        ReviewInfo mReviewInfo = ((MBaseData<ReviewInfo>) optional.get()).getData();
                        if (mReviewInfo == null) {
                            return;
                        }
                        submitTime = mReviewInfo.getSubmitTime();
                        // The pattern uses a single "d", so day 5 prints as "5", not "05"; a zero
                        // time falls back to now.
                        if (submitTime != 0) {
                            commitTime = DateUtils.formatDate(submitTime, "yyyy/MM/d HH:mm");
                        } else {
                            commitTime = DateUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/d HH:mm");
                        }
                        mtvReviewtime1.setText(commitTime);
                        mtvReviewtime2.setText(commitTime);
                        switch (type) {
                            case 0:
                                mtitlebar.setTitlText("审核中");
                                mllReviewerror.setVisibility(View.GONE);
                                mllReviewing.setVisibility(View.VISIBLE);
                                // 根据不同的状态修改不同的字与颜色
                                mtvReviewinfo.append(
                                        Html.fromHtml(
                                                "您的资料已于" + commitTime + "<font color=#33B4BB>提交成功</font>"));
                                mtvReviewinfo.append("\n");
                                mtvReviewinfo.append(
                                        Html.fromHtml(
                                                "工作人员会在<font color=#FFB136>48小时内</font>完成审核，请耐心等待"));
                                mtvReviewinfo.append("\n");
                                mtvReviewinfo.append("审核通过或资料有误，您都会收到短信提醒");
                                break;
                            case 1:
                                mtitlebar.setTitlText("审核失败");
                                mllReviewerror.setVisibility(View.VISIBLE);
                                mllReviewing.setVisibility(View.GONE);
                                // The reason is wrapped in a red font tag inside the parsed HTML.
                                mtvErrorinfo.setText(Html.fromHtml("您的资料因：<font color=#EB4B4B>" + errorinfo + "</font>,审核失败，请重新申请"));
                                break;
                            default:
                        }
                    }
                });
    }

    @OnClick({R.id.mtv_next_error, R.id.mtv_next_ing})
    public void onClick(View view) {
        // isFastClick drops taps that come too close together, on top of the binding's own
        // debouncing.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.mtv_next_error:
                // Driver info is fetched first, but its content is not read; only on success does
                // it open the input screen with TYPE 2 for a first entry or 1 otherwise, then
                // close this screen.
                MyConverter.getInstacne()
                        .getdriverinfo()
                        .as(AutoDisposeUtils.bindLifecycle(this))
                        .subscribe(new RxObserver<Optional>() {
                            @Override
                            public void onSuccess(Optional optional) {
                                super.onSuccess(optional);
                                Bundle bundle = new Bundle();
                                bundle.putInt("TYPE", isfrist ? 2 : 1);
                                openGroup(bundle, InputUserInfoFragment.class);
                                pressBack();
                            }
                        });
                break;
            case R.id.mtv_next_ing:
                // In the pending state the button only shows the waiting dialog.
                DialogHelper.showWaitingReviewDialog(mContextWR);
                break;
            default:;
        }
    }

    @Override
    public View createContentView() {
        // Inflated with no parent, so BaseFragment is left to attach it.
        return LayoutInflater.from(getContext()).inflate(R.layout.review_status_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so the base class can later release the views bound here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
