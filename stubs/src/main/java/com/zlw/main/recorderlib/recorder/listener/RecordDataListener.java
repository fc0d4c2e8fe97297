// Stand-in for ZlwAudioRecorder (not served here): records with android.media.AudioRecord into a WAV file.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    /** Each raw PCM buffer as it is read. */
    void onData(byte[] data);
}
