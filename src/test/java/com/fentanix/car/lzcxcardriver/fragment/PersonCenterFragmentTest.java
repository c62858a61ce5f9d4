/*
 * Checks the personal center against a profile set up in the API. setUp registers one driver and
 * fills in name, gender, city, plate, car, insurance and license details, and each test reaches
 * the center through openPersonCenter. One test reads the header and the driver info page. The
 * other logs out through the confirm dialog and expects the register screen to be started.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.activity.RegisterActivity;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.order.util.AppPrefs;
import standin.api.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The personal center, opened from the home screen's avatar: the driver's profile from the
 * stand-in, the driver and car info pages, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        ApiStandIn.Driver driver = api.addDriver("tok-pc", "13800000011");
        driver.info.setName("王师傅");
        // MALE is shown as 男 in the header's gender part.
        driver.info.setGender("MALE");
        driver.info.setCityName("北京市");
        // The city name, not the id, is what the header and the driver info page display.
        driver.info.setCityId(110100);
        driver.info.setPlateNo("京A12345");
        // Car details feed the header's car line: COMFORT appears as 舒适型, followed by color, model
        // and plate.
        DriveAndCarInfosDTO.CarDetailDtoDTO car = new DriveAndCarInfosDTO.CarDetailDtoDTO();
        car.setVehicleTransportType("COMFORT");
        car.setCarColor("白色");
        car.setCarTypeName("轩逸");
        car.setPowerType("OIL");
        driver.info.setCarDetailDto(car);
        // The insurance and attach details are filled in as part of the driver's profile.
        DriveAndCarInfosDTO.CarInsuranceInfoDtoDTO insurance = new DriveAndCarInfosDTO.CarInsuranceInfoDtoDTO();
        insurance.setThirdInsuranceNo("PDZA2024000001");
        driver.info.setCarInsuranceInfoDto(insurance);
        DriveAndCarInfosDTO.DriverAttachVoDTO attach = new DriveAndCarInfosDTO.DriverAttachVoDTO();
        attach.setOnlineLicenseNo("110101199001011234");
        driver.info.setDriverAttachVo(attach);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Logs in through Screens.home, taps the avatar, and returns the center fragment from the
     * screen it opens.
     */
    private PersonCenterFragment openPersonCenter() throws Exception {
        HomeMainActivity home = Screens.home(api, "tok-pc");
        // mivCenter is the avatar on the home tabs' content fragment.
        Screens.tap(Screens.homeTabs(home).mivCenter);
        return Screens.openScreen(PersonCenterFragment.class);
    }

    @Test
    public void showsTheStandInDriverAndOpensTheDriverInfo() throws Exception {
        PersonCenterFragment center = openPersonCenter();
        Screens.until("the driver's name", () -> "王师傅".equals(center.mtvName.getText().toString()));
        assertEquals("男 | 北京市", center.mtvSexAdr.getText().toString());
        // The header joins its parts with " | ", so a missing field would shift every later part.
        assertEquals("舒适型 | 白色 | 轩逸 | 京A12345", center.mtvCarinfo.getText().toString());

        // personal info: the approved driver's audit opens the driver / car info pages
        Screens.tap(center.mset1);
        UserCarInfoFragment info = Screens.openScreen(UserCarInfoFragment.class);
        // Index 0 of the info screen's children is taken as the driver info page.
        CheckUserInfoFragment user = (CheckUserInfoFragment) info.getChildFragmentManager().getFragments().get(0);
        // metName can still be null while the page builds, so the wait checks for null before
        // reading its text.
        Screens.until("the driver info page", () -> user.metName != null && "王师傅".equals(user.metName.getText().toString()));
        assertEquals("北京市", user.mtvCity.getText().toString());
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToRegister() throws Exception {
        PersonCenterFragment center = openPersonCenter();
        // The login flag is true before logout, so reading false afterwards shows that the logout
        // cleared it.
        assertTrue(AppPrefs.loginStatus(null));
        Screens.tap(center.mtvExit);
        // the logout dialog's OK button ("退出")
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.galrifen.trip.driver.R.id.mtv_ok));
        // Only checks that RegisterActivity was started. It is not opened.
        Screens.next(RegisterActivity.class);
        assertFalse(AppPrefs.loginStatus(null));
        // The center's screen finishes once the app heads back to registration.
        assertTrue(center.getActivity().isFinishing());
    }
}
