// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionRequest;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionResult;
import com.tencent.cos.xml.model.tag.RecognitionResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;

import javax.xml.parsers.DocumentBuilderFactory;

/** The storage client plus the image review of uploaded objects. */
public class CosXmlService extends CosXmlSimpleService {

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        super(context, config, credentialProvider);
    }

    /**
     * Reviews an uploaded image: GET on the object's URL with ci-process=sensitive-content-recognition;
     * the XML answer's RecognitionResult gives Label, Result and Score.
     */
    public SensitiveContentRecognitionResult sensitiveContentRecognition(SensitiveContentRecognitionRequest request)
            throws CosXmlClientException, CosXmlServiceException {
        StringBuilder query = new StringBuilder("?ci-process=sensitive-content-recognition");
        if (!request.getTypes().isEmpty()) {
            query.append("&detect-type=").append(String.join(",", request.getTypes()));
        }
        HttpURLConnection connection = open(request, query.toString());
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new CosXmlServiceException(code, readAll(connection.getErrorStream()));
            }
            String body = readAll(connection.getInputStream());
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(body))).getDocumentElement();
            RecognitionResult recognition = new RecognitionResult();
            recognition.label = childText(root, "Label");
            recognition.result = parseInt(childText(root, "Result"));
            recognition.score = parseInt(childText(root, "Score"));
            recognition.url = getObjectUrl(request.getCosPath());
            SensitiveContentRecognitionResult result = new SensitiveContentRecognitionResult();
            result.httpCode = code;
            result.httpMessage = connection.getResponseMessage();
            result.accessUrl = recognition.url;
            result.recognitionResult = recognition;
            return result;
        } catch (IOException | javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new CosXmlClientException(-1, "review of " + request.getCosPath() + " failed: " + e.getMessage(), e);
        } finally {
            connection.disconnect();
        }
    }

    /** sensitiveContentRecognition on a worker thread; the listener is called on that thread. */
    public void sensitiveContentRecognitionAsync(final SensitiveContentRecognitionRequest request, final CosXmlResultListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(request, sensitiveContentRecognition(request));
                } catch (CosXmlClientException e) {
                    listener.onFail(request, e, null);
                } catch (CosXmlServiceException e) {
                    listener.onFail(request, null, e);
                }
            }
        });
    }

    private static String childText(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && name.equals(node.getNodeName())) {
                return node.getTextContent().trim();
            }
        }
        return null;
    }

    private static int parseInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
