/*
 * Wraps a native Speex encoder: initialize loads the shared libraries and then opens the encoder
 * with compression 4, which must happen before encode or close are used.
 */
package com.brivazo.tt.audio;

import android.util.Log;

class Speex 
{   
    public native int open(int compression);

    public native int encode(short[] lin, int offset, byte[] encoded, int size);

    public native void close();

    public void initialize()
    {
        loadNativeLibraries();
        open(4);
    }

    private void loadNativeLibraries() {
        // Load native library
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("speex");
        } catch (Throwable t) {
    		Log.d("zzzzz","加载语音库异常 ：" +t.toString());
        }
    }
    
}
