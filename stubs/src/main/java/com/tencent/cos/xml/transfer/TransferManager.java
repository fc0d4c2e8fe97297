// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.InputStream;

/** Starts uploads; each returns its running task. */
public class TransferManager {
    private final CosXmlSimpleService cosService;

    public TransferManager(CosXmlSimpleService cosService, TransferConfig transferConfig) {
        this.cosService = cosService;
    }

    /** Uploads a local file; uploadId (for resuming multipart uploads) is not used, as each upload is one PUT. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(cosService, new PutObjectRequest(bucket, cosPath, srcPath));
        task.start();
        return task;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, InputStream inputStream) {
        COSXMLUploadTask task = new COSXMLUploadTask(cosService, new PutObjectRequest(bucket, cosPath, inputStream));
        task.start();
        return task;
    }
}
