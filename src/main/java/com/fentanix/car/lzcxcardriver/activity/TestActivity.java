/*
 * Shows a city list grouped by pinyin initial. onCreate sorts a fixed list of names, duplicates
 * the first name of each initial to act as a section title, and records in titleFlags which
 * positions are titles. CityAdapter reads titleFlags to choose between the title and content row
 * layouts, and the sticky header decoration is built from the title layout. getInitial,
 * indexOfInitial and getInitialCode are shared by both loops and the adapter, so they must agree
 * on how an initial is computed. onCreate also prepares two ConstraintSets, a transition and two
 * alpha animations, and shows a cancelable loading dialog that onDestroy dismisses.
 */
package com.fentanix.car.lzcxcardriver.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.animation.AnimationUtils;
import com.galrifen.trip.driver.R;

import app.order.util.KeyboardUtils;
import app.order.util.MessageUtils;
import app.order.util.AnimationFactory;
import app.misc.PinyinComparator;
import app.stickyheader.StickyHeaderDecoration;
import app.core.lib.base.widget.recycler.BaseRecyclerAdapter;
import app.base.common.lib.widget.LoadingDialog;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.mrlv)
    public RecyclerView mrlv;
    public CityAdapter adapter;
    /**
     * Built from the title row layout; convert uses its header view, once it exists, to attach a
     * click handler.
     */
    public StickyHeaderDecoration headerDecoration;
    /**
     * After onCreate each title copy sits next to its original in this list, so list positions
     * line up with the keys in titleFlags.
     */
    public List<String> cities = new ArrayList<>();
    // Position -> whether the row is a section title
    public ConcurrentHashMap<Integer, Boolean> titleFlags = new ConcurrentHashMap<>();
    @BindView(com.belletor.im.R.id.mv1)
    public View mv1;
    @BindView(R.id.mc1)
    public ConstraintLayout mc1;
    public ConstraintSet sceneInflater = new ConstraintSet(),sceneManager=new ConstraintSet();
    private Dialog loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        cities.add("成都");
        cities.add("太原");
        cities.add("西安");
        cities.add("广州");
        cities.add("大连");
        cities.add("青岛");
        cities.add("北京");
        cities.add("温州");
        cities.add("深圳");
        cities.add("介休");
        cities.add("平遥");
        cities.add("太谷");
        cities.add("祁县");
        cities.add("榆次");
        cities.add("孝义");
        cities.add("临汾");
        cities.add("运城");
        cities.add("大同");
        cities.add("绵阳");
        cities.add("广元");
        cities.add("乐山");
        cities.add("新都");
        cities.add("眉山");
        cities.add("峨眉山");
        cities.add("三教");
        cities.add("双流");
        cities.add("青城山");
        cities.add("都江堰");
        cities.add("龙泉山");
        cities.add("上海");
        cities.add("天津");
        cities.add("桂林");
        cities.add("福州");
        cities.add("贵阳");
        cities.add("北海");
        cities.add("三亚");
        cities.add("肇庆");
        cities.add("云浮");
        cities.add("南江口");
        cities.add("罗湖");
        cities.add("曲靖");
        cities.add("宣威");
        cities.add("延安");
        cities.add("延川");
        cities.add("巴中");
        cities.add("郑州");
        cities.add("银川");
        Collections.sort(cities, PinyinComparator.getInstance());
        // Duplicate the first city of each initial so it can serve as that section's title row
        for (int i = 0; i < cities.size(); i++) {
            // The loop reads cities.size() on each pass, so it also visits the copies it appends.
            // For a copy, indexOfInitial finds the earlier original, so no copy is appended again
            // and the loop ends.
            if (i == indexOfInitial(getInitialCode(i)))
                cities.add(cities.get(i));
        }
        // Sorting again moves each appended copy next to its original, so the first of each pair
        // is the position that indexOfInitial reports.
        Collections.sort(cities, PinyinComparator.getInstance());
        // Every position gets an entry, true only at the first index of its initial. For example,
        // if the comparator orders names by the same initial getInitial returns, [A1, B1, B2]
        // gains A1 and B1, re-sorts to [A1, A1, B1, B1, B2], and positions 0 and 2 become title
        // rows.
        for (int i = 0; i < cities.size(); i++) {
            if (i == indexOfInitial(getInitialCode(i)))
                titleFlags.put(i, true);
            else
                titleFlags.put(i, false);
        }

        mrlv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new CityAdapter();
        mrlv.setAdapter(adapter);
        headerDecoration = new StickyHeaderDecoration(R.layout.item_title);
        mrlv.addItemDecoration(headerDecoration);
        adapter.setData(cities);

        // Captures two constraint states: one read from the layouttest resource and one from mc1
        // as it is currently laid out.
        sceneInflater.clone(this, R.layout.layouttest);
        sceneManager.clone(mc1);
        // An 800 ms linear AutoTransition, matching the 800 ms duration of the two alpha
        // animations below.
        Transition transition = new AutoTransition();
        transition.setDuration(800);
        transition.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);

        AlphaAnimation showAlpha, hideAlpha;
        showAlpha = AnimationFactory.createAlphaAnimation(0.2f, 1.0f, 800, 0);
        hideAlpha = AnimationFactory.createAlphaAnimation(1.0f, 0.2f, 800, 0);
        // A view animation does not change the view's own alpha. Each end listener therefore
        // writes the final value (1.0 here, 0.2 for hideAlpha) so mv1 stays at that level after
        // the animation finishes.
        showAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mv1.setAlpha(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mv1.setAlpha(0.2f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Cancelable, so the user can dismiss it with back; otherwise it stays up until onDestroy.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog that is still showing from leaking its
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    // Upper-case first pinyin letter of the city, or "#" if it cannot be determined
    public final String getInitial(String city) {
        // Only the first character is converted. Any exception gives "#"; for example, an empty
        // name makes charAt throw.
        try {
            return KeyboardUtils.getPinyin(String.valueOf(city.toUpperCase().charAt(0)))
                    .substring(0, 1).toUpperCase();
        } catch (Exception e) {
            return "#";
        }
    }

    /**
     * Linear scan that returns the first position whose initial's char code equals initial, or -1
     * if there is none. Each call recomputes getInitial for the earlier names, so both onCreate
     * loops take quadratic time in the list size.
     */
    public int indexOfInitial(int initial) {
        for (int i = 0; i < cities.size(); i++) {
            if (getInitial(cities.get(i)).charAt(0) == initial) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the char code of the initial at position (for example, 'B' gives 66), ready to
     * compare with the int parameter of indexOfInitial.
     */
    public int getInitialCode(int position) {
        return getInitial(cities.get(position)).charAt(0);
    }

    /**
     * Rows come from cities via setData, and the layout id returned per position doubles as the
     * row type that convert checks.
     */
    public class CityAdapter extends BaseRecyclerAdapter<String> {

        @Override
        public int getLayoutId(int position) {
            // Unboxes the flag for this position, relying on onCreate having filled titleFlags for
            // every index of the data set.
            return titleFlags.get(position) ? R.layout.item_title : R.layout.item_content;
        }

        @Override
        public void convert(BaseRecyclerAdapter<String>.ItemHolder holder, String data) {
            int layoutResId = holder.getLayoutResId();
            if (layoutResId == R.layout.item_title) {
                // Title rows show only the initial of their city, not the city name.
                holder.setText(com.belletor.im.R.id.tvTitle, getInitial(data));
                holder.getView(com.belletor.im.R.id.tvTitle).setClickable(true);
                // mtvtag is hidden on the item at index 0 and shown on every later title row.
                holder.getView(R.id.mtvtag).setVisibility(holder.getItemIndex() > 0 ? View.VISIBLE : View.GONE);
                // The header view may not exist yet, so the handler is attached on each title bind
                // once it does; the handler toasts the tag view's own text.
                if (headerDecoration.getHeaderView() != null) {
                    headerDecoration.getHeaderView().findViewById(R.id.mtvtag).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageUtils.showShortToast(((TextView) v).getText().toString());
                        }
                    });
                }

            } else if (layoutResId == R.layout.item_content) {
                holder.setText(R.id.tvTitles, data);
            }
        }
    }
}
