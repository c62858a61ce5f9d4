/*
 * Shows a splash ad for three seconds and then moves to MainActivity. initViews keeps the ads
 * whose type is 1, shows the first one's image and only then makes the image clickable. It also
 * starts a Timer that counts down once a second. Tapping the image opens MainActivity with the
 * ad's link, tapping the counter skips straight to it, and onDestroy cancels the timer.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.ImageLoader;
import com.uuch.adlibrary.bean.AdBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdActivity extends BaseActivity {

    @BindView(R.id.ad_image)
    ImageView imageView;

    @BindView(R.id.ad_timer)
    TextView timerView;

    /**
     * Seconds left: the count is decremented on the Timer's thread and displayed on the UI thread.
     */
    private int countdown = 3;

    private Timer timer;

    private List<AdBean> ads;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {

        imageView.setOnClickListener(this::onImageClick);
        imageView.setClickable(false);
        timerView.setOnClickListener(this::onTimerClick);
        timerView.setText("跳过 " + countdown);

        // keep only the image ads
        ads = Stream.of(TApp.getInstance().adList)
                .filter(AdActivity::isImageAd)
                .collect(Collectors.toList());
        // With no image ad the view stays unclickable, so onImageClick never calls ads.get(0) on
        // an empty list.
        if(ads != null && ads.size() > 0) {
            ImageLoader.getInstance().load(imageView, ads.get(0).getImage());
            imageView.setClickable(true);
        }

        timer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms. The count goes 3, 2, 1, 0,
        // and at the third tick, about three seconds in, MainActivity starts.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown --;
                // run executes off the main thread, so the label is updated through runOnUiThread;
                // this::updateText refers to the task's own helper below.
                runOnUiThread(this::updateText);
                if(countdown == 0) {
                    Intent intent = new Intent(AdActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            private void updateText() {
                timerView.setText("跳过 " + countdown);
            }
        }, 1000, 1000);
    }

    private void onImageClick(View view) {
        Intent intent = new Intent(AdActivity.this, MainActivity.class);
        intent.putExtra("jump", true);
        intent.putExtra("url", ads.get(0).getLink());
        startActivity(intent);
        finish();
    }

    private void onTimerClick(View view) {
        Intent intent = new Intent(AdActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private static boolean isImageAd(AdBean ad) {
        return ad.getAdType() == 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any ticks not yet run, so no later label update or MainActivity launch
        // comes from a destroyed page.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
