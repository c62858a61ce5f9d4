/*
 * An alarm screen. It shows the last known address if a location is cached, offers a call button
 * that opens the phone dialer, and sends the title bar's right-hand text to a BrowserActivity
 * page. It has no presenter, and its only state comes from CurrentLocationHolder.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.manager.location.GpsSettingsHelper;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class PoliceActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.police_title)
    TitleBar mTitleBar;
    @BindView(R.id.police_call)
    TextView callView;
    @BindView(R.id.police_gps)
    TextView policeGpsView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_police;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {

        //设置标题栏样式
        mTitleBar.configure(true, "一键报警",
                TitleBar.FUNCTION_TYPE.FUNCTION_TEXT, this)
                .setRightTopText("功能说明")
                .setRightTopTextColor(Color.parseColor("#333333"))
                .setTitleTextSize(15.0F)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);

        // With no cached location, this only starts locating, and the address text is not set
        // here.
        if(CurrentLocationHolder.getInstance().currentLocation != null){
            policeGpsView.setText(CurrentLocationHolder.getInstance().currentLocation.getAddress());
        }else{
            GpsSettingsHelper.startLocation();
        }

        callView.setOnClickListener(view -> onCallClick(view));

    }

    private void onCallClick(View view){
        // ACTION_DIAL only opens the dialer with the number filled in. No call-phone permission is
        // needed, and the user still has to press call. The number is fixed in the tel: URI.
        startActivity(new Intent("android.intent.action.DIAL",
                Uri.parse("tel:4000000000")));//跳转电话

    }

    @Override
    public void initPage() {
        finish();
    }

    /**
     * The right-hand title text. The page URL is BASE_URL plus a fixed path, passed to
     * BrowserActivity as the url extra.
     */
    @Override
    public void onRightClick() {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url", ApiUrls.BASE_URL + "/app/callPolice");

        startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return null;
    }
}
