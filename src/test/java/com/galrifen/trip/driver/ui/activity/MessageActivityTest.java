/*
 * Robolectric tests of the driver's message, chat, personal-center, settings, feedback and push
 * screens, each reached from MainActivity opened through SplashActivity. setUp starts the API,
 * registers one driver and logs it in both through StartFlow.tripLoggedIn and through UserManager
 * with a UserBean; that bean's name 张师傅 is what the personal center and the chat's nick attribute
 * show. Tests shape the API's answers through ProfileApi.State or by replacing an endpoint with
 * TripApi.route, then open screens, click, wait with StartFlow.idleUntil, and read the visible
 * texts with texts and collect.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.ui.adapter.SuggestPagerAdapter;
import com.galrifen.trip.driver.ui.fragment.MessageFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;
import standin.api.ProfileApi;
import standin.api.TripApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The other version's messages and personal pages, reached from its main screen (started through
 * SplashActivity for a logged-in driver) against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private static final String TOKEN = "trip-token";
    /** The login screen's class name, which the activity started after a logout must have. */
    private static final String LOGIN = "com.galrifen.trip.driver.ui.activity.LoginActivity";
    /**
     * A new API is started for every test in setUp and stopped in tearDown.
     */
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        StartFlow.allowLocation();
        api.addDriver(TOKEN, "13800000001");
        StartFlow.tripLoggedIn(TOKEN);
        UserBean user = new UserBean();
        // The UserBean's fields are what the screens read locally; the driver id and phone match
        // the registration above.
        user.setDriverId(7);
        user.setName("张师傅");
        user.setFirstName("张师傅");
        user.setLastName("");
        user.setPhone("13800000001");
        // Logging in through UserManager also gives the logout test a token and a user that must
        // become null.
        UserManager.getInstance().login(TOKEN, user);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void theMessageTabListsTheDriversServiceNotices() throws Exception {
        ProfileApi.State messages = api.part(ProfileApi.State.class);
        // Two personal messages are added oldest first; the list is expected to show them newest
        // first, so 订单已完成 comes before 手机号已更换.
        messages.addMessage(ProfileApi.PERSONAL, TOKEN, "手机号已更换", "请使用新手机号登录。");
        messages.addMessage(ProfileApi.PERSONAL, TOKEN, "订单已完成", "乘客已支付车费。");
        MainActivity main = openMain();
        main.messageView.performClick();
        MessageActivity screen = StartFlow.open(StartFlow.nextStartedActivity());
        // The notices fragment is taken from the pager's adapter at position 0, the tab titled
        // 服务通知.
        MessageFragment notices = (MessageFragment) ((SuggestPagerAdapter) screen.viewPager.getAdapter()).getItem(0);

        // Waits until both rows are shown; texts only counts title views that are shown.
        assertTrue(StartFlow.idleUntil(() -> texts(notices.mListView, R.id.item_message_title).size() == 2));
        assertEquals("服务通知", screen.tabLayout.getTabAt(0).getText().toString());
        assertEquals(List.of("订单已完成", "手机号已更换"), texts(notices.mListView, R.id.item_message_title));
        assertEquals(List.of("乘客已支付车费。", "请使用新手机号登录。"), texts(notices.mListView, R.id.item_message_content));
    }

    @Test
    public void aFailedFirstLoadOffersARetry() throws Exception {
        // The message list endpoint now throws, so the first load fails and the loading view ends
        // in its ERROR state.
        TripApi.route(api, "message/list", call -> {
            throw new IllegalStateException("down");
        });
        MainActivity main = openMain();
        main.messageView.performClick();
        MessageActivity screen = StartFlow.open(StartFlow.nextStartedActivity());
        MessageFragment notices = (MessageFragment) ((SuggestPagerAdapter) screen.viewPager.getAdapter()).getItem(0);
        assertTrue(StartFlow.idleUntil(() -> notices.mCommonLoadingView.getState() == NetState.ERROR));

        // The endpoint now answers an empty list; clicking the loading view retries the load, and
        // the empty answer gives NO_DATA instead of ERROR.
        TripApi.route(api, "message/list", call -> new ArrayList<>());
        notices.mCommonLoadingView.performClick();
        assertTrue(StartFlow.idleUntil(() -> notices.mCommonLoadingView.getState() == NetState.NO_DATA));
    }

    @Test
    public void emergencyContactNeedsBothFieldsAndAMobileNumber() throws Exception {
        // An approved registration with an empty reason; the personal center is opened only once
        // TApp's driverStatus has reached 5.
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", "");
        MainActivity main = openMain();
        assertTrue(StartFlow.idleUntil(() -> TApp.getInstance().driverStatus == 5));
        main.personalView.performClick();
        PersonalCenterActivity center = StartFlow.open(StartFlow.nextStartedActivity());
        center.anquanView.performClick();
        SecurityCenterActivity safety = StartFlow.open(StartFlow.nextStartedActivity());
        // The security center loads the contact from the API; 未设置 shows that none is stored yet.
        assertTrue(StartFlow.idleUntil(() -> "未设置".equals(safety.contactSetView.getText().toString())));
        safety.contactView.performClick();
        ContactActivity contact = StartFlow.open(StartFlow.nextStartedActivity());
        contact.nameView.setText("李四");
        contact.submitView.performClick();
        // Checked without waiting: with the phone left empty the toast is already shown when the
        // click returns.
        assertEquals("请完整填写", ShadowToast.getTextOfLatestToast());

        contact.phoneView.setText("12345");
        contact.submitView.performClick();
        // A number that is not a valid mobile number is refused, and the contact page stays open.
        assertTrue(StartFlow.idleUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(contact.isFinishing());

        contact.phoneView.setText("13900000002");
        contact.submitView.performClick();
        assertTrue(StartFlow.idleUntil(contact::isFinishing));
        // Once the contact is saved the page finishes, and the security center already shows 已设置.
        assertEquals("已设置", safety.contactSetView.getText().toString());
        safety.contactView.performClick();
        ContactActivity again = StartFlow.open(StartFlow.nextStartedActivity());
        // Reopening the contact page loads the saved contact back into both fields.
        assertTrue(StartFlow.idleUntil(() -> again.phoneView.getText().toString().equals("13900000002")));
        assertEquals("李四", again.nameView.getText().toString());
    }

    @Test
    public void settingsKeepTheScreenOnAndLogoutEndsTheSession() throws Exception {
        MainActivity main = openMain();
        main.personalView.performClick();
        PersonalCenterActivity center = StartFlow.open(StartFlow.nextStartedActivity());
        // Waiting for the nickname makes sure the personal center has its user data before its
        // title bar is used.
        assertTrue(StartFlow.idleUntil(() -> center.mNickNameView.getText().toString().equals("张师傅")));
        // The settings page is opened from the right-hand button of the personal center's title
        // bar.
        center.mTitleBar.findViewById(R.id.title_bar_right_container).performClick();
        SettingActivity settings = StartFlow.open(StartFlow.nextStartedActivity());

        // The keep-screen-on switch is saved through LanguageManager and also applied at once as
        // the settings window's FLAG_KEEP_SCREEN_ON.
        settings.mScreenOnView.performClick();
        assertTrue(LanguageManager.getInstance(TApp.getInstance()).isKeepScreenOn());
        assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        settings.mLogoutView.performClick();
        // Logout needs the confirm button of the dialog; after it the token and the user are
        // cleared in UserManager and TApp, the main screen finishes, and the login screen starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertNull(UserManager.getInstance().getToken());
        assertNull(UserManager.getInstance().getUser());
        assertNull(TApp.getInstance().token);
        assertTrue(main.isFinishing());
        assertEquals(LOGIN, StartFlow.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentOnlyWithTextAndWaitsForItsReply() throws Exception {
        MainActivity main = openMain();
        // The settings page is opened directly here, not through the personal center.
        SettingActivity settings = StartFlow.open(new Intent(main, SettingActivity.class));
        settings.mSuggestionView.performClick();
        SuggestActivity suggest = StartFlow.open(StartFlow.nextStartedActivity());
        // Page 0 of the pager is the feedback form; its view is read from the adapter's fragment.
        View feedback = ((SuggestPagerAdapter) suggest.viewPager.getAdapter()).getItem(0).getView();
        EditText content = feedback.findViewById(R.id.feedback_content);
        // An empty feedback is refused with a toast before any request is sent.
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        content.setText("导航经常偏航");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // After a successful submit the text box is cleared, so the same feedback is not sent
        // twice.
        assertTrue(StartFlow.idleUntil(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", content.getText().toString());
        // Page 1 lists the driver's feedback with its reply; a new entry shows 暂未回复 until it is
        // answered.
        suggest.viewPager.setCurrentItem(1);
        View replies = ((SuggestPagerAdapter) suggest.viewPager.getAdapter()).getItem(1).getView();
        assertTrue(StartFlow.idleUntil(() -> texts(replies, R.id.item_message_title).size() == 1));
        assertEquals(List.of("导航经常偏航"), texts(replies, R.id.item_message_title));
        assertEquals(List.of("暂未回复"), texts(replies, R.id.item_message_content));
    }

    @Test
    public void chatShowsWhatArrivesAndSendsWhatIsTypedWithTheDriversNickname() throws Exception {
        MainActivity main = openMain();
        // The passenger's message arrives before the chat opens, so opening it must mark it read
        // and bring the unread count to 0.
        EMClient.getInstance().chatManager().receiveText("passenger-1", "师傅我在路口");
        ChatActivity chat = StartFlow.open(new Intent(main, ChatActivity.class).putExtra("userId", "passenger-1"));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("passenger-1");
        assertEquals(0, conversation.getUnreadMsgCount());

        EditText input = chat.findViewById(android.R.id.edit);
        // A text of blanks only is not sent: the conversation still holds just the received
        // message.
        input.setText("  ");
        chat.findViewById(android.R.id.button1).performClick();
        assertEquals(1, conversation.getAllMsgCount());
        input.setText("马上到");
        chat.findViewById(android.R.id.button1).performClick();
        assertEquals("马上到", conversation.getLastMessage().getBody().getMessage());
        // Each sent message carries the logged-in user's name as its nick attribute.
        assertEquals("张师傅", conversation.getLastMessage().getStringAttribute("nick", null));
        // With NO_ID, texts collects every shown text view in the list; the rows read as sender
        // then text, with 我 for the driver.
        assertEquals(List.of("passenger-1：师傅我在路口", "我：马上到"), texts(chat.findViewById(android.R.id.list), View.NO_ID));
    }

    @Test
    public void aPushOpensItsPageOrTheLoginWithoutASession() throws Exception {
        openMain();
        // A push opens PushHandleActivity with a page URL; with a session it starts the named
        // MessageActivity and finishes itself.
        PushHandleActivity push = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), PushHandleActivity.class)
                .putExtra("url", "quantum://page/MessageActivity"));
        assertEquals(MessageActivity.class.getName(), StartFlow.nextStartedActivity().getComponent().getClassName());
        assertTrue(push.isFinishing());

        // Without a session the same push starts the login screen instead of the page.
        UserManager.getInstance().logout();
        StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), PushHandleActivity.class)
                .putExtra("url", "quantum://page/MessageActivity"));
        assertEquals(LOGIN, StartFlow.nextStartedActivity().getComponent().getClassName());
    }

    private static MainActivity openMain() throws Exception {
        // Opens whatever activity the splash screen starts next, which for the logged-in driver is
        // MainActivity.
        StartFlow.start(SplashActivity.class.getName());
        return StartFlow.open(StartFlow.nextStartedActivity());
    }

    /** The texts of the views with this id (any text view for NO_ID) under the list's rows, top first. */
    private static List<String> texts(View list, int id) {
        // Depth-first collection gives the rows' texts from top to bottom.
        List<String> texts = new ArrayList<>();
        collect(list, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // Only shown views count, so texts in hidden views are left out; a list row's title and
        // content are told apart by id.
        if (view instanceof TextView && (id == View.NO_ID || view.getId() == id) && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
