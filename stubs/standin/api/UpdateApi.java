// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// The app update: the core offers the release (setRelease, answered at MyConverter.Api.CHECK_RELEASE);
// this module serves the APK that the release names as its appUrl. A GET on APK_PATH answers the
// bytes of the file it ships, stubs/standin/api/update.apk (an unsigned APK of the app's package,
// versionCode 2, made with aapt from a bare manifest), or of the file the system property
// standin.apk names. The file is read on every download.
package standin.api;

import java.io.File;
import java.nio.file.Files;

public class UpdateApi {

    /** The path the APK is served at. */
    public static final String APK_PATH = "app/download/update.apk";

    public static void install(ApiStandIn api) {
        api.fileRoute(APK_PATH, () -> Files.readAllBytes(apkFile().toPath()));
    }

    /** The file served as the APK. */
    public static File apkFile() {
        return new File(System.getProperty("standin.apk", "stubs/standin/api/update.apk"));
    }

    /** Offers a release whose appUrl is this stand-in's APK download. */
    public static void offer(ApiStandIn api, int releaseCode, String releaseName, boolean forceUpdate, String releaseNote) {
        api.setRelease(releaseCode, releaseName, forceUpdate, api.baseUrl() + APK_PATH, releaseNote);
    }
}
