package recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

/**
 * Listener of {@link app.order.data.record.RecordManager}: state changes and errors.
 */
public interface RecordCallback {

    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
