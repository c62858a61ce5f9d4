// Stand-in for the Baidu TTS SDK's TtsMode (not served by any registry): online, offline or mixed engine.
// The stand-in speaks with Android's TextToSpeech whatever the mode.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE,
    OFFLINE,
    MIX
}
