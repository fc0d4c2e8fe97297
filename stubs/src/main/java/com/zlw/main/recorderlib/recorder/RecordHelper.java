// Stand-in for ZlwAudioRecorder (not served here): records with android.media.AudioRecord into a WAV file.
package com.zlw.main.recorderlib.recorder;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the microphone on a worker thread, writes the PCM to a WAV file and reports state, loudness,
 * raw data and the finished file to the listeners on the main thread.
 */
public class RecordHelper {
    public enum RecordState {
        IDLE,
        RECORDING,
        /**
         * Nothing in this stub ever sets PAUSE because it has no pause or resume, unlike the
         * library's RecordManager.
         */
        PAUSE,
        STOP,
        FINISH
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RecordConfig config = new RecordConfig();
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener recordStateListener;
    private RecordSoundSizeListener recordSoundSizeListener;
    private RecordResultListener recordResultListener;
    private RecordDataListener recordDataListener;

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        recordStateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        recordSoundSizeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        recordResultListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        recordDataListener = listener;
    }

    @SuppressLint("MissingPermission")
    public void start(final File file) {
        if (state == RecordState.RECORDING) {
            return;
        }
        final int bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(), config.getEncodingConfig());
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(),
                    config.getChannelConfig(), config.getEncodingConfig(), Math.max(bufferSize, 2048));
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            notifyError("cannot start recording: " + e.getMessage());
            return;
        }
        setState(RecordState.RECORDING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(audioRecord, Math.max(bufferSize, 2048), file);
            }
        }, "RecordHelper").start();
    }

    public void stop() {
        if (state == RecordState.RECORDING) {
            state = RecordState.STOP;
        }
    }

    private void record(AudioRecord audioRecord, int bufferSize, final File file) {
        byte[] buffer = new byte[bufferSize];
        long pcmLength = 0;
        try {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[44]); // header space, filled in once the length is known
                while (state == RecordState.RECORDING) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read <= 0) {
                        continue;
                    }
                    out.write(buffer, 0, read);
                    pcmLength += read;
                    final byte[] data = new byte[read];
                    System.arraycopy(buffer, 0, data, 0, read);
                    final int db = soundSize(data);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (recordDataListener != null) {
                                recordDataListener.onData(data);
                            }
                            if (recordSoundSizeListener != null) {
                                recordSoundSizeListener.onSoundSize(db);
                            }
                        }
                    });
                }
            }
            writeWavHeader(file, pcmLength);
        } catch (IOException e) {
            notifyError("cannot write " + file + ": " + e.getMessage());
            return;
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(RecordState.STOP);
                if (recordResultListener != null) {
                    recordResultListener.onResult(file);
                }
                setState(RecordState.FINISH);
                setState(RecordState.IDLE);
            }
        });
    }

    /** Loudness of 16-bit little-endian samples: 20 * log10 of the mean amplitude. */
    private static int soundSize(byte[] pcm) {
        long sum = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            sum += Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8)));
        }
        if (samples == 0 || sum == 0) {
            return 0;
        }
        return (int) Math.max(0, 20 * Math.log10((double) sum / samples));
    }

    private void writeWavHeader(File file, long pcmLength) throws IOException {
        int channels = config.getChannelCount();
        int bits = config.getBitsPerSample();
        int rate = config.getSampleRate();
        int byteRate = rate * channels * bits / 8;
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.writeBytes("RIFF");
            raf.writeInt(Integer.reverseBytes((int) (36 + pcmLength)));
            raf.writeBytes("WAVEfmt ");
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) channels));
            raf.writeInt(Integer.reverseBytes(rate));
            raf.writeInt(Integer.reverseBytes(byteRate));
            raf.writeShort(Short.reverseBytes((short) (channels * bits / 8)));
            raf.writeShort(Short.reverseBytes((short) bits));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes((int) pcmLength));
        }
    }

    private void setState(RecordState newState) {
        state = newState;
        if (recordStateListener != null) {
            recordStateListener.onStateChange(newState);
        }
    }

    private void notifyError(final String error) {
        state = RecordState.IDLE;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recordStateListener != null) {
                    recordStateListener.onError(error);
                }
            }
        });
    }
}
