/*
 * Shows the fee breakdown of one finished order. initView reads a HistoryOrderDetailDto from the
 * "info" argument and fills the bound text views; nothing is filled when there are no arguments.
 * Billing type "START_FEE" hides the base rows and switches the labels between a start-fee pattern
 * and a base-price pattern. Distances are divided by 1000 and shown in kilometres, and durations
 * are divided by 60 and shown in minutes, so the order fields are read as metres and seconds.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdator.mylibrary.utils.basebean.HistoryOrderDetailDto;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.OrderPriceUtil;

public class FeeItemizationsFragment extends BaseFragment {
    @BindView(R.id.mll_shouru)
    public LinearLayout mllShouru;
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtv_basebz)
    public TextView mtvBasebz;
    @BindView(R.id.mtv_basebz_price)
    public TextView mtvBasebzPrice;
    @BindView(R.id.mtv_fjgs_price)
    public TextView mtvFjgsPrice;
    @BindView(R.id.mtv_fjgsinfo)
    public TextView mtvFjgsinfo;
    @BindView(R.id.mtv_fjlq_price)
    public TextView mtvFjlqPrice;
    @BindView(R.id.mtv_fjlqinfo)
    public TextView mtvFjlqinfo;
    @BindView(R.id.mtv_fjtc_price)
    public TextView mtvFjtcPrice;
    @BindView(R.id.mtv_fjtcinfo)
    public TextView mtvFjtcinfo;
    @BindView(R.id.mtv_lcf)
    public TextView mtvLcf;
    @BindView(R.id.mtv_lcf_price)
    public TextView mtvLcfPrice;
    @BindView(R.id.mtv_lcfinfo)
    public TextView mtvLcfinfo;
    @BindView(R.id.mtv_qb_price)
    public TextView mtvQbPrice;
    @BindView(R.id.mtv_qbj)
    public TextView mtvQbj;
    @BindView(R.id.mtv_qbjinfo)
    public TextView mtvQbjinfo;
    @BindView(R.id.mtv_scf)
    public TextView mtvScf;
    @BindView(R.id.mtv_scf_price)
    public TextView mtvScfPrice;
    @BindView(R.id.mtv_scfinfo)
    public TextView mtvScfinfo;
    @BindView(R.id.mtv_sr)
    public TextView mtvSr;
    @BindView(R.id.mtv_ssdd)
    public TextView mtvSsdd;
    @BindView(R.id.mtv_totalMoney)
    public TextView mtvTotalMoney;
    @BindView(R.id.mtv_waitetime)
    public TextView mtvWaitetime;
    @BindView(R.id.mtv_waitfee_price)
    public TextView mtvWaitfeePrice;
    @BindView(R.id.mtv_waitfeeinfo)
    public TextView mtvWaitfeeinfo;
    @BindView(R.id.mtv_ytf)
    public TextView mtvYtf;
    @BindView(R.id.mtv_ytf_price)
    public TextView mtvYtfPrice;
    @BindView(R.id.mtv_ytfinfo)
    public TextView mtvYtfinfo;
    /**
     * Order read in initView; stays null when the fragment has no arguments.
     */
    public HistoryOrderDetailDto bean;
    public static FeeItemizationsFragment newInstance() {
        return new FeeItemizationsFragment();
    }


    @Override
    public void initView() {
        super.initView();
        if (getArguments()!=null) {
            bean = (HistoryOrderDetailDto) getArguments().getSerializable("info");
            mtvSsdd.setText(OrderPriceUtil.serviceTypeToText(bean.getOrderType()));
            // True only for the "START_FEE" billing type; every branch below keys off it.
            boolean flag=bean.getBillingType().equals("START_FEE");
            // The base rows appear only for the other billing types.
            mtvBasebz.setVisibility(flag?View.GONE:View.VISIBLE);
            mtvBasebzPrice.setVisibility(flag?View.GONE:View.VISIBLE);
            // The text is set either way, but under start-fee billing it sits in a hidden view.
            mtvBasebzPrice.setText(String.format("%s元", flag?bean.getOrderPrice().getStartFee():bean.getOrderPrice().getLimitPay()));
            // Left blank outside start-fee billing.
            mtvQbj.setText(flag?"起步价":"");
            // Start-fee billing shows the package size, e.g. 3000 and 600 give 3000/1000 = 3
            // kilometres and 600/60 = 10 minutes; other billing shows the "基础价" label.
            mtvQbjinfo.setText(flag?String.format("%s公里，%s分钟",OrderPriceUtil.roundToScale(((double) bean.getOrderPrice().getStartPackageDistance()) /1000,1),
                    (int)OrderPriceUtil.round2((double) bean.getOrderPrice().getStartPackageTime() /60), 1):"基础价");
            // Grey for the start-fee detail, dark for the "基础价" label.
            mtvQbjinfo.setTextColor(Color.parseColor(flag?"#999999":"#333333"));
            // Pairs with the base row: both show startFee under start-fee billing, otherwise
            // limitFee here and limitPay above.
            mtvQbPrice.setText(String.format("%s元",flag? bean.getOrderPrice().getStartFee():bean.getOrderPrice().getLimitFee()));
            mtvLcf.setText(flag?"里程费（不含起步里程）":"里程费");
            mtvLcfPrice.setText(String.format("%s元", bean.getOrderPrice().getNormalFee()));
            double distance=OrderPriceUtil.round2((double) bean.getOrderPrice().getNormalDistance() /1000);
            // A distance of zero or less leaves the layout's own text in place.
            if(distance>0){
                mtvLcfinfo.setText(String.format("%s公里", distance));
            }
            mtvScf.setText(flag?"时长费（不含起步时长）":"时长费");
            mtvScfPrice.setText(String.format("%s元", bean.getOrderPrice().getTimeFee()));
            double minute=OrderPriceUtil.round2((double) bean.getOrderPrice().getNormalTime() /60);
            // Same rule for duration: only a positive minute count is written.
            if(minute>0){
                mtvScfinfo.setText(String.format("%s分钟", minute));
            }
            mtvYtf.setText("远途费");
            mtvYtfPrice.setText(String.format("%s元", bean.getOrderPrice().getEmptyFee()));
            // Unlike the mileage row, the long-distance kilometres are written even when zero.
            mtvYtfinfo.setText(String.format("%s公里", OrderPriceUtil.round2((double)bean.getOrderPrice().getEmptyDistance() /1000)));
            // These three fees arrive as number objects and go through doubleValue before round2;
            // their info views are not written here.
            mtvFjgsPrice.setText(String.format("%s元", OrderPriceUtil.round2(bean.getOrderPrice().getHighwayFee().doubleValue())));
            mtvFjlqPrice.setText(String.format("%s元", OrderPriceUtil.round2(bean.getOrderPrice().getPontageFee().doubleValue())));
            mtvFjtcPrice.setText(String.format("%s元", OrderPriceUtil.round2(bean.getOrderPrice().getParkFee().doubleValue())));
            mtvTotalMoney.setText(String.format("%s元",bean.getTotalFee()));
            mtvWaitfeePrice.setText(String.format("%s元", bean.getOrderPrice().getWaitFee()));
            // Waiting time is read as whole seconds.
            double time=(double) bean.getOrderPrice().getWaitTime();
            // 等待秒数向上取整为分钟
            int waitetime= (int) (time%60==0?time/60:time/60+1);
            mtvWaitetime.setText(String.format("%s分钟", waitetime));

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the 28 annotated fields once the base class has built the view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fee_itemizations_layout, null);
    }
}
