/*
 * Files an order report end to end through the screens, then checks both the API's record and the
 * list. A cancelled order assigned to the driver appears in the report list, opened from the first
 * shortcut cell. Tapping it opens the form, where a reason is chosen on a separate screen, a
 * description is typed and a photo is picked through a chooser. Sending closes the form and marks
 * the row. order builds the create request, and photo writes a small PNG to pick.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.api.ApiStandIn;
import standin.api.HistoryApi;
import standin.api.OrderBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order reports from the home screen's shortcut grid: the driver's orders, a report on one of them
 * with its reason, description and photo, and the order shown as reported.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderReportListFragmentTest {
    private static final String TOKEN = "tok-report";
    private ApiStandIn api;
    private OrderBook book;
    private ApiStandIn.Driver driver;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        book = api.part(OrderBook.class);
        driver = api.addDriver(TOKEN, "13800000061");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void reportGoesInWithItsPhotoAndTheOrderShowsReported() throws Exception {
        OrderBook.Order order = book.create(order());
        // Cancelled at once, so no trip statuses need replaying before the order can be reported.
        book.passengerCancel(order.orderNo);

        HomeMainActivity home = Screens.home(api, TOKEN);
        // Cell 0 of the shortcut grid opens the report list.
        Screens.tap(Screens.homePage(home, CommonFunFragment.class).mrlList.getChildAt(0));
        OrderReportListFragment list = Screens.openScreen(OrderReportListFragment.class);
        Screens.until("the driver's order", () -> list.mrfrv.getDatas().size() == 1);
        // Adapter position 1 holds the single order, after the adapter's leading item.
        View row = list.mrfrv.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // mtv_sign is the reported mark. It starts hidden and must turn visible after the report.
        assertEquals(View.GONE, row.findViewById(R.id.mtv_sign).getVisibility());

        Screens.tap(row);
        ReportedDriveFragment form = Screens.openScreen(ReportedDriveFragment.class);
        assertEquals("订单编号：" + order.orderNo, form.mtvOrderno.getText().toString());
        // the reason, from the stand-in's list
        Screens.tap(form.msetYinsi);
        // The reason picker replaces the content under R.id.fragment in the same activity, so it
        // is fetched from there and not opened as a new screen.
        ReportReasonFragment reasons = (ReportReasonFragment) form.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        // The API offers 7 reasons. Tapping a row before they arrive would hit an empty list.
        Screens.until("the reasons", () -> reasons.datas.size() == 7);
        // Row 1 is the reason whose label and code, CHANGE_DESTINATION, are checked later.
        Screens.tap(reasons.mrlList.getChildAt(1));
        Screens.tap(reasons.mtvNext);
        // Confirming returns to the form. Reading the form before it resumes could show the old
        // reason.
        Screens.until("the form again", () -> form.isResumed());
        assertEquals("乘客要求更改目的地", form.msetYinsi.getRightText().toString());
        // a description and a photo from the gallery
        form.metinput.setText("乘客上车后要求改去机场，已按新目的地送达");
        // The photo picker is a fragment embedded in the form at R.id.mf_list.
        ChoosePhotoFragment photos = (ChoosePhotoFragment) form.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.mf_list);
        // The first grid cell starts an ACTION_CHOOSER intent rather than showing a photo.
        Screens.tap(photos.nglImages.getChildAt(0));
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Hands photo() back to the form's activity as the picker's result.
        StartFlow.pick(form.getActivity(), picker, photo());
        Screens.idle(200);
        // The static selectLists holds the pick. One entry means the photo was accepted.
        assertEquals(1, ChoosePhotoFragment.selectLists.size());

        Screens.tap(form.mtvNext);
        // The form's activity finishes only once sending succeeds, so finishing shows the API has
        // answered.
        Screens.until("the report sent", () -> form.getActivity().isFinishing());
        assertEquals("订单报备成功！", ShadowToast.getTextOfLatestToast());
        // The API's stored report shows what the app sent: the reason code, the remark and the
        // photo count.
        HistoryApi.Report report = api.part(HistoryApi.State.class).reportOf(order.orderNo);
        assertEquals("CHANGE_DESTINATION", report.reasonCode);
        assertEquals("乘客上车后要求改去机场，已按新目的地送达", report.remark);
        assertEquals(1, report.photos.size());
        // the list marks the order; it cannot be reported twice
        Screens.until("the order marked", () -> list.mrfrv.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.mtv_sign).getVisibility() == View.VISIBLE);
        // Tapping the reported row again must be refused with a toast, and no screen may open.
        Screens.tap(list.mrfrv.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("该订单已经报备过", ShadowToast.getTextOfLatestToast());
        Screens.idle(300);
        // Null means no activity started after the refused tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static JsonObject order() {
        JsonObject fields = new JsonObject();
        // Only the addresses, coordinates, type and assignee are set, which is all the report list
        // needs from the order.
        fields.addProperty("startAddr", "国贸商城");
        fields.addProperty("startLat", 39.9153);
        fields.addProperty("startLng", 116.4659);
        fields.addProperty("endAddr", "北京南站");
        fields.addProperty("endLat", 39.8652);
        fields.addProperty("endLng", 116.3786);
        fields.addProperty("orderType", "REAL_TIME");
        fields.addProperty("assignTo", TOKEN);
        return fields;
    }

    /** A photo in the phone's pictures. */
    private static File photo() throws Exception {
        // Written into the app's cache dir, where the picked file can be read back.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report-photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A solid 40 by 30 ARGB image. PNG ignores the quality argument of 100.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
