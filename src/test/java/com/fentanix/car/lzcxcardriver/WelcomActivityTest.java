/*
 * Robolectric tests that start the app through StartFlow against a fresh ApiStandIn per test and
 * check which screen the start flow opens, based on the stored token and the audit status the
 * server holds. Each test seeds the server with a driver and audit status, stores the token with
 * StartFlow.loggedIn, then calls StartFlow.launch and reads the next started Intent.
 */
package com.fentanix.car.lzcxcardriver;

import android.content.Intent;

import com.fentanix.car.lzcxcardriver.activity.RegisterActivity;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.fentanix.car.lzcxcardriver.fragment.DriverJoinFragment;
import com.fentanix.car.lzcxcardriver.fragment.ReviewInfoStatusFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start flow of WelcomActivity against the API stand-in: where each kind of user lands.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server and seeds its own drivers and audit states, and tearDown
        // stops it.
        api = StartFlow.startApi();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void noTokenLandsOnRegister() throws Exception {
        StartFlow.launch();
        Intent next = StartFlow.nextStartedActivity();
        assertNotNull(next);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void approvedDriverLandsOnHome() throws Exception {
        api.addDriver("tok-approved", "13800000001");
        // The last two arguments are the audit status and its note; an APPROVED REGISTER audit is
        // what sends this driver to HomeMainActivity.
        api.setAuditStatus("tok-approved", "REGISTER", "APPROVED", "");
        StartFlow.loggedIn("tok-approved");
        StartFlow.launch();
        Intent next = StartFlow.nextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        // Actually opening the intent shows that the home screen fills both fields, not only that
        // it was started.
        HomeMainActivity home = StartFlow.open(next);
        assertNotNull(home.fragmentmain);
        assertNotNull(home.mcontrolView);
    }

    @Test
    public void registeringDriverOpensJoinAndAuditingOpensReview() throws Exception {
        // A driver with no audit status set is sent to DriverJoinFragment hosted in GroupActivity.
        api.addDriver("tok-new", "13800000002");
        StartFlow.loggedIn("tok-new");
        StartFlow.launch();
        Intent next = StartFlow.nextStartedActivity();
        assertEquals(GroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DriverJoinFragment.class, next.getSerializableExtra("FRAGMENT_CLASS"));

        // Rejecting the same driver and launching again on the same server changes the target to
        // ReviewInfoStatusFragment, and the rejection note travels in OPEN_BUNDLE under
        // auditContext.
        api.setAuditStatus("tok-new", "REGISTER", "REJECTED", "photo unclear");
        StartFlow.launch();
        next = StartFlow.nextStartedActivity();
        assertEquals(ReviewInfoStatusFragment.class, next.getSerializableExtra("FRAGMENT_CLASS"));
        assertEquals("photo unclear", next.getBundleExtra("OPEN_BUNDLE").getString("auditContext"));
        assertTrue(next.getBundleExtra("OPEN_BUNDLE").getBoolean("frist"));
    }
}
