// Stand-in for ZlwAudioRecorder (not served here): records with android.media.AudioRecord into a WAV file.
package com.zlw.main.recorderlib;

import android.os.Environment;

import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The one recorder of the app; recordings go to Record/ on external storage, named by time. */
public class RecordManager {
    private static final RecordManager instance = new RecordManager();
    private final RecordHelper recordHelper = new RecordHelper();

    public static RecordManager getInstance() {
        return instance;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        recordHelper.setRecordStateListener(listener);
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        recordHelper.setRecordSoundSizeListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        recordHelper.setRecordResultListener(listener);
    }

    public void setRecordDataListener(RecordDataListener listener) {
        recordHelper.setRecordDataListener(listener);
    }

    /**
     * The library is set up with init(application, showLog) before use, while this stub has no
     * such step and always records to a WAV file.
     */
    public void start() {
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date()) + ".wav";
        recordHelper.start(new File(new File(Environment.getExternalStorageDirectory(), "Record"), name));
    }

    public void stop() {
        recordHelper.stop();
    }

    public RecordHelper.RecordState getState() {
        return recordHelper.getState();
    }
}
