package com.vellevel.simulator.network.txystorage;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionRequest;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.utils.LogUtils;

import java.io.InputStream;

/**
 * Uploads images and videos to the Tencent Cloud object storage (COS) and asks its content
 * recognition to review an uploaded image. The caller listens on the returned task; the stored
 * object's address is the result's accessUrl.
 * <p>
 * Object keys are "&lt;folder&gt;/&lt;time&gt;&lt;ext&gt;". When the media size is known it is
 * written into the key as "imageInfo-width-height", which VideoUtils.getFileSuffix reads back:
 * videos end in "imageInfo-w-h_&lt;time&gt;.ext", images in "&lt;time&gt;imageInfo-w-h.ext".
 */
public class TXY_UploadingFileRequest {
    private static final String TAG = "TXY_UploadingFileRequest";

    /**
     * The storage bucket and its region.
     */
    private static final String BUCKET = "simulator-media-1250000000";
    private static final String REGION = "ap-guangzhou";

    /**
     * Created on first getInstance, so the COS service and transfer manager are built once and
     * shared by every upload and review.
     */
    private static TXY_UploadingFileRequest instance;

    private final CosXmlService cosXmlService;
    private final TransferManager transferManager;
    /**
     * Only one listener is held; setting another replaces it. The field is read when a review
     * result arrives, not when the review is requested.
     */
    private PictureReview pictureReview;

    /**
     * Receives the outcome of sensitiveContentRecognition.
     */
    public interface PictureReview {
        void reviewSuccess(SensitiveContentRecognitionResult result);

        void reviewFail();
    }

    private TXY_UploadingFileRequest() {
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(REGION)
                .isHttps(true)
                .builder();
        // Credentials come from MySessionCredentialProvider. KApp's instance serves as the
        // service's context.
        cosXmlService = new CosXmlService(KApp.getInstance(), serviceConfig, new MySessionCredentialProvider());
        transferManager = new TransferManager(cosXmlService, new TransferConfig.Builder().build());
    }

    /**
     * Synchronized so two threads calling at once cannot build two services.
     */
    public static synchronized TXY_UploadingFileRequest getInstance() {
        if (instance == null) {
            instance = new TXY_UploadingFileRequest();
        }
        return instance;
    }

    /**
     * Uploads the file at path.
     *
     * @param type 2 for a video, 4 for an avatar, group or topic icon, anything else for an image
     */
    public COSXMLUploadTask getUploadingFiles(String path, int type) {
        // For example, ".../clip.mp4" with type 2 gives "video/" + the current milliseconds +
        // ".mp4". A path with no extension gives a key with none.
        String cosPath = getFolder(type) + System.currentTimeMillis() + getExtension(path);
        LogUtils.e(TAG, "上传文件：" + path + " -> " + cosPath);
        return transferManager.upload(BUCKET, cosPath, path, null);
    }

    /**
     * Uploads the file at path with its width and height written into the object key.
     */
    public COSXMLUploadTask getUploadingFiles(String path, int type, int width, int height) {
        String sizeInfo = "imageInfo-" + width + "-" + height;
        String cosPath;
        // Videos put the size before "_" and the time, and images put it after the time. For
        // example, 720x1280 gives "video/imageInfo-720-1280_<time>.mp4" or
        // "image/<time>imageInfo-720-1280.jpg". VideoUtils.getFileSuffix depends on this order.
        if (type == 2) {
            cosPath = getFolder(type) + sizeInfo + "_" + System.currentTimeMillis() + getExtension(path);
        } else {
            cosPath = getFolder(type) + System.currentTimeMillis() + sizeInfo + getExtension(path);
        }
        LogUtils.e(TAG, "上传文件：" + path + " -> " + cosPath);
        return transferManager.upload(BUCKET, cosPath, path, null);
    }

    /**
     * Uploads a stream made from the file at path (the photo wall sends the photo's thumbnail);
     * the key is marked "_thumb".
     */
    public COSXMLUploadTask getUploadingFileStream(InputStream inputStream, String path, int type) {
        // The bytes come from the stream, but the extension still comes from path, so path must
        // name the same kind of file.
        String cosPath = getFolder(type) + System.currentTimeMillis() + "_thumb" + getExtension(path);
        LogUtils.e(TAG, "上传文件流：" + path + " -> " + cosPath);
        return transferManager.upload(BUCKET, cosPath, inputStream);
    }

    public void setPictureReview(PictureReview pictureReview) {
        this.pictureReview = pictureReview;
    }

    /**
     * Has the image at url (an accessUrl returned by an upload to this bucket) reviewed for porn,
     * terrorism, politics and ads. The outcome goes to the PictureReview set before.
     */
    public void sensitiveContentRecognition(String url) {
        // The object's key is what its URL has past the bucket's own address.
        String cosPath = url.substring(cosXmlService.getObjectUrl(BUCKET, REGION, "").length());
        // url must begin with this bucket's address. Only that address's length is cut off, not
        // compared, so a url from elsewhere gives a wrong key rather than an error.
        SensitiveContentRecognitionRequest request = new SensitiveContentRecognitionRequest(BUCKET, cosPath);
        request.addType("porn");
        request.addType("terrorist");
        request.addType("politics");
        request.addType("ads");
        cosXmlService.sensitiveContentRecognitionAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult result) {
                // With no listener set, the outcome is dropped.
                if (pictureReview != null) {
                    pictureReview.reviewSuccess((SensitiveContentRecognitionResult) result);
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Usually only one of the two exceptions is set. The client one is logged when
                // present, otherwise the service one.
                LogUtils.e(TAG, "图片审核失败：" + (clientException != null ? clientException : serviceException));
                if (pictureReview != null) {
                    pictureReview.reviewFail();
                }
            }
        });
    }

    /**
     * These type codes must agree with the ones documented on getUploadingFiles. Any unknown code
     * goes to "image/".
     */
    private static String getFolder(int type) {
        switch (type) {
            case 2:
                return "video/";
            case 4:
                return "icon/";
            default:
                return "image/";
        }
    }

    /**
     * The file's extension with its dot, or "" when it has none.
     */
    private static String getExtension(String path) {
        // Only a dot after the last "/" counts, so "/a.b/file" gives "" and "/x/p.jpg" gives
        // ".jpg".
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot) : "";
    }
}
