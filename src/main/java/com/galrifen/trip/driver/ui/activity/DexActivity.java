/*
 * Shows a loading screen while MultiDex.install runs on an AsyncTask background thread. When the
 * task completes, it deletes a note file from external storage, finishes the activity and calls
 * System.exit(0), which ends the whole process. Window flags are applied before super.onCreate and
 * setContentView, because requestWindowFeature only takes effect before content is set.
 */
package com.galrifen.trip.driver.ui.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.multidex.MultiDex;
import android.view.Window;
import android.view.WindowManager;

import com.galrifen.trip.driver.R;

import java.io.File;

public class DexActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            int status = 0 | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.addFlags(status);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(1024, 1024);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_load_res);
        new MultidexLoadTask().execute();
    }

    /**
     * Left empty so the back key cannot close the screen while installation is still running.
     */
    @Override
    public void onBackPressed() {
    }


    private void deleteNoteFile() {
        String noteDirectory = Environment.getExternalStorageDirectory().toString()
                + File.separator + "quantumtripdriver.note";
        File noteFile = new File(noteDirectory);
        if (noteFile.exists()) {
            noteFile.delete();
        }
    }

    // Installs the secondary dex files off the main thread, then ends the process.
    class MultidexLoadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                // Any exception here is swallowed, so onPostExecute still runs and the process
                // exits whether or not installation succeeded.
                MultiDex.install(getApplication());
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            deleteNoteFile();
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            // Runs after finish() and the transition call, so the process is ended here and not
            // left running.
            System.exit(0);
        }
    }
}
