/*
 * Shows one page of bill records, chosen by the TYPE argument: 0 for all bills, 1 for income and 2
 * for expense. getDatas requests page curpage for the parent's month, restricted by source types
 * taken from the static filter or type arrays. On success it posts the statistics to the parent
 * under a per-type event code, then either replaces the list (first page) or appends to it.
 * curpage starts at 1, onRefresh resets it and each success increments it. The class casts
 * getParentFragment() to AccountDetailsFragment, so it must be hosted there.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.BillsDetailDTO;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;
import app.order.util.OrderPriceUtil;
import app.order.util.MessageUtils;
import app.order.util.adapter.base.ViewHolder;

import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AccountDetailsItemFragment extends BaseFragment{
    @BindView(R.id.mrfrv)
    public RefreshRecyclerview<BillsDetailDTO.DataDTO> mrfrv ;
    /**
     * Defaults to 0 until initView reads it from the arguments. It selects the sourceTypes, the
     * event code posted and the refresh code handled.
     */
    private int TYPE;
    public static AccountDetailsItemFragment newInstance(int type){
        Bundle bundle=new Bundle();
        // The type is stored in the arguments Bundle, which the framework restores when the
        // fragment is recreated.
        bundle.putInt("TYPE",type);
        AccountDetailsItemFragment frx = new AccountDetailsItemFragment();
        frx.setArguments(bundle);
        return frx;
    }
    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.accountdetailsitem_layout, null);
    }


    // EventBus 接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            case 61:
                if (TYPE==0) refreshData();
                break;
            case 62:
                if (TYPE==1) refreshData();
                break;
            case 63:
                if (TYPE==2) refreshData();
                break;
            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void refreshData(){
        // mrfrv is null before binding and after unbind.
        if(mrfrv!=null)mrfrv.startRefreshing();
    }
    @Override
    public void initView() {
        super.initView();
        eventBusRegister();
        if (getArguments()!=null){
            // TYPE has to be set here, before any getDatas call reads it.
            TYPE = getArguments().getInt("TYPE");
        }
        mrfrv.setupAdapter(R.layout.account_details_item, new RefreshRecyclerview.ListCallback<BillsDetailDTO.DataDTO>() {
            @Override
            public void onPullDownRefresh() {
                // Does not reset curpage, so it requests the page after the last one loaded.
                getDatas();
            }

            @Override
            public void convert(ViewHolder helper, BillsDetailDTO.DataDTO item, int position) {
                TextView mtvTitle=(TextView) helper.findViewById(R.id.mtv_title);
                TextView mtvTime=(TextView) helper.findViewById(R.id.mtv_time);
                TextView mtvMoney=(TextView) helper.findViewById(R.id.mtv_money);
                mtvTime.setText(DateUtils.format(item.getTradeTime(),"MM/dd HH:mm:ss"));
                mtvTitle.setText(item.getSourceTypeMsg());
                // Text and color are reset on every bind because view holders are reused. Null or
                // zero amounts show "0元" in black, positive ones such as 12.5 show "+", the round2
                // value and "元" in yellow, and negative ones keep round2's own minus sign in
                // black.
                mtvMoney.setText("0元");
                mtvMoney.setTextColor(Color.BLACK);
                if (item.getAmount()!=null&&item.getAmount().doubleValue()>0){
                    mtvMoney.setText(String.format("+%s元",OrderPriceUtil.round2(item.getAmount().doubleValue())));
                    mtvMoney.setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.appyellow2));
                }else if (item.getAmount()!=null&&item.getAmount().doubleValue()<0){
                    mtvMoney.setText(String.format("%s元",OrderPriceUtil.round2(item.getAmount().doubleValue())));

                }
            }

            @Override
            public void onRefresh() {
                // Resetting to 1 makes onSuccess replace the list instead of appending to it.
                curpage=1;
                getDatas();
            }
        });
        // Created after the bill types arrived: the parent's first load has passed this page by.
        if (((AccountDetailsFragment) getParentFragment()).billsType != null) getDatas();
    }



    /**
     * Ids of every income and expense type, set by the parent's applyBillTypes. Pages 1 and 2 send
     * them when no filter is set. Being static, they are shared by all pages and instances.
     */
    public static String[] incomeTypes,exensesTypes;
    /**
     * When non-empty, these take the place of the default types. The parent sets them to null when
     * it builds its views.
     */
    public static String[] incomeTypesFiltrate, exensesTypesFiltrate,typesAllFiltrate;
    /**
     * Next page to request. It is 1 on creation and after onRefresh, and goes up by one after each
     * successful response.
     */
    private int curpage = 1;
    public void getDatas(){
        // The bill types can arrive before the pager has created this page; it loads in initView then.
        if (getParentFragment() == null) return;
        // TreeMap keeps the parameters ordered by key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("time", ((AccountDetailsFragment) getParentFragment()).mtvDate.getText().toString());
        params.put("curPage",curpage);
        switch (TYPE){
            case 0:
                // Page 0 sends sourceTypes only when a filter is set; otherwise the request
                // carries no type restriction.
                if(typesAllFiltrate!=null&&typesAllFiltrate.length!=0 )
                    params.put("sourceTypes",typesAllFiltrate);
                break;
            case 1:
                if(incomeTypesFiltrate!=null&& incomeTypesFiltrate.length!=0)
                params.put("sourceTypes",incomeTypesFiltrate);
                else
                    params.put("sourceTypes",incomeTypes);

                break;
            case 2:
                if(exensesTypesFiltrate!=null&& exensesTypesFiltrate.length!=0)
                    params.put("sourceTypes",exensesTypesFiltrate);
                else
                    params.put("sourceTypes",exensesTypes);

                break;
        }
        MyConverter.getInstacne()
                .getDriverBills(params)
                .as(AutoDisposeUtils.bind(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the list's loading indicator once the request completes.
                        if (mrfrv!=null) mrfrv.finishLoading();
                    }

                    @Override
                    public void onSuccess(Optional optional) {
                        // The view may have been unbound while the request was running.
                        if (mrfrv == null) {
                            return;
                        }
                        BillsDetailDTO data = (BillsDetailDTO) optional.get();
                        if (data== null ||data.getData() == null) {
                            return;
                        }
                        // The statistics are posted after every successful load, including later
                        // pages, so the parent's stored total is overwritten each time.
                        switch (TYPE){
                            case 0:
                                EventBus.getDefault().post(new EventMessage<>(49,data));//全部收支
                                break;
                            case 1:
                                EventBus.getDefault().post(new EventMessage<>(48,data));//收入
                                break;
                            case 2:
                                EventBus.getDefault().post(new EventMessage<>(64,data));//支出
                                break;
                        }
                        // A first page replaces the list, and an empty one turns off load-more. A
                        // later empty page shows a "no more" toast and turns it off too.
                        if (curpage == 1) {
                            if(data.getData().size()==0) mrfrv.disableLoadMore();
                            else mrfrv.enableLoadMore();
                            mrfrv.setData(data.getData());
                        } else {
                            if (data.getData().size() != 0){
                                mrfrv.appendDatas(data.getData());
                            }else {
                                MessageUtils.showShortToast("没有更多了");
                                mrfrv.disableLoadMore();
                            }
                        }
                        // Incremented on every success, even for an empty later page. Example:
                        // after the first load curpage is 2, so the next load-more asks for page 2
                        // and then page 3.
                        curpage++;
                    }
                });
    }

}
