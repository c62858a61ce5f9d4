/*
 * Exercises the wallet, withdrawal, card-binding and withdrawal-password screens under Robolectric
 * against an ApiStandIn. setUp registers an approved driver under TOKEN and marks the app as
 * logged in, both through StartFlow and through UserManager. It also sets AppStateManager's state
 * to 2, and keeps handles on the server's wallet and card state so tests can check what the server
 * recorded. paidOrder seeds income by pushing a server order through its states to payment. Tests
 * then start screens, fill their views and wait with StartFlow.idleUntil for asynchronous answers
 * before asserting on views, toasts, dialogs and server state.
 */
package com.galrifen.trip.driver.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.AppStateManager;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.ui.adapter.SuggestPagerAdapter;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;
import com.galrifen.trip.driver.ui.dialog.PasswordDialog;
import com.galrifen.trip.driver.ui.fragment.BandAccountFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.api.ApiStandIn;
import standin.api.LoginApi;
import standin.api.OrderBook;
import standin.api.TripApi;
import standin.api.TripWalletApi;
import standin.api.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The other version's wallet against the API stand-in: the balance of the paid orders, a bank card
 * bound, withdrawals to it, and what refuses them.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /**
     * The server knows the driver by this token, and setUp saves it as the app's login, so every
     * request the screens send is tied to this driver.
     */
    private static final String TOKEN = "trip-wallet";
    /**
     * The card-code screen shows this number masked as 138****0023, and the login test types it
     * in.
     */
    private static final String PHONE = "13800000023";
    /** A card of 中国工商银行 (its number's first digits), ending in 6781. */
    private static final String CARD = "6222021000123456781";
    private ApiStandIn api;
    private ApiStandIn.Driver driver;
    /**
     * Server-side wallet record: withdrawals and the code sent for card binding are read from it
     * to confirm what reached the server.
     */
    private WalletApi.State wallet;
    /**
     * Server-side card record per token, holding the bound card number and the withdrawal
     * password; each reads null until set.
     */
    private TripWalletApi.State cards;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        driver = api.addDriver(TOKEN, PHONE);
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", null);
        driver.info.setName("张三");
        StartFlow.tripLoggedIn(TOKEN);
        // the splash screen has started the app, so its screens build their pages
        AppStateManager.getInstance().setState(2);
        // UserManager also gets a user whose name and phone match the server's driver, so the
        // app's local login agrees with the server's.
        UserBean user = new UserBean();
        user.setName("张三");
        user.setFirstName("三");
        user.setPhone(PHONE);
        UserManager.getInstance().login(TOKEN, user);
        wallet = api.part(WalletApi.State.class);
        cards = api.part(TripWalletApi.State.class);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** An order of the driver driven to its end and paid by the passenger, earning him income. */
    private void paidOrder(double income) {
        // Creates a real-time order assigned to TOKEN and moves it one state at a time, each move
        // naming the state it leaves. The loop starts at 1 because index 0, ON_THE_WAY, serves
        // only as the first from-state: i=1 moves ON_THE_WAY to WAITING_PASSENGER, and i=4 ends at
        // WAITING_PAYMENT.
        OrderBook book = api.part(OrderBook.class);
        JsonObject fields = new JsonObject();
        fields.addProperty("orderType", "REAL_TIME");
        fields.addProperty("startAddr", "北京西站南广场");
        fields.addProperty("startLat", 39.8951);
        fields.addProperty("startLng", 116.3283);
        fields.addProperty("endAddr", "国家图书馆");
        fields.addProperty("endLat", 39.9382);
        fields.addProperty("endLng", 116.3587);
        fields.addProperty("assignTo", TOKEN);
        OrderBook.Order order = book.create(fields);
        String[] states = {OrderBook.ON_THE_WAY, OrderBook.WAITING_PASSENGER, OrderBook.TAKING_PASSENGER,
                OrderBook.WAITING_SEND_BILLING, OrderBook.WAITING_PAYMENT};
        for (int i = 1; i < states.length; i++) {
            book.move(driver, order.orderNo, states[i], 39.9382, 116.3587, "国家图书馆", states[i - 1]);
        }
        // Income is written under the book's monitor and then paid, so each call adds exactly
        // income to the balance: orders of 36.80 and 23.20 give 60.00.
        synchronized (book) {
            order.driverIncome = income;
        }
        book.pay(order.orderNo);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void type(InputCodeLayout code, String digits) {
        // Clears the input, then sets every digit at once on its child at index 1. The tests rely
        // on a full code triggering the screen's next step without any click.
        code.clear();
        ((EditText) code.getChildAt(1)).setText(digits);
    }

    /** The message of the last dialog when it is a PasswordDialog, else "". */
    private static String dialogText(Dialog dialog) {
        return dialog instanceof PasswordDialog ? text(((PasswordDialog) dialog).getContentView()) : "";
    }

    @Test
    public void paidOrdersShowTheBalanceAndAWithdrawalGoesToTheBoundCard() throws Exception {
        paidOrder(36.80);
        paidOrder(23.20);
        WalletActivity screen = (WalletActivity) StartFlow.start(WalletActivity.class.getName());
        // The balance loads asynchronously; 36.80 + 23.20 = 60.00 appears with two decimals, and
        // all of it may be withdrawn.
        assertTrue(StartFlow.idleUntil(() -> "60.00".equals(text(screen.moneyView))));
        assertEquals("可提现金额：60.00元", text(screen.canGetView));

        screen.getView.performClick();
        CashGetActivity cash = StartFlow.open(StartFlow.nextStartedActivity());
        assertTrue(StartFlow.idleUntil(() -> cash.getAddView.getVisibility() == View.VISIBLE));

        // no card yet: the card form binds one, and the withdrawal screen shows it
        cash.getAddView.performClick();
        BankEditActivity edit = StartFlow.open(StartFlow.nextStartedActivity());
        edit.numberView.setText(CARD);
        edit.submitView.performClick();
        assertTrue(StartFlow.idleUntil(edit::isFinishing));
        // After the card form finishes, the withdrawal screen still open underneath refreshes and
        // shows the bank derived from CARD.
        assertTrue(StartFlow.idleUntil(() -> "中国工商银行".equals(text(cash.bankNameView))));

        // Withdrawing 25 of 60.00 leaves 35.00 on the wallet screen. The server records the bank,
        // the card's last four digits and the amount as 25.00.
        cash.getMountView.setText("25");
        cash.submitView.performClick();
        assertTrue(StartFlow.idleUntil(cash::isFinishing));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StartFlow.idleUntil(() -> "35.00".equals(text(screen.moneyView))));
        WalletApi.Withdrawal made = wallet.withdrawals(TOKEN).get(0);
        assertEquals("中国工商银行", made.via);
        assertEquals("尾号6781", made.account);
        assertEquals(new BigDecimal("25.00"), made.funds);
    }

    @Test
    public void aFailedFirstBillListOffersARetry() throws Exception {
        // Every call for the full bill list throws on the server, so the first page (index 0) must
        // reach ERROR. Once the route answers an empty JSON object, clicking the loading view
        // retries and reaches NO_DATA.
        TripApi.route(api, "account/detail/all", call -> {
            throw new IllegalStateException("down");
        });
        WalletDetailActivity detail = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), WalletDetailActivity.class));
        BandAccountFragment all = (BandAccountFragment) ((SuggestPagerAdapter) detail.viewPager.getAdapter()).getItem(0);
        assertTrue(StartFlow.idleUntil(() -> all.mCommonLoadingView.getState() == NetState.ERROR));

        TripApi.route(api, "account/detail/all", call -> new JsonObject());
        all.mCommonLoadingView.performClick();
        assertTrue(StartFlow.idleUntil(() -> all.mCommonLoadingView.getState() == NetState.NO_DATA));
    }

    @Test
    public void theCardFormShowsTheHolderAndIdCardOfTheJoinedDriverAsTheLoginAnswersThem() throws Exception {
        // The ID card is set on the server before logging in through the screens, so the login
        // answer carries it. The card form then shows the holder masked as *三 and the ID card in
        // full.
        driver.info.setIdCard("110101199003071234");
        LoginActivity login = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.mPhoneView.setText(PHONE);
        // Ticks the protocol box; submitting then has the server send a code for PHONE, and the
        // code the server holds for that phone is typed in.
        login.mSelectProtocolViewContainer.performClick();
        login.mSubmitView.performClick();
        VerifyCodeActivity verify = StartFlow.open(StartFlow.nextStartedActivity());
        type(verify.mFrameView, api.part(LoginApi.State.class).codeFor(PHONE));
        verify.mSubmitView.performClick();
        assertTrue(StartFlow.idleUntil(verify::isFinishing));

        BankEditActivity edit = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), BankEditActivity.class));
        assertEquals("*三", text(edit.nameView));
        assertEquals("110101199003071234", text(edit.cardView));
    }

    @Test
    public void aCardIsBoundWithTheCodeSentToThePhoneNotWithAnother() throws Exception {
        // Opens the bind form by explicit component with the extra STATUS set to 0; its next
        // button has the server send a code to the driver's phone.
        BindBankCardActivity form = StartFlow.open(new Intent().setClassName("com.galrifen.trip.driver",
                BindBankCardActivity.class.getName()).putExtra("STATUS", 0));
        form.mIdEditText.setText(CARD);
        form.mNext.performClick();
        BankCardVerifyCodeActivity codeScreen = StartFlow.open(StartFlow.nextStartedActivity());
        String code = wallet.sentCode(TOKEN);
        assertEquals("验证码已发送至138****0023", text(codeScreen.mPhoneTextView));

        // Picks a code that surely differs from the one sent: 1111 when the sent code is 0000,
        // else 0000. The wrong code must leave no card bound.
        codeScreen.mCodeEditText.setText(code.equals("0000") ? "1111" : "0000");
        codeScreen.mNextView.performClick();
        assertTrue(StartFlow.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(cards.cardNo(TOKEN));

        codeScreen.mCodeEditText.setText(code);
        codeScreen.mNextView.performClick();
        // The success dialog names the card by its last four digits, 6781, and only then does the
        // server hold CARD.
        assertTrue(StartFlow.idleUntil(() -> "尾号6781的银行卡绑定成功".equals(dialogText(ShadowDialog.getLatestDialog()))));
        assertEquals(CARD, cards.cardNo(TOKEN));
    }

    @Test
    public void passwordsThatDifferOrAnAmountOverTheBalanceWithdrawNothing() throws Exception {
        // A 30.00 balance, with CARD bound directly on the server so the form is skipped.
        paidOrder(30.00);
        cards.bindCard(driver, CARD);
        GetMoneyActivity getMoney = (GetMoneyActivity) StartFlow.start(GetMoneyActivity.class.getName());
        assertTrue(StartFlow.idleUntil(() -> "可提现金额30.00元".equals(text(getMoney.mCanGet))));

        // no password yet: entering one leads to setting it, twice
        getMoney.mInput.setText("20");
        getMoney.mNext.performClick();
        // With no password on the server, a full entry leads to setting one, and the repeat screen
        // compares both entries. 135791 differs in its last digit and is refused, leaving no
        // password stored.
        GetMoneyPasswordActivity enter = StartFlow.open(StartFlow.nextStartedActivity());
        type(enter.mInputCodeView, "135790");
        GetMoneyPasswordActivity set = StartFlow.open(StartFlow.nextStartedActivity());
        type(set.mInputCodeView, "135790");
        RepeatGetMoneyPasswordActivity again = StartFlow.open(StartFlow.nextStartedActivity());
        type(again.mInputCodeView, "135791");
        assertEquals("两次输入的密码不一致", dialogText(ShadowDialog.getLatestDialog()));
        assertNull(cards.password(TOKEN));
        type(again.mInputCodeView, "135790");
        assertTrue(StartFlow.idleUntil(() -> "135790".equals(cards.password(TOKEN))));

        // more than may be withdrawn: refused with the server's reason
        getMoney.mInput.setText("100");
        getMoney.mNext.performClick();
        GetMoneyPasswordActivity over = StartFlow.open(StartFlow.nextStartedActivity());
        type(over.mInputCodeView, "135790");
        assertTrue(StartFlow.idleUntil(() -> dialogText(ShadowDialog.getLatestDialog()).contains("可提现金额不足")));
        assertTrue(wallet.withdrawals(TOKEN).isEmpty());
        assertFalse(over.isFinishing());

        // A third try of 20, within the balance, goes through; GetMoneyActivity finishes and the
        // server records 20.00.
        getMoney.mInput.setText("20");
        getMoney.mNext.performClick();
        GetMoneyPasswordActivity right = StartFlow.open(StartFlow.nextStartedActivity());
        type(right.mInputCodeView, "135790");
        assertTrue(StartFlow.idleUntil(getMoney::isFinishing));
        assertEquals(new BigDecimal("20.00"), wallet.withdrawals(TOKEN).get(0).funds);
    }
}
