/*
 * Checks that the message center lists only the signed-in driver's messages and reloads its
 * personal list after a push broadcast. setUp starts the API and registers two drivers, and
 * tearDown stops it after each test. The test seeds messages through ProfileApi.State and opens
 * the center from the fifth cell of the home grid. It then waits on the two child list fragments,
 * both before the broadcast and after it.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandIn;
import standin.api.ProfileApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message center from the home screen's shortcut grid: system notices and personal messages
 * that the stand-in holds, reloaded when a push notification arrives (event 66).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCenterFragmentTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        api.addDriver("tok-news", "13800000031");
        // A second driver, so that a message addressed to another token can be shown not to leak
        // into this driver's list.
        api.addDriver("tok-else", "13800000032");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void listsTheDriversMessagesAndReloadsOnPush() throws Exception {
        ProfileApi.State messages = api.part(ProfileApi.State.class);
        messages.addMessage(ProfileApi.SYSTEM, null, "春节服务安排", "春节期间客服照常在线。");
        messages.addMessage(ProfileApi.PERSONAL, "tok-news", "证件即将到期", "您的驾驶证将于下月到期。");
        // This message goes to the other driver's token, so the personal list must end with
        // exactly one row, not two.
        messages.addMessage(ProfileApi.PERSONAL, "tok-else", "别人的消息", "不应出现。");

        HomeMainActivity home = Screens.home(api, "tok-news");
        // getChildAt(4) is the fifth cell of the shortcut grid. If the grid is reordered, another
        // screen opens and openScreen's class check fails.
        Screens.tap(Screens.homePage(home, CommonFunFragment.class).mrlList.getChildAt(4));
        NewsCenterFragment center = Screens.openScreen(NewsCenterFragment.class);
        // Child order matters: index 0 is taken as the system tab and index 1 as the personal tab,
        // and the casts throw if that order changes.
        SystemNoticeFragment system = (SystemNoticeFragment) center.getChildFragmentManager().getFragments().get(0);
        PersonNoticeFragment personal = (PersonNoticeFragment) center.getChildFragmentManager().getFragments().get(1);
        // The system list expects 2 rows: the notice added above plus one the API already holds.
        Screens.until("both lists", () -> system.mrfrv.getDatas().size() == 2 && personal.mrfrv.getDatas().size() == 1);
        // newest first: the notice added here, then the stand-in's welcome notice
        assertEquals("春节服务安排", system.mrfrv.getDatas().get(0).getMsgTitle());
        assertTrue(Screens.rowTexts(system.mrfrv.recyclerView).contains("春节服务安排"));
        assertTrue(Screens.rowTexts(personal.mrfrv.recyclerView).contains("证件即将到期"));

        // The message is stored before the broadcast, so the reload it triggers finds it.
        messages.addMessage(ProfileApi.PERSONAL, "tok-news", "奖励已到账", "本周冲单奖励已发放。");
        // the push service broadcasts a notification message; the manifest's receiver takes it
        StartFlow.broadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .putExtra("event_type", 4).putExtra("content", "奖励已到账"));
        // Size 2 is the earlier personal message plus the new one. Index 0 holding the newest
        // title shows that the list stays newest first after the reload.
        Screens.until("the reloaded personal list", () -> personal.mrfrv.getDatas().size() == 2);
        assertEquals("奖励已到账", personal.mrfrv.getDatas().get(0).getMsgTitle());
        assertTrue(Screens.rowTexts(personal.mrfrv.recyclerView).contains("奖励已到账"));
    }
}
