/*
 * Shows a map screen with a draggable ScrollLayout panel holding a list built from datas, where
 * each entry decides which row layout is used. Once the map view is laid out, setupData sizes the
 * list from the map height and seeds two "" entries. setupList then pads the list with null rows
 * and attaches a new DropByOrderAdapter. With exactly two entries the list shows a header and an
 * empty-list row. A long press on the title bar's left image strips the padding, appends one more
 * "" entry and rebuilds, which switches to header, first-item and item rows followed by blank
 * filler.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;

import app.order.AppLog;
import app.order.util.MessageUtils;
import app.order.util.adapter.CommonAdapter;
import app.order.util.adapter.base.ViewHolder;
import app.common.core.lib.widget.sticky.StickyHeaderAdapter;

import app.util.DensityUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DropByOrderSetFragment extends BaiDuMapBaseFragment {
    @BindView(R.id.mrl)
    public ContentRecyclerView mrl;
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.scroll_down_layout)
    public ScrollLayout scrollDownLayout;//拖拽ScrollLayout
    @BindView(R.id.mframe)
    public FrameLayout mframe;

/**
 * Shared by the fragment and DropByOrderAdapter: "" entries are real rows, null entries are blank
 * filler added by padDatas, and the adapter reads this same list when choosing layouts.
 */
public List<String> datas = new ArrayList<>();
    public DropByOrderAdapter rvAdapter;
    /**
     * Target row count for padding; setupData replaces the default 12 before any padding happens.
     */
    private int sizeall =12;

    private void setupData() {
        AppLog.e("高度"+mapview.getHeight());
        // 按地图高度估算一屏可显示的条目数
        sizeall = (int) ((float) mapview.getHeight()/ DensityUtils.dp2px(58.0F))+3;
        AppLog.e("高度"+sizeall);
        // Two entries are the empty state (header row plus empty-list row), and padDatas leaves a
        // list of exactly two untouched.
        for (int i = 0; i < 2; i++) {
            datas.add("");
        }
        mtitlebar.leftImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Filler must go first, otherwise the new "" would land after the null rows and
                // padDatas would count them; each long press grows the real rows by one, e.g. 2 to
                // 3, which is then padded up to sizeall.
                removeNullItems(datas);
                datas.add("");
                setupList();
                return true;
            }
        });
        setupList();

    }
    public static DropByOrderSetFragment newInstance() {
        return new DropByOrderSetFragment();
    }

    /**
     * Removes through the iterator so the list can shrink during the walk without a
     * ConcurrentModificationException; "" entries are kept.
     */
    public final void removeNullItems(List<String> itemsList) {
        Iterator<String> iter = itemsList.iterator();
        while (iter.hasNext()) {
            String curItem = iter.next();
            if (curItem == null) {
                iter.remove();
            }
        }
    }

    // 用空白条目补足一屏
    public final void padDatas() {
        // Padding is skipped when the list already reaches sizeall or holds exactly the two
        // empty-state entries; e.g. 3 entries with sizeall 13 get 10 nulls, ending at 13.
        if (datas.size() < sizeall && datas.size() != 2) {
            int missing = sizeall - datas.size();
            for (int i = 0; i < missing; i++) {
                datas.add(null);
            }
        }
    }

    //初始化列表
    public final void setupList() {
        // Runs before the adapter is built so the adapter sees the padded size; each call builds a
        // fresh adapter over the same list.
        padDatas();
        // Half the screen width in pixels serves as both the collapsed offset and the exit offset,
        // so those two panel positions coincide.
        int width = ScreenUtils.getScreenWidth() / 2;
        scrollDownLayout.setMinOffset(0);//底部距离
        scrollDownLayout.setMaxOffset(width);//收起时距离
        scrollDownLayout.setExitOffset(width);//屏幕顶部距离
        scrollDownLayout.setIsSupportExit(true);//是否支持退出
        scrollDownLayout.setAllowHorizontalScroll(false);//是否支持水平滚动
        // Puts the panel in its exit state on every rebuild, including after each long press.
        scrollDownLayout.setToExit();
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_droporder_item, datas) {
            @Override
            //适配器
            public void convert(ViewHolder holder, String s, final int position) {

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageUtils.showShortToast("点击" + position);
                    }
                });
            }
        };
         LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
         mrl.setLayoutManager(mLayoutManager);
         rvAdapter = new DropByOrderAdapter();
         mrl.setAdapter(rvAdapter);
         rvAdapter.setData(datas);//列表头部固定adapter
    }
    /**
     * Layout resource ids double as view types, so bindItem can switch on the same id through
     * holder.getLayoutId().
     */
    public class DropByOrderAdapter extends StickyHeaderAdapter<String> {
        @Override
        public int getItemViewType(int position) {
            // Checked first, so every filler row uses the blank layout whatever its position.
            if (datas.get(position) == null) {
                return R.layout.item_whit;
            }
            // With only the two seed entries, position 0 is the header and position 1 the
            // empty-list row.
            if (datas.size() == 2) {
                if (position == 0) {
                    return R.layout.choose_dropview_layout;
                } else if (position == 1) {
                    return R.layout.rlv_data_empty;
                }
                return 0;
            }
            // Otherwise position 0 stays the header, position 1 gets the first-item layout whose
            // rounded top background is set in bindItem, and the rest use the plain item layout.
            if (position == 0) {
                return R.layout.choose_dropview_layout;
            } else if (position == 1) {
                return R.layout.item_droporder_item_first;
            }
            return R.layout.item_droporder_item;
        }
        @Override
        public void bindItem(final Holder holder, String s) {
            View view = holder.getContentView();
            // Blank and empty-list rows match no case and get no binding.
            switch (holder.getLayoutId()) {
                case R.layout.choose_dropview_layout:
                    // The toast reports the holder's data position read at click time.
                    holder.getView(R.id.mtv_next).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageUtils.showShortToast("确认选择" + holder.getDataPosition());
                        }
                    });
                    break;
                case R.layout.item_droporder_item_first:
                    view.setBackgroundResource(R.drawable.shap_com_whit_c10_top);
                    break;
                case R.layout.item_droporder_item:
                    view.setBackgroundColor(Color.WHITE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageUtils.showShortToast("点击" + holder.getDataPosition());

                        }
                    });
            }
        }
    }

@Override
public void onOrientationChanged(float x) {
}

    @Override
    public void initView() {
        super.initView();
        // Posting defers setupData until after the map view is laid out; called directly,
        // getHeight could still be 0 and sizeall would fall to 3.
        mapview.post(new Runnable() {
            @Override
            public void run() {
                setupData();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields after the base class has built the view, keeping the returned Unbinder
        // in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dropbyorder_layout, null);
    }
}
