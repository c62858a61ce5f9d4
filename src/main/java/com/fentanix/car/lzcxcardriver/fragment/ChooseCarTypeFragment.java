/*
 * Lists the car models of one brand and reports the one tapped. initView reads the brand from the
 * Serializable argument under key bean, sets up the list, and loadCarTypes fills it from the
 * server by brand id. A tap stamps the chosen CarTypeDto with the brand's name, posts it on
 * EventBus as an EventMessage with code 53, and then finishes the hosting activity.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.BrandDto;
import com.obdator.mylibrary.utils.basebean.CarTypeDto;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;
import app.order.util.adapter.CommonAdapter;
import app.order.util.adapter.base.ViewHolder;

import app.rx.lifecycle.AutoDisposeUtils;

import app.order.util.ThrottledClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型
 */
public class ChooseCarTypeFragment extends BaseFragment {

    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mrl)
    public RecyclerView mrl;

    public BrandDto brandDto;
    /**
     * Names shown by the adapter, kept index for index with beans so a tapped position selects the
     * matching CarTypeDto.
     */
    public List<String> datas = new ArrayList<>();
    public List<CarTypeDto> beans;

    public static ChooseCarTypeFragment newInstance() {
        return new ChooseCarTypeFragment();
    }



    @Override
    public void initView() {
        super.initView();
        // Without arguments or without a bean, brandDto stays null and the method returns before
        // any adapter is set or request is made, leaving the list empty.
        if (getArguments() != null) {
            brandDto = (BrandDto) getArguments().getSerializable("bean");
        }

        if (brandDto==null){
            return;
        }

        mrl.setLayoutManager(new LinearLayoutManager(mContext));
        // Kept in commonAdapter so loadCarTypes can reach it through getCommonAdapter after the
        // data arrive.
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_cartype, datas) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {

                holder.setText(R.id.mtvname, s);
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // Tapping row 2 picks beans.get(2). With no loaded models nothing is
                        // posted, but the activity is still finished.
                        if (beans != null&&beans.size()!=0) {
                            CarTypeDto brandDto1=beans.get(position);
                            // The brand name is written into the list element itself before it is
                            // sent.
                            brandDto1.setBrandName(brandDto.getName());
                            EventBus.getDefault().post(new EventMessage<>(53,brandDto1));

                        }
                        finishSelection(ChooseCarTypeFragment.this);
                    }
                });
            }
        };

        mrl.setAdapter(commonAdapter);
        loadCarTypes();

    }

    public static void finishSelection(ChooseCarTypeFragment chooseCarTypeFragment) {
        chooseCarTypeFragment.finishActivity();
    }

    public static CommonAdapter getCommonAdapter(ChooseCarTypeFragment chooseCarTypeFragment) {
        return chooseCarTypeFragment.commonAdapter;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        unbinder = ButterKnife.bind((ChooseCarTypeFragment.this), view);
        return view;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.choosecartype_layout, null);
    }


    public final void loadCarTypes() {
        // Requested by the brand's id, with the result bound to this fragment's lifecycle.
        MyConverter.getInstacne().carTypeList(brandDto.getBrandId()).as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new RxObserver<Optional<MBaseDataList<CarTypeDto>>>(mContextWR) {
            @Override
            public void onSuccess(Optional<MBaseDataList<CarTypeDto>> baseDataListOptional) {
                beans = baseDataListOptional.get().getData();
                if (beans == null) {
                    return;
                }
                // Cleared before refilling so a repeat load replaces the names instead of
                // appending them; a null list returns earlier and keeps the old names.
                datas.clear();
                for (int i = 0;i<beans.size();i++){
                    datas.add(beans.get(i).getName());
                }

                getCommonAdapter(ChooseCarTypeFragment.this).notifyDataSetChanged();
            }
        });
    }



}
