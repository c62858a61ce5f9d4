// Stand-in for LogReport (com.wenming.library, served by no registry), which sends the app's logs to its
// developers, a remote service: an upload names the user it is for and is written to the log here;
// nothing leaves the device.
package com.wenming.library;

import android.content.Context;
import android.util.Log;

public class LogReport {
    private static final LogReport INSTANCE = new LogReport();

    private String user;

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public LogReport setUser(String user) {
        this.user = user;
        return this;
    }

    public void upload(Context context) {
        Log.i("LogReport", "logs of " + context.getPackageName() + " reported for user " + user);
    }
}
