// Stand-in for AdDialog's AdManager (com.uuch.adlibrary), a UI library no registry serves: shows ads in a
// dialog over the activity, each its image and text; a tapped ad goes to the click listener, 关闭
// closes the dialog. The animation type and the over-screen flag are kept only (the dialog shows at once,
// inside the window).
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to showAdDialog builds a new Dialog in code: every ad becomes a tappable item with its
 * text and, only when its image string is non-empty, a Glide-loaded image above it. The items are
 * stacked in one plain vertical list ending with the close label, where the library pages through
 * the ads instead.
 */
public class AdManager {

    public interface OnImageClickListener {
        void onImageClick(View view, AdBean advInfo);
    }

    private final Activity activity;
    private final List<AdBean> ads;
    private OnImageClickListener listener;
    private boolean overScreen;
    private int animType;
    private Dialog dialog;

    public AdManager(Activity activity, List<AdBean> ads) {
        this.activity = activity;
        this.ads = new ArrayList<>(ads);
    }

    public AdManager setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    public AdManager setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void showAdDialog(int animType) {
        this.animType = animType;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        for (AdBean ad : ads) {
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            if (ad.getImage() != null && !ad.getImage().isEmpty()) {
                ImageView image = new ImageView(activity);
                image.setAdjustViewBounds(true);
                Glide.with(activity).load(ad.getImage()).into(image);
                item.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            TextView text = new TextView(activity);
            text.setText(ad.getContent());
            text.setTextColor(Color.DKGRAY);
            item.addView(text);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(v, ad);
                }
            });
            content.addView(item);
        }
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(pad, pad, pad, 0);
        close.setOnClickListener(v -> dismissAdDialog());
        content.addView(close);
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.show();
    }

    public void dismissAdDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
