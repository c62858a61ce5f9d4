// Stand-in for the certificate camera (win.smartown.android.library.certificateCamera, served by no
// registry), a camera screen with a frame for a document. There is no camera here: it shows the
// hint, lets the user pick the document's photo with the system's picker (ACTION_GET_CONTENT,
// image/*; a camera app may offer a new shot there), copies it into a file of the app's cache and
// answers its starter with RESULT_CODE and that file's path, or RESULT_CANCELED when none was picked.
package win.smartown.android.library.certificateCamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final int REQUEST_CODE = 19;
    public static final int RESULT_CODE = 20;
    static final String TYPE = "type";
    static final String HINT = "hint";
    static final String IMAGE_PATH = "imagePath";
    private static final int PICK = 1;

    /** Opens the camera for the document kind (type) with its hint; the answer comes under REQUEST_CODE. */
    public static void openCertificateCamera(Activity activity, int type, String hint) {
        Intent intent = new Intent(activity, CameraActivity.class).putExtra(TYPE, type).putExtra(HINT, hint);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The path of the photo in the camera's answer; null when there is none. */
    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String hint = getIntent().getStringExtra(HINT);
        if (hint != null && !hint.isEmpty()) {
            Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
        }
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            File folder = new File(getCacheDir(), "certificate");
            File photo = new File(folder, System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("cannot create " + folder);
                }
                try (OutputStream out = new FileOutputStream(photo)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                setResult(RESULT_CODE, new Intent().putExtra(IMAGE_PATH, photo.getPath()));
            } catch (IOException | RuntimeException unreadable) {
                Toast.makeText(this, unreadable.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
