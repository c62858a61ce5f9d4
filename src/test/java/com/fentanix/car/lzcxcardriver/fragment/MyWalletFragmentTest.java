/*
 * Seeds the wallet through ApiStandIn: orders of the driver are moved straight through the order
 * book to FINISHED and marked paid, and each order's driver income makes up the balance. The
 * wallet screen is then opened from the home screen's shortcut grid, and the test waits for its
 * figures. The tests bind a payout account through the phone-code screen, withdraw, and read the
 * month's bills, the expense filter and the withdrawal list. They also check that a wrong code
 * binds nothing, that a withdrawal over what is left is refused, and that typing over a selected
 * amount replaces it. WalletApi.State is read directly, to get the code sent and to check accounts
 * and withdrawals behind the UI.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.activity.DialogActivity;
import com.galrifen.trip.driver.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.api.ApiStandIn;
import standin.api.OrderBook;
import standin.api.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet from the home screen's shortcut grid: the balance earned by paid orders, binding an
 * Alipay account with the code sent to the driver's phone, a withdrawal, and the bills and the
 * withdrawal list that show it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletFragmentTest {
    /**
     * Every wallet-state call below is keyed by this token, and it is also the token the home
     * screen is opened with, so the two must stay the same.
     */
    private static final String TOKEN = "tok-wallet";
    private ApiStandIn api;
    private ApiStandIn.Driver driver;
    private WalletApi.State wallet;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        driver = api.addDriver(TOKEN, "13800000051");
        wallet = api.part(WalletApi.State.class);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** An order of the driver driven to its end and paid by the passenger, earning him income. */
    private void paidOrder(String type, double totalFee, double income) {
        OrderBook book = api.part(OrderBook.class);
        JsonObject fields = new JsonObject();
        fields.addProperty("orderType", type);
        fields.addProperty("startAddr", "北京西站南广场");
        fields.addProperty("startLat", 39.8951);
        fields.addProperty("startLng", 116.3283);
        fields.addProperty("endAddr", "首都国际机场T3航站楼");
        fields.addProperty("endLat", 40.0557);
        fields.addProperty("endLng", 116.6155);
        fields.addProperty("assignTo", TOKEN);
        OrderBook.Order order = book.create(fields);
        // Each move names the status it comes from, states[i - 1]. The loop starts at index 1, so
        // the first move goes from ON_THE_WAY to WAITING_PASSENGER and the last one ends at
        // FINISHED.
        String[] states = {OrderBook.ON_THE_WAY, OrderBook.WAITING_PASSENGER, OrderBook.TAKING_PASSENGER,
                OrderBook.WAITING_SEND_BILLING, OrderBook.WAITING_PAYMENT, OrderBook.FINISHED};
        for (int i = 1; i < states.length; i++) {
            book.move(driver, order.orderNo, states[i], 40.0557, 116.6155, "首都国际机场T3航站楼", states[i - 1]);
        }
        // The fee, income and paid flag are written while holding the book's lock, the same lock
        // the tests take whenever they touch an order's fields.
        synchronized (book) {
            order.totalFee = totalFee;
            order.driverIncome = income;
            order.paid = true;
        }
    }

    /** Home -> shortcut "我的钱包" -> the wallet screen, once its figures arrived. */
    private MyWalletFragment openWallet() throws Exception {
        HomeMainActivity home = Screens.home(api, TOKEN);
        CommonFunFragment shortcuts = Screens.homePage(home, CommonFunFragment.class);
        // Child 6 of the shortcut grid is the wallet entry.
        Screens.tap(shortcuts.mrlList.getChildAt(6));
        MyWalletFragment screen = Screens.openScreen(MyWalletFragment.class);
        // The test waits until the balance text leaves 0.0, the text shown before the wallet data
        // arrives. A seeded balance of zero would never change it.
        Screens.until("the wallet", () -> !"0.0".equals(screen.mtvMoney.getText().toString()));
        return screen;
    }

    private static void type(PhoneCodeFragment codeScreen, String code) throws InterruptedException {
        // The code field is filled one character at a time, each setText replacing the last. The
        // 100 ms idle afterwards lets the handling of the final digit run.
        for (char digit : code.toCharArray()) {
            codeScreen.pcInputCode.etCode.setText(String.valueOf(digit));
        }
        Screens.idle(100);
    }

    private static String dialogText(Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void paidOrdersFillTheWalletAndAWithdrawalGoesToTheBoundAccount() throws Exception {
        // The balance sums the driver incomes, not the total fees: 36.80 + 23.20 = 60.0. Nothing
        // is frozen, so all 60.0 can be withdrawn.
        paidOrder("REAL_TIME", 46.00, 36.80);
        paidOrder("APPOINTMENT", 29.00, 23.20);
        MyWalletFragment screen = openWallet();
        assertEquals("60.0", screen.mtvMoney.getText().toString());
        assertEquals("60.0", screen.mtvTixianMoney.getText().toString());
        assertEquals("0.0", screen.mtvDongjieMoney.getText().toString());
        assertEquals("未绑定", screen.msbBindAlipay.rightView.getText().toString());
        // mtv3 opens a popup whose info text must equal the wallet state's freeze explanation; its
        // cancel button must close it.
        Screens.tap(screen.mtv3);
        PopupWindow freezeInfo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(freezeInfo.isShowing());
        assertEquals(wallet.freezeInfo(), Screens.texts(freezeInfo.getContentView().findViewById(R.id.mtv_info)).trim());
        Screens.tap(freezeInfo.getContentView().findViewById(R.id.mtv_cancel));
        Screens.until("the popup closed", () -> !freezeInfo.isShowing());

        // bind: account, the code sent to the driver's phone, back on the wallet
        Screens.tap(screen.msbBindAlipay);
        BindAilayFragment bind = Screens.openScreen(BindAilayFragment.class);
        bind.metinput.setText("13912345678");
        Screens.tap(bind.mtvNext);
        PhoneCodeFragment codeScreen = Screens.openScreen(PhoneCodeFragment.class);
        // The driver's phone 13800000051 is shown masked as 138****0051, keeping the first three
        // and the last four digits.
        assertEquals("验证码已发送至138****0051", codeScreen.mtvCodeinfo.getText().toString());
        // The right code is the one the wallet state generated for this token when mtvNext asked
        // for it.
        type(codeScreen, wallet.sentCode(TOKEN));
        Screens.until("the bound account", () -> "13912345678".equals(screen.msbBindAlipay.rightView.getText().toString()));
        assertEquals("13912345678", wallet.alipayAccount(TOKEN));
        // Once the account is bound, the code screen finishes and the wallet's account row shows
        // the new account without reopening the wallet.
        assertTrue(codeScreen.getActivity().isFinishing());

        // withdraw 25.50: the success dialog, then the wallet reloads
        Screens.tap(screen.mcvTixian);
        WithdrawFragment withdraw = Screens.openScreen(WithdrawFragment.class);
        assertEquals("提现至：13912345678", withdraw.mtvTo.getText().toString());
        assertEquals("60.0元", withdraw.mtvMoney.getText().toString());
        withdraw.metMoney.setText("25.5");
        Screens.tap(withdraw.mtvStart);
        Screens.until("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && dialogText(ShadowDialog.getLatestDialog()).contains("提现成功"));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mdialog_all));
        // 60.0 − 25.5 = 34.5, for both the balance and the withdrawable amount, after the success
        // dialog is dismissed.
        Screens.until("the lower balance", () -> "34.5".equals(screen.mtvMoney.getText().toString()));
        assertEquals("34.5", screen.mtvTixianMoney.getText().toString());
        assertTrue(withdraw.getActivity().isFinishing());
        List<WalletApi.Withdrawal> made = wallet.withdrawals(TOKEN);
        assertEquals(1, made.size());
        // funds is a BigDecimal held with two decimals, so 25.5 typed comes back as 25.50 through
        // toPlainString.
        assertEquals("25.50", made.get(0).funds.toPlainString());
        assertEquals("13912345678", made.get(0).account);

        // the bills of the month: the withdrawal, then the two incomes; the month's totals
        Screens.tap(screen.msbMoneyList);
        AccountDetailsFragment details = Screens.openScreen(AccountDetailsFragment.class);
        // The month has three bills: the withdrawal and the two incomes. The other two tabs hold 2
        // and 1 rows, matching the incomes and the withdrawal.
        Screens.until("the bills", () -> details.fragment1.mrfrv.getDatas().size() == 3);
        assertEquals("收入：￥60.0", details.mtvTotalMoney1.getText().toString());
        assertEquals("支出：￥25.5", details.mtvTotalMoney2.getText().toString());
        String bills = Screens.rowTexts(details.fragment1.mrfrv.getRecyclerView());
        // Each bill row shows two digits/two digits and a time to the second. (?s) lets the
        // leading .* span lines, so only the tail is matched: newest first, the withdrawal, then
        // the appointment income, then the real-time income.
        String at = "\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d";
        assertTrue(bills, bills.matches("(?s).*\n提现\n" + at + "\n-25.5元\n预约订单收入\n" + at + "\n\\+23.2元\n实时订单收入\n"
                + at + "\n\\+36.8元\n"));
        assertEquals(2, details.fragment2.mrfrv.getDatas().size());
        assertEquals(1, details.fragment3.mrfrv.getDatas().size());

        // the filter of the 全部 tab: only the withdrawals
        Screens.tap(details.mtitlebar.findViewById(R.id.mRL_Right));
        Intent filter = Screens.next(DialogActivity.class);
        // The 全部 tab's filter is a DialogActivity started with type 9. The test opens it itself
        // from the recorded intent.
        assertEquals(9, filter.getIntExtra("type", -1));
        DialogActivity filterScreen = StartFlow.open(filter);
        Screens.idle(300);
        RecyclerView expenses = filterScreen.findViewById(R.id.mrl2);
        assertEquals("提现\n", Screens.texts(expenses));
        Screens.tap(expenses.getChildAt(0));
        Screens.tap(filterScreen.findViewById(R.id.mtv_setOK));
        Screens.until("the withdrawals only", () -> details.fragment1.mrfrv.getDatas().size() == 1);
        assertTrue(filterScreen.isFinishing());
        assertEquals("支出：￥25.5", details.mtvTotalMoney2.getText().toString());
        // With only withdrawals shown, the income total drops to 0.0 while expenses stay at 25.5.
        assertEquals("收入：￥0.0", details.mtvTotalMoney1.getText().toString());

        // the withdrawal list, from the withdraw screen's title bar
        Screens.tap(screen.mcvTixian);
        WithdrawFragment again = Screens.openScreen(WithdrawFragment.class);
        assertEquals("34.5元", again.mtvMoney.getText().toString());
        Screens.tap(again.mtitlebar.findViewById(R.id.mRL_Right));
        WithdrawListFragment list = Screens.openScreen(WithdrawListFragment.class);
        Screens.until("the withdrawal", () -> list.mrfrv.getDatas().size() == 1);
        String rows = Screens.rowTexts(list.mrfrv.getRecyclerView());
        // A withdrawal row ends with the amount and then the account it was paid into.
        assertTrue(rows, rows.endsWith("25.5元\n已转入支付宝 13912345678\n"));
    }

    @Test
    public void aWrongCodeBindsNothingAndAWithdrawalOverTheBalanceIsRefused() throws Exception {
        paidOrder("REAL_TIME", 75.00, 60.00);
        MyWalletFragment screen = openWallet();

        // no account: the wallet asks to bind one instead of withdrawing
        Screens.tap(screen.mcvTixian);
        Dialog ask = ShadowDialog.getLatestDialog();
        // With no bound account, tapping withdraw shows this dialog instead of the withdraw
        // screen; its ok button leads to binding.
        assertTrue(dialogText(ask), dialogText(ask).contains("未绑定支付宝，不能提现！！"));
        Screens.tap(ask.findViewById(R.id.mtv_ok));
        BindAilayFragment bind = Screens.openScreen(BindAilayFragment.class);
        bind.metinput.setText("driver51@example.com");
        Screens.tap(bind.mtvNext);
        PhoneCodeFragment codeScreen = Screens.openScreen(PhoneCodeFragment.class);
        String code = wallet.sentCode(TOKEN);
        // Picks a four-digit code that cannot match the one sent: 1111 if the sent code is 0000,
        // otherwise 0000.
        type(codeScreen, code.equals("0000") ? "1111" : "0000");
        Screens.until("the error toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(wallet.alipayAccount(TOKEN));
        assertFalse(codeScreen.getActivity().isFinishing());
        // Four delete key presses clear the four wrong digits before the right code is typed, and
        // that code binds the account.
        for (int i = 0; i < 4; i++) {
            codeScreen.pcInputCode.etCode.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                    android.view.KeyEvent.KEYCODE_DEL));
        }
        type(codeScreen, code);
        Screens.until("the bound account", () -> "driver51@example.com".equals(wallet.alipayAccount(TOKEN)));

        // 50 of the 60 are withdrawn elsewhere; the 30 asked here are more than what is left
        Screens.tap(screen.mcvTixian);
        WithdrawFragment withdraw = Screens.openScreen(WithdrawFragment.class);
        // The 50 is withdrawn directly on the wallet state after the screen has opened, so the
        // screen still offers 60 while only 10 is left. Asking for 30 > 10 is then refused.
        wallet.withdraw(driver, "50");
        withdraw.metMoney.setText("30");
        Screens.tap(withdraw.mtvStart);
        Screens.until("the refusal", () -> dialogText(ShadowDialog.getLatestDialog()).contains("提现失败"));
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("账户余额或可提现金额不足"));
        // Only the direct withdrawal is recorded, and available stays at 60 − 50 = 10; the screen
        // stays open after the refusal.
        assertEquals(1, wallet.withdrawals(TOKEN).size());
        assertEquals(10.0, wallet.wallet(TOKEN).getAvailableAmount(), 0);
        assertFalse(withdraw.getActivity().isFinishing());
    }

    /** With 50 typed in the amount, the driver selects it and types 30 over it: the field holds 30. */
    @Test
    public void typingOverTheSelectedAmountReplacesIt() throws Exception {
        paidOrder("REAL_TIME", 100.00, 80.00);
        // Binds by passing back the code sendCode returned, so the account is set without going
        // through the UI.
        wallet.bind(driver, "13912345678", wallet.sendCode(driver, driver.phone));
        MyWalletFragment screen = openWallet();
        Screens.tap(screen.mcvTixian);
        WithdrawFragment withdraw = Screens.openScreen(WithdrawFragment.class);
        assertEquals("80.0元", withdraw.mtvMoney.getText().toString());
        withdraw.metMoney.setText("50");
        // After selectAll, the first key (3) replaces the selected 50 and the second (0) is
        // appended, giving 30.
        withdraw.metMoney.selectAll();
        for (int key : new int[]{android.view.KeyEvent.KEYCODE_3, android.view.KeyEvent.KEYCODE_0}) {
            withdraw.metMoney.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
        }
        Screens.idle(100);
        assertEquals("30", withdraw.metMoney.getText().toString());
    }
}
