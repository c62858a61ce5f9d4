/*
 * Binds each view field of BuyAssetActivity to its layout view by id and routes clicks on the
 * commit button to onViewClicked, as the @BindView and @OnClick annotations on the activity
 * describe.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

/**
 * 地址:com.galrifen.trip.driver.ui.activity
 * 描述: BuyAssetActivity注入实现类
 */
public class BuyAssetActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity and the commit view that carries the click listener.
     */
    private BuyAssetActivity activity;
    private View commitView;

    /**
     * Each lookup throws with a message naming the field when the id is absent from the layout or
     * the view has the wrong type.
     */
    public BuyAssetActivity_ViewBinding(BuyAssetActivity target, View view){
        activity=target;
        target.mExplane=Utils.findRequiredViewAsType(view,R.id.buy_asset_explane,"field 'mExplane'",TextView.class);
        target.mTvUnit=Utils.findRequiredViewAsType(view, R.id.buy_asset_type,"field 'mTvUnit'",TextView.class);
        target.mTvBuySellCount=Utils.findRequiredViewAsType(view, R.id.tv_buy_sell_count,"field 'mTvBuySellCount'",TextView.class);
        target.mTvCurrentPrice=Utils.findRequiredViewAsType(view, R.id.buy_asset_price,"field 'mTvCurrentPrice'",TextView.class);
        target.mTvCurrentUnit=Utils.findRequiredViewAsType(view, R.id.tv_current_unit,"field 'mTvCurrentUnit'",TextView.class);
        target.mTvTrueCurrency=Utils.findRequiredViewAsType(view, R.id.tv_true_currency,"field 'mTvTrueCurrency'",TextView.class);
        target.mTvTrueCurrencyUnit=Utils.findRequiredViewAsType(view, R.id.tv_true_currency_unit,"field 'mTvTrueCurrencyUnit'",TextView.class);
        target.mTvUsableAmountUnit=Utils.findRequiredViewAsType(view, R.id.tv_usable_amount_unit,"field 'mTvUsableAmountUnit'",TextView.class);
        target.mTvUsableLimit=Utils.findRequiredViewAsType(view, R.id.buy_asset_usable,"field 'mTvUsableLimit'",TextView.class);
        target.mTvUsableTrueCurrency=Utils.findRequiredViewAsType(view, R.id.tv_usable_true_currency,"field 'mTvUsableTrueCurrency'",TextView.class);
        target.mEtBuyAssetCount=Utils.findRequiredViewAsType(view, R.id.buy_asset_count,"field 'mEtBuyAssetCount'",EditText.class);
        target.mTvBuyUnit=Utils.findRequiredViewAsType(view, R.id.tv_buy_unit,"field 'mTvBuyUnit'",TextView.class);
        target.mTvBuyAssetDealPrice=Utils.findRequiredViewAsType(view, R.id.buy_asset_deal_price,"field 'mTvBuyAssetDealPrice'",TextView.class);
        target.mTvBuyAssetDealCurrency = Utils.findRequiredViewAsType(view, R.id.tv_buy_asset_deal_currency, "field 'mTvBuyAssetDealCurrency'", TextView.class);
        // The commit view is fetched untyped first and then cast, because the same view serves
        // both the field and the click listener.
        View commit=Utils.findRequiredView(view, R.id.buy_asset_commit,"field 'mTvBuyAssetCommit' and method 'onViewClicked'");
        target.mTvBuyAssetCommit=Utils.castView(commit, R.id.buy_asset_commit,"field 'mTvBuyAssetCommit'",TextView.class);
        commitView=commit;
        // Butterknife's debouncing listener ignores rapid repeat taps, so one tap leads to one
        // onViewClicked call.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTitleBar=Utils.findRequiredViewAsType(view, R.id.buy_asset_title,"field 'mTitleBar'",TitleBar.class);
        target.mTvBuyWrong=Utils.findRequiredViewAsType(view, R.id.buy_asset_wrong,"field 'mTvBuyWrong'",TextView.class);
        target.mTvStateTitle=Utils.findRequiredViewAsType(view, R.id.tv_state,"field 'mTvStateTitle'",TextView.class);
        target.mTvFee = Utils.findRequiredViewAsType(view,R.id.buy_asset_fee,"field 'mTvFee'",TextView.class);
        target.mTvFeeCurrency =Utils.findRequiredViewAsType(view,R.id.tv_buy_asset_fee_currency,"field 'mTvFeeCurrency'",TextView.class);
    }

    @Override
    public void unbind(){

    }
}
