package com.galrifen.trip.driver.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Shared lifecycle of this version's fragments. The subclass makes its view (createView, or
 * createContentView), whose fields ButterKnife binds; then initStatusBar, initView, initWebView,
 * loadWalletPage and setUp build the page, in that order. The first time the fragment is resumed
 * and not hidden, onFirstVisible and lazyLoad run. getPageTitle (by default getTitle) names the
 * page for the statistics; none is counted without a name. While it exists, the fragment receives
 * the event bus's messages in its @Subscribe methods.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private boolean shownOnce;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStatusBar();
        initView();
        initWebView();
        loadWalletPage();
        setUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shownOnce && !isHidden()) {
            shownOnce = true;
            onFirstVisible();
            lazyLoad();
        }
        if (!TextUtils.isEmpty(getPageTitle())) {
            MobclickAgent.onPageStart(getPageTitle());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(getPageTitle())) {
            MobclickAgent.onPageEnd(getPageTitle());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** The fragment's view; by default createContentView(). */
    public View createView() {
        return createContentView();
    }

    public View createContentView() {
        return null;
    }

    public void initStatusBar() {
    }

    public void initView() {
    }

    /** Loads the fragment's web page, for the fragments that show one. */
    public void initWebView() {
    }

    public void loadWalletPage() {
    }

    public void setUp() {
    }

    public void onFirstVisible() {
    }

    public void lazyLoad() {
    }

    public String getTitle() {
        return null;
    }

    public String getPageTitle() {
        return getTitle();
    }

    /** The text a list fragment shows when it has nothing; null for the default. */
    public String getEmptyHint() {
        return null;
    }

    /** Called by a list fragment when a load ended. */
    public void onLoadFinished() {
    }
}
