package app.setup;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the app's init modules: register() runs a module's init once, with the Application.
 */
public final class SetupManager {

    /** One piece of app start-up. */
    public interface Module {
        void init(Application application);
    }

    private static final SetupManager INSTANCE = new SetupManager();

    private final List<Class<?>> registered = new ArrayList<>();

    private SetupManager() {
    }

    public static SetupManager getInstance() {
        return INSTANCE;
    }

    /** Runs the module's init, unless a module of the same class was registered before. */
    public synchronized void register(Module module) {
        if (module == null || registered.contains(module.getClass())) return;
        registered.add(module.getClass());
        module.init(Utils.getApp());
    }
}
