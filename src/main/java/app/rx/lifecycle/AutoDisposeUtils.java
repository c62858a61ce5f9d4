package app.rx.lifecycle;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.ViewScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Rx converters that dispose a subscription with its owner: an activity or fragment (at the lifecycle
 * event matching the one it was subscribed in, e.g. onDestroy for onCreate) or a view (when it is
 * detached from the window). Used as {@code observable.as(AutoDisposeUtils.bindLifecycle(this))}.
 */
public final class AutoDisposeUtils {

    private AutoDisposeUtils() {
    }

    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    public static <T> AutoDisposeConverter<T> bindLifecycle(View view) {
        return AutoDispose.autoDisposable(ViewScopeProvider.from(view));
    }

    public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> AutoDisposeConverter<T> scopeFor(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> AutoDisposeConverter<T> autoDisposer(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }
}
