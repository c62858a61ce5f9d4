package app.setup.module;

import android.app.Application;

import app.order.util.AppPrefs;
import app.setup.SetupManager;

/**
 * The app's default start-up module: binds the preferences store to the Application context.
 */
public class DefaultModule implements SetupManager.Module {

    @Override
    public void init(Application application) {
        AppPrefs.initInstance(application);
    }
}
