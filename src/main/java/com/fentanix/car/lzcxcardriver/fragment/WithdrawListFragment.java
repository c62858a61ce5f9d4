/*
 * Shows the driver's withdrawal history as a paged list. initView sets up RefreshRecyclerview with
 * a row layout, an empty-state layout and a callback, then loads the first page. fetchWithdraws
 * requests page curPage through MyConverter.withdraws. It replaces the list on page 1 or appends
 * to it on later pages, and advances curPage after each non-null response. onRefresh resets
 * curPage to 1 before fetching, while onPullDownRefresh fetches whatever page curPage holds, so
 * curPage is the paging state both share.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.obdator.mylibrary.utils.basebean.WithdrawListDTO;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.MessageUtils;
import app.order.util.adapter.base.ViewHolder;
import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import java.util.List;

/**
 * 提现历史
 */
public class WithdrawListFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mrfrv)
    public RefreshRecyclerview<WithdrawListDTO> mrfrv;
    /**
     * Next page to request, counting from 1; it is incremented only in fetchWithdraws after a
     * non-null response.
     */
    private int curPage = 1;

    public static WithdrawListFragment newInstance() {
        return new WithdrawListFragment();
    }

    @Override
    public void initView() {
        super.initView();
        mrfrv.setupAdapterWithEmpty(R.layout.withdraw_list_item, new RefreshRecyclerview.ListCallback<WithdrawListDTO>() {
            @Override
            public void onRefresh() {
                // Reset before fetching so that the response replaces the list instead of being
                // appended to it.
                curPage = 1;
                fetchWithdraws();
            }

            @Override
            public void onPullDownRefresh() {
                // Requests curPage as left by the last successful response, that is, the page
                // after the last one loaded.
                fetchWithdraws();
            }

            @Override
            public void convert(ViewHolder holder, WithdrawListDTO bean, int position) {
                holder.setText(R.id.mtvtime, DateUtils.formatDate(bean.getApplyTime(), "yyyy/MM/dd"));
                holder.setText(R.id.mtvmoney, String.format("%s元", bean.getFunds()));
                TextView mtvinfo = (TextView) holder.getView(R.id.mtvinfo);
                // Color is reset to black on every bind because rows are reused; otherwise a row
                // that once showed a FAILURE status would keep red text for a later entry.
                mtvinfo.setTextColor(Color.BLACK);
                if(!TextUtils.isEmpty(bean.getStatus()) && bean.getStatus().equals("FAILURE")) {
                    mtvinfo.setTextColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.app_red));
                }
                mtvinfo.setText(bean.getStatusMsg());
            }
        }, R.layout.empty_data_layout_yellow);
        // Initial load, which fetches page 1 because curPage starts at 1.
        fetchWithdraws();
    }

    public final void fetchWithdraws() {
        MyConverter.getInstacne()
                .withdraws(curPage)
                .as(AutoDisposeUtils.bindLifecycle(WithdrawListFragment.this))
                .subscribe(new RxObserver<Optional>(){
                    @Override
                    public void onSuccess(Optional obj) {
                        // The response can arrive after the views were unbound, leaving mrfrv
                        // null; returning here, or on null data, also skips the curPage increment.
                        if (mrfrv == null) {
                            return;
                        }
                        List datas = ((MBaseDataList<WithdrawListDTO>)obj.get()).getData();
                        if (datas == null) {
                            return;
                        }
                        // Page 1 always replaces the list; an empty result turns load-more off,
                        // and any rows turn it on.
                        if (curPage == 1) {
                            if(datas.size() == 0) {
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.enableLoadMore();
                            }
                            mrfrv.setData(datas);
                        } else {
                            // On later pages an empty result ends paging with a toast and
                            // load-more turned off. Example: page 1 with 10 rows sets them and
                            // curPage becomes 2; if page 2 is empty the toast shows and curPage
                            // still becomes 3.
                            if (datas.size() == 0) {
                                MessageUtils.showShortToast("没有更多了");
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.appendDatas(datas);
                            }
                        }
                        curPage++;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the list's loading state; mrfrv is checked because onComplete can
                        // arrive after the views were unbound.
                        if (mrfrv != null) {
                            mrfrv.finishLoading();
                        }
                    }
                });
    }

    @Override
    public View createContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.withdrawlist_layout, null);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds mtitlebar and mrfrv to the view built by BaseFragment and stores the Unbinder in
        // the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
