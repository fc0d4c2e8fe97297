// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/** Base of the message elements. Media live as local files; downloading copies the sender's file. */
public class V2TIMElem implements Serializable {

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    static String fileUrl(String path) {
        return path == null ? null : new File(path).toURI().toString();
    }

    /**
     * The UUID here is built from the path's hash and the file's length, so files that share a
     * path and size share a UUID; the SDK takes the UUID from the server when the file is
     * uploaded.
     */
    static String uuidOf(String path) {
        return path == null ? null : Integer.toHexString(path.hashCode()) + "_" + new File(path).length();
    }

    /** Copies source to target on a worker thread and reports progress and the end on the main thread. */
    static void download(final String source, final String target, final V2TIMDownloadCallback callback) {
        IMStore.worker(new Runnable() {
            @Override
            public void run() {
                File from = source == null ? null : new File(source);
                if (from == null || !from.isFile()) {
                    IMStore.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(IMStore.ERR_FILE_NOT_FOUND, "file not found: " + source);
                        }
                    });
                    return;
                }
                final long total = from.length();
                try {
                    File to = new File(target);
                    if (to.getParentFile() != null) {
                        to.getParentFile().mkdirs();
                    }
                    try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final V2ProgressInfo info = new V2ProgressInfo(done, total);
                            IMStore.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(info);
                                }
                            });
                        }
                    }
                    IMStore.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (final IOException e) {
                    IMStore.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(IMStore.ERR_IO_OPERATION_FAILED, e.getMessage());
                        }
                    });
                }
            }
        });
    }
}
