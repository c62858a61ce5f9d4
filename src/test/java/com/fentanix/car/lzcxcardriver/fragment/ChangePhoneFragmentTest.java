/*
 * Checks the login-phone change for the driver "tok-cp". A second driver, "tok-other", owns a
 * phone that is already taken. enterNewPhone goes from home through the shortcut at index 2 to
 * ChangePhoneFragment, which shows the masked current phone, and then to ChangePhone2Fragment,
 * where it submits a number. ProfileApi.State.sentCode reads the code issued for a token and
 * phone, and type enters it digit by digit. One test follows a good code to logout and a fresh
 * login with the new phone; the other checks that a taken phone and a wrong code leave everything
 * unchanged.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.app.Dialog;
import android.view.View;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.activity.RegisterActivity;
import com.galrifen.trip.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.order.util.AppPrefs;
import standin.api.ApiStandIn;
import standin.api.LoginApi;
import standin.api.ProfileApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Changing the login phone from the home screen's shortcut grid: the current phone, the new
 * phone, the SMS code the stand-in sent for it, and the new phone as the driver's login.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneFragmentTest {
    private ApiStandIn api;
    private ProfileApi.State profile;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        api.addDriver("tok-cp", "13800000021");
        api.addDriver("tok-other", "13900000022");
        // Holds the codes issued for phone changes, read back by sentCode.
        profile = api.part(ProfileApi.State.class);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Home -> shortcut "更改手机号" -> the new-phone screen, with the new phone sent. */
    private ChangePhone2Fragment enterNewPhone(String phone) throws Exception {
        HomeMainActivity home = Screens.home(api, "tok-cp");
        CommonFunFragment shortcuts = Screens.homePage(home, CommonFunFragment.class);
        Screens.tap(shortcuts.mrlList.getChildAt(2));
        ChangePhoneFragment current = Screens.openScreen(ChangePhoneFragment.class);
        // Only the first three and last four digits show: 13800000021 becomes 138****0021.
        assertEquals("138****0021", current.mtvPhone.getText().toString());
        Screens.tap(current.mtvNext);
        ChangePhone2Fragment next = Screens.openScreen(ChangePhone2Fragment.class);
        next.metinput.setText(phone);
        Screens.tap(next.mtvNext);
        return next;
    }

    /**
     * Each digit goes in as a separate setText, one keystroke at a time; 100 ms of idling
     * afterwards lets the screen act on the last digit.
     */
    private static void type(PhoneCodeFragment codeScreen, String code) throws InterruptedException {
        for (char digit : code.toCharArray()) {
            codeScreen.pcInputCode.etCode.setText(String.valueOf(digit));
        }
        Screens.idle(100);
    }

    @Test
    public void theNewPhoneBecomesTheLogin() throws Exception {
        enterNewPhone("13700000023");
        PhoneCodeFragment codeScreen = Screens.openScreen(PhoneCodeFragment.class);
        assertEquals("验证码已发送至137****0023", codeScreen.mtvCodeinfo.getText().toString());
        String code = profile.sentCode("tok-cp", "13700000023");
        assertNotNull(code);

        type(codeScreen, code);
        // A correct code logs the driver out to RegisterActivity. The driver's phone and the
        // profile phone both change, and loginStatus turns false.
        RegisterActivity register = StartFlow.open(Screens.next(RegisterActivity.class));
        assertEquals("13700000023", api.driver("tok-cp").phone);
        assertEquals("13700000023", api.driver("tok-cp").info.getPhone());
        assertFalse(AppPrefs.loginStatus(null));
        // A code works only once, so sentCode returns null after use.
        assertNull("the code is used up", profile.sentCode("tok-cp", "13700000023"));

        // the new phone logs in as the same driver
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.mtv_ok).performClick();
            Screens.idle(1000);
        }
        register.mivChoose.performClick();
        register.metPhone.setText("13700000023");
        Screens.tap(register.mtvNext);
        PhoneCodeFragment login = Screens.openScreen(PhoneCodeFragment.class);
        // The login code comes from LoginApi.State, which is separate from the codes for phone
        // changes.
        type(login, api.part(LoginApi.State.class).codeFor("13700000023"));
        Screens.next(HomeMainActivity.class);
        // The saved token is "tok-cp" again, so the new phone reaches the same driver and no new
        // driver is created.
        assertEquals("tok-cp", AppPrefs.userToken(null));
    }

    @Test
    public void aWrongCodeOrATakenPhoneChangesNothing() throws Exception {
        ChangePhone2Fragment newPhone = enterNewPhone("13900000022");
        // the other driver's phone: no code, the screen says so under the field
        Screens.until("the taken-phone error", () -> newPhone.mtvError.getVisibility() == View.VISIBLE);
        // A phone that is already taken gets no code at all.
        assertNull(profile.sentCode("tok-cp", "13900000022"));

        newPhone.metinput.setText("13700000024");
        Screens.tap(newPhone.mtvNext);
        PhoneCodeFragment codeScreen = Screens.openScreen(PhoneCodeFragment.class);
        String code = profile.sentCode("tok-cp", "13700000024");
        // Enters a code that surely differs from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        type(codeScreen, code.equals("0000") ? "1111" : "0000");
        Screens.until("the error toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code, the phone is unchanged, the driver is still logged in, and the
        // code screen stays open for another try.
        assertEquals("13800000021", api.driver("tok-cp").phone);
        assertTrue(AppPrefs.loginStatus(null));
        assertFalse(codeScreen.getActivity().isFinishing());
    }
}
