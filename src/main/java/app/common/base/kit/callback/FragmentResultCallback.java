package app.common.base.kit.callback;

import android.os.Bundle;

/**
 * Receives the result a fragment opened from another one hands back (result code and extras).
 */
public interface FragmentResultCallback {

    void onBaseFragmentResult(int resultCode, Bundle bundle);
}
