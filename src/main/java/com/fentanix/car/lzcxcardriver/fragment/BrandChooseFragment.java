/*
 * Shows a list of vehicle brands with logos and a letter side bar for jumping through it. initView
 * registers for events and starts loadBrandList. The response fills beans and a parallel list of
 * names, which feed the adapter. Tapping a row opens ChooseCarTypeFragment with the matching
 * BrandDto. An event with code 53 calls finishActivity.
 */
package com.fentanix.car.lzcxcardriver.fragment;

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
import com.obdator.mylibrary.utils.basebean.BrandDto;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.fentanix.car.lzcxcardriver.adp.BrandChooseListAdapter;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.SideBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;
import app.misc.PinyinComparator;

import app.rx.lifecycle.AutoDisposeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class BrandChooseFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.group_dialog)
    public TextView groupDialog;
    @BindView(R.id.sidrbar)
    public SideBar sidrbar;
    /**
     * Brand records from the last non-null response; index i lines up with entry i of beanList,
     * and openChosenBrand relies on that.
     */
    public List<BrandDto> beans;
    public List<String> beanList = new ArrayList<>();
    public BrandChooseListAdapter adapter;

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage msg) {
        // Code 53 is the only event this screen reacts to; every other code is ignored.
        if (msg.getCode() == 53) {
            finishActivity();
        }
    }

    @Override
    public void initView() {
        super.initView();
        eventBusRegister();
        listview.setSelector(new ColorDrawable(0));
        Collections.sort(beanList, PinyinComparator.getInstance());
        loadBrandList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.brand_choose_layout, null);
        return view;
    }

    /**
     * The position is taken as an index into beans, which is correct only while the adapter shows
     * beanList in the order it was built. With no data loaded the tap is ignored.
     */
    private void openChosenBrand(AdapterView<?> adapterView, View view, int position, long l) {
        if (beans == null || beans.size() == 0) {
            return;
        }
        BrandDto brandDto = beans.get(position);
        Bundle b = new Bundle();
        b.putSerializable("bean", brandDto);
        openGroup(b, ChooseCarTypeFragment.class);
    }


    public final void loadBrandList() {
        MyConverter.getInstacne().brandList().as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new RxObserver<Optional>(mContextWR) {
            @Override
            public void onSuccess(Optional bean) {
                // Unchecked cast: the brandList response is expected to carry an MBaseDataList of
                // BrandDto.
                MBaseDataList<BrandDto> mBaseDataList = (MBaseDataList<BrandDto>) bean.get();
                beans = mBaseDataList.getData();
                // A null data list returns early and leaves any earlier adapter as it was,
                // although beans is now null.
                if (beans == null) {
                    return;
                }
                beanList.clear();
                // Maps brand name to logo for the adapter; if two brands share a name, the later
                // logo replaces the earlier one.
                HashMap<String, String> dicLogo = new HashMap<String, String>();
                for (int i = 0; i < beans.size(); i++) {
                    beanList.add(beans.get(i).getName());
                    dicLogo.put(beans.get(i).getName(),
                            beans.get(i).getLogo());
                }
                adapter = new BrandChooseListAdapter(mContext, beanList, dicLogo);
                listview.setAdapter(adapter);
                adapter.setOnItemClickListener((parent, view, position, id) -> {
                    openChosenBrand(parent, view, position, id);
                });
                sidrbar.setTextView(groupDialog);
                sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // Only the first character of the touched letter is looked up; -1 means no
                        // entry for that section, so the list stays where it is.
                        int position = adapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            listview.setSelection(position);
                        }
                    }
                });
            }
        });


    }

}
