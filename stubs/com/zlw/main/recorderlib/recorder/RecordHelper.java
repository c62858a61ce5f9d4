// Stand-in for ZlwAudioRecorder's RecordHelper (com.zlw.main:recorderlib, served only by JitPack, which
// this build cannot reach). The app uses only its recorder-state enum, which the app's own
// app.order.data.record.RecordManager reports to its RecordCallback.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {

    private RecordHelper() {
    }

    /** States of the recorder. */
    public enum RecordState {
        /** Not recording. */
        IDLE,
        /** Writing a file. */
        RECORDING,
        /** A file was closed and handed over. */
        FINISH
    }
}
