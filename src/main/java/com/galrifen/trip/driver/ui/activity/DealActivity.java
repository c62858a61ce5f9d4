/*
 * Hosts four tabbed fragments (wallet, asset, deal and account) in one container, switched by taps
 * on four containers. switchTab is the single path for changing tabs. It records currentTab,
 * resets all tab icons, hides every fragment created so far, then adds or shows the chosen one in
 * one transaction. currentTab also routes hardware key events to that tab's web view through
 * onKeyDown. The activity is registered on the event bus from initViews to onDestroy and reloads
 * the wallet and asset tabs on one message code.
 */
package com.galrifen.trip.driver.ui.activity;

import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.fragment.AccountFragment;
import com.galrifen.trip.driver.ui.fragment.AssetFragment;
import com.galrifen.trip.driver.ui.fragment.DealFragment;
import com.galrifen.trip.driver.ui.fragment.WalletFragment;
import com.squareup.otto.Subscribe;

public class DealActivity  extends BaseActivity implements
        TitleBar.TitleBarClickListener {
    @BindView(R.id.deal_title)
    TitleBar mTitleBar;
    @BindView(R.id.deal_wallet_container)
    LinearLayout mWalletContainer;
    @BindView(R.id.deal_account_container)
    LinearLayout mAccountContainer;
    @BindView(R.id.deal_asset_container)
    LinearLayout mAssetContainer;

    @BindView(R.id.deal_deal_container)
    LinearLayout mDealContainer;

    @BindView(R.id.deal_wallet_img)
    ImageView mWalletImg;
    @BindView(R.id.deal_account_img)
    ImageView mAccountImg;
    @BindView(R.id.deal_asset_img)
    ImageView mAssetImg;
    @BindView(R.id.deal_deal_img)
    ImageView mDealImg;

    /**
     * Index of the shown tab: 0 wallet, 1 asset, 2 deal, 3 account; read by onKeyDown.
     */
    private int currentTab;
    /**
     * Each fragment stays null until its tab is first opened, and is then kept and only hidden or
     * shown.
     */
    private WalletFragment walletFragment;
    private AccountFragment accountFragment;
    private AssetFragment assetFragment;
    private DealFragment dealFragment;
    private FragmentManager fragmentManager;
    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        mTitleBar.configure(true, "",
                TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.back_white);


        fragmentManager = getSupportFragmentManager();

        // Mind the mapping: the account container opens index 3 and the deal container index 2,
        // matching the cases in switchTab.
        mWalletContainer.setOnClickListener(this::onWalletContainerClick);
        mAssetContainer.setOnClickListener(this::onAssetContainerClick);
        mAccountContainer.setOnClickListener(this::onAccountContainerClick);
        mDealContainer.setOnClickListener(this::onDealContainerClick);
        // Opens the wallet tab on entry, which also creates the first fragment.
        switchTab(0);
        // Sets a flag on the app singleton; nothing in this class clears it again.
        TApp.getInstance().dealPageOpened = true;
        // Registration makes handleMessage receive events; it is paired with unregister in
        // onDestroy.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    private void onWalletContainerClick(View v) {
        switchTab(0);
    }

    private void onAssetContainerClick(View v) {
        switchTab(1);
    }

    private void onAccountContainerClick(View v) {
        switchTab(3);
    }

    private void onDealContainerClick(View v) {
        switchTab(2);
    }

    private void switchTab(int index) {
        currentTab = index;
        // Every icon returns to its unselected image first, so only the chosen tab ends up
        // highlighted.
        resetTabImages();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding all existing fragments in the same transaction as the show or add leaves one
        // visible after commit. For example, going from tab 0 to tab 2 hides the wallet fragment
        // and, on a first visit, adds the deal fragment.
        hideAllFragments(fragmentTransaction);
        switch (index) {
            case 0:
                mWalletImg.setImageResource(R.mipmap.wallet_select);
                if (walletFragment == null) {
                    walletFragment = new WalletFragment();
                    // First visit creates the fragment and adds it to deal_container; later visits
                    // only show it, so its state survives tab changes.
                    fragmentTransaction.add(R.id.deal_container, walletFragment);
                } else {
                    fragmentTransaction.show(walletFragment);
                }
                mTitleBar.setTitle("");
                break;
            case 3:
                mAccountImg.setImageResource(R.mipmap.account_select);
                if (accountFragment == null) {
                    accountFragment = new AccountFragment();
                    fragmentTransaction.add(R.id.deal_container, accountFragment);
                } else {
                    fragmentTransaction.show(accountFragment);
                }
                mTitleBar.setTitle("");
                break;
            case 2:
                mDealImg.setImageResource(R.mipmap.deal_select);
                if (dealFragment == null) {
                    dealFragment = new DealFragment();
                    fragmentTransaction.add(R.id.deal_container, dealFragment);
                } else {
                    fragmentTransaction.show(dealFragment);
                }
                // Only the deal tab sets a visible title; the other three clear it to an empty
                // string.
                mTitleBar.setTitle(getString(R.string.deal));
                break;
            case 1:
                mAssetImg.setImageResource(R.mipmap.asset_select);
                if (assetFragment == null) {
                    assetFragment = new AssetFragment();
                    fragmentTransaction.add(R.id.deal_container, assetFragment);
                } else {
                    fragmentTransaction.show(assetFragment);
                }
                mTitleBar.setTitle("");
                break;
            // Any other index leaves all fragments hidden and all icons unselected, though
            // currentTab still takes the value.
            default:
                break;
        }
        fragmentTransaction.commit();
    }


    private void resetTabImages() {
        mWalletImg.setImageResource(R.mipmap.wallet_unselect);
        mAssetImg.setImageResource(R.mipmap.asset_unselect);
        mDealImg.setImageResource(R.mipmap.deal_unselect);
        mAccountImg.setImageResource(R.mipmap.account_unselect);
    }

    private void hideAllFragments(FragmentTransaction transaction) {

        if (accountFragment != null) {
            transaction.hide(accountFragment);
        }

        if (walletFragment != null) {
            transaction.hide(walletFragment);
        }

        if (assetFragment != null) {
            transaction.hide(assetFragment);
        }

        if (dealFragment != null) {
            transaction.hide(dealFragment);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.deal_main;
    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public String getPageTitle() {
        return "交易所";
    }

    @Override
    public void onRightClick() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go first to the web view of the fragment for currentTab. If it reports the event
        // handled, the activity stops there; otherwise the default handling runs.
        switch (currentTab) {
            case 1:
                if (assetFragment != null &&
                    assetFragment.agentWeb.handleKeyEvent(keyCode, event)) {
                    return true;
                }
                break;
            case 2:
                if (dealFragment != null &&
                    dealFragment.agentWeb.handleKeyEvent(keyCode, event)) {
                    return true;
                }
                break;
            case 3:
                if (accountFragment != null &&
                    accountFragment.agentWeb.handleKeyEvent(keyCode, event)) {
                    return true;
                }
                break;
            // Index 0 lands here, so the wallet fragment gets keys by default.
            default:
                if (walletFragment != null &&
                    walletFragment.agentWeb.handleKeyEvent(keyCode, event)) {
                    return true;
                }
                break;
        }


    return super.onKeyDown(keyCode, event);
}

    @Subscribe
    public void handleMessage(Message msg) {
        // Message code 1030 reloads the wallet and asset fragments that already exist. Fragments
        // never opened are skipped, and every other code is ignored.
        switch (msg.what) {
            case 1030:
                if (walletFragment != null) {
                    walletFragment.reload();
                }
                if (assetFragment != null) {
                    assetFragment.reload();
                }
                break;
            default:
                break;
        }
    }
}
