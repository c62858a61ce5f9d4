/*
 * Opens GroupActivity for a result with request code 1, passing the fragment class and a bundle as
 * extras.
 */
package app.navi.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentanix.car.lzcxcardriver.base.GroupActivity;

public class NavigationLauncher {
    /**
     * 启动GroupActivity承载指定的fragment
     */
    public static void startGroupActivity(Activity activity, Bundle bundle, Class fragmentClass) {
        Intent intent = new Intent(activity, GroupActivity.class);
        // Class implements Serializable, so it travels as a serializable extra.
        intent.putExtra("FRAGMENT_CLASS", fragmentClass);
        intent.putExtra("OPEN_BUNDLE", bundle);
        activity.startActivityForResult(intent, 1);
    }
}
