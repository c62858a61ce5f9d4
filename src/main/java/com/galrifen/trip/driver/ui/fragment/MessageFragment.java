/*
 * Shows a paged list of messages of one type, fetched 20 at a time, with pull-to-refresh,
 * load-more and a loading view that reports loading, error, empty and success states. initView
 * reads the type from the fragment arguments, wires the list and starts a first refresh.
 * onRefresh, onLoadMore and onReload all go through loadData, which picks the page number and
 * calls requestMessages. The response callback either replaces the held list (refresh) or appends
 * to it (load more), then hands it to the adapter. The refreshing flag and the messages list are
 * shared between these calls and the callbacks.
 */
package com.galrifen.trip.driver.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.MessageBean;
import com.galrifen.trip.driver.model.bean.MessageResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.activity.MessageActivity;
import com.galrifen.trip.driver.ui.adapter.MessageAdapter;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements XRecyclerView.LoadingListener,
        MessageAdapter.OnItemClickListener, CommonLoadingView.LoadingRetryListener {
    @BindView(R.id.message_list)
    public XRecyclerView mListView;
    @BindView(R.id.message_loading)
    public CommonLoadingView mCommonLoadingView;

    /**
     * Message category sent to the server as message_type; it is 0 when the arguments carry no
     * type.
     */
    private int type;
    private MessageAdapter adapter;
    private LoadingDialog loadingDialog;
    private boolean refreshing;
    /**
     * Everything loaded so far, null until the first non-empty response. After a refresh it is the
     * response's own list, and later load-more pages are appended to it.
     */
    private List<MessageBean> messages;

    @Override
    public View createView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message, null);
    }

    @Override
    public void initView() {
        // getArguments must not be null here, so the fragment has to be created with an arguments
        // Bundle.
        type = getArguments().getInt("type", 0);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        adapter = new MessageAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setLoadingListener(this);
        mListView.setPullRefreshEnabled(true);
        mListView.setLoadingMoreEnabled(true);
        mListView.setLimitNumberToCallLoadMore(10);
        mListView.setLoadingMoreEnabled(true);
        // The loading view starts in LOADING, and its retry action is routed to onReload.
        mCommonLoadingView.setNetState(NetState.LOADING).setRetryListener(this);
        loadData(true);
    }

    @Override
    public String getEmptyHint() {
        return null;
    }

    /**
     * 从服务器拉取数据
     */
    private void loadData(boolean refreshing){
        // Each request keeps the value this field has when the request is sent, and its callback
        // handles the response by that value.
        this.refreshing = refreshing;
        if(this.refreshing) {
            requestMessages(20, 0);
        }else{
            // The page index is the loaded count divided by the page size, rounded down. With 40
            // messages held, this asks for page 2; with 45, also page 2. A refresh always asks for
            // page 0.
            requestMessages(20, messages != null ? messages.size() / 20 : 0);
        }

    }

    @Override
    public void onLoadFinished() {

    }

    private void requestMessages(int pageSize, int pageNum) {
        final boolean refresh = refreshing;
        OkHttpManager.requestWithParams(ApiUrls.MESSAGE_LIST, new OkHttpManager.ResponseCallback<MessageResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                // An error shows a toast; with nothing loaded, the loading view offers a retry.
                mListView.refreshComplete();
                dismissLoading();
                if (messages == null || messages.size() == 0) {
                    mCommonLoadingView.setNetState(NetState.ERROR);
                }
                Toast.makeText(TApp.getInstance(), "请求出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(MessageResponse response) {
                mListView.refreshComplete();
                // A null response leaves the list unchanged; with nothing loaded, the loading view
                // offers a retry.
                if (response == null) {
                    if (messages == null || messages.size() == 0) {
                        mCommonLoadingView.setNetState(NetState.ERROR);
                    }
                    Toast.makeText(TApp.getInstance(), "请求出错，请重试", Toast.LENGTH_SHORT).show();

                    return;
                }
                // For a non-empty page, fewer than 20 items means the last page. Load-more is
                // switched off until onRefresh or onReload turns it back on.
                if (response.getData() != null && response.getData().size() > 0) {
                    if (response.getData().size() < 20) {
                        mListView.setLoadingMoreEnabled(false);
                    }
                    if (refresh) {
                        messages = response.getData();
                    } else {
                        // A load-more response that arrives before any data exists starts a new
                        // list instead of appending to null.
                        if (messages == null) {
                            messages = new ArrayList<>();
                        }
                        messages.addAll(response.getData());
                    }

                    setMessages(messages);
                    mCommonLoadingView.setNetState(NetState.SUCCESS);
                } else {
                    // An empty page shows NO_DATA only when nothing is held. Otherwise the end of
                    // the list has been reached, so load-more stops and the shown rows stay.
                    if (messages == null || messages.size() == 0) {
                        mCommonLoadingView.setNetState(NetState.NO_DATA);
                    } else {
                        mListView.setLoadingMoreEnabled(false);
                    }
                }
            }
        }, MessageActivity.class.getSimpleName(), new OkHttpManager.RequestParam("pageno", pageNum + ""),
                new OkHttpManager.RequestParam("pagesize", pageSize + ""),
                new OkHttpManager.RequestParam("message_type", type + "")
        );
    }

    public void setMessages(List<MessageBean> messages) {
        adapter.setData(messages);
    }

    /**
     * Closes the loading dialog only when one exists, it is showing and its activity is not
     * finishing. getActivity must be non-null whenever loadingDialog is set.
     */
    public void dismissLoading(){
        if(loadingDialog != null){
            if(!getActivity().isFinishing() && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which a short or empty page may have switched off, before page 0
        // is fetched again.
        mListView.setLoadingMoreEnabled(true);
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onReload() {
        // Moves the error or empty view back to LOADING while the retry request runs.
        mListView.setLoadingMoreEnabled(true);
        mCommonLoadingView.setNetState(NetState.LOADING);
        loadData(true);
    }
}
