/*
 * Shows a paged list of system messages in a refreshable list. initView reads the type argument,
 * sets up the list adapter whose callbacks call loadNotices, loads the first page and then
 * registers for events. loadNotices fetches the page held in curpage from the "SYSTEM" message
 * source, replaces or appends the rows, and then advances curpage. A request counter makes sure
 * only the newest request can change the list. An event with code 66 resets paging to page one and
 * reloads.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import app.order.event.EventMessage;
import app.order.util.MessageUtils;
import app.order.util.adapter.base.ViewHolder;
import app.common.util.DateUtils;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.obdator.mylibrary.utils.basebean.NewsDto;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

import com.blankj.utilcode.util.SizeUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemNoticeFragment extends BaseFragment {
    @BindView(R.id.mrfrv)
    public RefreshRecyclerview<NewsDto> mrfrv;


    /**
     * Read from the "type" argument and stays 0 when no arguments are set; only the value 1
     * changes how rows are drawn.
     */
    private int type;
    //分页
    private int curpage = 1;

    /**
     * Counter of issued requests. A reply is applied only if the number it captured still equals
     * this, so replies to older requests are dropped.
     */
    private int requestId;


    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.system_notice_layout, null);
    }

    public static SystemNoticeFragment newInstance(int type) {
        Bundle args = new Bundle();
        // Stored under the "type" key that initView reads back.
        args.putInt("type", type);
        SystemNoticeFragment fragment = new SystemNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadNotices() {
        // Capturing the new id lets onSuccess tell whether a newer call started in the meantime.
        // For example, two quick refreshes get ids 3 and 4, and the reply for 3 is ignored.
        final int thisRequest = ++requestId;
        MyConverter.getInstacne().msgPage("SYSTEM", curpage)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onSuccess(Optional t) {
                        // Also stops work when the view was unbound while the request was in
                        // flight.
                        if (mrfrv == null || thisRequest != requestId) {
                            return;
                        }
                        // The network layer returns an untyped Optional, and this cast assumes it
                        // holds a paged list of NewsDto.
                        MBaseDataList<NewsDto> baseResultNews = (MBaseDataList<NewsDto>) t.get();
                        List<NewsDto> data = baseResultNews.getData();
                        // curpage is read when the reply arrives, not when the request was sent;
                        // the requestId check keeps the two in step.
                        if (curpage == 1) {       // 第1页 下拉刷新
                            // 没有更多了
                            if (data.size() == 0) {
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.enableLoadMore();
                            }
                            mrfrv.setData(data);
                        } else {                // 后续页 上拉加载
                            if (data.size() == 0) {
                                MessageUtils.showShortToast("没有更多了");
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.appendDatas(data);
                            }
                        }

                        // Advanced after every applied reply, even an empty one, so the next load
                        // asks for the following page. After page 1 succeeds, curpage is 2.
                        curpage++;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs for dropped replies too, so the loading indicator is cleared
                        // whenever any request completes.
                        if (mrfrv != null) {
                            mrfrv.finishLoading();
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        // Code 66 restarts paging from page one, so the reply replaces the whole list.
        if (message.getCode() == 66) {
            curpage = 1;
            loadNotices();
        }
    }


    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        mrfrv.setupAdapter(R.layout.system_notice_item, new RefreshRecyclerview.ListCallback<NewsDto>() {
            @Override
            public void onPullDownRefresh() {
                // Loads whatever page curpage holds without resetting it, so this path fetches the
                // next page.
                loadNotices();
            }

            @Override
            public void onRefresh() {
                // Resetting first makes the reply take the page-one branch and replace the list.
                curpage = 1;
                loadNotices();
            }

            @Override
            public void convert(ViewHolder viewHolder, NewsDto item, int position) {
                // Type 1 gives each row 15dp side margins and a 10dp top margin, and hides the
                // divider line.
                if (type == 1) {
                    ConstraintLayout mclItem = (ConstraintLayout) viewHolder.getView(R.id.mcl_item);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mclItem.getLayoutParams();
                    lp.setMargins(SizeUtils.dp2px(15.0F),
                            SizeUtils.dp2px(10.0F),
                            SizeUtils.dp2px(15.0F),
                            0);
                    viewHolder.getView(R.id.mv_line)
                            .setVisibility(View.GONE);
                }
                viewHolder.setText(R.id.mtvname, item.getMsgTitle());
                viewHolder.setText(R.id.mtvtxt, item.getMsgContent());
                // The push time is shown as month/day and 24-hour time, for example 03/07 14:05.
                viewHolder.setText(R.id.mtvtime, DateUtils.formatDate(item.getPushTime(), "MM/dd HH:mm"));
            }
        });
        loadNotices();
        eventBusRegister();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills mrfrv, which every list call in this class needs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


}
