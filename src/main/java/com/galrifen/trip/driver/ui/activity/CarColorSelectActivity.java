/*
 * Lets the user pick one entry from a list and reports the choice over the event bus before
 * closing. The "type" extra picks the list: 1 fetches entries from the CAR_COLORS endpoint, while
 * 2 and every other value fill fixed local lists. initView sets up the title, list and loading
 * view; requestColors fills `colors` asynchronously and onRetry repeats that request.
 * onColorSelected reads `colors` at the tapped position, posts a Message whose what code depends
 * on the type, and finishes, so selection relies on `colors` already holding the list the adapter
 * shows.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.ColorBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.adapter.ColorAdapter;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarColorSelectActivity extends BaseActivity implements ColorAdapter.ColorAdapterListener, CommonLoadingView.LoadingRetryListener, TitleBar.TitleBarClickListener {

    @BindView(R.id.city_select_list)
    public XRecyclerView mListView;
    @BindView(R.id.city_select_loading)
    public CommonLoadingView mCommonLoadingView;
    @BindView(R.id.city_select_title)
    TitleBar mTitleBar;

    private ColorAdapter adapter;
    /**
     * Read once in initView; 1, 2 or any other value chooses the title, where the entries come
     * from and which message code onColorSelected posts.
     */
    private int colorType;

    /**
     * Indexed by adapter position in onColorSelected, so it must be the same list last passed to
     * adapter.setData.
     */
    private List<ColorBean> colors;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {
        // With no "type" extra the value is 1, so the remote color list is the default.
        colorType = getIntent().getIntExtra("type", 1);
        mTitleBar.configure(true, colorType == 1 ? "车辆颜色" : (colorType == 2 ? "牌照颜色" : "车辆使用性质"), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        adapter = new ColorAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setLimitNumberToCallLoadMore(10);
        // Pull-to-refresh and load-more are both off, so the list shows exactly what setData
        // receives.
        mListView.setLoadingMoreEnabled(false);
        mListView.setPullRefreshEnabled(false);

        if (colorType == 1) {
            // Only the remote case starts in LOADING and registers the retry listener; the local
            // lists go straight to SUCCESS.
            mCommonLoadingView.setState(NetState.LOADING).setOnRetryListener(this);
            requestColors();
        } else if (colorType == 2) {
            mCommonLoadingView.setState(NetState.SUCCESS);
            colors = new ArrayList<>();
            ColorBean colorBean = new ColorBean();
            colorBean.setId("1");
            colorBean.setColorName("蓝色");
            colors.add(colorBean);
            colorBean = new ColorBean();
            colorBean.setId("2");
            colorBean.setColorName("绿色");
            colors.add(colorBean);
            colorBean = new ColorBean();
            colorBean.setId("3");
            colorBean.setColorName("白色");
            colors.add(colorBean);
            colorBean = new ColorBean();
            colorBean.setId("4");
            colorBean.setColorName("黑色");
            colors.add(colorBean);
            colorBean = new ColorBean();
            colorBean.setId("5");
            colorBean.setColorName("黄色");
            colors.add(colorBean);
            adapter.setData(colors);
        } else {
            mCommonLoadingView.setState(NetState.SUCCESS);
            colors = new ArrayList<>();
            ColorBean colorBean = new ColorBean();
            colorBean.setId("1");
            colorBean.setColorName("非运营");
            colors.add(colorBean);


            colorBean = new ColorBean();
            colorBean.setId("2");
            colorBean.setColorName("租赁");
            colors.add(colorBean);
            colorBean = new ColorBean();
            colorBean.setId("3");
            colorBean.setColorName("预约出租客运");
            colors.add(colorBean);
            colorBean = new ColorBean();
            colorBean.setId("4");
            colorBean.setColorName("出租客运");
            colors.add(colorBean);
            colorBean = new ColorBean();
            colorBean.setId("5");
            colorBean.setColorName("营转非");
            colors.add(colorBean);
            adapter.setData(colors);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Failure and JSON errors both show a toast and the ERROR state, whose retry listener calls
     * this method again.
     */
    private void requestColors() {
        OkHttpManager.requestString(ApiUrls.CAR_COLORS, new OkHttpManager.ResponseCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(TApp.getContext(), "请求出错", Toast.LENGTH_SHORT).show();
                mCommonLoadingView.setState(NetState.ERROR);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // A missing "data" object throws JSONException and takes the error path. A
                    // missing "carColors" gives a null array, which parseColors turns into an
                    // empty list, so the screen still reaches SUCCESS with no rows.
                    colors = parseColors(new JSONObject(response).getJSONObject("data").optJSONArray("carColors"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TApp.getContext(), "请求出错", Toast.LENGTH_SHORT).show();
                    mCommonLoadingView.setState(NetState.ERROR);
                    return;
                }
                // SUCCESS is set only after parsing, so a failed parse leaves the view in ERROR.
                mCommonLoadingView.setState(NetState.SUCCESS);
                adapter.setData(colors);
            }
        },CarColorSelectActivity.class.getSimpleName());
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRetry() {
        requestColors();
    }

    /**
     * Posts what 1039 for type 1, 1040 for type 2 and 1041 otherwise, with the chosen id and name
     * in the Bundle, and then closes the screen.
     */
    @Override
    public void onColorSelected(int colorPosition) {
        Message message = Message.obtain();
        if (colorType == 1) {
            message.what = 1039;
        } else if (colorType == 2) {
            message.what = 1040;
        } else {
            message.what = 1041;
        }
        Bundle bundle = new Bundle();
        bundle.putString("colorId", colors.get(colorPosition).getId());
        bundle.putString("colorName", colors.get(colorPosition).getColorName());
        message.setData(bundle);
        EventBusManager.getInstance().post(message);

        finish();
    }

    /**
     * Builds one ColorBean per element from its "id" and "colorName" strings. Any exception stops
     * the loop and returns what was parsed so far: if element 2 of 3 lacks "colorName", only the
     * first bean comes back. A null array throws on length(), which is caught, so the result is an
     * empty list.
     */
    public static List<ColorBean> parseColors(JSONArray jsonArray) {
        List<ColorBean> carBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ColorBean bean = new ColorBean();
                bean.setId(object.getString("id"));
                bean.setColorName(object.getString("colorName"));
                carBeanList.add(bean);
            }
        } catch (Exception e) {
        }
        return carBeanList;
    }
}
