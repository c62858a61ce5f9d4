/*
 * Robolectric tests for the phone-code login that the start flow opens for a user with no token,
 * run against a fresh ApiStandIn per test. openRegister accepts the agreement dialog and clicks
 * mivChoose, requestCode enters a phone and opens the PhoneCodeFragment that the next button
 * starts, and typeCode enters a code digit by digit. The success test reads the code the server
 * holds for the phone, then checks that a driver and token come back and that the code is used up.
 * The refusal test checks that a short phone or a wrong code starts nothing, stores no token and
 * creates no driver.
 */
package com.fentanix.car.lzcxcardriver.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.fentanix.car.lzcxcardriver.fragment.DriverJoinFragment;
import com.fentanix.car.lzcxcardriver.fragment.PhoneCodeFragment;
import com.galrifen.trip.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.order.util.AppPrefs;
import standin.api.ApiStandIn;
import standin.api.LoginApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user on the register screen: accepts the agreement dialog, asks for a code, types the code
 * the stand-in sent and is logged in; a malformed phone or a wrong code goes no further.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String PHONE = "13912345678";
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** The register screen as the start flow opens it for a new user, with the agreement accepted. */
    private RegisterActivity openRegister() throws Exception {
        StartFlow.launch();
        RegisterActivity register = StartFlow.open(StartFlow.nextStartedActivity());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.mtv_ok).performClick();
        // Runs queued main-looper work for one second of looper time, so the click's effects are
        // in place before isShowing and the prefs are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(agreement.isShowing());
        assertTrue(AppPrefs.getInstance().containsKey(AppPrefs.firstKeyInit));
        // Both tests press next only after mivChoose has been clicked once here.
        register.mivChoose.performClick();
        return register;
    }

    /** Asks for a code for phone and opens the code screen it leads to. */
    private PhoneCodeFragment requestCode(RegisterActivity register, String phone) throws Exception {
        register.metPhone.setText(phone);
        register.mtvNext.performClick();
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(PhoneCodeFragment.class, next.getSerializableExtra("FRAGMENT_CLASS"));
        GroupActivity group = StartFlow.open(next);
        // The cast relies on the FRAGMENT_CLASS check above, which fails first if another fragment
        // was opened.
        return (PhoneCodeFragment) group.currentFragment;
    }

    private static void typeCode(PhoneCodeFragment fragment, String code) {
        for (char digit : code.toCharArray()) {
            // Appends one digit at a time, so each digit reaches the code field as its own edit,
            // as keyboard input would.
            fragment.pcInputCode.getEt_code().append(String.valueOf(digit));
        }
    }

    /** Runs the main looper until a new toast shows (the network answers meanwhile), for at most 15 s. */
    private static void awaitToast() throws InterruptedException {
        // Counting toasts instead of reading the latest text lets the wait end even when the new
        // toast repeats an earlier message.
        int shown = ShadowToast.shownToastCount();
        long end = System.currentTimeMillis() + 15000;
        // Stops when the count changes or when 15000 ms of wall-clock time pass; on timeout it
        // returns quietly and the caller's assert on the toast text fails instead.
        while (ShadowToast.shownToastCount() == shown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only advances the looper's clock, so a short real sleep gives the network
            // answer time to arrive.
            Thread.sleep(20);
        }
    }

    @Test
    public void codeFromTheStandInLogsInANewDriverAndOpensJoin() throws Exception {
        RegisterActivity register = openRegister();
        PhoneCodeFragment codeScreen = requestCode(register, PHONE);
        // The info text keeps the first three and last four digits of the phone and masks the
        // middle four.
        assertEquals("验证码已发送至139****5678", codeScreen.mtvCodeinfo.getText().toString());

        // The code the request just stored for PHONE is read back from LoginApi.State, which is
        // how the test knows the right code.
        String code = api.part(LoginApi.State.class).codeFor(PHONE);
        assertNotNull(code);
        typeCode(codeScreen, code);
        // No button is pressed: entering the last digit is enough to submit, and a new driver is
        // sent on to DriverJoinFragment.
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(GroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DriverJoinFragment.class, next.getSerializableExtra("FRAGMENT_CLASS"));

        ApiStandIn.Driver driver = LoginApi.driverByPhone(api, PHONE);
        assertNotNull(driver);
        // The token the server issued for the new driver is now the stored token, and the used
        // code is removed from the server's state.
        assertEquals(driver.token, AppPrefs.userToken(null));
        assertNull(api.part(LoginApi.State.class).codeFor(PHONE));

        // once joined and approved at the stand-in, the next start goes home without a new login
        api.setAuditStatus(driver.token, "REGISTER", "APPROVED", "");
        // With the stored token and an approved audit, launching again needs no new code.
        StartFlow.launch();
        assertEquals(HomeMainActivity.class.getName(), StartFlow.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeOrBadPhoneIsRefused() throws Exception {
        RegisterActivity register = openRegister();
        // Seven digits is too short for a phone, so a toast is expected and no activity.
        register.metPhone.setText("1391234");
        register.mtvNext.performClick();
        awaitToast();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity takes the intent off the queue, so null here means the click
        // started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        PhoneCodeFragment codeScreen = requestCode(register, PHONE);
        String code = api.part(LoginApi.State.class).codeFor(PHONE);
        // Picks a code that differs from the real one: 0000, unless the real code is 0000, in
        // which case 1111.
        String wrong = code.equals("0000") ? "1111" : "0000";
        typeCode(codeScreen, wrong);
        awaitToast();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // With no login, userToken(null) yields the text "null", so the check compares against
        // that string.
        assertEquals("null", AppPrefs.userToken(null));
        // A refused code creates no driver at the server.
        assertNull(LoginApi.driverByPhone(api, PHONE));
    }
}
