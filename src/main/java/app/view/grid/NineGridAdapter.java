package app.view.grid;

import android.content.Context;

import com.fentanix.car.lzcxcardriver.view.NineChooseView;

/**
 * Adapter of the nine-grid photo view: makes one cell view per image and shows the item in it.
 */
public abstract class NineGridAdapter<T> {

    /** Shows the item in its cell. */
    public abstract void onDisplayImage(Context context, NineChooseView imageView, T item);

    /** Makes the view of one cell. */
    public NineChooseView generateImageView(Context context) {
        return new NineChooseView(context);
    }
}
