/*
 * Shows a two-column grid of income types and one of expense types as toggleable chips, and writes
 * the chosen type ids back into static filter arrays on AccountDetailsItemFragment. The static
 * AccountDetailsFragment.nowchoospos selects the mode: 0 uses both grids and typesAllFiltrate, 1
 * only incomes and incomeTypesFiltrate, 2 only expenses and exensesTypesFiltrate. initView copies
 * the current static array into the working list for that mode, and chip clicks toggle ids in it.
 * Confirm copies the list into the static array, reset nulls it, and each then posts 61, 62 or 63
 * followed by 16.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdator.mylibrary.utils.basebean.BillsType;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.adapter.CommonAdapter;
import app.order.util.adapter.base.ViewHolder;
import app.common.util.ConfigFormatter;
import app.order.util.ViewUtils;
import app.order.AppLog;
import app.order.event.EventMessage;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FiltrateInComeFragment extends BaseFragment {


    /**
     * BillsType must be Serializable to go into the Bundle; initView reads it back under the same
     * billsType key.
     */
    public static FiltrateInComeFragment newInstance(BillsType billsType) {
        Bundle args = new Bundle();
        args.putSerializable("billsType", billsType);
        FiltrateInComeFragment fragment = new FiltrateInComeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mview_cancel)
    public View mviewCancel;
    @BindView(R.id.mtv_1)
    public TextView mtv1;
    @BindView(R.id.mtv_2)
    public TextView mtv2;
    @BindView(R.id.mtv_reset)
    public TextView mtvReset;
    @BindView(R.id.mtv_setOK)
    public TextView mtvSetOK;
    @BindView(R.id.mll_choose)
    public LinearLayout mllChoose;


    /**
     * Adapter for the expense grid mrl2; the income grid uses commonAdapter.
     */
    public CommonAdapter<BillsType.ExpensesDTO> commonAdapter2;
    @BindView(R.id.mrl_1)
    public RecyclerView mrl1;
    @BindView(R.id.mrl_2)
    public RecyclerView mrl2;


    /**
     * Backing lists handed to the two adapters; initView refills them in place rather than
     * replacing them, so the adapters keep seeing the same list objects.
     */
    public List<BillsType.IncomesDTO> viewschoose1 = new ArrayList<>();
    public List<BillsType.ExpensesDTO> viewschoose2 = new ArrayList<>();


    /**
     * Working selections of type ids, one per mode; only the list for the current mode is filled
     * and edited, and nothing reaches the static arrays until confirm is pressed.
     */
    public List<String> Filtrates1 = new ArrayList<>();
    public List<String> Filtrates2 = new ArrayList<>();
    public List<String> Filtrates3 = new ArrayList<>();

    public BillsType billsType;

    @Override
    public void initView() {
        super.initView();

        // Without arguments the method returns before building the adapters, so both grids are
        // left without one.
        if (getArguments() == null) return;
        billsType = (BillsType) getArguments().getSerializable("billsType");

        // 0: 全部，1: 收入，2: 支出
        switch (AccountDetailsFragment.nowchoospos) {
            case 0:

                mtv1.setVisibility(View.VISIBLE);
                mtv2.setVisibility(View.VISIBLE);

                mrl1.setVisibility(View.VISIBLE);
                mrl2.setVisibility(View.VISIBLE);

                viewschoose1.clear();
                viewschoose2.clear();

                viewschoose1.addAll(billsType.getIncomes());
                viewschoose2.addAll(billsType.getExpenses());

                Filtrates1.clear();
                // A null or empty static array leaves Filtrates1 empty, so the grids open with
                // nothing activated; a stored {"3","7"} is copied element by element and the items
                // with those ids open activated.
                if (AccountDetailsItemFragment.typesAllFiltrate != null && AccountDetailsItemFragment.typesAllFiltrate.length != 0) {
                    for (int i = 0; i < AccountDetailsItemFragment.typesAllFiltrate.length; i++) {

                        Filtrates1.add(AccountDetailsItemFragment.typesAllFiltrate[i]);
                    }
                }

                break;
            case 1:

                mtv1.setVisibility(View.VISIBLE);
                mtv2.setVisibility(View.GONE);

                viewschoose1.clear();
                viewschoose2.clear();

                viewschoose1.addAll(billsType.getIncomes());


                mrl1.setVisibility(View.VISIBLE);
                mrl2.setVisibility(View.GONE);

                Filtrates2.clear();
                if (AccountDetailsItemFragment.incomeTypesFiltrate != null && AccountDetailsItemFragment.incomeTypesFiltrate.length != 0) {
                    for (int i = 0; i < AccountDetailsItemFragment.incomeTypesFiltrate.length; i++) {

                        Filtrates2.add(AccountDetailsItemFragment.incomeTypesFiltrate[i]);
                    }
                }


                break;
            case 2:


                mtv1.setVisibility(View.GONE);
                mtv2.setVisibility(View.VISIBLE);
                mrl1.setVisibility(View.GONE);
                mrl2.setVisibility(View.VISIBLE);

                viewschoose1.clear();
                viewschoose2.clear();
                viewschoose2.addAll(billsType.getExpenses());

                Filtrates3.clear();
                if (AccountDetailsItemFragment.exensesTypesFiltrate != null && AccountDetailsItemFragment.exensesTypesFiltrate.length != 0) {
                    for (int i = 0; i < AccountDetailsItemFragment.exensesTypesFiltrate.length; i++) {

                        Filtrates3.add(AccountDetailsItemFragment.exensesTypesFiltrate[i]);
                    }
                }

                break;
        }


        ViewUtils.applyStyle(mtvReset);
        ViewUtils.applyStyle(mtvSetOK);

        // Two columns per grid, and vertical scrolling is turned off in the layout manager, so a
        // grid does not scroll on its own.
        GridLayoutManager leftLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止垂直滚动
            }
        };

        mrl1.setLayoutManager(leftLayoutManager);

        GridLayoutManager rightLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止垂直滚动
            }
        };
        mrl2.setLayoutManager(rightLayoutManager);


        commonAdapter = new CommonAdapter<BillsType.IncomesDTO>(mContext, R.layout.item_incom_filtrate, viewschoose1) {
            @Override
            public void convert(ViewHolder holder, BillsType.IncomesDTO item, int pos) {

                // The holder is marked not recyclable, so it is not reused for another item along
                // with its listener and activated state.
                holder.setIsRecyclable(false);

                TextView mtvTitle = (TextView) holder.findView(R.id.mtv_title);

                mtvTitle.setText(item.getName());


                // The mode is read again on every bind and every click instead of being captured
                // once in initView, so the list consulted follows nowchoospos as it stands at that
                // moment.
                switch (AccountDetailsFragment.nowchoospos) {
                    case 0:
                        mtvTitle.setActivated(Filtrates1.contains(item.getId()));
                        break;
                    case 1:

                        mtvTitle.setActivated(Filtrates2.contains(item.getId()));
                        break;
                    case 2:

                        mtvTitle.setActivated(Filtrates3.contains(item.getId()));

                        break;
                }
                // A click toggles the item's id: an absent id is appended, a present one is
                // removed with every copy; notifyDataSetChanged then rebinds this adapter so the
                // chip's activated state matches the list.
                holder.itemView.setOnClickListener(v -> {
                    switch (AccountDetailsFragment.nowchoospos) {
                        case 0:
                            if (Filtrates1.contains(item.getId())) {
                                removeFiltrateItem(Filtrates1, item.getId());
                            } else {
                                Filtrates1.add(item.getId());
                            }
                            break;
                        case 1:
                            if (Filtrates2.contains(item.getId())) {
                                removeFiltrateItem(Filtrates2, item.getId());
                            } else {
                                Filtrates2.add(item.getId());
                            }

                            break;
                        case 2:
                            if (Filtrates3.contains(item.getId())) {
                                removeFiltrateItem(Filtrates3, item.getId());
                            } else {
                                Filtrates3.add(item.getId());
                            }

                            break;
                    }
                    notifyDataSetChanged();
                });


            }
        };


        // Mirrors the income adapter for ExpensesDTO items. In mode 0 both adapters share
        // Filtrates1, so an id present in both incomes and expenses is activated in both grids,
        // though a click only rebinds the grid that was clicked.
        commonAdapter2 = new CommonAdapter<BillsType.ExpensesDTO>(mContext, R.layout.item_incom_filtrate, viewschoose2) {
            @Override
            public void convert(ViewHolder holder, BillsType.ExpensesDTO item, int pos) {
                holder.setIsRecyclable(false);

                TextView mtvTitle = (TextView) holder.findView(R.id.mtv_title);
                mtvTitle.setText(item.getName());

                switch (AccountDetailsFragment.nowchoospos) {
                    case 0:
                        mtvTitle.setActivated(Filtrates1.contains(item.getId()));
                        break;
                    case 1:
                        mtvTitle.setActivated(Filtrates2.contains(item.getId()));
                        break;
                    case 2:
                        mtvTitle.setActivated(Filtrates3.contains(item.getId()));

                        break;
                }

                holder.itemView.setOnClickListener(v -> {
                    switch (AccountDetailsFragment.nowchoospos) {
                        case 0:
                            if (Filtrates1.contains(item.getId())) {
                                removeFiltrateItem(Filtrates1, item.getId());
                            } else {
                                Filtrates1.add(item.getId());
                            }
                            break;
                        case 1:
                            if (Filtrates2.contains(item.getId())) {
                                removeFiltrateItem(Filtrates2, item.getId());
                            } else {
                                Filtrates2.add(item.getId());
                            }

                            break;
                        case 2:
                            if (Filtrates3.contains(item.getId())) {
                                removeFiltrateItem(Filtrates3, item.getId());
                            } else {
                                Filtrates3.add(item.getId());
                            }

                            break;
                    }
                    notifyDataSetChanged();
                });


            }
        };

        mrl1.setAdapter(commonAdapter);
        mrl2.setAdapter(commonAdapter2);

    }

    /**
     * Removes through the iterator so the list can shrink during the walk; every match goes, so
     * ["3","7","3"] with id "3" becomes ["7"]. A null id matches nothing, while a null entry in
     * the list throws NullPointerException.
     */
    public final void removeFiltrateItem(List<String> date, String id) {

        Iterator<String> iterator = date.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(id)) {
                iterator.remove();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields such as mrl1 and mtv1 stay null until this bind returns.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }


    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.filtrate_income_layout, null);

    }

    /**
     * Only cancel, reset and confirm are bound here; the grid chips get their listeners from the
     * adapters.
     */
    @OnClick({R.id.mview_cancel, R.id.mtv_reset, R.id.mtv_setOK})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mview_cancel:
                EventBus.getDefault().post(new EventMessage<>(16, ""));
                break;

            case R.id.mtv_reset:

                // Reset nulls the static array for the current mode, not the working list, and
                // posts the matching 61, 62 or 63; with any other mode only the code 16 message
                // goes out.
                switch (AccountDetailsFragment.nowchoospos) {
                    case 0:
                        AccountDetailsItemFragment.typesAllFiltrate = null;
                        EventBus.getDefault().post(new EventMessage<>(61));

                        break;
                    case 1:
                        AccountDetailsItemFragment.incomeTypesFiltrate = null;
                        EventBus.getDefault().post(new EventMessage<>(62));
                        break;
                    case 2:
                        AccountDetailsItemFragment.exensesTypesFiltrate = null;
                        EventBus.getDefault().post(new EventMessage<>(63));

                        break;
                }

                // Posted after the mode-specific message on both reset and confirm, so on those
                // paths the code 16 message comes second.
                EventBus.getDefault().post(new EventMessage<>(16, ""));
                break;
            case R.id.mtv_setOK:


                switch (AccountDetailsFragment.nowchoospos) {
                    case 0:


                        // An empty selection is stored as null rather than an empty array, the
                        // same value reset stores; Filtrates1 = ["3","7"] becomes the array
                        // {"3","7"} in the same order.
                        if (Filtrates1.size() > 0) {
                            AccountDetailsItemFragment.typesAllFiltrate = new String[Filtrates1.size()];

                            for (int i = 0; i < Filtrates1.size(); i++) {
                                AccountDetailsItemFragment.typesAllFiltrate[i] = Filtrates1.get(i);
                            }
                        } else {
                            AccountDetailsItemFragment.typesAllFiltrate = null;
                        }

                        // Logged after assignment, so the log shows the stored value, including
                        // null when nothing was chosen.
                        AppLog.log("过滤条件", ConfigFormatter.format(AccountDetailsItemFragment.typesAllFiltrate));

                        // The static array is assigned before this post, so the new filter is
                        // already in place when the message goes out.
                        EventBus.getDefault().post(new EventMessage<>(61));


                        break;
                    case 1:

                        // Mode 1 takes the same steps with Filtrates2 and incomeTypesFiltrate and
                        // posts 62.
                        if (Filtrates2.size() > 0) {
                            AccountDetailsItemFragment.incomeTypesFiltrate = new String[Filtrates2.size()];
                            for (int i = 0; i < Filtrates2.size(); i++) {
                                AccountDetailsItemFragment.incomeTypesFiltrate[i] = Filtrates2.get(i);
                            }
                        } else {
                            AccountDetailsItemFragment.incomeTypesFiltrate = null;
                        }

                        AppLog.log("过滤条件", ConfigFormatter.format(AccountDetailsItemFragment.incomeTypesFiltrate));


                        EventBus.getDefault().post(new EventMessage<>(62));

                        break;
                    case 2:

                        if (Filtrates3.size() > 0) {
                            AccountDetailsItemFragment.exensesTypesFiltrate = new String[Filtrates3.size()];
                            for (int i = 0; i < Filtrates3.size(); i++) {
                                AccountDetailsItemFragment.exensesTypesFiltrate[i] = Filtrates3.get(i);
                            }
                        } else {
                            AccountDetailsItemFragment.exensesTypesFiltrate = null;
                        }
                        AppLog.log("过滤条件", ConfigFormatter.format(AccountDetailsItemFragment.exensesTypesFiltrate));

                        EventBus.getDefault().post(new EventMessage<>(63));


                        break;
                }

                EventBus.getDefault().post(new EventMessage<>(16, ""));


                break;
        }

    }


}
