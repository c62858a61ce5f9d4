/*
 * Checks dispositions and appeals through the screens, against the API started by
 * StartFlow.startApi. Each test registers one driver token and records a disposition with
 * HistoryApi.State. It then opens the home screen and taps the shortcut at index 5 to reach
 * AppealListFragment. The first test files an appeal through AppealFragment and
 * ReportReasonFragment, views it in AppealInfoFragment, settles it with decide and reloads the
 * list. The second backdates the disposition past APPEAL_DAYS. setUp and tearDown start and stop
 * the API around every test, so no record carries over.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;
import standin.api.DutyApi;
import standin.api.HistoryApi;

import static org.junit.Assert.assertEquals;

/**
 * Dispositions and appeals from the home screen's shortcut grid: a disposition the platform made,
 * the driver's appeal of it, its state in the list and its detail, and the decision.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealListFragmentTest {
    /**
     * Passed to addDriver, dispose and Screens.home, so all three refer to the same driver.
     */
    private static final String TOKEN = "tok-appeal";
    private ApiStandIn api;
    /**
     * Records dispositions and appeals directly; dispose and decide change them without any
     * screen.
     */
    private HistoryApi.State appeals;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        appeals = api.part(HistoryApi.State.class);
        api.addDriver(TOKEN, "13800000071");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void appealGoesInAndItsStateShows() throws Exception {
        // Stamped with the current time, so it is still inside the appeal window, unlike the
        // backdated one in the second test.
        HistoryApi.Disposition frozen = appeals.dispose(TOKEN, "FREEZE", "一周内无故取消订单5次", "冻结账户3天",
                System.currentTimeMillis());
        HomeMainActivity home = Screens.home(api, TOKEN);
        DutyApi.State duty = api.part(DutyApi.State.class);
        // The FREEZE disposition alone changes the status DutyApi reports, before any screen has
        // run.
        assertEquals("FROZEN", duty.driverStatus(api.driver(TOKEN)));
        Screens.tap(Screens.homePage(home, CommonFunFragment.class).mrlList.getChildAt(5));
        AppealListFragment list = Screens.openScreen(AppealListFragment.class);
        // The list loads asynchronously, so this waits for the single record instead of reading
        // the rows at once.
        Screens.until("the disposition", () -> list.mrfrv.getDatas().size() == 1);
        // The first record's row sits at adapter position 1, one past its data index 0.
        View row = list.mrfrv.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("冻结司机账户", text(row, R.id.mtv_title));
        assertEquals("处置原因：一周内无故取消订单5次", text(row, R.id.mtv_reason));
        assertEquals(View.GONE, row.findViewById(R.id.mtv_appeal_type).getVisibility());

        Screens.tap(row.findViewById(R.id.mtv_toappeal));
        AppealFragment form = Screens.openScreen(AppealFragment.class);
        // The reason picker opens as a fragment in R.id.fragment of the same activity, so it is
        // looked up through the support fragment manager.
        Screens.tap(form.msetYinsi);
        ReportReasonFragment reasons = (ReportReasonFragment) form.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        Screens.until("the appeal reasons", () -> reasons.datas.size() == 4);
        assertEquals("申诉原因", reasons.mtitlebar.getTitleView().getText().toString());
        // The row at index 1 comes back to the form as the text "乘客投诉不实".
        Screens.tap(reasons.mrlList.getChildAt(1));
        Screens.tap(reasons.mtvNext);
        Screens.until("the form again", form::isResumed);
        assertEquals("乘客投诉不实", form.msetYinsi.getRightText().toString());
        form.metinput.setText("取消均因乘客联系不上，有通话记录");
        Screens.tap(form.mtvNext);
        // A sent appeal finishes the form's activity and shows the "申诉成功" toast.
        Screens.until("the appeal sent", () -> form.getActivity().isFinishing());
        assertEquals("申诉成功", ShadowToast.getTextOfLatestToast());

        // the list reloads: the appeal waits for a decision
        Screens.until("the appeal in the list", () -> "WAIT".equals(list.mrfrv.getDatas().get(0).getAppealStatus()));
        View waiting = list.mrfrv.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("申诉中", text(waiting, R.id.mtv_appeal_type));
        // Once an appeal exists, the appeal button is hidden and the appeal info row opens the
        // detail screen instead.
        assertEquals(View.GONE, waiting.findViewById(R.id.mtv_toappeal).getVisibility());
        Screens.tap(waiting.findViewById(R.id.mll_appealinfo));
        AppealInfoFragment info = Screens.openScreen(AppealInfoFragment.class);
        Screens.until("the appeal", () -> info.mtvContent.getText().toString().equals("取消均因乘客联系不上，有通话记录"));
        assertEquals("乘客投诉不实", info.mtvTitle.getText().toString());
        // The appeal was sent without photos, so the photo section stays hidden.
        assertEquals(View.GONE, info.mllPhotos.getVisibility());

        // the platform upholds it: the account is free again, and the list says so once reloaded
        appeals.decide(list.mrfrv.getDatas().get(0).getAppealNo(), "SUCCEED");
        assertEquals("NORMAL", duty.driverStatus(api.driver(TOKEN)));
        // The list learns of the decision only through pull-to-refresh.
        Screens.pullDown(list.mrfrv.refreshLayout);
        Screens.until("the decision", () -> "SUCCEED".equals(list.mrfrv.getDatas().get(0).getAppealStatus()));
        assertEquals("申诉成功", text(list.mrfrv.recyclerView.findViewHolderForAdapterPosition(1).itemView, R.id.mtv_appeal_type));
        // The decision is attached to the same disposition, not to a new record.
        assertEquals(frozen.disposeNo, list.mrfrv.getDatas().get(0).getDisposeNo());
    }

    @Test
    public void dispositionPastTheAppealTimeCanNoLongerBeAppealed() throws Exception {
        // One day past APPEAL_DAYS, in milliseconds. The 24L makes the product a long; an int
        // would overflow beyond about 24 days, since 25 × 86,400,000 exceeds 2,147,483,647.
        long eightDaysAgo = System.currentTimeMillis() - (HistoryApi.APPEAL_DAYS + 1) * 24L * 3600 * 1000;
        appeals.dispose(TOKEN, "BANNED", "行程中与乘客发生争执", "封禁出车7天", eightDaysAgo);
        HomeMainActivity home = Screens.home(api, TOKEN);
        Screens.tap(Screens.homePage(home, CommonFunFragment.class).mrlList.getChildAt(5));
        AppealListFragment list = Screens.openScreen(AppealListFragment.class);
        Screens.until("the disposition", () -> list.mrfrv.getDatas().size() == 1);
        View row = list.mrfrv.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("封禁司机出车", text(row, R.id.mtv_title));
        // Past the window, the row shows "已过期" and hides both the appeal button and the appeal
        // info row.
        assertEquals("已过期", text(row, R.id.mtv_appeal_type));
        assertEquals(View.GONE, row.findViewById(R.id.mtv_toappeal).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mll_appealinfo).getVisibility());
    }

    private static String text(View row, int id) {
        // Casts to TextView, so an id naming any other kind of view fails with ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
