/*
 * Runs the order filter panel, in which the user picks a date range, order statuses, business
 * types, a reported or not-reported choice and order flows from the app config. The public static
 * fields hold the filter that has been applied and are shared by every instance. The matching
 * private Show fields are a working copy that initView loads from them and that clicks and
 * EventBus date events change. The OK button copies the working state back into the statics, and
 * reset clears both. Both then post event code 51.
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

/**
 * description:报单筛选
 */
public class FiltrateOrderReportFragment extends BaseFragment {

  @BindView(R.id.mtitlebar)
  public TitleBar mtitlebar;
  /**
   * Each static list is the applied filter, and its Show partner is the working copy that is
   * edited until OK is pressed.
   */
  public static List<String> businessType = new ArrayList<>();
  private List<String> businessTypeShow = new ArrayList<>();
  public static List<String> flowCode = new ArrayList<>();
  private List<String> flowCodeShow = new ArrayList<>();
  /**
   * Three states: null means no reported filter, true means reported and false means not reported.
   */
  private Boolean isReportedShow;
  public static Boolean isReported;
  public static List<String> status = new ArrayList<>();
  private List<String> statusShow = new ArrayList<>();
  /**
   * Epoch timestamps in the unit that DateUtils.toTimestamp returns; zero means no bound has been
   * chosen.
   */
  public static long beginOrderDateTime;
  public static long endOrderDateTime;
  private long beginOrderDateTimeShow;
  private long endOrderDateTimeShow;
  @BindView(R.id.mtv_start_time)
  public TextView mtvStartTime;
  @BindView(R.id.mtv_end_time)
  public TextView mtvEndTime;
  //已完成
  @BindView(R.id.mtv_ok)
  public TextView mtvOk;
  //已取消
  @BindView(R.id.mtv_cancel)
  public TextView mtvCancel;
  //即时
  @BindView(R.id.mtv_ss)
  public TextView mtvSs;
  //预约
  @BindView(R.id.mtv_yy)
  public TextView mtvYy;
  //接机
  @BindView(R.id.mtv_jieji)
  public TextView mtvJieji;
  @BindView(R.id.mtv_report)
  public TextView mtvReport;
  @BindView(R.id.mtv_noreport)
  public TextView mtvNoreport;
  /**
   * The state views that reset deactivates in one loop.
   */
  public List<android.view.View> viewschoose = new ArrayList<View>();
  @BindView(R.id.mview_cancel)
  public View mviewCancel;
  @BindView(R.id.mtv_reset)
  public TextView mtvReset;
  @BindView(R.id.mtv_setOK)
  public TextView mtvSetOK;
  @BindView(R.id.mll_choose)
  public LinearLayout mllChoose;
  //已支付
  @BindView(R.id.mtv_payed)
  public TextView mtvPayed;
  @BindView(R.id.mtv_readypay)
  public TextView mtvReadypay;
  @BindView(R.id.mrl_orderflow)
  public RecyclerView mrlOrderflow;
  /**
   * Flow options shown in the grid; the ids of the selected ones go into flowCodeShow.
   */
  public List<AppConfig.FlowsDTO> orderFlows = new ArrayList<>();
  public List<String> date = new ArrayList<>();

  public static FiltrateOrderReportFragment newInstance() {
    FiltrateOrderReportFragment fragment = new FiltrateOrderReportFragment();
    return fragment;
  }

  @Override
  public View createContentView() {
    return LayoutInflater.from(getContext()).inflate(R.layout.filtrate_order_report_layout, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base class creates the view, and ButterKnife then binds the annotated fields and onClick
    // to it.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }


  @Override
  public void initView() {
    super.initView();
    orderFlows.clear();
    // Any failure while reading the config leaves orderFlows empty, so the grid shows no flows.
    try {
      orderFlows.addAll(AppPrefs.appConfig(null).getFlows());
    } catch (Exception e) {
    }
    // addAll copies the elements, so edits to the working lists do not touch the applied filter
    // until OK.
    businessTypeShow.addAll(businessType);
    flowCodeShow.addAll(flowCode);
    isReportedShow = isReported;
    statusShow.addAll(status);
    beginOrderDateTimeShow = beginOrderDateTime;
    endOrderDateTimeShow = endOrderDateTime;
    // A zero bound keeps the label's placeholder text and colour from the layout.
    if (beginOrderDateTime != 0) {
      mtvStartTime.setText(DateUtils.formatTimestamp(beginOrderDateTime, "yyyy-MM-dd"));
      mtvStartTime.setTextColor(Color.BLACK);
    }
    if (endOrderDateTimeShow != 0) {
      mtvEndTime.setText(DateUtils.formatTimestamp(endOrderDateTimeShow, "yyyy-MM-dd"));
      mtvEndTime.setTextColor(Color.BLACK);
    }
    // Passing true only syncs each button's activated state with the loaded lists and changes no
    // selection.
    toggleFinished(true);
    toggleCanceled(true);
    togglePayed(true);
    toggleRealTime(true);
    toggleAppointment(true);
    toggleAirportTrip(true);
    toggleReadyPay(true);
    // With null, both report buttons keep their default state, which shows that no choice has been
    // made.
    if (isReportedShow != null) {
      mtvReport.setActivated(isReportedShow);
      mtvNoreport.setActivated(!isReportedShow);
    }
    // Registration is needed for Event to receive the date picker messages.
    eventBusRegister();
    ViewUtils.applyStyle(mtvReset);
    ViewUtils.applyStyle(mtvSetOK);
    viewschoose.add(mtvOk);
    viewschoose.add(mtvCancel);
    viewschoose.add(mtvSs);
    viewschoose.add(mtvYy);
    viewschoose.add(mtvJieji);
    viewschoose.add(mtvReport);
    viewschoose.add(mtvNoreport);

    // Two columns, and the grid never scrolls on its own.
    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    mrlOrderflow.setLayoutManager(layoutManager);
    CommonAdapter<AppConfig.FlowsDTO> adapter = new CommonAdapter<AppConfig.FlowsDTO>(mContext, R.layout.item_order_filtrate, orderFlows) {
      @Override
      public void convert(ViewHolder holder, AppConfig.FlowsDTO bean, int position) {
        // Holders are not recycled, so each row keeps its own click listener and activated state.
        holder.setIsRecyclable(false);
        TextView textView = (TextView) holder.getView(R.id.mtv_title);
        textView.setText(bean.getName());
        textView.setActivated(flowCodeShow.contains(bean.getId()));
        // Clicking a row toggles its flow id and then redraws all rows, so the highlights follow
        // flowCodeShow.
        holder.itemView.setOnClickListener(v -> {
          if (flowCodeShow.contains(bean.getId())) {
            removeAllEqual(flowCodeShow, bean.getId());
          } else {
            flowCodeShow.add(bean.getId());
          }
          notifyDataSetChanged();
        });
      }
    };
    commonAdapter = adapter;
    mrlOrderflow.setAdapter(adapter);
  }

  // 3: 选择开始日期, 4: 选择结束日期
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(EventMessage eventMessage) {
    switch (eventMessage.getCode()) {
      case 3:
        // The data is expected to be a list of at least three strings, year, month and day, which
        // are joined with dashes into yyyy-MM-dd.
        date = (List<String>) eventMessage.getData();
        String dingShiStr = date.get(0) + "-" + date.get(1) + "-" + date.get(2);
        long timesTamp;
        // The start uses 00:00 of the chosen day, while the end below uses 23:59:59, so both
        // chosen days fall inside the range.
        timesTamp = Long.parseLong(DateUtils.toTimestamp(dingShiStr + " 00:00", "yyyy-MM-dd HH:mm"));
        AppLog.log("开始时间戳", "" + timesTamp);
        // A start later than a set end is rejected with a toast and leaves the old value; with end
        // 1000 and a chosen start of 2000, the start is not changed.
        if (endOrderDateTimeShow != 0) {
          if (timesTamp > endOrderDateTimeShow) {
            MessageUtils.showShortToast("开始时间不能大于结束时间");
          } else {
            mtvStartTime.setText(dingShiStr);
            mtvStartTime.setTextColor(Color.BLACK);
            beginOrderDateTimeShow = timesTamp;
          }
        } else {
          mtvStartTime.setText(dingShiStr);
          mtvStartTime.setTextColor(Color.BLACK);
          beginOrderDateTimeShow = timesTamp;
        }
        break;
      case 4:
        date = (List<String>) eventMessage.getData();
        String endOrderDatetime = date.get(0) + "-" + date.get(1) + "-" + date.get(2);
        long timesTamp1 = Long.parseLong(DateUtils.toTimestamp(endOrderDatetime + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        AppLog.log("结束时间戳", "" + timesTamp1);
        // The same check in reverse: an end earlier than the set start is refused.
        if (beginOrderDateTimeShow != 0) {
          if (beginOrderDateTimeShow > timesTamp1) {
            MessageUtils.showShortToast("开始时间不能大于结束时间");
          } else {
            mtvEndTime.setText(endOrderDatetime);
            mtvEndTime.setTextColor(Color.BLACK);
            endOrderDateTimeShow = timesTamp1;
          }
        } else {
          mtvEndTime.setText(endOrderDatetime);
          mtvEndTime.setTextColor(Color.BLACK);
          endOrderDateTimeShow = timesTamp1;
        }
        break;
    }
  }

  @OnClick({R.id.mtv_start_time, R.id.mtv_end_time, R.id.mtv_ok, R.id.mtv_cancel, R.id.mtv_ss, R.id.mtv_yy, R.id.mtv_jieji, R.id.mtv_report, R.id.mtv_noreport, R.id.mview_cancel, R.id.mtv_reset, R.id.mtv_setOK, R.id.mtv_payed, R.id.mtv_readypay})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mtv_start_time:
        OpenDialog(1);
        break;
      case R.id.mtv_end_time:
        OpenDialog(2);
        break;
      case R.id.mtv_ok:
        toggleFinished(false);
        break;
      case R.id.mtv_cancel:
        toggleCanceled(false);
        break;
      case R.id.mtv_payed:
        togglePayed(false);
        break;
      case R.id.mtv_readypay:
        toggleReadyPay(false);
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
      case R.id.mtv_report:
        // Clicking reported when it is already true clears the choice to null; from false or null
        // it sets true and turns not-reported off.
        if (isReportedShow != null) {
          if (isReportedShow) {
            mtvReport.setActivated(false);
            mtvNoreport.setActivated(false);
            isReportedShow = null;
          } else {
            mtvReport.setActivated(true);
            mtvNoreport.setActivated(false);
            isReportedShow = true;
          }
        } else {
          mtvReport.setActivated(true);
          mtvNoreport.setActivated(false);
          isReportedShow = true;
        }
        break;
      case R.id.mtv_reset:
        // Clears both working and applied state, so the reset takes effect at once without OK.
        for (int i = 0; i < viewschoose.size(); i++) {
          viewschoose.get(i).setActivated(false);
        }
        businessTypeShow.clear();
        businessType.clear();
        flowCodeShow.clear();
        flowCode.clear();
        isReportedShow = null;
        isReported = null;
        statusShow.clear();
        status.clear();
        beginOrderDateTimeShow = 0;
        beginOrderDateTime = 0;
        endOrderDateTimeShow = 0;
        endOrderDateTime = 0;
        mtvStartTime.setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.color_ccc));
        mtvStartTime.setText("选择时间");
        mtvEndTime.setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.color_ccc));
        mtvEndTime.setText("选择时间");
        EventBus.getDefault().post(new EventMessage<>(51));

        break;
      case R.id.mtv_noreport:
        // The mirror of reported: from true or null it sets false, and clicking it again while
        // false clears it to null.
        if (isReportedShow != null) {
          if (isReportedShow) {
            mtvReport.setActivated(false);
            mtvNoreport.setActivated(true);
            isReportedShow = false;
          } else {
            mtvReport.setActivated(false);
            mtvNoreport.setActivated(false);
            isReportedShow = null;
          }
        } else {
          mtvReport.setActivated(false);
          mtvNoreport.setActivated(true);
          isReportedShow = false;
        }
        break;
      case R.id.mtv_setOK:
        // These are reference assignments, so after OK each static list and its working list are
        // the same object.
        businessType = businessTypeShow;
        flowCode = flowCodeShow;
        isReported = isReportedShow;
        status = statusShow;
        beginOrderDateTime = beginOrderDateTimeShow;
        endOrderDateTime = endOrderDateTimeShow;
        EventBus.getDefault().post(new EventMessage<>(51));
        break;
      case R.id.mview_cancel:
        // Posts code 5 with an empty string and changes no filter state.
        EventBus.getDefault().post(new EventMessage<>(5, ""));
        break;
      default:
        break;
    }
  }

  /**
   * Removes every occurrence, whereas List.remove(Object) removes only the first; this matters
   * because a flow id could appear more than once.
   */
  public final void removeAllEqual(List<String> list, String s) {
    Iterator<String> it = list.iterator();
    while (it.hasNext()) {
      String x = it.next();
      if (x.equals(s)) {
        it.remove();
      }
    }
  }

  // notified 为 true 时只按当前选择刷新选中状态，否则切换选择
  public final void toggleRealTime(boolean notified) {
    // Each toggle adds the code when it is absent and removes one occurrence when it is present,
    // keeping the button's activated state in step.
    if (businessTypeShow.contains("REAL_TIME")) {
      if (notified) {
        mtvSs.setActivated(true);
        return;
      }
      businessTypeShow.remove("REAL_TIME");
      mtvSs.setActivated(false);
    } else {
      if (notified) {
        mtvSs.setActivated(false);
        return;
      }
      businessTypeShow.add("REAL_TIME");
      mtvSs.setActivated(true);
    }
  }

  public final void toggleAppointment(boolean notified) {
    if (businessTypeShow.contains("APPOINTMENT")) {
      if (notified) {
        mtvYy.setActivated(true);
        return;
      }
      businessTypeShow.remove("APPOINTMENT");
      mtvYy.setActivated(false);
    } else {
      if (notified) {
        mtvYy.setActivated(false);
        return;
      }
      businessTypeShow.add("APPOINTMENT");
      mtvYy.setActivated(true);
    }
  }

  public final void toggleAirportTrip(boolean notified) {
    // The airport button counts as selected only when both codes are present; if only one is
    // present, a click adds both, so the present one is then listed twice.
    if (businessTypeShow.contains("LEAVE_AIRPORT") && businessTypeShow.contains("GOTO_AIRPORT")) {
      if (notified) {
        mtvJieji.setActivated(true);
        return;
      }
      businessTypeShow.remove("LEAVE_AIRPORT");
      businessTypeShow.remove("GOTO_AIRPORT");
      mtvJieji.setActivated(false);
    } else {
      if (notified) {
        mtvJieji.setActivated(false);
        return;
      }
      businessTypeShow.add("LEAVE_AIRPORT");
      businessTypeShow.add("GOTO_AIRPORT");
      mtvJieji.setActivated(true);
    }
  }

  public final void toggleFinished(boolean notified) {
    if (statusShow.contains("FINISHED")) {
      if (notified) {
        mtvOk.setActivated(true);
        return;
      }
      statusShow.remove("FINISHED");
      mtvOk.setActivated(false);
    } else {
      if (notified) {
        mtvOk.setActivated(false);
        return;
      }
      statusShow.add("FINISHED");
      mtvOk.setActivated(true);
    }
  }

  public final void toggleCanceled(boolean notified) {
    if (statusShow.contains("CANCELED")) {
      if (notified) {
        mtvCancel.setActivated(true);
        return;
      }
      statusShow.remove("CANCELED");
      mtvCancel.setActivated(false);
    } else {
      if (notified) {
        mtvCancel.setActivated(false);
        return;
      }
      statusShow.add("CANCELED");
      mtvCancel.setActivated(true);
    }
  }

  public final void togglePayed(boolean notified) {
    // The payed button is tied to the NO_START status code.
    if (statusShow.contains("NO_START")) {
      if (notified) {
        mtvPayed.setActivated(true);
        return;
      }
      statusShow.remove("NO_START");
      mtvPayed.setActivated(false);
    } else {
      if (notified) {
        mtvPayed.setActivated(false);
        return;
      }
      statusShow.add("NO_START");
      mtvPayed.setActivated(true);
    }
  }

  public final void toggleReadyPay(boolean notified) {
    // The readypay button is not in viewschoose, so reset clears its code from statusShow but does
    // not deactivate the button.
    if (statusShow.contains("WAITING_PAYMENT")) {
      if (notified) {
        mtvReadypay.setActivated(true);
        return;
      }
      statusShow.remove("WAITING_PAYMENT");
      mtvReadypay.setActivated(false);
    } else {
      if (notified) {
        mtvReadypay.setActivated(false);
        return;
      }
      statusShow.add("WAITING_PAYMENT");
      mtvReadypay.setActivated(true);
    }
  }
}
