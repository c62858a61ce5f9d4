// Stand-in for ZlwAudioRecorder's RecordConfig (com.zlw.main:recorderlib, served only by JitPack, which
// this build cannot reach): the recording settings the app sets (output format, sample rate, PCM
// encoding), each setter returning the config so calls chain.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

import java.io.Serializable;

public class RecordConfig implements Serializable {

    /** Output file formats. */
    public enum RecordFormat {
        MP3
    }

    private RecordFormat format = RecordFormat.MP3;
    private int sampleRate = 16000;
    /** PCM sample encoding, an android.media.AudioFormat ENCODING_PCM_* value. */
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    public RecordFormat getFormat() {
        return format;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }
}
