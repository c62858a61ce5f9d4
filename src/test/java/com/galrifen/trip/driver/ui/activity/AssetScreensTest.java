package com.galrifen.trip.driver.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.manager.AppStateManager;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.dialog.PasswordInputDialog;
import com.galrifen.trip.driver.ui.dialog.TradeConfirmDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.api.ApiStandIn;
import standin.api.TripAssetApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's exchange (DealActivity's web pages and the asset screens their links open)
 * against the API stand-in's TripAssetApi, for a driver whose app was started (SplashActivity sets
 * the app state) and who is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetScreensTest {
    /**
     * Session token for the driver; the web pages must carry it in their query string.
     */
    private static final String TOKEN = "trip-token";
    private static final String PHONE = "13800000001";
    /**
     * Link the asset page uses to open a buy of KMC priced in USDT.
     */
    private static final String BUY_KMC = "quantum://page/BuyAssetActivity?act=buy&currency=KMC&priceUnit=USDT";
    private ApiStandIn api;
    /**
     * The API's TripAssetApi state, used to set passwords, make deposits and look up holders.
     */
    private TripAssetApi.State exchange;
    private TripAssetApi.Holder holder;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        api.addDriver(TOKEN, PHONE);
        StartFlow.tripLoggedIn(TOKEN, PHONE);
        // Sets the app state to the value the screens expect from a started app; 2 is used as it
        // stands.
        AppStateManager.getInstance().setState(2);
        exchange = api.part(TripAssetApi.State.class);
        // The logged-in driver's holder, whose accounts, trades and sent codes the tests inspect.
        holder = exchange.holder(api.driver(TOKEN));
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void buysFromTheAssetPageWithTheAssetPassword() throws Exception {
        exchange.setPassword(holder, "246810");
        exchange.deposit(holder.accounts.get("USDT").address, new BigDecimal("100"));
        DealActivity deal = StartFlow.open(new Intent().setClassName("com.galrifen.trip.driver", DealActivity.class.getName()));
        // Tapping the asset tab loads its page; idling the looper lets that load run before the
        // WebView is looked up.
        deal.mAssetContainer.performClick();
        ShadowLooper.idleMainLooper();
        WebView page = webView(deal.findViewById(R.id.deal_container));
        // The token is the first query parameter and more parameters follow after the trailing
        // "&".
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ApiUrls.WEB_HOST + "/asset?token=" + TOKEN + "&"));

        // Calls the client as the WebView would on a link tap, which starts BuyAssetActivity.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, BUY_KMC);
        BuyAssetActivity buy = StartFlow.open(StartFlow.nextStartedActivity());
        // Price and limit arrive asynchronously, so the test waits until the price text is filled
        // in.
        assertTrue(StartFlow.idleUntil(() -> buy.mTvCurrentPrice.getText().length() > 0));
        assertEquals("100", buy.mTvUsableLimit.getText().toString());
        assertEquals("1.25", buy.mTvCurrentPrice.getText().toString());
        // the balance is USDT, valued at USDT's rate, not at the asset's price
        assertEquals("≈710.00  CNY", buy.mTvUsableTrueCurrency.getText().toString());
        buy.mEtBuyAssetCount.setText("40");
        // Deal price is count × price: 40 × 1.25 = 50.
        assertEquals("50", buy.mTvBuyAssetDealPrice.getText().toString());
        // The fee is 0.2% of the deal price: 50 × 0.002 = 0.1.
        assertEquals("0.10000", buy.mTvFee.getText().toString());

        TradeConfirmDialog dialog = confirm(buy, "246810");
        assertTrue(StartFlow.idleUntil(buy::isFinishing));
        // USDT left is 100 − 50 − 0.1 = 49.9.
        assertEquals("49.9", balance(holder, "USDT"));
        assertEquals("40", balance(holder, "KMC"));
        assertEquals("buy", holder.trades.get(0).get("Action"));
        assertFalse(dialog.findViewById(R.id.trade_confirm_error).isShown());
    }

    @Test
    public void tradeRules() throws Exception {
        exchange.setPassword(holder, "246810");
        exchange.deposit(holder.accounts.get("USDT").address, new BigDecimal("100"));
        BuyAssetActivity buy = openTrade(BUY_KMC);
        // buying for the whole balance or more: the screen refuses
        buy.mEtBuyAssetCount.setText("80");
        // 80 × 1.25 = 100 equals the whole balance, so the screen shows the warning and disables
        // commit.
        assertEquals(View.VISIBLE, buy.mTvBuyWrong.getVisibility());
        assertFalse(buy.mTvBuyAssetCommit.isClickable());
        // under the balance, but not with the fee: the exchange refuses
        buy.mEtBuyAssetCount.setText("79.9");
        // 79.9 × 1.25 = 99.875 is under 100, so the screen lets the trade go to the exchange.
        assertTrue(buy.mTvBuyAssetCommit.isClickable());
        TradeConfirmDialog dialog = confirm(buy, "246810");
        // The fee is 99.875 × 0.002 = 0.19975, making 100.07475 in all, more than the 100 held.
        assertEquals("USDT余额不足（含手续费 0.19975）", errorOf(dialog));
        // a wrong password: refused with the tries left, until none is left
        buy.mEtBuyAssetCount.setText("8");
        // Each wrong password counts down the tries left from 4 to 1; the fifth wrong one locks
        // the password.
        for (int left = 4; left > 0; left--) {
            dialog = confirm(buy, "111111");
            assertEquals("资金密码错误，还可输入" + left + "次", errorOf(dialog));
        }
        dialog = confirm(buy, "111111");
        assertEquals("资金密码已锁定，请重置资金密码", errorOf(dialog));
        // Once locked, even the right password is refused.
        dialog = confirm(buy, "246810");
        assertEquals("资金密码已锁定，请重置资金密码", errorOf(dialog));
        // None of the refused trades touched the balance or recorded a trade.
        assertEquals("100", balance(holder, "USDT"));
        assertTrue(holder.trades.isEmpty());
        // selling more than is held: the screen refuses
        BuyAssetActivity sell = openTrade("quantum://page/BuyAssetActivity?act=sell&currency=KMC&priceUnit=USDT");
        // No KMC is held, so the usable limit for selling is 0 and selling 1 is too much.
        assertEquals("0", sell.mTvUsableLimit.getText().toString());
        sell.mEtBuyAssetCount.setText("1");
        assertEquals(View.VISIBLE, sell.mTvBuyWrong.getVisibility());
    }

    @Test
    public void forgottenPasswordIsSetAgainWithTheCodeSentToThePhone() throws Exception {
        exchange.setPassword(holder, "246810");
        BuyAssetActivity buy = openTrade(BUY_KMC);
        buy.mEtBuyAssetCount.setText("1");
        buy.mTvBuyAssetCommit.performClick();
        ((TradeConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.trade_confirm_forget).performClick();
        Intent next = StartFlow.nextStartedActivity();
        assertEquals("forgetPsw", next.getStringExtra("flag"));
        DealVerifyCodeActivity verify = StartFlow.open(next);
        assertTrue(StartFlow.idleUntil(() -> verify.mTvPhone.getText().toString().endsWith(PHONE)));
        String code = holder.sentCode();
        // Picks a code certain to differ from the one sent, to see the wrong-code toast first.
        verify.mEtVerifyCodeInput.setText(code.equals("000000") ? "000001" : "000000");
        verify.mTvConfirm.performClick();
        assertTrue(StartFlow.idleUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        verify.mEtVerifyCodeInput.setText(code);
        verify.mTvConfirm.performClick();
        // A right code starts AssetPswActivity and finishes the verify screen.
        AssetPswActivity password = StartFlow.open(StartFlow.nextStartedActivity());
        assertTrue(verify.isFinishing());
        // The same six digits are entered twice into the first shown input, then next is tapped.
        type(password.mEtAssetPswInput, "135790");
        type(password.mEtAssetPswInput, "135790");
        password.mTvPswNext.performClick();
        assertTrue(StartFlow.idleUntil(password::isFinishing));
        assertEquals(1, UserManager.getInstance().getUser().getPasswordSetStatus());

        // The new trade of 4 × 1.25 = 5 USDT plus fee needs this deposit, since no USDT was
        // deposited earlier in this test.
        exchange.deposit(holder.accounts.get("USDT").address, new BigDecimal("10"));
        BuyAssetActivity again = openTrade(BUY_KMC);
        again.mEtBuyAssetCount.setText("4");
        confirm(again, "135790");
        assertTrue(StartFlow.idleUntil(again::isFinishing));
        assertEquals("4", balance(holder, "KMC"));
    }

    @Test
    public void depositsToTheShownAddressAndExtractsToAnotherDriver() throws Exception {
        exchange.setPassword(holder, "246810");
        SaveAssetActivity save = (SaveAssetActivity) open("quantum://page/SaveAssetActivity?currency=ETH");
        assertTrue(StartFlow.idleUntil(() -> save.mAddress.getText().length() > 0));
        String own = save.mAddress.getText().toString();
        // The QR image must decode to the same address the screen shows as text.
        assertEquals(own, decode(((BitmapDrawable) save.mQRImg.getDrawable()).getBitmap()));
        exchange.deposit(own, new BigDecimal("1"));
        api.addDriver("other-token", "13800000002");
        TripAssetApi.Holder other = exchange.holder(api.driver("other-token"));
        String address = other.accounts.get("ETH").address;

        GetAssetActivity extract = (GetAssetActivity) open("quantum://page/GetAssetActivity?currency=ETH");
        // The fee loads asynchronously; the over-balance and total checks need it.
        assertTrue(StartFlow.idleUntil(() -> extract.mFee.getText().length() > 0));
        extract.mAddress.setText(address);
        ((EditText) extract.mCount).setText("0.996");
        // 0.996 plus the fee is more than the 1 ETH held, so the warning text shows.
        assertEquals(extract.getString(R.string.get_asset_over_balance), extract.mWrong.getText().toString());
        extract.mNext.performClick();
        // While the warning shows, next opens no password dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PasswordInputDialog);
        ((EditText) extract.mCount).setText("0.5");
        // Total is amount plus fee: 0.5 + 0.005 = 0.505.
        assertEquals("0.505", extract.mCalculate2.getText().toString());
        extract.mNext.performClick();
        PasswordInputDialog dialog = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        dialog.getPasswordInput().setText("111111");
        dialog.findViewById(R.id.dialog_input_money_psw_ok).performClick();
        assertTrue(StartFlow.idleUntil(() -> dialog.getWrongContainer().isShown()));
        assertEquals("资金密码错误，还可输入4次", ((TextView) dialog.findViewById(R.id.dialog_input_money_psw_wrong)).getText().toString());
        dialog.getPasswordInput().setText("246810");
        dialog.findViewById(R.id.dialog_input_money_psw_ok).performClick();
        assertTrue(StartFlow.idleUntil(extract::isFinishing));
        // The sender keeps 1 − 0.505 = 0.495 and the receiver gets exactly 0.5, the fee not passed
        // on.
        assertEquals("0.495", balance(holder, "ETH"));
        assertEquals("0.5", balance(other, "ETH"));
    }

    @Test
    public void passwordCheckOpensTheGuardedPage() throws Exception {
        exchange.setPassword(holder, "246810");
        String guarded = ApiUrls.WEB_HOST + "/individualAccount/keys";
        // The page to guard is passed unencoded as the link's url parameter.
        CheckAssetPswActivity check = (CheckAssetPswActivity) open("quantum://page/CheckAssetPswActivity?url=" + guarded);
        type(check.mEtInputPwd, "111111");
        check.mTvConfirm.performClick();
        assertTrue(StartFlow.idleUntil(() -> check.mTvWrong.isShown()));
        assertEquals("资金密码错误，还可输入4次", check.mTvWrong.getText().toString());
        assertTrue(check.mTvForgetPwd.isShown());
        // Cleared first because type appends to what the boxes already hold.
        check.mEtInputPwd.clear();
        type(check.mEtInputPwd, "246810");
        check.mTvConfirm.performClick();
        assertTrue(StartFlow.idleUntil(check::isFinishing));
        // After the right password the guarded URL is handed on to the next screen.
        assertEquals(guarded, StartFlow.nextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void webPagesLoadFromTheWebHostWithTheSession() throws Exception {
        BrowserActivity browser = StartFlow.open(new ActivityCallback(RuntimeEnvironment.getApplication())
                .intent("BrowserActivity").putExtra("url", ApiUrls.WEB_HOST + "/notice?id=7"));
        WebView page = webView(browser.mContainerView);
        // When the URL already has a query, the token is appended after it with "&".
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ApiUrls.WEB_HOST + "/notice?id=7&token=" + TOKEN + "&"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "quantum://close");
        assertTrue(browser.isFinishing());

        CalculateActivity space = StartFlow.open(new Intent().setClassName("com.galrifen.trip.driver", CalculateActivity.class.getName()));
        assertTrue(shadowOf(webView(space.mContainerView)).getLastLoadedUrl().startsWith(ApiUrls.WEB_HOST + "/ForceSpace?token=" + TOKEN + "&"));
        space.mTitleBar.findViewById(R.id.title_bar_right_container).performClick();
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(DealVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        // The title bar's right button starts password setting through the code check.
        assertEquals("settingPwd", next.getStringExtra("flag"));
    }

    /** Follows a link of an exchange page (the asset tab's) as a tap on it does; the screen it opens. */
    private Activity open(String link) throws Exception {
        // Opens a fresh DealActivity for each link; its first page is the one whose WebViewClient
        // handles the link.
        DealActivity deal = StartFlow.open(new Intent().setClassName("com.galrifen.trip.driver", DealActivity.class.getName()));
        ShadowLooper.idleMainLooper();
        WebView page = webView(deal.findViewById(R.id.deal_container));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        return StartFlow.open(StartFlow.nextStartedActivity());
    }

    private BuyAssetActivity openTrade(String link) throws Exception {
        BuyAssetActivity buy = (BuyAssetActivity) open(link);
        // Both the price and the fee must be loaded before counts are typed, or the derived totals
        // would be empty.
        assertTrue(StartFlow.idleUntil(() -> buy.mTvCurrentPrice.getText().length() > 0 && buy.mTvFee.getText().length() > 0));
        return buy;
    }

    /** Taps the trade button, types the password into the confirm dialog and confirms. */
    private static TradeConfirmDialog confirm(BuyAssetActivity buy, String password) throws InterruptedException {
        // The confirm dialog is the latest dialog shown once commit is tapped.
        buy.mTvBuyAssetCommit.performClick();
        TradeConfirmDialog dialog = (TradeConfirmDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.trade_confirm_password)).setText(password);
        dialog.findViewById(R.id.trade_confirm_ok).performClick();
        // Waits until either the trade succeeds and the screen finishes, or the dialog shows an
        // error.
        StartFlow.idleUntil(() -> buy.isFinishing() || dialog.findViewById(R.id.trade_confirm_error).isShown());
        return dialog;
    }

    private static String balance(TripAssetApi.Holder holder, String currency) {
        // Strips trailing zeros and prints plainly, so 49.9000 reads "49.9" and 100 reads "100"
        // rather than "1E+2".
        return holder.accounts.get(currency).balance.stripTrailingZeros().toPlainString();
    }

    private static String errorOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.trade_confirm_error)).getText().toString();
    }

    private static void type(View codeBoxes, String digits) {
        // Code boxes are a group; digits go to its first shown EditText.
        EditText field = (EditText) firstOf(codeBoxes, EditText.class);
        for (char digit : digits.toCharArray()) {
            // Appends one character at a time, so each digit is a separate text change as typing
            // would make.
            field.append(String.valueOf(digit));
        }
    }

    private static WebView webView(View view) {
        return (WebView) firstOf(view, WebView.class);
    }

    /** The first shown view of this type in the tree. */
    private static View firstOf(View view, Class<?> type) {
        // Depth-first and parent before children; a hidden view is skipped, but its subtree is
        // still searched.
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no shown view of the type exists in this subtree.
        return null;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Reads the ARGB pixels row by row, one int per pixel.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The binarizer turns luminance into black and white for the QR reader, which throws if it
        // finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
