/*
 * Robolectric tests of the login screens against ApiStandIn. Most tests reach LoginActivity from
 * SplashActivity via openLogin, and askForCode leads on to VerifyCodeActivity, where the code is
 * read from LoginApi's state and typed in. They check where each step leads by reading the started
 * intents, and they check the token that ends up in UserManager and TApp. Password setting and the
 * language screen are opened directly after StartFlow.tripLoggedIn, so no login is needed for
 * those.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.AppStateManager;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;
import standin.api.DutyApi;
import standin.api.LoginApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's login against the API stand-in: from the splash to the login, the code the
 * stand-in sent, the main screen; the country chooser; the rules the login and the password pages
 * check; a locked account; the language.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13812345678";
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        // Location is allowed up front, so the main screen the login lands on does not stop at a
        // permission prompt.
        StartFlow.allowLocation();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void newPhoneLogsInWithTheCodeSentAndLandsOnTheMainScreen() throws Exception {
        LoginActivity login = openLogin();
        VerifyCodeActivity verify = askForCode(login, PHONE);
        // The hint shows the default +86 country code ahead of the phone number.
        assertEquals("验证码已发送至 +86 " + PHONE, verify.mHintView.getText().toString());

        type(verify.mFrameView, api.part(LoginApi.State.class).codeFor(PHONE));
        verify.mSubmitView.performClick();
        // a new driver has no password yet: its page opens over the main screen (the last started comes first)
        assertEquals(PwdSetActivity.class.getName(), StartFlow.nextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        // The logged-in token must be the one the api gave the driver it created for this phone,
        // in both UserManager and TApp.
        assertEquals(LoginApi.driverByPhone(api, PHONE).token, UserManager.getInstance().getToken());
        assertEquals(LoginApi.driverByPhone(api, PHONE).token, TApp.getInstance().token);
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void chosenCountryGoesBackToTheLogin() throws Exception {
        LoginActivity login = openLogin();
        login.mBelongCodeViewContainer.performClick();
        ChooseCountryCodeActivity choose = StartFlow.open(StartFlow.nextStartedActivity());
        // the suggested countries first, then the rest grouped by the pinyin of their names
        assertEquals("[推荐, 中国, 中国香港, 新加坡, A, 阿联酋, D, 德国]",
                texts(choose.mIndexableLayout, R.id.country_name).subList(0, 8).toString());

        // rowOf returns the row itself inside the RecyclerView, so the click reaches the row's
        // handler.
        rowOf(choose.mIndexableLayout, "新加坡").performClick();
        assertTrue(choose.isFinishing());
        // The chosen code comes back to the login asynchronously: Singapore gives +65 and SG.
        StartFlow.idleUntil(() -> "+65".equals(login.delongViewNumber.getText().toString()));
        assertEquals("SG", login.mBelongCodeView.getText().toString());
        askForCode(login, "91234567");
        // Codes for foreign numbers are stored under the prefixed number, so 91234567 becomes
        // +6591234567, while +86 numbers are stored as typed.
        assertTrue(api.part(LoginApi.State.class).codeFor("+6591234567") != null);
    }

    @Test
    public void rulesOfTheLoginAndThePassword() throws Exception {
        // the protocol not ticked: no code is sent
        LoginActivity login = openLogin();
        login.mPhoneView.setText(PHONE);
        // The protocol is left unticked here, so the submit is stopped before any code is
        // requested.
        login.mSubmitView.performClick();
        assertEquals("请先阅读并同意《司机服务协议》", ShadowToast.getTextOfLatestToast());
        assertNull(api.part(LoginApi.State.class).codeFor(PHONE));

        // a wrong code: cleared, with the server's message, and the driver stays
        VerifyCodeActivity verify = askForCode(login, PHONE);
        String code = api.part(LoginApi.State.class).codeFor(PHONE);
        // Adds one modulo 10000 and pads to four digits, so the typed code is always different:
        // 9999 becomes 0000.
        type(verify.mFrameView, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        verify.mSubmitView.performClick();
        assertTrue(StartFlow.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After the wrong code the input is cleared, no screen is started, and no token is stored.
        assertEquals("", verify.mFrameView.getCode());
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertNull(UserManager.getInstance().getToken());

        // the password typed twice: a mismatch is refused, a match is set at the server
        api.addDriver("trip-token", PHONE);
        StartFlow.tripLoggedIn("trip-token");
        PwdSetActivity first = Robolectric.buildActivity(PwdSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PwdSetActivity.class)).setup().get();
        // A five-digit password is refused, while abc123 is accepted and leads to the confirmation
        // page.
        first.pwdView.setText("12345");
        first.submitView.performClick();
        assertEquals("密码格式错误", ShadowToast.getTextOfLatestToast());
        first.pwdView.setText("abc123");
        first.submitView.performClick();
        PwdSetAgainActivity again = StartFlow.open(shadowOf(first).getNextStartedActivity());
        again.pwdView.setText("abc124");
        again.submitView.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        again.pwdView.setText("abc123");
        again.submitView.performClick();
        // Only a matching second entry sets the password, which then opens the main screen and
        // closes the confirmation.
        Intent main = StartFlow.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void lockedAccountIsSentBackToTheLogin() throws Exception {
        ApiStandIn.Driver driver = api.addDriver("trip-token", PHONE);
        // The account is frozen before the login, so a correct code leads to the lock screen and
        // no token is kept.
        api.part(DutyApi.State.class).setAccountStatus(driver.token, "FROZEN");
        LoginActivity login = openLogin();
        VerifyCodeActivity verify = askForCode(login, PHONE);
        type(verify.mFrameView, api.part(LoginApi.State.class).codeFor(PHONE));
        verify.mSubmitView.performClick();
        AccountLockActivity lock = StartFlow.open(StartFlow.nextStartedActivity());
        assertNull(UserManager.getInstance().getToken());

        // The lock screen's button sends the driver back to the login and finishes itself.
        lock.mNext.performClick();
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void chosenLanguageIsKeptAppliedAndSent() throws Exception {
        api.addDriver("trip-token", PHONE);
        StartFlow.tripLoggedIn("trip-token");
        AppStateManager.getInstance().setState(2);
        MutipleLanguageActivity screen = Robolectric.buildActivity(MutipleLanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.mSimpleChineseImgView.getVisibility());
        // Choosing English moves the tick from Simplified Chinese to English before anything is
        // saved.
        screen.mEnglishView.performClick();
        assertEquals(View.VISIBLE, screen.mEnglishImgView.getVisibility());
        assertEquals(View.GONE, screen.mSimpleChineseImgView.getVisibility());

        // The title bar's right button applies the choice: it is stored, sent as the language
        // header, and set on the app's locale.
        screen.findViewById(R.id.title_bar_right_container).performClick();
        assertEquals(2, LanguageManager.getInstance(TApp.getInstance()).getLanguage());
        assertEquals("en", TApp.getInstance().getHeaders().get("language"));
        assertEquals("en", TApp.getInstance().getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is restarted with FLAG_ACTIVITY_CLEAR_TASK, and it then shows its text
        // in English.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Home", ((MainActivity) StartFlow.open(main)).mainTextView.getText().toString());
    }

    /** The login as a new user reaches it: from the splash, the agreement and guide seen before. */
    private LoginActivity openLogin() throws Exception {
        LanguageManager settings = LanguageManager.getInstance(RuntimeEnvironment.getApplication());
        // Marks the privacy agreement and guide as already seen, so the splash goes straight on to
        // the login.
        settings.setPrivacyAgreed(true);
        settings.setGuideShown(true);
        StartFlow.start(SplashActivity.class.getName());
        LoginActivity login = StartFlow.open(StartFlow.nextStartedActivity());
        // The login is ready once it shows the default +86 code.
        assertTrue(StartFlow.idleUntil(() -> "+86".equals(login.delongViewNumber.getText().toString())));
        return login;
    }

    /** Types the phone, ticks the protocol (unticked before) and asks for the code: the code screen. */
    private VerifyCodeActivity askForCode(LoginActivity login, String phone) throws Exception {
        login.mPhoneView.setText(phone);
        // The protocol is unticked on a fresh login, so a single click ticks it.
        login.mSelectProtocolViewContainer.performClick();
        login.mSubmitView.performClick();
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        return StartFlow.open(next);
    }

    /**
     * Writes the whole code into every EditText child of the layout, whatever their number.
     */
    private static void type(InputCodeLayout layout, String code) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof EditText) {
                ((EditText) layout.getChildAt(i)).setText(code);
            }
        }
    }

    /**
     * Collects the texts of all TextViews with this id in depth-first order, including root
     * itself.
     */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    private static View rowOf(ViewGroup root, String name) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // A row matches only when its sole country_name text is name and its parent is the
            // RecyclerView, so headers and inner layouts are skipped.
            if (child instanceof ViewGroup && texts(child, R.id.country_name).equals(java.util.Collections.singletonList(name))
                    && child.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                return child;
            }
            // Otherwise the search goes on below this child and returns the first match found.
            if (child instanceof ViewGroup && rowOf((ViewGroup) child, name) != null) {
                return rowOf((ViewGroup) child, name);
            }
        }
        return null;
    }
}
