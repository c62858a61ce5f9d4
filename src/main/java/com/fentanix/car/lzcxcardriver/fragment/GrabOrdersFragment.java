/*
 * Lists orders that are open to grab, with paging, and asks the server for each page together with
 * the device location and a sort key. Each row has two click targets: one opens a detail screen
 * and one starts a grab after a confirm dialog. A rejected grab posts an EventBus message and
 * reloads the list. EventBus messages with codes 14, 73 and 71 trigger reloads, and code 71 first
 * switches the sort key according to chooseIndex. Pulling to refresh resets paging, while the
 * other list callback fetches the page at curPage.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.GrabOrderDto;
import com.obdator.mylibrary.utils.basebean.MBaseGrabList;
import com.obdator.mylibrary.utils.basebean.StriveCallbackDTO;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.DragOrderSortPopWindow;
import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.DelayTask;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.order.util.adapter.base.ViewHolder;
import app.rx.lifecycle.AutoDisposeUtils;
import app.common.util.DateUtils;
import app.misc.DialogHelper;
import app.misc.TrackService;
import app.order.util.ViewUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrabOrdersFragment extends BaseFragment {
    private int curPage = 1;
    @BindView(R.id.mrfrv)
    public RefreshRecyclerview<GrabOrderDto> mrfrv;
    @BindView(R.id.mtv_ordernum)
    public TextView mtvOrdernum;

    @BindView(R.id.mll_sort)
    public LinearLayout mllSort;
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtv_sort)
    public TextView mtvSort;
    @BindView(R.id.mv_sort)
    public View mvSort;

    /**
     * Static and public, so it is shared by all instances. initView resets it to 0. The code-71
     * handler reads it to choose the sort key.
     */
    public static int chooseIndex;
    /**
     * Sort key sent with every page request. It is changed only by the code-71 event and persists
     * across refreshes.
     */
    private String sort = "SYNTHESIZE";
    public ThrottledClickListener clickListener = new ThrottledClickListener() {

        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()) {
                case R.id.mtv_ok:
                    // The row's view v is passed on together with the dialog's view. grabOrder2
                    // uses v's tag for the position and the dialog view's tag to decide whether to
                    // go ahead.
                    DialogHelper.showConfirmGrabDialog(mContext,view -> grabOrder2(v,view));
                    break;
                case R.id.moutview:
                    Bundle bundle = new Bundle();
                    // The tag holds the adapter position set in convert. The item at that position
                    // is passed to the detail fragment as a Serializable under the key "info".
                    bundle.putSerializable("info", (Serializable) mrfrv.getDatas().get((Integer) v.getTag()));
                    openGroup(bundle, GrabOrdersItemInfoFragment.class);
                    break;
                default:
                    break;
            }
        }
        private void grabOrder2(View view,View view2){
            // Nothing happens unless the dialog view's tag is 1. Any other value exits silently.
            if ((Integer) view2.getTag()==1){
                // A null location aborts the grab with a toast. The coordinates are fetched again
                // for the request below.
                if(APP.updateLocation(null) ==null){
                    MessageUtils.showShortToast("请检查手机定位");
                    return;
                }
                GrabOrderDto grabOrderDto = mrfrv.getDatas().get((Integer) view.getTag());
                MyConverter.getInstacne().grabOrder(grabOrderDto.getOrderNo(), APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude())
                        .as(AutoDisposeUtils.autoDispose(GrabOrdersFragment.this))
                        .subscribe(new RxObserver<Optional>(mContext) {

                            @Override
                            public void onError(String code, String message) {
                                super.onError(code, message);
                                // Only this error code posts event 14 with status false and
                                // reloads the list. That event does not reload the list through
                                // this fragment's own subscriber, which reloads only on true, so
                                // the refresh here is direct.
                                if (code.equals("0118010")) {
                                    //抢单情况
                                    StriveCallbackDTO striveCallbackDTO = new StriveCallbackDTO();
                                    striveCallbackDTO.setStrive_status(false);
                                    EventBus.getDefault().post(new EventMessage<Object>(14, striveCallbackDTO));
                                    if (mrfrv != null)
                                        mrfrv.startRefreshing();
                                }
                            }

                            @Override
                            public void onSuccess(Optional data) {
                            }
                        });
            }
        }
    };


    /**
     * Passed to DelayTask as a method reference. The null check covers the delay running after the
     * list view is gone.
     */
    private void finishRefreshing() {
        if (mrfrv != null) {
            mrfrv.finishLoading();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Resets the static shared index, so a new instance starts on combined sort even if
        // another instance changed it.
        chooseIndex = 0;
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (mrfrv != null)
                    mrfrv.startRefreshing();
            }
        });
        mrfrv.setupAdapter(R.layout.item_order_grab, new RefreshRecyclerview.ListCallback<GrabOrderDto>() {

            @Override
            public void onPullDownRefresh() {
                // Fetches the page at the current curPage without resetting it. After the first
                // successful load curPage is 2, so this call fetches page 2.
                getData();
            }

            @Override
            public void convert(ViewHolder helper, GrabOrderDto item, int pos) {
                View view_nav = helper.getView(R.id.moutview);
                // Stores the position on the view so the shared clickListener can find the item.
                // The same is done for the mtv_ok button below.
                view_nav.setTag(pos);
                view_nav.setOnClickListener(clickListener);
                TextView tv = (TextView) helper.getView(R.id.mtv_ok);
                tv.setTag(pos);
                ViewUtils.applyStyle(tv);
                tv.setOnClickListener(clickListener);
                helper.setText(R.id.mtv_start_adr, item.getStartAddr());
                helper.setText(R.id.mtv_end_adr, item.getEndAddr());
                helper.setText(R.id.mtv_distance, String.format("全程%s", TrackService.formatDistance(item.getDriverMetre())));
                helper.setText(R.id.mtv_price, String.format("%s元", item.getEstimateDriverIncome()));
                // The departure time is multiplied by 1000, as seconds to milliseconds, before
                // formatting. The long literal makes the product a long.
                helper.setText(R.id.mtv_starttime, DateUtils.format(item.getDepartureTime() * 1000L, "MM月dd日 HH:mm"));
                //距离我
                helper.setText(R.id.mtv_today_moneyinfo, TrackService.formatDistance(item.getDistanceMe()));
            }

            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success handler replace the list instead of appending
                // to it.
                curPage = 1;
                getData();
            }
        });
        if (mrfrv != null)
            mrfrv.startRefreshing();
        // The subscriber registers after the first refresh has started, so events posted before
        // this point are not received.
        eventBusRegister();
    }

    //排序联动,根据index设置称排序参数请求数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            case 14:
                StriveCallbackDTO striveCallbackDTO = (StriveCallbackDTO) event.getData();
                boolean strive_status = striveCallbackDTO.isStrive_status();
                // Only a success status refreshes the list. The false status posted by
                // grabOrder2's error path is ignored here.
                if (strive_status) {
                    if (mrfrv != null)
                        mrfrv.startRefreshing();
                }
                break;
            case 73:
                if (mrfrv != null)
                    mrfrv.startRefreshing();
                break;
            case 71:
                // Maps index 0 to 3 to a sort key and label. Any other index keeps the previous
                // sort but still reloads.
                switch (chooseIndex) {
                    case 0:
                        sort = "SYNTHESIZE";
                        mtvSort.setText("综合排序");
                        break;
                    case 1:
                        sort = "DISTANCE";
                        mtvSort.setText("离我距离由近到远");
                        break;
                    case 2:
                        sort = "PRICE";
                        mtvSort.setText("行程价格由高到低");
                        break;
                    case 3:
                        sort = "DEPARTURE_TIME";
                        mtvSort.setText("用车时间由近到远");
                        break;
                }
                if (mrfrv != null)
                    mrfrv.startRefreshing();
                break;
        }
    }

    public final void getData() {
        // When this check fails, no request is sent. The spinner is stopped after 600 ms, so the
        // refresh animation still ends.
        if (!AppPrefs.userNoRegister(null)) {
            DelayTask.postDelayed(GrabOrdersFragment.this::finishRefreshing, 600L);
            return;
        }
        // Without a location the page is not requested. The toast explains why, and loading is
        // stopped at once.
        if (APP.updateLocation(null) == null) {
            MessageUtils.showShortToast("请检查手机定位");
            if (mrfrv != null)
                mrfrv.finishLoading();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The map carries page number, latitude, longitude and sort key. The location is read
        // again for each coordinate.
        map.put("curPage", curPage);
        map.put("lat", APP.updateLocation(null).getLatitude());
        map.put("lng", APP.updateLocation(null).getLongitude());
        map.put("sort", sort);
        MyConverter.getInstacne().toBeGabOrders(map)
                .as(AutoDisposeUtils.autoDispose(GrabOrdersFragment.this))
                .subscribe(new RxObserver<Optional>() {


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the loading indicator when the stream completes, independent of
                        // what onSuccess did with the data.
                        if (mrfrv != null)
                            mrfrv.finishLoading();
                    }

                    @Override
                    public void onSuccess(Optional data) {
                        if (mrfrv == null)
                            return;
                        List<GrabOrderDto> list = ((MBaseGrabList) data.get()).getData();
                        // A null list returns before the total count or curPage are touched, so
                        // the next request asks for the same page again.
                        if (list == null)
                            return;
                        mtvOrdernum.setText(String.valueOf(((MBaseGrabList) data.get()).getTotalRows()));
                        // On page 1, an empty result disables load-more and a non-empty one
                        // enables it. Either way the list is replaced.
                        if (curPage == 1) {
                            if (list.size() == 0) {
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.enableLoadMore();
                            }
                            mrfrv.setData(list);
                        } else {
                            // On a later page, an empty result shows a toast and disables
                            // load-more. Otherwise the rows are appended.
                            if (list.size() == 0) {
                                MessageUtils.showShortToast("没有更多了");
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.appendDatas(list);
                            }
                        }
                        // Incremented after every non-null result, including an empty one. For
                        // example, page 2 coming back empty still moves curPage to 3.
                        curPage++;
                    }
                });
    }

    @OnClick(value = {R.id.mll_sort})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mll_sort:
                mvSort.setBackgroundResource(com.belletor.im.R.mipmap.xuanze_up);//更改箭头方向
                // A new popup is created on every click. Its dismiss listener puts the arrow back
                // to the down icon that was swapped above.
                DragOrderSortPopWindow sortPopWindow = new DragOrderSortPopWindow(mContext);
                sortPopWindow.toggle(mllSort);
                sortPopWindow.setOnDismissListener(() -> resetSortArrow());
                break;
        }
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.grab_order_layout, null);
    }

    private void resetSortArrow() {
        mvSort.setBackgroundResource(com.belletor.im.R.mipmap.xuanze_down);//还原箭头方向
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has inflated the view, so the fields annotated with
        // BindView are set before initView uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static GrabOrdersFragment newInstance() {
        return new GrabOrdersFragment();
    }
}
