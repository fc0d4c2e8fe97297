// Stand-in for ZlwAudioRecorder (not served here): records with android.media.AudioRecord into a WAV file.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    /** The finished recording. */
    void onResult(File result);
}
