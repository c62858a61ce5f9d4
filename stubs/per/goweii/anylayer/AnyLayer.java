// Stand-in for AnyLayer 3.x's AnyLayer entry point (per.goweii.anylayer, served by no registry):
// AnyLayer.dialog(context) makes a DialogLayer for that context (an Activity, or a context wrapping one).
package per.goweii.anylayer;

import android.content.Context;

public final class AnyLayer {
    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
