package com.galrifen.trip.driver.presenter.manager.baidu;

import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizer;
import com.galrifen.trip.driver.presenter.TApp;

/**
 * This version's spoken prompts, said through the application's speech synthesizer (the running
 * version's TTS path). speak(text, level, interrupt): with interrupt, what is being said and what
 * waits is dropped so the prompt is heard at once; without, it is said after them. The level tells
 * a prompt (1) from guidance and notices (3); both go the same way. broadcast, announce and report
 * are speak under the names the screens use. setActive(false), when a navigation page goes away,
 * silences what is said and waits.
 */
public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void speak(String text, int level, boolean interrupt) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpeechSynthesizer synthesizer = TApp.getInstance().getSpeechSynthesizer();
        if (interrupt) {
            synthesizer.stop();
        }
        synthesizer.speak(text);
    }

    public void broadcast(String text, int level, boolean interrupt) {
        speak(text, level, interrupt);
    }

    public void announce(String text, int level, boolean interrupt) {
        speak(text, level, interrupt);
    }

    public void report(String text, int level, boolean interrupt) {
        speak(text, level, interrupt);
    }

    public void setActive(boolean active) {
        if (!active) {
            TApp.getInstance().getSpeechSynthesizer().stop();
        }
    }
}
