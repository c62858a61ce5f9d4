/*
 * Shows a fixed list of four service types and reports the one the user taps. initViews builds the
 * four StyleBean entries locally, so no request is made. It hands them to a StyleAdapter in an
 * XRecyclerView that doesn't page, then marks the loading view as loaded. A tap posts the chosen
 * name and groupId as a Message through EventBusManager and closes the page.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.StyleBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.ui.adapter.StyleAdapter;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity implements StyleAdapter.StyleItemListener, CommonLoadingView.LoadingRetryListener, TitleBar.TitleBarClickListener {

    @BindView(R.id.city_select_title)
    TitleBar mTitleBar;
    @BindView(R.id.city_select_list)
    public XRecyclerView mListView;
    @BindView(R.id.city_select_loading)
    CommonLoadingView commonLoadingView;
    /**
     * Holds the entries in display order. onItemClick indexes into this list with the adapter
     * position, so it must stay in the same order as the adapter's data.
     */
    private List<StyleBean> styleList = new ArrayList<>();
    private StyleAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void initPage() {
        finish();
    }


    @Override
    public void initViews() {
        mTitleBar.configure(true, "业务类型", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        adapter = new StyleAdapter(this);
        mListView.setAdapter(adapter);
        // Load-more and pull-to-refresh are both turned off, because the whole list is built right
        // here; onLoadMore does nothing.
        mListView.setLimitNumberToCallLoadMore(10);
        mListView.setLoadingMoreEnabled(false);
        mListView.setPullRefreshEnabled(false);

        StyleBean comfortBean = StyleBean.builder()
                .name("舒适型")
                .groupId(34)
                .build();
        StyleBean luxuryBean = StyleBean.builder()
                .name("豪华型")
                .groupId(35)
                .build();
        StyleBean businessBean = StyleBean.builder()
                .name("商务型")
                .groupId(36)
                .build();
        StyleBean economyBean = StyleBean.builder()
                .name("经济型")
                .groupId(37)
                .build();
        // Display order differs from build order: economyBean comes first with groupId 37, then
        // comfortBean with 34, luxuryBean with 35 and businessBean with 36.
        styleList.add(economyBean);
        styleList.add(comfortBean);
        styleList.add(luxuryBean);
        styleList.add(businessBean);
        adapter.setData(styleList);
        // The data is local, so the loading view is set to SUCCESS at once.
        commonLoadingView.setState(NetState.SUCCESS);
    }

    @Override
    public void onItemClick(int position) {
        // Receivers on the event bus recognise this message by what 1046 and read "name" and
        // "groupId" from its data bundle.
        Message message = Message.obtain();
        message.what = 1046;
        Bundle bundle = new Bundle();
        // String concatenation turns a null name into the text "null" rather than leaving the
        // extra null.
        bundle.putString("name", "" + styleList.get(position).getName());
        bundle.putInt("groupId", styleList.get(position).getGroupId());
        message.setData(bundle);
        EventBusManager.getInstance().post(message);
        finish();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onRightClick() {
    }
}
