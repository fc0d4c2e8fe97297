// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.InputStream;

/** Puts one object, from a local file or from a stream. */
public class PutObjectRequest extends CosXmlRequest {
    private String srcPath;
    private InputStream inputStream;
    private CosXmlProgressListener progressListener;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public PutObjectRequest(String bucket, String cosPath, InputStream inputStream) {
        super(bucket, cosPath);
        this.inputStream = inputStream;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }
}
