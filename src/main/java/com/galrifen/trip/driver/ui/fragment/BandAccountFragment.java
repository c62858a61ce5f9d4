/*
 * Lists account detail entries for one chosen month in a pull-to-refresh list, 20 per page. The
 * type argument picks the all, income or outcome endpoint, and for the last two a total is shown
 * above the list. initView sets the current month and sends the first request; choosing a month,
 * pulling down or retrying reloads from page 0, while scrolling to the end fetches the next page.
 * requestSeq numbers each request so that only the newest successful response is applied, and
 * refreshing decides whether that response replaces the list or is appended to it.
 */
package com.galrifen.trip.driver.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.AccountDetailBean;
import com.galrifen.trip.driver.model.bean.AccountDetailBeanResponse;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.adapter.AccountDetailAdapter;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.okhttp.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 银行账户明细:
 */

public class BandAccountFragment extends BaseFragment implements XRecyclerView.LoadingListener, AccountDetailAdapter.AccountAdapterListener, CommonLoadingView.LoadingRetryListener{

    /**
     * Shows LOADING, ERROR, NO_DATA or SUCCESS, and calls onRetry when the user retries from the
     * error state.
     */
    @BindView(R.id.bank_account_loading)
    public CommonLoadingView mCommonLoadingView;
    @BindView(R.id.bank_account_time) TextView timeView;
    @BindView(R.id.bank_account_time_select) RelativeLayout timeSelectView;
    @BindView(R.id.bank_account_list) public XRecyclerView mListView;
    @BindView(R.id.bank_account_amount) TextView amountView;
    private LoadingDialog loadingDialog;
    /**
     * Year and month are kept as unpadded strings, e.g. month "3", and are joined into the
     * createTime query value.
     */
    private String year;
    private String month;
    private AccountDetailAdapter adapter;
    private List<AccountDetailBean> accountList;
    /**
     * Set by each loadData call and read in onSuccess to choose between replacing and appending.
     */
    private boolean refreshing;
    /**
     * Incremented once per request; a response whose captured number no longer matches is stale.
     */
    private int requestSeq;
    private int type; //0全部明细,1收入,2支出

    @Override
    public View createView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bank_account, null);
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initView() {
        Calendar instance = Calendar.getInstance();
        year = instance.get(Calendar.YEAR) + "";
        // Calendar.MONTH is zero-based, so 1 is added to get the shown month number.
        month = (instance.get(Calendar.MONTH) + 1) + "";
        timeView.setText(year + "年" + month + "月");
        // getArguments() must be non-null here; a missing "type" key means 0.
        type = getArguments().getInt("type", 0);
        timeSelectView.setOnClickListener(this::onTimeSelectClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        adapter = new AccountDetailAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setLoadingListener(this);
        mListView.setPullRefreshEnabled(true);
        mListView.setLoadingMoreEnabled(true);
        mListView.setLimitNumberToCallLoadMore(10);
        mListView.setLoadingMoreEnabled(true);
        mCommonLoadingView.setState(NetState.LOADING).setLoadingRetryListener(this);
        // The total is hidden for the all-details list and shown for income or outcome.
        if(type == 0) {
            amountView.setVisibility(View.GONE);
        } else {
            amountView.setVisibility(View.VISIBLE);
        }
        // The first load is a refresh, starting from page 0.
        loadData(true);
    }

    private void onTimeSelectClick(View v){
        showMonthPicker();
    }

    private void loadData(boolean strategy){
        refreshing = strategy;
        if(refreshing){
            requestAccounts(20, 0);
        } else {
            // The page number is the count of loaded entries divided by 20: 40 entries give page
            // 2, and no list gives 0.
            requestAccounts(20, accountList != null ? accountList.size() / 20 : 0);
        }
    }

    private void requestAccounts(int pageSize, int pageNum){
        String url = null;
        // Captured per request so the callback can tell whether a newer request was sent after it.
        final int seq = ++requestSeq;
        if(type == 0) {
            url = ApiUrls.ACCOUNT_DETAIL_ALL;
        } else if(type == 1) {
            url = ApiUrls.ACCOUNT_DETAIL_INCOME;
        } else if(type == 2) {
            url = ApiUrls.ACCOUNT_DETAIL_OUTCOME;
        }
        OkHttpManager.get(url, new OkHttpManager.ResponseCallback<AccountDetailBeanResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                mListView.refreshComplete();
                dismissLoading();
                // With nothing shown yet, the loading view offers a retry.
                if(accountList == null || accountList.size() == 0) {
                    mCommonLoadingView.setState(NetState.ERROR);
                }
                Toast.makeText(TApp.getInstance(), "请求出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(AccountDetailBeanResponse rspBean) {
                // A response to an older request is ignored, so a slow reply can't overwrite a
                // newer month or page.
                if(seq != requestSeq) {
                    return;
                }
                mListView.refreshComplete();
                // Only the response to the latest request is applied, so refreshing reflects the
                // loadData call that sent it.
                if(refreshing) {
                    // A refresh drops the old entries before the result is read, so an empty
                    // refresh result ends in NO_DATA rather than keeping stale rows.
                    accountList = null;
                }
                if (rspBean == null) {
                    if(accountList == null || accountList.size() == 0) {
                        mCommonLoadingView.setState(NetState.ERROR);
                    }
                    Toast.makeText(TApp.getInstance(), "请求出错，请重试", Toast.LENGTH_SHORT).show();
                } else if(rspBean.getData() != null && rspBean.getData().getDriverAccountDetailVOS() != null && rspBean.getData().getDriverAccountDetailVOS().size() > 0) {
                    // Outcome lists show the outcome total; the income and all lists read the
                    // income total.
                    if(type == 2) {
                        amountView.setText("合计：" + rspBean.getData().getOutcome());
                    } else {
                        amountView.setText("合计：" + rspBean.getData().getIncome());
                    }
                    // A page with fewer than 20 entries is taken as the last one, so further
                    // load-more is turned off.
                    if(rspBean.getData().getDriverAccountDetailVOS().size() < 20) {
                        mListView.setLoadingMoreEnabled(false);
                    }
                    if(refreshing) {
                        // A refresh adopts the response list itself as the new list.
                        accountList = rspBean.getData().getDriverAccountDetailVOS();
                    } else {
                        if(accountList == null) {
                            accountList = new ArrayList<>();
                        }
                        accountList.addAll(rspBean.getData().getDriverAccountDetailVOS());
                    }
                    showAccounts(accountList);
                    mCommonLoadingView.setState(NetState.SUCCESS);
                } else if(accountList == null || accountList.size() == 0) {
                    mCommonLoadingView.setState(NetState.NO_DATA);
                } else {
                    mListView.setLoadingMoreEnabled(false);
                }
            }

        }, BandAccountFragment.class.getSimpleName(),
                new OkHttpManager.RequestParam("pageNum", pageNum + ""),
                new OkHttpManager.RequestParam("pageSize", pageSize + ""),
                new OkHttpManager.RequestParam("createTime", toMonthMillis(year + "-" + month)));
    }

    /**
     * Parses the "year-month" text with the default time zone, giving midnight on the first day of
     * that month in milliseconds. A single-digit month such as "3" is accepted as well.
     */
    public String toMonthMillis(String month) { //yyyy-MM
        SimpleDateFormat outSimpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = outSimpleDateFormat.parse(month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(date.getTime());
    }

    public void showAccounts(List<AccountDetailBean> list){
        // The adapter receives the whole accumulated list each time, not only the new page.
        adapter.setData(list);
    }

    private void showMonthPicker(){
        Calendar instance = Calendar.getInstance();
        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(getActivity(), cn.qqtheme.framework.picker.DatePicker.YEAR_MONTH);
        // 81 is Gravity.BOTTOM (80) combined with CENTER_HORIZONTAL (1), so the picker sits at the
        // bottom, centered, at full screen width.
        picker.setGravity(81);
        picker.setWidth(picker.getScreenWidthPixels());
        // Months can be chosen from the start of 2015 up to today; the current year and month
        // start selected.
        picker.setRangeStart(2015, 1, 1);
        picker.setRangeEnd(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener((cn.qqtheme.framework.picker.DatePicker.OnYearMonthPickListener) this::onDateSelected);
        picker.show();
    }

    /**
     * The picker passes year and month as strings; the list then reloads from page 0 for that
     * month.
     */
    private void onDateSelected(String year, String month){
        timeView.setText(year + "年" + month + "月");
        this.year = year;
        this.month = month;
        loadData(true);
    }

    public void dismissLoading(){
        // Does nothing when no dialog was created or the activity is finishing.
        if(loadingDialog == null || getActivity().isFinishing()) {
            return;
        }
        if(loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {    //下拉刷新
        // Load-more is turned back on because an earlier short page may have turned it off.
        mListView.setLoadingMoreEnabled(true);
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRetry() {
        mListView.setLoadingMoreEnabled(true);
        // The loading view returns to LOADING before the refresh request is sent.
        mCommonLoadingView.setState(NetState.LOADING);
        loadData(true);
    }
}
