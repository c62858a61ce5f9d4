/*
 * Shows a paged list of personal notices from the "PERSONAL" message feed in a pull-to-refresh
 * list, each row showing a title, the content and the push time as "MM/dd HH:mm". initView reads
 * the layout type, wires the list callbacks and starts loading page 1. loadMessages requests
 * curpage and, on success, either replaces or appends rows and then advances curpage. A full
 * refresh, from the list or from an EventBus message, resets curpage to 1 first, while the other
 * list callback loads the next page. requestId lets a newer request cause older responses to be
 * ignored.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.obdator.mylibrary.utils.basebean.NewsDto;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

import app.util.DensityUtils;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.MessageUtils;
import app.order.util.adapter.base.ViewHolder;
import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonNoticeFragment extends BaseFragment {
    @BindView(R.id.mrfrv)
    public RefreshRecyclerview<NewsDto> mrfrv;
    /**
     * Layout variant from the "type" argument: 1 gives items side margins and hides the divider,
     * and any other value keeps the layout default, including 0 when there are no arguments.
     */
    private int type;

    /**
     * Packs type into the arguments Bundle, so it survives fragment recreation and is read back in
     * initView.
     */
    public static PersonNoticeFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        PersonNoticeFragment fragment = new PersonNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Next page to request, starting at 1; only a successful response to the current request
     * advances it.
     */
    private int curpage = 1;

    /**
     * Each loadMessages call increments this counter; a response is applied only if the number it
     * captured still equals it.
     */
    private int requestId;

    /**
     * The response handling depends on curpage still holding the page that was requested, so
     * only the response to the most recent request is applied.
     */
    public final void loadMessages() {
        AppLog.e("请求了");
        final int thisRequest = ++requestId;
        MyConverter.getInstacne().msgPage("PERSONAL", curpage)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The view binding sets mrfrv to null when it is cleared, so a completion
                        // that arrives after the view is gone returns early; finishLoading still
                        // runs for superseded requests.
                        if (mrfrv == null) {
                            return;
                        }
                        mrfrv.finishLoading();
                    }

                    @Override
                    public void onSuccess(Optional optional) {
                        if (mrfrv == null || thisRequest != requestId) {
                            return;
                        }
                        List<NewsDto> list = ((MBaseDataList<NewsDto>) optional.get()).getData();
                        // Example: page 1 with 5 items replaces the list, enables load-more and
                        // leaves curpage at 2; a later page 2 with 0 items shows the toast,
                        // disables load-more and still moves curpage to 3.
                        if (curpage == 1) {
                            if (list.size() == 0) {
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.enableLoadMore();
                            }
                            mrfrv.setData(list);
                        } else {
                            if (list.size() == 0) {
                                MessageUtils.showShortToast("没有更多了");
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.appendDatas(list);
                            }

                        }
                        curpage++;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        //接收重置消息
        if (event.getCode() == 66) {
            // Event code 66 rewinds to page 1 before reloading, so the result replaces the list
            // instead of being appended.
            curpage = 1;
            loadMessages();
        }
    }

    @Override
    public void initView() {
        super.initView();
        curpage = 1;
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        mrfrv.setupAdapter(R.layout.person_notice_item, new RefreshRecyclerview.ListCallback<NewsDto>() {
            @Override
            public void onRefresh() {
                curpage = 1;
                loadMessages();
            }

            @Override
            public void onPullDownRefresh() {
                // There is no reset here: it requests the page after the last one loaded, and
                // those rows are appended.
                loadMessages();
            }

            @Override
            public void convert(ViewHolder holder, NewsDto mBannerDto, int pos) {
                if (type == 1) {
                    ConstraintLayout mclItem = (ConstraintLayout) holder.getView(R.id.mcl_item);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mclItem.getLayoutParams();
                    // Assumes the item root's layout params are FrameLayout params; the margins
                    // are 15dp left and right and 10dp top, converted to pixels.
                    layoutParams.setMargins(DensityUtils.dp2px(15), DensityUtils.dp2px(10), DensityUtils.dp2px(15), 0);
                    holder.getView(R.id.mv_line).setVisibility(View.GONE);
                }
                holder.setText(R.id.mtvname, mBannerDto.getMsgTitle());
                holder.setText(R.id.mtvtxt, mBannerDto.getMsgContent());
                holder.setText(R.id.mtvtime, DateUtils.format(mBannerDto.getPushTime(), "MM/dd HH:mm"));
            }
        });
        loadMessages();
        eventBusRegister();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.person_notice_layout, null);
    }
}
