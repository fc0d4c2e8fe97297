// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Object storage client. An object's URL is the value of the system property standin.cos followed
 * by its cosPath; a put sends the bytes there with HTTP PUT.
 */
public class CosXmlSimpleService {
    public static final String BASE_PROPERTY = "standin.cos";
    protected static final ExecutorService executor = Executors.newCachedThreadPool();

    protected final Context context;
    protected final CosXmlServiceConfig config;
    protected final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** The object's URL: the base from standin.cos joined with the cosPath. */
    public String getObjectUrl(String cosPath) throws CosXmlClientException {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new CosXmlClientException(-1, "system property " + BASE_PROPERTY + " is not set", null);
        }
        if (base.endsWith("/") && cosPath.startsWith("/")) {
            return base + cosPath.substring(1);
        }
        return base.endsWith("/") || cosPath.startsWith("/") ? base + cosPath : base + "/" + cosPath;
    }

    /** The URL of the object key in the bucket: here the same as getObjectUrl(key). */
    public String getObjectUrl(String bucket, String region, String key) {
        try {
            return getObjectUrl(key);
        } catch (CosXmlClientException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Opens a connection to the object's URL, carrying the session token when there is one. */
    protected HttpURLConnection open(CosXmlRequest request, String query) throws CosXmlClientException {
        String url = getObjectUrl(request.getCosPath()) + query;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (credentialProvider != null) {
                QCloudCredentials credentials = credentialProvider.getCredentials();
                if (credentials instanceof SessionQCloudCredentials) {
                    connection.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
                }
            }
            return connection;
        } catch (CosXmlClientException e) {
            throw e;
        } catch (QCloudClientException e) {
            throw new CosXmlClientException(-1, "no credentials: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new CosXmlClientException(-1, "cannot open " + url, e);
        }
    }

    public PutObjectResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        HttpURLConnection connection = open(request, "");
        try {
            InputStream in;
            long length = -1;
            if (request.getSrcPath() != null) {
                File file = new File(request.getSrcPath());
                length = file.length();
                in = new FileInputStream(file);
                connection.setFixedLengthStreamingMode(length);
            } else {
                in = request.getInputStream();
                connection.setChunkedStreamingMode(8192);
            }
            String name = request.getSrcPath() != null ? request.getSrcPath() : request.getCosPath();
            String type = URLConnection.guessContentTypeFromName(name);
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            CosXmlProgressListener progress = request.getProgressListener();
            try (InputStream source = in; OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = source.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progress != null) {
                        progress.onProgress(done, length >= 0 ? length : done);
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new CosXmlServiceException(code, readAll(connection.getErrorStream()));
            }
            readAll(connection.getInputStream());
            PutObjectResult result = new PutObjectResult();
            result.httpCode = code;
            result.httpMessage = connection.getResponseMessage();
            result.accessUrl = connection.getURL().toString();
            result.eTag = connection.getHeaderField("ETag");
            return result;
        } catch (IOException e) {
            throw new CosXmlClientException(-1, "upload of " + request.getCosPath() + " failed: " + e.getMessage(), e);
        } finally {
            connection.disconnect();
        }
    }

    /** putObject on a worker thread; the listener is called on that thread. */
    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(request, putObject(request));
                } catch (CosXmlClientException e) {
                    listener.onFail(request, e, null);
                } catch (CosXmlServiceException e) {
                    listener.onFail(request, null, e);
                }
            }
        });
    }

    protected static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream source = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = source.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
