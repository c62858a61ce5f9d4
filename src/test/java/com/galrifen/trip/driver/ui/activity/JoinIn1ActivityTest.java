/*
 * Robolectric tests of the JoinIn1Activity join form against ApiStandIn, where every document
 * photo is a generated JPEG whose comment segment holds printed text lines, so the fields the form
 * and the server fill come from those lines. Each shot goes through the certificate camera and
 * then waits for the upload's loading dialog to close. fillAndSubmit shoots every photo, picks the
 * brand and both colours, and submits, and the tests then read the stored driver info and audit
 * status back from the api. Other tests cover a submit with items missing, a photo the server
 * refused, and a rejected driver's resubmission from the home tab.
 */
package com.galrifen.trip.driver.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.AppStateManager;
import com.galrifen.trip.driver.ui.custom.stickyListView.StickyListHeadersListView;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.api.ApiStandIn;
import standin.api.JoinApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's join form (JoinIn1Activity), opened as the home screen opens it for a driver
 * who has not joined (leagueStatus "0"), against the API stand-in: document photos through the
 * certificate camera, the car's brand and colours from their pickers, the submission for review.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinIn1ActivityTest {
    private static final String TOKEN = "join-token";
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        api.addDriver(TOKEN, "13800000002");
        StartFlow.tripLoggedIn(TOKEN);
        // Camera and storage permissions are granted up front, so the camera opens without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as the splash screen starts the app and the home screen's pickers set the city and the group (舒适型)
        AppStateManager.getInstance().setState(2);
        TApp.getInstance().cityId = "1";
        TApp.getInstance().groupId = 34;
    }

    @After
    public void tearDown() {
        StartFlow.closeScreens();
        api.stop();
    }

    @Test
    public void driverSubmitsHisDataAndPhotosForReview() throws Exception {
        JoinIn1Activity join = open("0");
        byte[] idFront = photo("姓名: 张三", "性别: 男", "公民身份号码: 110101199003071234");
        fillAndSubmit(join, idFront);

        // The form closes only after the submission succeeds, so the stored info below reflects
        // that submission.
        assertTrue(join.isFinishing());
        DriveAndCarInfosDTO info = api.driver(TOKEN).info;
        assertEquals("张三", info.getName());
        assertEquals("110101199003071234", info.getIdCard());
        assertEquals("北京", info.getCityName());
        assertEquals("京A12345", info.getCarDetailDto().getPlateNo());
        assertEquals("大众朗逸", info.getCarDetailDto().getCarTypeName());
        assertEquals("白色", info.getCarDetailDto().getCarColor());
        // The end date comes from the ID back's validity line: 2015.03.20-2035.03.20 gives
        // 2035-03-20.
        assertEquals("2035-03-20", new java.text.SimpleDateFormat("yyyy-MM-dd")
                .format(info.getDriverAttachVo().getEndTermOfValidity()));
        assertEquals("AUDITING", api.driver(TOKEN).audit.getAuditStatus());
        // The uploaded front photo is fetched back from its stored URL and must match byte for
        // byte.
        assertArrayEquals(idFront, fetch(info.getDriverAttachVo().getFrontPageIdentityPath()));
    }

    @Test
    public void submitAsksForTheFirstMissingItemAndAPhotoTheServerRefusedIsMissing() throws Exception {
        JoinIn1Activity join = open("0");
        // With nothing shot, the submit toasts the first missing item in the form's order, the ID
        // front.
        join.nextView.performClick();
        assertEquals("请拍摄身份证正面", ShadowToast.getTextOfLatestToast());

        // Removing the token makes the upload fail, so the photo is refused with a toast asking
        // for a retake.
        api.removeToken(TOKEN);
        shoot(join, join.idCardZhengSelectView, photo("姓名: 张三"));
        assertEquals("解析失败，请重新拍照上传", ShadowToast.getTextOfLatestToast());
        // A refused photo counts as not taken: the submit asks for the same item again, the form
        // stays open, and JoinApi records no submission.
        join.nextView.performClick();
        assertEquals("请拍摄身份证正面", ShadowToast.getTextOfLatestToast());
        assertFalse(join.isFinishing());
        assertNull(api.part(JoinApi.State.class).submission(TOKEN));
    }

    @Test
    public void rejectedDriverSeesTheReasonAndResubmitsHisKeptData() throws Exception {
        fillAndSubmit(open("0"), photo("姓名: 张三", "公民身份号码: 110101199003071234"));
        // Moves the driver to REJECTED with a reason, as the review would.
        api.setAuditStatus(TOKEN, "REGISTER", "REJECTED", "照片模糊");

        // the home tab shows the group he joined with, and 去修改 opens his kept form
        StartFlow.allowLocation();
        MainActivity main = MainActivityTest.mainScreen();
        View home = MainActivityTest.page(main, 0);
        TextView change = home.findViewById(R.id.home_join_submit);
        // Waits for the home tab to load the audit state and offer 去修改.
        assertTrue(StartFlow.idleUntil(() -> "去修改".equals(change.getText().toString())));
        assertEquals("舒适型", ((TextView) home.findViewById(R.id.home_join_style)).getText().toString());
        change.performClick();
        JoinIn1Activity join = StartFlow.open(shadowOf(main).getNextStartedActivity());
        // Waits until the kept data has been loaded into the form before its fields are read.
        StartFlow.idleUntil(() -> join.messageNameView.getText().length() > 0);
        assertEquals("张三", join.messageNameView.getText().toString());
        assertEquals("大众朗逸", join.xingMessageBrandView.getText().toString());
        assertEquals("蓝色", join.xingMessageNumberColorView.getText().toString());
        // The licence's first-issue date 2012-05-10 from the photo is shown as 2012年05月10日.
        assertEquals("2012年05月10日", join.carGetView.getText().toString());
        assertEquals(View.VISIBLE, join.idMessageView.getVisibility());
        // The ID card line repeats the reason three times, while the licence line shows it once
        // after a full-width colon.
        assertEquals("审核失败:照片模糊,照片模糊,照片模糊", join.idCardJudgeView.getText().toString());
        assertEquals("审核失败：照片模糊", join.jiaJudgeView.getText().toString());

        // Resubmitting the kept data without new photos puts the audit back to AUDITING.
        join.nextView.performClick();
        assertTrue(StartFlow.idleUntil(join::isFinishing));
        assertEquals("AUDITING", api.driver(TOKEN).audit.getAuditStatus());
    }

    /** Opens the form with the intent the home screen sends. */
    private static JoinIn1Activity open(String leagueStatus) throws Exception {
        JoinIn1Activity join = StartFlow.open(new Intent(RuntimeEnvironment.getApplication(), JoinIn1Activity.class)
                .putExtra("leagueStatus", leagueStatus));
        // Relies on the form having shown a dialog as it opened, and waits until that dialog is
        // closed.
        StartFlow.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return join;
    }

    /** Shoots every photo the form asks for (the ID card's front carrying idFront), picks the car and submits. */
    private void fillAndSubmit(JoinIn1Activity join, byte[] idFront) throws Exception {
        // Shoots every photo first, since a refused or skipped photo would stop the submit at that
        // item.
        shoot(join, join.idCardZhengSelectView, idFront);
        shoot(join, join.idCardFanSelectView, photo("有效期限: 2015.03.20-2035.03.20"));
        shoot(join, join.idCardZhengSelectViewHand, photo());
        shoot(join, join.jiaSelectView, photo("初次领证日期: 2012-05-10", "有效期限: 2018.05.10-2028.05.10"));
        shoot(join, join.xingZhengSelectView, photo("号牌号码: 京A12345", "所有人: 张三",
                "车辆识别代号: LSVAM4187C2184857", "使用性质: 非营运", "注册日期: 2019-06-01"));
        shoot(join, join.xingFanSelectView, photo());
        shoot(join, join.carPhotoSelectView, photo());
        shoot(join, join.carBehindPhotoSelectView, photo());
        // The plate number field is filled from the vehicle licence photo's 号牌号码 line.
        assertEquals("京A12345", join.xingMessageNumberView.getText().toString());

        join.xingMessageBrandView.performClick();
        SelectCarActivity brands = StartFlow.open(shadowOf(join).getNextStartedActivity());
        // StickyListHeadersListView wraps a plain ListView, which is what the row click has to go
        // to.
        ListView list = ((StickyListHeadersListView) brands.findViewById(R.id.lv_select_car)).getWrappedList();
        shadowOf(list).clickFirstItemContainingText("大众");
        // Picking the make opens a dialog of its models; tapping the model closes the brand
        // screen.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朗逸");
        assertTrue(brands.isFinishing());
        pick(join, join.xingMessageColorView, "白色");
        pick(join, join.xingMessageNumberColorView, "蓝色");

        join.nextView.performClick();
        assertTrue(StartFlow.idleUntil(join::isFinishing));
    }

    /** Taps a colour picker of the form and the row with this text. */
    private static void pick(JoinIn1Activity join, View picker, String text) throws Exception {
        picker.performClick();
        // Each colour picker opens its own screen, whose list is filled asynchronously, hence the
        // wait for the row.
        Activity colors = StartFlow.open(shadowOf(join).getNextStartedActivity());
        View list = colors.findViewById(R.id.city_select_list);
        StartFlow.idleUntil(() -> findText(list, text) != null);
        findText(list, text).performClick();
        assertTrue(colors.isFinishing());
        assertEquals(text, ((TextView) picker).getText().toString());
    }

    /**
     * Taps a shoot button: the certificate camera opens, the user picks this photo there, and the
     * form gets the camera's answer as it closes; waits for the upload.
     */
    private static void shoot(JoinIn1Activity join, View button, byte[] photo) throws Exception {
        button.performClick();
        // The certificate camera is the next screen the form starts, and its own next started
        // intent is the gallery pick that the file answers.
        Activity certificate = StartFlow.open(shadowOf(join).getNextStartedActivity());
        File picked = File.createTempFile("document", ".jpg");
        Files.write(picked.toPath(), photo);
        StartFlow.pick(certificate, shadowOf(certificate).getNextStartedActivity(), picked);
        // Destroying the finished camera delivers its result to the form, which then begins the
        // upload.
        StartFlow.destroyFinished();
        // The latest dialog at this point is the upload's loading dialog, so its closing marks the
        // upload as finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(StartFlow.idleUntil(() -> !loading.isShowing()));
    }

    /** A JPEG whose comment carries the document's printed lines (what the recognition reads). */
    private static byte[] photo(String... printed) {
        // Lines are joined with newlines and encoded in UTF-8; with no lines the comment is empty.
        byte[] comment = String.join("\n", printed).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // FF D8 opens the JPEG and FF FE starts a comment segment.
        jpeg.write(0xFF);
        jpeg.write(0xD8);
        jpeg.write(0xFF);
        jpeg.write(0xFE);
        // The two-byte big-endian length counts itself plus the comment, so an empty comment gives
        // 00 02; a comment longer than 65533 bytes would not fit.
        jpeg.write((comment.length + 2) >> 8);
        jpeg.write((comment.length + 2) & 0xFF);
        jpeg.write(comment, 0, comment.length);
        // FF D9 ends the image right after the comment.
        jpeg.write(0xFF);
        jpeg.write(0xD9);
        return jpeg.toByteArray();
    }

    private static void clickText(View root, String text) {
        findText(root, text).performClick();
    }

    /**
     * Depth-first search that returns the first view whose text equals text exactly, in child
     * order, or null when none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static byte[] fetch(String url) throws Exception {
        // The stream is closed by try-with-resources; readAllBytes needs Java 9 or later.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
