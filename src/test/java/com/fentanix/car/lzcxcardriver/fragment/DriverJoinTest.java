/*
 * Drives the join screens end to end against the API started by StartFlow.startApi, reading the
 * results back from JoinApi.State and ApiStandIn.Driver. Each screen is a GroupActivity that
 * StartFlow.open builds from the intent the previous screen started, and the test reads that
 * screen's fields through currentFragment. Photos are PNGs written by document, whose iTXt chunks
 * carry label and text pairs. They are fed in through pickPhoto, and their recognised fields fill
 * the forms. runUntil and click move the main looper and the real clock forward together, because
 * network answers arrive on other threads and ClickUtils checks the wall clock. Other tests cover
 * an empty required field, the permit rule in edit mode, and a rejected review.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.activity.DialogActivity;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.galrifen.trip.driver.R;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import app.order.util.ClickUtils;
import standin.api.ApiStandIn;
import standin.api.JoinApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driver join: a driver who still has to join goes from the start through the city, the personal
 * form and the car form to the review screen, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverJoinTest {
    private ApiStandIn api;
    /**
     * Folder in the app cache where document writes the photo files.
     */
    private File photos;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        photos = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test-photos");
        photos.mkdirs();
        // a device with shared storage, whose user granted the gallery's storage access
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void newDriverFillsBothFormsAndLandsOnReview() throws Exception {
        api.addDriver("tok-join", "13800000011");
        StartFlow.loggedIn("tok-join");
        StartFlow.launch();
        // After launch, a driver who still has to join lands on a GroupActivity hosting
        // DriverJoinFragment.
        GroupActivity join = StartFlow.open(StartFlow.nextStartedActivity());
        DriverJoinFragment joinFragment = (DriverJoinFragment) join.currentFragment;

        // city: the chooser lists the opened cities, a tap brings the city back
        click(joinFragment.mllChoosecity);
        // The city chooser opens in the same activity, in R.id.fragment, not as a new screen.
        CityChooseFragment cities = (CityChooseFragment) join.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The adapter is set only once the city list has arrived.
        runUntil(() -> cities.adapter != null);
        click(rowWithText(cities.listview, "杭州"));
        runUntil(() -> "杭州".contentEquals(joinFragment.mtvCityname.getText()));

        click(joinFragment.mtvNext);
        // Next starts the personal form as a new activity, carrying the chosen city.
        GroupActivity user = StartFlow.open(StartFlow.nextStartedActivity());
        InputUserInfoFragment form = (InputUserInfoFragment) user.currentFragment;
        assertEquals("杭州", form.mtvCity.getText().toString());

        // photos from the gallery; recognition fills what the documents print
        pickPhoto(user, form.mrlIdCard1, document("id-front", "姓名", "王小明", "性别", "男", "公民身份号码", "330106199001151234"));
        pickPhoto(user, form.mrlIdCard2, document("id-back", "有效期限", "2015.03.20-2035.03.20"));
        pickPhoto(user, form.mrlIdCard3, document("id-hold"));
        pickPhoto(user, form.mrlDriveId1, document("licence", "准驾车型", "C1", "初次领证日期", "2012-06-01", "有效期限", "2018.06.01-2028.06.01"));
        pickPhoto(user, form.mrlDriveId2, document("licence-back"));
        pickPhoto(user, form.mrlOnlineDriveId, document("online-licence"));
        // Recognition answers asynchronously, so this waits for the last fields it fills.
        runUntil(() -> form.mtvDriveAllTime.getText().length() > 0 && form.metCardid.getText().length() > 0
                && form.mtvIdendtime.getText().length() > 0);
        assertEquals("王小明", form.metName.getText().toString());
        assertEquals("男", form.metSex.getText().toString());
        assertEquals("C1", form.mtvDrvieType.getText().toString());

        // Recognition does not fill the ride-hailing licence fields, so they are typed in.
        form.mtvOnlineDriveNo.setText("330106199001151234");
        form.mtvOnlinesendPrice.setText("杭州市交通运输局");
        // The start date takes the wheel picker's preset; the end time goes through the validity
        // dialog.
        click(form.mllChooseonlinestart);
        confirmPicker(user);
        click(form.mllChooseonlineendtime);
        pickValidity();
        assertTrue(form.mtvChooseonlineendtime.getText().length() > 0);

        // letters where the birth date stands: refused as a wrong date
        form.metCardid.setText("3301061990AB151234");
        click(form.mtvNext);
        assertEquals("身份证日期不正确", ShadowToast.getTextOfLatestToast());
        // The refused step starts no activity.
        assertNull(StartFlow.nextStartedActivity());
        form.metCardid.setText("330106199001151234");
        click(form.mtvNext);
        GroupActivity car = StartFlow.open(StartFlow.nextStartedActivity());
        InputCarInfoFragment carForm = (InputCarInfoFragment) car.currentFragment;
        // The personal fields are submitted when this step ends; "男" is stored as "MALE".
        JoinApi.Submission submission = api.part(JoinApi.State.class).submission("tok-join");
        assertEquals("王小明", submission.driverFields.get("name"));
        assertEquals("MALE", submission.driverFields.get("gender"));

        // Kept in a variable so its bytes can be compared with the upload at the end.
        File carPhoto = document("car", "号牌号码", "浙A12345");
        pickPhoto(car, carForm.mrlIdCard1, document("vehicle", "所有人", "王小明", "车辆识别代号", "LSVAB2180E2123456",
                "使用性质", "非营运", "注册日期", "2019-05-10", "发动机号码", "E123456"));
        pickPhoto(car, carForm.mrlIdCard2, document("vehicle-back", "核定载人数", "5人", "燃料种类", "汽油"));
        pickPhoto(car, carForm.mrlDriveId1, carPhoto);
        pickPhoto(car, carForm.mrlOnlineDriveId, document("transport"));
        pickPhoto(car, carForm.mrlInsurance, document("insurance"));
        // Waits for the plate, the VIN and the type, which come from the recognised car photos.
        runUntil(() -> carForm.metMllCarNo.getText().length() > 0 && carForm.metPcmVin.getText().length() > 0
                && carForm.mtvCarPtype.getText().length() > 0);
        carForm.metInsuranceNum.setText("PDZA2024330100001");
        carForm.metInsuranceMoney.setText("200");
        carForm.mtvOnlineno.setText("330100123456");
        carForm.mtvSendcardadr.setText("杭州市交通运输局");
        click(carForm.mllChoose2);
        confirmPicker(car);
        click(carForm.mllChooseOnlinecardstarttime);
        pickValidity();

        // brand, then its car type
        click(carForm.mllChoose1);
        GroupActivity brandScreen = StartFlow.open(StartFlow.nextStartedActivity());
        BrandChooseFragment brands = (BrandChooseFragment) brandScreen.currentFragment;
        runUntil(() -> brands.adapter != null);
        click(rowWithText(brands.listview, "大众"));
        GroupActivity typeScreen = StartFlow.open(StartFlow.nextStartedActivity());
        ChooseCarTypeFragment types = (ChooseCarTypeFragment) typeScreen.currentFragment;
        // The chosen brand has exactly three types in this data.
        runUntil(() -> types.mrl.getAdapter().getItemCount() == 3);
        click(rowWithText(types.mrl, "朗逸"));
        assertEquals("大众朗逸", carForm.metCarType.getText().toString());
        assertTrue(typeScreen.isFinishing() && brandScreen.isFinishing());

        click(carForm.mtvNext);
        Intent review = StartFlow.nextStartedActivity();
        // The last step starts the review screen and finishes the car form.
        assertEquals(ReviewInfoStatusFragment.class, review.getSerializableExtra("FRAGMENT_CLASS"));
        assertTrue(car.isFinishing());
        GroupActivity reviewScreen = StartFlow.open(review);
        ReviewInfoStatusFragment status = (ReviewInfoStatusFragment) reviewScreen.currentFragment;
        // The review screen fills in asynchronously, so this waits until the reviewing section is
        // shown.
        runUntil(() -> status.mllReviewing.getVisibility() == View.VISIBLE);
        assertEquals("审核中", status.mtitlebar.titleView.getText().toString());
        assertTrue(status.mtvReviewinfo.getText().toString().contains("提交成功"));

        ApiStandIn.Driver driver = api.driver("tok-join");
        assertEquals("AUDITING", driver.audit.getAuditStatus());
        assertEquals("浙A12345", driver.info.getPlateNo());
        assertEquals(Integer.valueOf(4), driver.info.getCityId());
        assertEquals("大众朗逸", driver.info.getCarDetailDto().getCarTypeName());
        assertEquals(Integer.valueOf(5), driver.info.getCarDetailDto().getSeatingCapacity());
        assertEquals("OIL", driver.info.getCarDetailDto().getPowerType()); // the licence prints 汽油
        // Six photos from the personal form plus five from the car form make 11 uploads.
        assertEquals(11, submission.photos.size());
        // The upload named "carPhotoFile" holds exactly the bytes of the photo picked for
        // mrlDriveId1.
        assertArrayEquals(Files.readAllBytes(carPhoto.toPath()), submission.photos.get("carPhotoFile"));
    }

    @Test
    public void emptyRequiredFieldStopsTheStep() throws Exception {
        api.addDriver("tok-empty", "13800000012");
        StartFlow.loggedIn("tok-empty");
        StartFlow.launch();
        GroupActivity join = StartFlow.open(StartFlow.nextStartedActivity());
        DriverJoinFragment joinFragment = (DriverJoinFragment) join.currentFragment;
        click(joinFragment.mtvNext);
        // Without a city, the first step stops at a toast.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertNull(StartFlow.nextStartedActivity());

        // Opens the personal form directly, through FRAGMENT_CLASS, without going through the city
        // step.
        Intent intent = new Intent(join, GroupActivity.class).putExtra("FRAGMENT_CLASS", InputUserInfoFragment.class);
        GroupActivity user = StartFlow.open(intent);
        InputUserInfoFragment form = (InputUserInfoFragment) user.currentFragment;
        form.metName.setText("王小明");
        click(form.mtvNext);
        // A name alone does not pass; the first missing item reported is the front of the ID card.
        assertEquals("请上传身份证人像面照片！", ShadowToast.getTextOfLatestToast());
        assertNull(StartFlow.nextStartedActivity());
        assertNull(api.part(JoinApi.State.class).submission("tok-empty"));
    }

    @Test
    public void editedCarWithoutAPermitNeedsThePermitsNumber() throws Exception {
        // The driver already has car data but no permit number, which is what the edit mode has to
        // catch.
        ApiStandIn.Driver driver = api.addDriver("tok-edit", "13800000016");
        driver.info.setPlateNo("浙A12345");
        DriveAndCarInfosDTO.CarDetailDtoDTO car = new DriveAndCarInfosDTO.CarDetailDtoDTO();
        car.setCarOwner("王小明");
        car.setVehicleIdentificationNo("LSVAB2180E2123456");
        car.setNatureOfUse("非营运");
        car.setPowerType("OIL");
        car.setRegisterDate(1557446400000L);
        car.setCarColor("白色");
        car.setCarModelId(1L);
        driver.info.setCarDetailDto(car);
        DriveAndCarInfosDTO.CarInsuranceInfoDtoDTO insurance = new DriveAndCarInfosDTO.CarInsuranceInfoDtoDTO();
        insurance.setThirdInsuranceNo("PDZA2024330100001");
        insurance.setThirdInsuranceAmount(new BigDecimal("200"));
        driver.info.setCarInsuranceInfoDto(insurance);
        StartFlow.loggedIn("tok-edit");
        StartFlow.launch();
        // The launched screen serves only as the context for the edit intent.
        GroupActivity first = StartFlow.open(StartFlow.nextStartedActivity());
        Bundle type2 = new Bundle();
        // TYPE 2 opens the car form as an edit of the stored data.
        type2.putInt("TYPE", 2);
        GroupActivity edit = StartFlow.open(new Intent(first, GroupActivity.class)
                .putExtra("FRAGMENT_CLASS", InputCarInfoFragment.class).putExtra("OPEN_BUNDLE", type2));
        InputCarInfoFragment form = (InputCarInfoFragment) edit.currentFragment;
        // Stored data loads asynchronously; a filled plate shows that it has arrived.
        runUntil(() -> form.metMllCarNo.getText().length() > 0);
        assertEquals(0, form.mtvOnlineno.getText().length());

        // Once a permit photo is added, the permit number becomes required.
        pickPhoto(edit, form.mrlOnlineDriveId, document("transport"));
        click(form.mtvNext);
        assertEquals("请输入网约车运输证号", ShadowToast.getTextOfLatestToast());
        assertNull(StartFlow.nextStartedActivity());
        assertNull(api.part(JoinApi.State.class).submission("tok-edit"));
    }

    @Test
    public void rejectedDriverSeesTheReasonAndEditsAgain() throws Exception {
        api.addDriver("tok-rejected", "13800000013");
        // A rejected registration with a reason sends the launch straight to the review screen.
        api.setAuditStatus("tok-rejected", "REGISTER", "REJECTED", "驾驶证照片不清晰");
        StartFlow.loggedIn("tok-rejected");
        StartFlow.launch();
        GroupActivity reviewScreen = StartFlow.open(StartFlow.nextStartedActivity());
        ReviewInfoStatusFragment status = (ReviewInfoStatusFragment) reviewScreen.currentFragment;
        runUntil(() -> status.mllReviewerror.getVisibility() == View.VISIBLE);
        assertEquals("审核失败", status.mtitlebar.titleView.getText().toString());
        assertTrue(status.mtvErrorinfo.getText().toString().contains("驾驶证照片不清晰"));
        assertEquals(View.GONE, status.mllReviewing.getVisibility());

        click(status.mtvNextError);
        Intent edit = StartFlow.nextStartedActivity();
        assertEquals(InputUserInfoFragment.class, edit.getSerializableExtra("FRAGMENT_CLASS"));
        // Editing again starts from the personal form, in the same TYPE 2 edit mode.
        assertEquals(2, edit.getBundleExtra("OPEN_BUNDLE").getInt("TYPE"));
    }

    // ---------------------------------------------------------------- helpers

    /** Runs the main looper (and its clock) until the condition holds; network answers arrive meanwhile. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 750 rounds: 75 s of looper time and about 15 s of real sleep; the sleep gives
        // network threads time to answer.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 750);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** A tap as a person makes it: a moment after the last one, so no click guard drops it. */
    private static void click(View view) throws InterruptedException {
        // One second of looper time first, so posted work and animations from the last step
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the screens' guard against double taps counts real time
        Thread.sleep(Math.max(0, ClickUtils.lastClickTime + 510 - System.currentTimeMillis()));
        // performClick returns false when the view has no click listener, so a tap on a dead view
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo tile, chooses the gallery, and hands the file back as the system picker does. */
    private static void pickPhoto(Activity activity, View tile, File photo) throws InterruptedException {
        click(tile);
        // The tile opens a sheet; mtv2 is the gallery choice.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.mtv2));
        // The gallery asks through a chooser intent, which StartFlow.pick answers with the file.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        StartFlow.pick(activity, chooser, photo);
    }

    /** Confirms the wheel picker shown over the activity (its preset choice). */
    private static void confirmPicker(Activity activity) throws InterruptedException {
        click(pickerButton(activity));
    }

    /** The validity dialog (DialogActivity type 11): confirms the issue date, then the expiry date. */
    private static void pickValidity() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity dialog = StartFlow.open(intent);
        confirmPicker(dialog);
        // The expiry picker appears only after the issue date is confirmed, so this waits for a
        // button to exist again.
        runUntil(() -> pickerButton(dialog) != null);
        confirmPicker(dialog);
        runUntil(dialog::isFinishing);
    }

    private static Button pickerButton(Activity activity) {
        // Searches under the content view; returns null while no picker is shown.
        return activity.findViewById(android.R.id.content).findViewById(R.id.btnSubmit);
    }

    /** The row of a list showing this text (laid out first, as on screen). */
    private static View rowWithText(ViewGroup list, String text) {
        // The list is measured and laid out at 1080 × 4000 first, so it creates its rows; an
        // unlaid list has no children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = find(list, text);
        assertNotNull("no row " + text, row);
        return row;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Returns the matching text itself if it has a listener or no parent view; otherwise
            // returns its nearest ancestor with a listener.
            return view.hasOnClickListeners() || !(view.getParent() instanceof View) ? view : clickable(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the first matching row wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        // Climbs until a view has a click listener; if none does, the root is returned.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * A document photo: a PNG whose text chunks carry what the document prints (label, text, ...),
     * as the recognition service reads it.
     */
    private File document(String name, String... printed) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Standard PNG signature, followed by the IHDR chunk, which PNG requires to come first.
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 0, 0, 0, 0});
        // Walks label and text pairs; a trailing label without text is ignored because of i + 1 <
        // length.
        for (int i = 0; i + 1 < printed.length; i += 2) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            text.write(printed[i].getBytes(StandardCharsets.UTF_8));
            // Between keyword and text, iTXt needs a null separator, a compression flag, a
            // compression method and two empty null-terminated strings: five zero bytes.
            text.write(new byte[]{0, 0, 0, 0, 0});
            text.write(printed[i + 1].getBytes(StandardCharsets.UTF_8));
            chunk(png, "iTXt", text.toByteArray());
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        // The IDAT data must be zlib-compressed, which DeflaterOutputStream produces; closing it
        // writes the trailer.
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            deflater.write(new byte[]{0, (byte) 0x80});
        }
        chunk(png, "IDAT", pixels.toByteArray());
        // IEND closes the file with no data.
        chunk(png, "IEND", new byte[0]);
        File file = new File(photos, name + ".png");
        Files.write(file.toPath(), png.toByteArray());
        return file;
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        // Each chunk is its length, its type, its data, then a CRC over type and data.
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        // getValue holds the unsigned CRC in a long; the int cast keeps the low 32 bits, which
        // writeInt writes big-endian.
        out.writeInt((int) crc.getValue());
    }
}
