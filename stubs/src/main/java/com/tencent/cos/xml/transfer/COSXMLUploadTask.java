// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;

/**
 * One running upload. Its listeners are called on the main thread; a result listener set after the
 * upload ended still gets the outcome.
 */
public class COSXMLUploadTask {
    private final CosXmlSimpleService cosService;
    private final PutObjectRequest request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CosXmlResultListener resultListener;
    private CosXmlProgressListener progressListener;
    private TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean reported;

    COSXMLUploadTask(CosXmlSimpleService cosService, PutObjectRequest request) {
        this.cosService = cosService;
        this.request = request;
    }

    void start() {
        request.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(final long complete, final long target) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressListener != null) {
                            progressListener.onProgress(complete, target);
                        }
                    }
                });
            }
        });
        setState(TransferState.IN_PROGRESS);
        cosService.putObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult putResult) {
                COSXMLUploadTaskResult taskResult = new COSXMLUploadTaskResult();
                taskResult.httpCode = putResult.httpCode;
                taskResult.httpMessage = putResult.httpMessage;
                taskResult.accessUrl = putResult.accessUrl;
                taskResult.eTag = ((PutObjectResult) putResult).eTag;
                finish(taskResult, null, null);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException client, CosXmlServiceException service) {
                finish(null, client, service);
            }
        });
    }

    private void finish(final CosXmlResult taskResult, final CosXmlClientException client, final CosXmlServiceException service) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                result = taskResult;
                clientException = client;
                serviceException = service;
                setState(taskResult != null ? TransferState.COMPLETED : TransferState.FAILED);
                report();
            }
        });
    }

    private void report() {
        if (reported || resultListener == null || (state != TransferState.COMPLETED && state != TransferState.FAILED)) {
            return;
        }
        reported = true;
        if (result != null) {
            resultListener.onSuccess(request, result);
        } else {
            resultListener.onFail(request, clientException, serviceException);
        }
    }

    private void setState(TransferState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    public void setCosXmlResultListener(final CosXmlResultListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                resultListener = listener;
                report();
            }
        });
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public TransferState getTaskState() {
        return state;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }
}
