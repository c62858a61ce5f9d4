/*
 * Lets the user pick a country code from a letter-indexed list. initViews configures the title
 * bar, then wires a CountryCodePresenter with an ActivityCallback and this view and hands it the
 * launch intent. It then builds the indexed list, copies the presenter's country list into it and
 * adds a "★" header of suggested entries. Tapping a row passes the chosen entry to the presenter
 * and closes the page.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CountryBean;
import com.galrifen.trip.driver.presenter.impl.CountryCodePresenter;
import com.galrifen.trip.driver.presenter.view.ChooseCountryView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.adapter.CountryAdapter;
import com.galrifen.trip.driver.ui.custom.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

public class ChooseCountryCodeActivity extends BaseActivity implements ChooseCountryView, TitleBar.TitleBarClickListener {

    public static final String TAG = "ChooseCountryCodeActivity";
    @BindView(R.id.indexable_layout)
    IndexableLayout mIndexableLayout;
    @BindView(R.id.choose_country_title)
    public TitleBar mTitleBar;
    private CountryCodePresenter presenter;
    private CountryAdapter adapter;
    private List<CountryBean> countryList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_country_code;
    }

    @Override
    public String getPageTitle() {
        return "国家代码列表";
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        mTitleBar.configure(true, getResources().getString(R.string.choose_county), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        presenter = new CountryCodePresenter();
        ActivityCallback callback = new ActivityCallback(this);
        presenter.setActivityCallback(callback);
        presenter.attachView(this);

        presenter.parseIntent(getIntent());

        // initIndexableLayout creates countryList and adapter, so it must run before
        // countryList.clear(); otherwise both are still null at that point.
        initIndexableLayout();
        countryList.clear();
        countryList.addAll(presenter.getCountryList());
        if (countryList != null) {
            // Entries with status 1 form the suggested section. For example, if two of ten
            // countries have status 1, a "★" header lists those two above the lettered rows. If
            // none has status 1, no header is added.
            List<CountryBean> list = new ArrayList<>();
            for (CountryBean e : countryList) {
                if (e.getStatus() == 1)
                    list.add(e);
            }
            if (list.size() != 0) {
                mIndexableLayout.addHeaderAdapter(new SimpleHeaderAdapter<>(adapter, "★", getString(R.string.suggest), list));
            }
        }
        // Refreshes the list after countryList was filled, which happened after the list was
        // handed to the adapter.
        adapter.notifyDataChanged();

    }

    private void initIndexableLayout() {
        // This is the list passed to the adapter through setData below; initViews fills it only
        // afterwards.
        countryList = new ArrayList<>();
        adapter = new CountryAdapter();
        //设置支持汉字转拼音
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        adapter.setData(countryList);
        mIndexableLayout.setOverlayStyle_Center();
        mIndexableLayout.setStickyEnable(false);
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mIndexableLayout.setAdapter(adapter);
        mIndexableLayout.showAllLetter(false);
        adapter.notifyDataChanged();

        // Row taps go to onItemClick, which ignores both positions and uses only the entity.
        adapter.setOnItemContentClickListener(this::onItemClick);
    }

    private void onItemClick(View view, int originalPosition, int currentPosition, CountryBean entity) {
        // The presenter receives the chosen country before the page finishes.
        presenter.selectCountry(entity);
        finish();

    }


    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }
}
