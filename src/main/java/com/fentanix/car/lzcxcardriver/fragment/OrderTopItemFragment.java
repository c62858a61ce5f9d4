/*
 * Shows one ranking page as a refreshable list of ten rows. The type argument, 1 or anything else,
 * picks the third column's header. Each row gets a medal image and a highlighted name for the
 * first three positions and a plain rank number otherwise. Row text is fixed, and both refresh
 * callbacks end loading at once.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.order.util.adapter.base.ViewHolder;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:排行榜item
 */
public class OrderTopItemFragment extends BaseFragment {
    @BindView(R.id.mtv_title3)
    public TextView mtvTitle3;
    /**
     * Declared generic, but the binding assigns it through the raw RefreshRecyclerview class.
     */
    @BindView(R.id.mrlv)
    public RefreshRecyclerview<String> mrlv;
    /**
     * Read from the arguments in initView; it stays 0 when there are no arguments.
     */
    private int type;
    /**
     * Row contents come only from the position, so these strings serve just to set the row count.
     */
    private List<String> datas = new ArrayList<>();

    public OrderTopItemFragment() {
        // Required empty public constructor
    }

    /**
     * The type goes into the arguments Bundle, which Android keeps when it recreates the fragment;
     * the empty constructor is needed for that recreation.
     */
    public static OrderTopItemFragment newInstance(int type) {
        OrderTopItemFragment fragment = new OrderTopItemFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Ten empty entries give ten rows, one per rank.
        for (int i = 0; i < 10; i++) {
            datas.add("");
        }
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Only 1 selects the amount header; 0 and any other value show the order-count header.
        if (type == 1) {
            mtvTitle3.setText("流水金额(元)");
        } else {
            mtvTitle3.setText("完单数(单)");
        }
        mrlv.setupAdapter(R.layout.ordertop_item_layout, new RefreshRecyclerview.ListCallback<String>() {
            @Override
            public void onPullDownRefresh() {
                // Nothing is loaded, so loading is ended immediately. The null check covers a
                // refresh arriving after unbind.
                if (mrlv != null) {
                    mrlv.finishLoading();
                }
            }

            @Override
            public void convert(ViewHolder vh, String s, int p) {
                View mvTag = vh.getView(R.id.mv_tag);
                TextView mtv1 = (TextView) vh.getView(R.id.mtv1);
                TextView mtv2 = (TextView) vh.getView(R.id.mtv2);
                TextView mtv3 = (TextView) vh.getView(R.id.mtv3);
                // Rows are recycled, so the badge and number are hidden first. Otherwise a row
                // reused from position 0 would keep its medal.
                mvTag.setVisibility(View.GONE);
                mtv1.setVisibility(View.GONE);
                // Example: p = 0, 1 or 2 shows the matching medal and a yellow name, while p = 5
                // shows the number 6 in the default text color.
                if (p == 0) {
                    mvTag.setVisibility(View.VISIBLE);
                    mvTag.setBackgroundResource(com.belletor.im.R.mipmap.num_one);
                    mtv2.setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.appyellow2));
                } else if (p == 1) {
                    mvTag.setVisibility(View.VISIBLE);
                    mvTag.setBackgroundResource(com.belletor.im.R.mipmap.num_two);
                    mtv2.setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.appyellow2));
                } else if (p == 2) {
                    mvTag.setVisibility(View.VISIBLE);
                    mvTag.setBackgroundResource(com.belletor.im.R.mipmap.num_three);
                    mtv2.setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.appyellow2));
                } else {
                    mtv2.setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.color_333));
                    mtv1.setVisibility(View.VISIBLE);
                    mtv1.setText("" + (p + 1));
                }
                // Every row shows the same name and value.
                mtv2.setText("张三");
                mtv3.setText("30");
            }

            @Override
            public void onRefresh() {
                if (mrlv != null) {
                    mrlv.finishLoading();
                }

            }
        });
        // Called after setupAdapter so the adapter already exists when the rows arrive.
        mrlv.setData(datas);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public View createContentView() {
        // Inflates the page layout with no parent container.
        return LayoutInflater.from(getContext()).inflate(R.layout.ordertop_tiem_layout, null);
    }
}
