/*
 * Lists the driver's feedback and its answers in a RecyclerView fed by MessageAdapter, with a
 * CommonLoadingView reporting the load state. createView starts that view at LOADING and makes
 * this fragment its retry listener, so a retry and every onResume run the same onReload. onReload
 * fetches FEEDBACK_LIST, fills any unanswered entry with the feedback_no_reply text, hands the
 * list to the adapter and sets SUCCESS, NO_DATA or ERROR. onDestroyView cancels by the same tag.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.MessageBean;
import com.galrifen.trip.driver.model.bean.MessageResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.adapter.MessageAdapter;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * The reply page of SuggestActivity (反馈回复): the driver's feedback, newest first, each with the
 * answer it got (ApiUrls.FEEDBACK_LIST: title = his text, content = the answer, none yet = 暂未回复).
 * It loads each time it is shown; a failed load offers a retry.
 */
public class ReplyFragment extends BaseFragment implements MessageAdapter.OnItemClickListener,
        CommonLoadingView.LoadingRetryListener {
    private MessageAdapter adapter;
    private CommonLoadingView loadingView;

    @Override
    public View createView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reply, null);
        RecyclerView list = view.findViewById(R.id.reply_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(this);
        list.setAdapter(adapter);
        loadingView = view.findViewById(R.id.reply_loading);
        loadingView.setNetState(NetState.LOADING).setRetryListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after BaseFragment.onResume, so the first-visible hooks and the page-statistics
        // check have already run when the request goes out.
        onReload();
    }

    @Override
    public void onReload() {
        OkHttpManager.getAsync(ApiUrls.FEEDBACK_LIST, new OkHttpManager.ResponseCallback<MessageResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                loadingView.setNetState(NetState.ERROR);
            }

            @Override
            public void onSuccess(MessageResponse response) {
                List<MessageBean> replies = response == null ? null : response.getData();
                // A missing body or a missing data list is shown as an error, the same as a failed
                // request, so the retry is offered.
                if (replies == null) {
                    loadingView.setNetState(NetState.ERROR);
                    return;
                }
                for (MessageBean reply : replies) {
                    // Both null and empty content count as unanswered, and the text is written
                    // into the bean itself before the adapter gets it. For example, three entries
                    // with one empty answer show two answers and one feedback_no_reply line, with
                    // state SUCCESS.
                    if (reply.getContent() == null || reply.getContent().isEmpty()) {
                        reply.setContent(getString(R.string.feedback_no_reply));
                    }
                }
                adapter.setData(replies);
                // An empty list gives NO_DATA rather than ERROR, and is still handed to the
                // adapter first.
                loadingView.setNetState(replies.isEmpty() ? NetState.NO_DATA : NetState.SUCCESS);
            }
        }, ReplyFragment.class.getSimpleName());
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpManager.cancel(ReplyFragment.class.getSimpleName());
    }
}
