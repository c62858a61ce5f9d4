package com.fentanix.car.lzcxcardriver;

import android.app.AppOpsManager;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.activity.RegisterActivity;
import com.galrifen.trip.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.order.util.AppUpdater;
import standin.api.ApiStandIn;
import standin.api.UpdateApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app update at start: WelcomActivity asks the stand-in for the release, offers a newer one in
 * the update dialog, downloads the APK and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void newerReleaseDownloadsAndStartsInstall() throws Exception {
        UpdateApi.offer(api, 2, "2.0", false, "修复已知问题");
        WelcomActivity welcome = StartFlow.launch().get();
        assertTrue(StartFlow.idleUntil(() -> welcome.updateDialog != null));
        assertEquals("2.0", ((TextView) welcome.updateDialog.getView(R.id.mtv_versionName)).getText().toString());

        // A file of the user's that lies beside the download.
        File photo = new File(AppUpdater.storageDir, "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});

        welcome.updateDialog.getView(R.id.mtv_next).performClick();
        Intent install = StartFlow.nextStartedActivity();
        assertTrue(photo.isFile());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] served = Files.readAllBytes(UpdateApi.apkFile().toPath());
        assertArrayEquals(served, Files.readAllBytes(AppUpdater.apkFile.toPath()));
        // The content URI is the FileProvider's name for the downloaded file.
        try (Cursor file = welcome.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("lzcxdrive.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(served.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("100%", ((TextView) welcome.updateDialog.getView(R.id.mtv_pro)).getText().toString());

        // Not a forced update: the close icon comes back, and closing goes on with the start flow.
        View close = welcome.updateDialog.getView(R.id.miv_cancel);
        assertTrue(StartFlow.idleUntil(() -> close.getVisibility() == View.VISIBLE));
        close.performClick();
        assertEquals(RegisterActivity.class.getName(), StartFlow.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNewerReleaseOrNoStorageAccessGoesOnWithoutDialog() throws Exception {
        // The offered release is the installed one (versionCode 1).
        WelcomActivity welcome = StartFlow.launch().get();
        assertEquals(RegisterActivity.class.getName(), StartFlow.nextStartedActivity().getComponent().getClassName());
        assertNull(welcome.updateDialog);

        // A newer release, but all-files access is refused.
        UpdateApi.offer(api, 2, "2.0", true, "");
        AppOpsManager appOps = welcome.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, welcome.getApplicationInfo().uid,
                welcome.getPackageName(), AppOpsManager.MODE_IGNORED);
        WelcomActivity second = StartFlow.launch().get();
        assertEquals(RegisterActivity.class.getName(), StartFlow.nextStartedActivity().getComponent().getClassName());
        assertNull(second.updateDialog);
    }
}
