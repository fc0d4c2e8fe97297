// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
