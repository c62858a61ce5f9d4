/*
 * Shows a driver's bill records for one month across three pager pages (all, income, expense),
 * with income and expense totals above them and a card for choosing the month. initView creates
 * the three AccountDetailsItemFragment pages with types 0, 1 and 2 and links the MagicIndicator
 * tabs to the ViewPager. It then clears the item class's static filters and fetches the bill types
 * once; applyBillTypes copies their ids into the item class and asks every page to load. Each page
 * posts its statistics back over EventBus. Event stores them and shows them only when that page is
 * the selected one, and onPageSelected shows the stored totals again when the user switches tabs.
 * The title-bar button reuses the same bill-type fetch to open a filter dialog. Choosing a month
 * rewrites mtvDate, which every page reads as its request month, and then refreshes all pages.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.BillsDetailDTO;
import com.obdator.mylibrary.utils.basebean.BillsType;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.misc.DialogHelper;
import app.order.event.EventMessage;
import app.order.util.ClickUtils;
import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;

import app.common.util.DateUtils;
import app.util.DensityUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

public class AccountDetailsFragment extends BaseFragment{
    /**
     * Filled with the three pages by the pager adapter's instance initializer when the adapter is
     * built, so getItem(position) returns page 0, 1 or 2.
     */
    private ArrayList<Fragment> fragments= new ArrayList<>();
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.indicator)
    public MagicIndicator indicator;
    @BindView(com.galrifen.trip.driver.R.id.mvp)
    public ViewPager mvp;
    @BindView(com.galrifen.trip.driver.R.id.mtv_date)
    public TextView mtvDate;
    @BindView(com.galrifen.trip.driver.R.id.mtv_totalMoney1)
    public TextView mtvTotalMoney1;
    @BindView(com.galrifen.trip.driver.R.id.mtv_totalMoney2)
    public TextView mtvTotalMoney2;
    @BindView(com.galrifen.trip.driver.R.id.mll_choosedate)
    public CardView mllChoosedate;
    /**
     * Index of the selected pager page. It is reset to 0 in initView and updated in
     * onPageSelected, and Event reads it to decide whether a total belongs on screen. Being
     * static, it is shared by every instance.
     */
    public static int nowchoospos;
    /**
     * Income and expense totals from page 0's latest result. Like incom (page 1) and expense (page
     * 2), each stays null until its page's first result arrives, and is kept so onPageSelected can
     * show it again.
     */
    private BigDecimal allincom,allexpense;
    private BigDecimal incom,expense;
    public static AccountDetailsFragment newInstance() {
        return new AccountDetailsFragment();
    }
    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.account_details_layout, null);
    }
    // EventBus 接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            case 49://全部收支
                BillsDetailDTO data = (BillsDetailDTO) event.getData();
                try {
                    allincom=data.getDriverBillStatDto().getIncome();
                    allexpense=data.getDriverBillStatDto().getExpense();
                    if (nowchoospos==0) mtvTotalMoney1.setText(String.format("收入：￥%s",OrderPriceUtil.round2(allincom.doubleValue())));
                    // Expense is shown as an absolute value, so a negative total such as -30
                    // appears without its minus sign.
                    if (nowchoospos==0) mtvTotalMoney2.setText(String.format("支出：￥%s",OrderPriceUtil.round2(Math.abs(allexpense.doubleValue()))));
                }catch (Exception e){
                }
                break;
            case 48://收入
                BillsDetailDTO data1 =(BillsDetailDTO) event.getData();
                try {
                    incom=data1.getDriverBillStatDto().getIncome();
                    if (nowchoospos==1) mtvTotalMoney1.setText(String.format("收入：￥%s",OrderPriceUtil.round2(incom.doubleValue())));
                }catch (Exception e){
                }
                break;
            case 64://支出
                BillsDetailDTO data2 = (BillsDetailDTO) event.getData();
                try {
                    expense=data2.getDriverBillStatDto().getExpense();
                    if (nowchoospos==2) mtvTotalMoney2.setText(String.format("支出：￥%s",OrderPriceUtil.round2(Math.abs(expense.doubleValue()))));
                }catch (Exception e){
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the date-card click to the root view, keeping the
        // Unbinder whose unbind later nulls those fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    /**
     * Cached bill-type response. It is null until the first getBillTypes call succeeds, and it is
     * read by applyBillTypes, by the filter dialog and by the item pages' initView.
     */
    public BillsType billsType;
    public AccountDetailsItemFragment fragment1,fragment2,fragment3;
    /**
     * True while a filter-button click is waiting for bill types, so further clicks are ignored.
     * getBillsType clears it either when its request completes or straight away when the types are
     * already cached.
     */
    public  boolean key;
    /**
     * 获取accoutDetailsType
     */
    public void getBillsType(final View.OnClickListener onClickListener){
        if (billsType==null){
            MyConverter.getInstacne()
                    .getBillTypes()
                    .as(AutoDisposeUtils.bind(this))
                    .subscribe(new RxObserver<Optional>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            key=false;
                        }

                        @Override
                        public void onSuccess(Optional optional) {
                            MBaseData<BillsType> mBaseData =(MBaseData<BillsType>) optional.get();
                            billsType = mBaseData.getData();
                            onClickListener.onClick(null);
                        }
                    });
        }else {
            key=false;
            onClickListener.onClick(null);
        }
    }


    @Override
    public void initView() {
        super.initView();
        // Reset because the field is static and the pager starts on page 0.
        nowchoospos=0;
        // Registers for Event before any page can post its totals.
        eventBusRegister();
        // The month label is also the request month: each page sends this text as its "time"
        // parameter, so it must stay in the yyyy-MM form that onDateChosen also writes.
        mtvDate.setText(DateUtils.format(System.currentTimeMillis(), "yyyy-MM"));
        mtitlebar.setRightClickListener(new ThrottledClickListener() {

            private void openFilterDialog(View v) {
                OpenDialog(9, billsType);
            }

            @Override
            public void onThrottledClick(View v) {

               // Drops clicks made while a previous fetch is still pending.
               if (key){
                   return;
               }
                key=true;
                getBillsType(v1 -> openFilterDialog(v1));
            }
        });
        // The type arguments 0, 1 and 2 match the pager positions, nowchoospos and the per-page
        // event codes.
        fragment1=AccountDetailsItemFragment.newInstance(0);
        fragment2=AccountDetailsItemFragment.newInstance(1);
        fragment3=AccountDetailsItemFragment.newInstance(2);
        // Tab titles from resources. Its length sets the tab count and the off-screen page limit,
        // while the adapter counts fragments (three), so the array needs three entries for the
        // tabs to line up with the pages.
        final String[] b=getResources().getStringArray(R.array.accountdetails);

        FragmentPagerAdapter adapter=new FragmentPagerAdapter(getChildFragmentManager(),FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            {
                fragments.add(fragment1);
                fragments.add(fragment2);
                fragments.add(fragment3);
            }
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                if(fragments != null) {
                    return fragments.size();
                }
                return 0;
            }
        };

        // In adjust mode the navigator divides its width among the titles instead of scrolling
        // them.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return b.length;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator=new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                linePagerIndicator.setLineHeight(DensityUtils.dp2px(2.0F));
                linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.appyellow2));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView=new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.appyellow2));
                simplePagerTitleView.setText(b[index]);
                simplePagerTitleView.setBackgroundResource(0);
                simplePagerTitleView.setTextSize(15);
                // A tab click moves the pager; ViewPagerHelper.bind below passes pager movement
                // back to the indicator.
                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return simplePagerTitleView;
            }
        });
        // Placeholder totals shown until the first results arrive.
        mtvTotalMoney1.setText("收入：￥0.0");
        mtvTotalMoney2.setText("支出：￥0.0");

        mvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows both labels, page 1 only income and page 2 only expense, each
                // refilled from the stored total. If a page's total has not arrived yet, the
                // visible label keeps the text it already had until Event delivers the new one.
                nowchoospos=position;
                switch (position){
                    case 0:
                        mtvTotalMoney1.setVisibility(View.VISIBLE);
                        mtvTotalMoney2.setVisibility(View.VISIBLE);
                        try {
                            if(allincom!=null)   mtvTotalMoney1.setText(String.format("收入：￥%s",OrderPriceUtil.round2(allincom.doubleValue())));
                            if (allexpense!=null)mtvTotalMoney2.setText(String.format("支出：￥%s",OrderPriceUtil.round2(Math.abs(allexpense.doubleValue()))));
                        }catch (Exception e){
                        }
                        break;
                    case 1:
                        mtvTotalMoney1.setVisibility(View.VISIBLE);
                        mtvTotalMoney2.setVisibility(View.GONE);
                        if(incom!=null) mtvTotalMoney1.setText(String.format("收入：￥%s",OrderPriceUtil.round2(incom.doubleValue())));
                        break;
                    case 2:
                        mtvTotalMoney1.setVisibility(View.GONE);
                        mtvTotalMoney2.setVisibility(View.VISIBLE);
                        try {
                            if (expense!=null) mtvTotalMoney2.setText(String.format("支出：￥%s",OrderPriceUtil.round2(Math.abs(expense.doubleValue()))));
                        }catch (Exception e){
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps all three pages alive, so getDatas, refreshData and their event subscriptions work
        // for pages that are not on screen.
        mvp.setOffscreenPageLimit(b.length);
        ViewPagerHelper.bind(indicator, mvp);
        mvp.setAdapter(adapter);
        // The filter arrays are static and outlive this screen, so they are cleared here to keep
        // an earlier screen's filter from carrying over.
        AccountDetailsItemFragment.incomeTypesFiltrate=null;
        AccountDetailsItemFragment.exensesTypesFiltrate=null;
        AccountDetailsItemFragment.typesAllFiltrate=null;
        // First load: fetch the bill types, then hand them to the pages.
        getBillsType(v -> applyBillTypes(v));

    }

    /**
     * Builds the id arrays that pages 1 and 2 send as their default sourceTypes; for example,
     * three income entries give a three-element income_types. It then asks each page to load. A
     * page the pager has not created yet returns early in getDatas and loads in its own initView
     * instead.
     */
    private void applyBillTypes(View v) {
        String[] income_types = new String[billsType.getIncomes().size()];
        for (int i = 0; i< billsType.getIncomes().size(); i++) income_types[i]= billsType.getIncomes().get(i).getId();
        String[] expenses_types = new String[billsType.getExpenses().size()];
        for (int i = 0; i< billsType.getExpenses().size(); i++) expenses_types[i]= billsType.getExpenses().get(i).getId();
        AccountDetailsItemFragment.incomeTypes=income_types;
        AccountDetailsItemFragment.exensesTypes=expenses_types;
        fragment1.getDatas();
        fragment2.getDatas();
        fragment3.getDatas();
    }
    private void selectPage(int index, View v) {
        // mvp is null once the views are unbound, so a late tab click does nothing.
        if(mvp != null){
            mvp.setCurrentItem(index);
        }
    }

    @OnClick(com.galrifen.trip.driver.R.id.mll_choosedate)
    public void onClick() {
        // A second guard in addition to the debouncing listener installed by the binding class.
        if (ClickUtils.isFastClick()){
            return;
        }
        DialogHelper.showTimePickerWithMode(mContextWR,v-> onDateChosen( v),true);
    }

    private void onDateChosen(View v) {
        // The picker passes the chosen year and month in the view's tag. The first two entries are
        // joined with "-" to keep the yyyy-MM form the pages send.
        List<String> vdatas = (List<String>) v.getTag();
        mtvDate.setText(vdatas.get(0) + "-" + vdatas.get(1));
        try {
        // Each page re-reads mtvDate when it loads. Any exception thrown by these calls is caught
        // and ignored.
        fragment1.refreshData();
        fragment2.refreshData();
        fragment3.refreshData();
        }catch (Exception e){}
    }
}
