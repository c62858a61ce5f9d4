// Stand-in for the Baidu TTS SDK's SpeechSynthesizer (not served by any registry, native engine): speaks
// through Android's TextToSpeech, created on the first speak() (texts wait until it is ready). Progress
// of each utterance goes to the listener on the main looper: synthesize/speech start when Android starts
// it, speech progress as it reaches each range of text, synthesize/speech finish when done, onError when
// it fails or no TextToSpeech engine is available. stop() ends the text being spoken and drops those
// waiting. No audio data or lip data is produced.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_AUTH_SN = "auth_sn";

    /** speak() before setContext/initTts. */
    public static final int ERROR_NOT_INITIALIZED = -1;
    /** No TextToSpeech engine on the device, or it failed to start. */
    public static final int ERROR_ENGINE_UNAVAILABLE = -2;
    /** Android reported an error while speaking. */
    public static final int ERROR_SPEAK_FAILED = -3;
    /** Empty text. */
    public static final int ERROR_TEXT_EMPTY = -4;

    private static SpeechSynthesizer instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final List<String[]> pending = new ArrayList<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private TtsMode mode;
    private TextToSpeech tts;
    private int engineState; // 0 none, 1 starting, 2 ready, -1 unavailable
    private int nextId;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) instance = new SpeechSynthesizer();
        return instance;
    }

    public synchronized void setContext(Context context) {
        this.context = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public synchronized int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        if (key == null) return ERROR_NOT_INITIALIZED;
        params.put(key, value);
        return 0;
    }

    /** Records the mode; the engine itself starts on the first speak(). 0, or ERROR_NOT_INITIALIZED without a context. */
    public synchronized int initTts(TtsMode mode) {
        if (context == null) return ERROR_NOT_INITIALIZED;
        this.mode = mode == null ? TtsMode.OFFLINE : mode;
        return 0;
    }

    /** Queues the text; 0 when accepted (the outcome reaches the listener). */
    public synchronized int speak(String text) {
        final String id = String.valueOf(nextId++);
        if (text == null || text.trim().isEmpty()) {
            error(id, ERROR_TEXT_EMPTY, "text is empty");
            return ERROR_TEXT_EMPTY;
        }
        if (context == null || mode == null) {
            error(id, ERROR_NOT_INITIALIZED, "setContext and initTts must come before speak");
            return ERROR_NOT_INITIALIZED;
        }
        if (engineState == 0) startEngine();
        if (engineState == 1) {
            pending.add(new String[]{id, text});
        } else if (engineState == 2) {
            say(id, text);
        } else {
            error(id, ERROR_ENGINE_UNAVAILABLE, "no text-to-speech engine available");
        }
        return 0;
    }

    /** Stops the text being spoken and drops the texts waiting; 0. */
    public synchronized int stop() {
        pending.clear();
        if (tts != null && engineState == 2) {
            tts.stop();
        }
        return 0;
    }

    private void startEngine() {
        engineState = 1;
        try {
            // the engine may report before its constructor returns; handle the status once tts is set
            tts = new TextToSpeech(context, status -> main.post(() -> onEngineStatus(status)));
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    main.post(() -> {
                        SpeechSynthesizerListener l = listener;
                        if (l != null) {
                            l.onSynthesizeStart(utteranceId);
                            l.onSpeechStart(utteranceId);
                        }
                    });
                }

                @Override
                public void onRangeStart(String utteranceId, int start, int end, int frame) {
                    main.post(() -> {
                        SpeechSynthesizerListener l = listener;
                        if (l != null) l.onSpeechProgressChanged(utteranceId, end);
                    });
                }

                @Override
                public void onDone(String utteranceId) {
                    main.post(() -> {
                        SpeechSynthesizerListener l = listener;
                        if (l != null) {
                            l.onSynthesizeFinish(utteranceId);
                            l.onSpeechFinish(utteranceId);
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    error(utteranceId, ERROR_SPEAK_FAILED, "text-to-speech failed");
                }

                @Override
                public void onError(String utteranceId, int errorCode) {
                    error(utteranceId, ERROR_SPEAK_FAILED, "text-to-speech failed, android error " + errorCode);
                }
            });
        } catch (RuntimeException e) {
            tts = null;
            engineState = -1;
        }
    }

    private synchronized void onEngineStatus(int status) {
        List<String[]> waiting = new ArrayList<>(pending);
        pending.clear();
        if (status == TextToSpeech.SUCCESS && tts != null) {
            int language = tts.setLanguage(Locale.CHINA);
            if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                tts.setLanguage(Locale.getDefault());
            }
            engineState = 2;
            for (String[] item : waiting) say(item[0], item[1]);
        } else {
            engineState = -1;
            for (String[] item : waiting) error(item[0], ERROR_ENGINE_UNAVAILABLE, "no text-to-speech engine available");
        }
    }

    private void say(String id, String text) {
        int result = tts.speak(text, TextToSpeech.QUEUE_ADD, null, id);
        if (result != TextToSpeech.SUCCESS) {
            error(id, ERROR_SPEAK_FAILED, "text-to-speech refused the text");
        }
    }

    private void error(String id, int code, String description) {
        main.post(() -> {
            SpeechSynthesizerListener l = listener;
            if (l != null) l.onError(id, new SpeechError(code, description));
        });
    }
}
