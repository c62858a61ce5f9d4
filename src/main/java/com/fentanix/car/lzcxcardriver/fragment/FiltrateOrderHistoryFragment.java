/*
 * Presents an order-history filter panel where the user picks order statuses, business types,
 * order flows, a reported flag and a date range, and then applies or resets the choice. The
 * committed filters live in public static fields that other code can read. initView copies them
 * into private working fields, the ones ending in Show, and the buttons, the flow grid and the
 * date events edit only those. Pressing mtv_setOK copies the working values back into the static
 * fields and posts an EventMessage with code 44. mtv_reset clears both sets and posts the same
 * code.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdator.mylibrary.utils.basebean.AppConfig;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.MessageUtils;
import app.order.util.adapter.CommonAdapter;
import app.order.util.adapter.base.ViewHolder;

import app.common.util.DateUtils;
import app.order.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FiltrateOrderHistoryFragment extends BaseFragment {
    @BindView(R.id.mtv_cancel)
    public TextView mtvCancel;
    @BindView(R.id.mtv_ok)
    public TextView mtvOk;
    @BindView(R.id.mtv_ss)
    public TextView mtvSs;
    @BindView(R.id.mtv_yy)
    public TextView mtvYy;
    @BindView(R.id.mtv_jieji)
    public TextView mtvJieji;
    @BindView(R.id.mtv_start_time)
    public TextView mtvStartTime;
    @BindView(R.id.mtv_end_time)
    public TextView mtvEndTime;
    @BindView(R.id.mview_cancel)
    public View mviewCancel;
    @BindView(R.id.mtv_payed)
    public TextView mtvPayed;
    @BindView(R.id.mtv_report)
    public TextView mtvReport;
    @BindView(R.id.mtv_noreport)
    public TextView mtvNoreport;
    @BindView(R.id.mrl_orderflow)
    public RecyclerView mrlOrderflow;
    @BindView(R.id.mll_choose)
    public LinearLayout mllChoose;
    @BindView(R.id.mtv_reset)
    public TextView mtvReset;
    @BindView(R.id.mtv_setOK)
    public TextView mtvSetOK;
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    /**
     * Working start of the date range as a timestamp parsed from DateUtils.toTimestamp. A value of
     * 0 means no start is chosen, and both initView and the end-date check treat it as unset.
     */
    private long beginOrderDateTimeShow;
    /**
     * Committed start read by other code; it changes only on mtv_setOK or mtv_reset, not while the
     * user edits.
     */
    public static long beginOrderDateTime;
    private long endOrderDateTimeShow;
    public static long endOrderDateTime;
    /**
     * Committed business-type filter. LEAVE_AIRPORT and GOTO_AIRPORT are always added or removed
     * as a pair by the single mtvJieji button.
     */
    public static List<String> businessType = new ArrayList<>();
    private List<String> businessTypeShow = new ArrayList<>();
    public static List<String> flowCode = new ArrayList<>();
    private List<String> flowCodeShow = new ArrayList<>();

    /**
     * Three states: null means no filter on this flag, true activates mtvReport and false
     * activates mtvNoreport.
     */
    private Boolean isReportedShow;
    public static Boolean isReported;
    public static List<String> status = new ArrayList<>();
    private List<String> statusShow = new ArrayList<>();

    public static FiltrateOrderHistoryFragment newInstance() {
        return new FiltrateOrderHistoryFragment();
    }

    /**
     * Every toggle button, collected in initView so mtv_reset can deactivate them all in one loop.
     */
    public List<View> viewschoose = new ArrayList<>();

    /**
     * Flow options shown in the grid, loaded from the app config. The adapter is built on this
     * same list, so its contents are what the grid draws.
     */
    public List<AppConfig.FlowsDTO> orderFlows = new ArrayList<>();

    /**
     * Last year, month and day strings received in a date event.
     */
    public List<String> date = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        // Cleared first so that running initView again on the same instance does not list each
        // flow twice.
        orderFlows.clear();
        // Any exception while reading the config's flows is swallowed and leaves the grid empty,
        // rather than stopping the panel from opening.
        try {
            orderFlows.addAll(AppPrefs.appConfig(null).getFlows());
        } catch (Exception e) {
        }
        // Edits go to these copies, and the static filters stay as they were until mtv_setOK, so
        // closing the panel without confirming leaves the committed filter unchanged.
        businessTypeShow.addAll(businessType);
        flowCodeShow.addAll(flowCode);
        isReportedShow=isReported;
        statusShow.addAll(status);
        beginOrderDateTimeShow = beginOrderDateTime;
        endOrderDateTimeShow = endOrderDateTime;
        // A zero timestamp keeps the layout's placeholder text and colour.
        if (beginOrderDateTime != 0) {
            mtvStartTime.setText(DateUtils.formatDate(beginOrderDateTime, "yyyy-MM-dd"));
            mtvStartTime.setTextColor(Color.BLACK);
        }
        if (endOrderDateTime != 0) {
            mtvEndTime.setText(DateUtils.formatDate(endOrderDateTime, "yyyy-MM-dd"));
            mtvEndTime.setTextColor(Color.BLACK);
        }
        if(statusShow.contains("FINISHED")){
            mtvOk.setActivated(true);
        }else {
            mtvOk.setActivated(false);
        }
        if(statusShow.contains("CANCELED")){
            mtvCancel.setActivated(true);
        }else {
            mtvCancel.setActivated(false);
        }
        if(statusShow.contains("WAITING_PAYMENT")){
            mtvPayed.setActivated(true);
        }else {
            mtvPayed.setActivated(false);
        }
        if(businessTypeShow.contains("REAL_TIME")){
            mtvSs.setActivated(true);
        }else {
            mtvSs.setActivated(false);
        }
        if(businessTypeShow.contains("APPOINTMENT")){
            mtvYy.setActivated(true);
        }else {
            mtvYy.setActivated(false);
        }
        // The button counts as on only when both airport types are present; a list holding just
        // one of them shows it off.
        if(businessTypeShow.contains("LEAVE_AIRPORT")&&businessTypeShow.contains("GOTO_AIRPORT")){
            mtvJieji.setActivated(true);
        }else {
            mtvJieji.setActivated(false);
        }
        // A null filter leaves both buttons in their layout state.
        if(isReportedShow!=null){
            mtvReport.setActivated(isReportedShow);
            mtvNoreport.setActivated(!isReportedShow);
        }
        eventBusRegister();
        ViewUtils.attach(mtvReset);
        ViewUtils.attach(mtvSetOK);
        viewschoose.add(mtvOk);
        viewschoose.add(mtvCancel);
        viewschoose.add(mtvSs);
        viewschoose.add(mtvYy);
        viewschoose.add(mtvJieji);
        viewschoose.add(mtvReport);
        viewschoose.add(mtvNoreport);
        viewschoose.add(mtvPayed);
        // Two columns, so five flows, for example, fill three rows with the last row half empty.
        // Vertical scrolling is turned off so the grid does not scroll on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mrlOrderflow.setLayoutManager(layoutManager);
        CommonAdapter adapter = commonAdapter = new CommonAdapter<AppConfig.FlowsDTO>(mContext, R.layout.item_order_filtrate, orderFlows) {
            @Override
            public void convert(ViewHolder holder, AppConfig.FlowsDTO o, int position) {
                // Rows are never reused, so each row's activated state and click listener come
                // only from this bind.
                holder.setIsRecyclable(false);
                TextView textView = (TextView) holder.getView(R.id.mtv_title);
                textView.setText(o.getName());
                // A flow is highlighted when its id is in the working flow selection that
                // toggleFlow changes.
                if (flowCodeShow.contains(o.getId())){
                    textView.setActivated(true);
                }else {
                    textView.setActivated(false);
                }
                holder.itemView.setOnClickListener(view -> toggleFlow(o,view));
            }
            // Adds the flow id if it is absent, otherwise removes every copy of it, then redraws
            // all rows so the highlights match flowCodeShow.
            private void toggleFlow(AppConfig.FlowsDTO o,View view){
                if(FiltrateOrderHistoryFragment.this.flowCodeShow.contains(o.getId())){
                    removeMatching(FiltrateOrderHistoryFragment.this.flowCodeShow,o.getId());
                }else {
                    FiltrateOrderHistoryFragment.this.flowCodeShow.add(o.getId());
                }
                notifyDataSetChanged();
            }
        };
        mrlOrderflow.setAdapter(adapter);

    }

    @OnClick
    public void onClick(View view) {
        // Each status or type button flips its own entry in the working selection. The two date
        // fields call OpenDialog with 1 for the start and 2 for the end.
        switch (view.getId()) {
            case R.id.mtv_ok:
                toggleFinished(false);
                break;
            case R.id.mtv_cancel:
               toggleCanceled(false);
                break;

            case R.id.mtv_payed:
                togglePayed(false);
                break;
            case R.id.mtv_ss:
                toggleRealTime(false);
                break;
            case R.id.mtv_yy:
                toggleAppointment(false);
                break;
            case R.id.mtv_jieji:
                toggleAirportTrip(false);
                break;
            case R.id.mtv_start_time:
                OpenDialog(1);
                break;
            case R.id.mtv_end_time:
                OpenDialog(2);
                break;
            case R.id.mtv_report:
                // Pressing mtvReport moves null to true, true back to null, and false straight to
                // true. mtvReport and mtvNoreport are never left active together.
                if (isReportedShow!=null){
                    if (isReportedShow) {
                        isReportedShow=null;
                        mtvReport.setActivated(false);
                        mtvNoreport.setActivated(false);
                    }  else {
                        isReportedShow=true;
                        mtvReport.setActivated(true);
                        mtvNoreport.setActivated(false);
                    }
                }else {
                    isReportedShow=true;
                    mtvReport.setActivated(true);
                    mtvNoreport.setActivated(false);
                }

                break;
            case R.id.mtv_noreport:
                // Mirrors mtv_report: from null or true it selects false, and pressing again while
                // false clears the flag to null.
                if (isReportedShow!=null){
                    if (isReportedShow) {
                        isReportedShow=false;
                        mtvReport.setActivated(false);
                        mtvNoreport.setActivated(true);
                    }  else {
                        isReportedShow=null;
                        mtvReport.setActivated(false);
                        mtvNoreport.setActivated(false);
                    }
                }else {
                    isReportedShow=false;
                    mtvReport.setActivated(false);
                    mtvNoreport.setActivated(true);
                }
                break;
            case R.id.mview_cancel:
                // Posts code 5 without touching any selection, so the working edits stay as they
                // are.
                EventBus.getDefault().post(new EventMessage(5, ""));
                break;
            case R.id.mtv_reset:
                // Clears both the working and the committed filters and posts code 44 at once, so
                // a reset takes effect without pressing mtv_setOK.
                for (int i = 0; i < viewschoose.size(); i++) {
                    viewschoose.get(i).setActivated(false);
                }
                this.businessTypeShow.clear();
                this.businessType.clear();
                this.flowCodeShow.clear();
                this.flowCode.clear();
                this.isReportedShow=null;
                this.isReported=null;
                this.statusShow.clear();
                this.status.clear();
                this.beginOrderDateTimeShow = 0;
                this.beginOrderDateTime = 0;
                this.endOrderDateTimeShow = 0;
                this.endOrderDateTime = 0;
                // Restores the placeholder colour, taken from the com.belletor.im.R resources.
                mtvStartTime.setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.color_ccc));
                mtvStartTime.setText("选择时间");
                mtvEndTime.setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.color_ccc));
                mtvEndTime.setText("选择时间");
                EventBus.getDefault().post(new EventMessage(44));
                break;
            case R.id.mtv_setOK:
                // Copies the working values into the static fields that other code reads, then
                // posts code 44 to announce the new filter.
                this.businessType = businessTypeShow;
                this.flowCode = flowCodeShow;
                this.isReported = isReportedShow;
                this.status = statusShow;
                this.beginOrderDateTime = beginOrderDateTimeShow;
                this.endOrderDateTime =endOrderDateTimeShow;
                EventBus.getDefault().post(new EventMessage(44));
                break;
            default:
                break;
        }
    }

    /**
     * Unlike List.remove(Object), which drops only the first match, this removes every element
     * equal to targetString, so a flow id held twice is fully deselected. A null element in the
     * list throws NullPointerException. An empty list is left unchanged.
     */
    public final void removeMatching(List<String> list, String targetString) {
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String currentString = iterator.next();
            if (currentString.equals(targetString)) {
                iterator.remove();
            }
        }
    }

    // selfUpdate == true only syncs the button with the current selection; false toggles the selection
    public final void toggleFinished(boolean selfUpdate){
        if(statusShow.contains("FINISHED")){
            if(!selfUpdate){
                statusShow.remove("FINISHED");
                mtvOk.setActivated(false);
            }else {
                mtvOk.setActivated(true);
            }
        }else {
            if(!selfUpdate){
                statusShow.add("FINISHED");
                mtvOk.setActivated(true);
            }else {
                mtvOk.setActivated(false);
            }
        }
    }

    public final void toggleCanceled(boolean selfUpdate){
        if(statusShow.contains("CANCELED")){
            if(!selfUpdate){
                statusShow.remove("CANCELED");
                mtvCancel.setActivated(false);
            }else {
                mtvCancel.setActivated(true);
            }
        }else {
            if(!selfUpdate){
                statusShow.add("CANCELED");
                mtvCancel.setActivated(true);
            }else {
                mtvCancel.setActivated(false);
            }
        }
    }

    public final void togglePayed(boolean selfUpdate){
        // WAITING_PAYMENT backs mtvPayed and follows the same pattern as toggleFinished.
        if(statusShow.contains("WAITING_PAYMENT")){
            if(!selfUpdate){
                statusShow.remove("WAITING_PAYMENT");
                mtvPayed.setActivated(false);
            }else {
                mtvPayed.setActivated(true);
            }
        }else {
            if(!selfUpdate){
                statusShow.add("WAITING_PAYMENT");
                mtvPayed.setActivated(true);
            }else {
                mtvPayed.setActivated(false);
            }
        }
    }

    public final void toggleRealTime(boolean selfUpdate){
        if(businessTypeShow.contains("REAL_TIME")){
            if(!selfUpdate){
                businessTypeShow.remove("REAL_TIME");
                mtvSs.setActivated(false);
            }else {
                mtvSs.setActivated(true);
            }
        }else {
            if(!selfUpdate){
                businessTypeShow.add("REAL_TIME");
                mtvSs.setActivated(true);
            }else {
                mtvSs.setActivated(false);
            }
        }
    }

    public final void toggleAppointment(boolean selfUpdate){
        if(businessTypeShow.contains("APPOINTMENT")){
            if(!selfUpdate){
                businessTypeShow.remove("APPOINTMENT");
                mtvYy.setActivated(false);
            }else {
                mtvYy.setActivated(true);
            }
        }else {
            if(!selfUpdate){
                businessTypeShow.add("APPOINTMENT");
                mtvYy.setActivated(true);
            }else {
                mtvYy.setActivated(false);
            }
        }
    }

    public final void toggleAirportTrip(boolean selfUpdate){
        // Both airport values are handled together. If only one is present the button is off, and
        // a press adds both values to the list.
        if(businessTypeShow.contains("LEAVE_AIRPORT")&&businessTypeShow.contains("GOTO_AIRPORT")){
            if(!selfUpdate){
                businessTypeShow.remove("LEAVE_AIRPORT");
                businessTypeShow.remove("GOTO_AIRPORT");
                mtvJieji.setActivated(false);
            }else {
                mtvJieji.setActivated(true);
            }
        }else {
            if(!selfUpdate){
                businessTypeShow.add("LEAVE_AIRPORT");
                businessTypeShow.add("GOTO_AIRPORT");
                mtvJieji.setActivated(true);
            }else {
                mtvJieji.setActivated(false);
            }
        }
    }


    // 3: start date picked, 4: end date picked
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage obj) {
        // Code 3 sets the working start and code 4 the working end; other codes are ignored.
        switch (obj.getCode()) {
            case 3:
                // The data must be a List of at least three strings, year, month and day in that
                // order. They are joined with dashes to fit the yyyy-MM-dd pattern.
                date = (List<String>) obj.getData();
                String startYMD = date.get(0) + "-" + date.get(1) + "-" + date.get(2);
                // The start is pinned to 00:00 of the chosen day and the end to 23:59:59. Picking
                // the same day for both therefore passes the order check, because the start comes
                // nearly a full day before the end.
                long startMillis = Long.parseLong(DateUtils.toTimestamp(startYMD + " 00:00", "yyyy-MM-dd HH:mm"));
                AppLog.print("开始时间戳", startMillis + "");
                // A start after the chosen end is rejected with a toast and leaves the previous
                // start untouched. With no end chosen, any start is accepted.
                if (endOrderDateTimeShow != 0) {
                    if (startMillis >endOrderDateTimeShow) {
                        MessageUtils.showShortToast("开始时间不能大于结束时间");
                    } else {
                        mtvStartTime.setText(startYMD);
                        mtvStartTime.setTextColor(Color.BLACK);
                        beginOrderDateTimeShow=startMillis;
                    }
                } else {
                    mtvStartTime.setText(startYMD);
                    mtvStartTime.setTextColor(Color.BLACK);
                    beginOrderDateTimeShow=startMillis;
                }
                break;
            case 4:
                date = (List<String>) obj.getData();
                String endDateTime = date.get(0) + "-" + date.get(1) + "-" + date.get(2);
                long endMillis = Long.parseLong(DateUtils.toTimestamp(endDateTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
                AppLog.print("结束时间戳", endMillis + "");
                // The same check from the other side: the new end must not come before the working
                // start.
                if (beginOrderDateTimeShow != 0) {
                    if (beginOrderDateTimeShow > endMillis) {
                        MessageUtils.showShortToast("开始时间不能大于结束时间");
                    } else {
                        mtvEndTime.setText(endDateTime);
                        mtvEndTime.setTextColor(Color.BLACK);
                        endOrderDateTimeShow=endMillis;
                    }
                } else {
                    mtvEndTime.setText(endDateTime);
                    mtvEndTime.setTextColor(Color.BLACK);
                    endOrderDateTimeShow=endMillis;
                }
                break;
        }
    }

    @Override
    public View createContentView() {
        // Inflated with no parent, so the layout params on the root in the XML are not applied
        // here.
        return LayoutInflater.from(getContext()).inflate(R.layout.filtrate_order_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @BindView fields from this view, so it must happen before any code
        // reads them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
