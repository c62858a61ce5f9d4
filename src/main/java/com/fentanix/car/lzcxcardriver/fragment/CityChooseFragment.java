/*
 * Lists the cities the service reports as opened, sorted by pinyin, with a side letter bar that
 * jumps the list to a letter. Picking a city hands its name and id back with result code 11 and
 * goes back. An EventBus message with code 36 closes the hosting activity. The list is built only
 * after the network reply arrives, first in loadCities and then in init.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.CityDto;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.fentanix.car.lzcxcardriver.adp.CityChooseListAdapter;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.SideBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;
import app.misc.PinyinComparator;
import app.rx.lifecycle.AutoDisposeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 城市选择
 *
 */
public class CityChooseFragment extends BaseFragment {


    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.group_dialog)
    public TextView groupDialog;
    @BindView(R.id.sidrbar)
    public SideBar sidrbar;
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    /**
     * Display names, sorted in place by init; list positions index into this list, not into
     * cityLists.
     */
    public List<String> beanList = new ArrayList<>();
    public CityChooseListAdapter adapter;
    /**
     * Server records in reply order, used to map a picked name back to its id.
     */
    public List<CityDto> cityLists;


    @Override
    public void initView() {
        super.initView();
        // Event only receives EventMessage posts after this registration.
        eventBusRegister();
        loadCities();
    }

    public final void loadCities() {
        // AutoDispose ties the subscription to this fragment's lifecycle, so it is disposed when
        // that lifecycle ends.
        MyConverter.getInstacne().openedCityList()
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onSuccess(Optional optional) {
                        super.onSuccess(optional);
                        // Clearing first stops names from piling up if the list loads again.
                        beanList.clear();
                        cityLists = ((MBaseDataList<CityDto>) optional.get()).getData();
                        // A null list leaves beanList empty and skips init, so no adapter is ever
                        // set.
                        if (cityLists == null) return;
                        for (int i = 0; i < cityLists.size(); i++) {
                            beanList.add(cityLists.get(i).getName());
                        }
                        init();
                    }
                });

    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    public final void init() {
        listview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        Collections.sort(beanList, PinyinComparator.getInstance());
        adapter = new CityChooseListAdapter(getActivity(), beanList);
        listview.setAdapter(adapter);
        adapter.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onCityItemClick(parent, view, position, id));
        sidrbar.setTextView(groupDialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {// 设置字母导航触摸监听
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter maps the touched letter's first character to a row; -1 means no row
                // matches and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listview.setSelection(position);
                }
            }
        });
    }

    private void onCityItemClick(AdapterView parent, View view, int position, long id) {
        // Stays -1 when no record has this name; if names repeat, the first match in server order
        // wins. The result carries the name under "city" and this id under "cityId".
        int cityId = -1;
        if (cityLists != null) {
            for (int i = 0; i < cityLists.size(); i++) {
                if (cityLists.get(i).getName().equals(beanList.get(position))) {
                    cityId = cityLists.get(i).getId();
                    break;
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("city", beanList.get(position));
        bundle.putInt("cityId", cityId);
        setResult(11, bundle);
        pressBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage eventAction) {
        // Only code 36 is handled; all other events are ignored.
        if (eventAction.getCode() == 36) {
            finishActivity();
        }
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.city_choose_layout, null);
    }


}
