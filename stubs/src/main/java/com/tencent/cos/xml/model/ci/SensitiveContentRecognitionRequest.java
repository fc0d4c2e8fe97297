// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.cos.xml.model.ci;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.ArrayList;
import java.util.List;

/** Asks the service to review an uploaded image. */
public class SensitiveContentRecognitionRequest extends CosXmlRequest {
    private final List<String> types = new ArrayList<>();

    public SensitiveContentRecognitionRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }

    /** A review type such as "porn" or "ads"; none given means the service's default. */
    public void addType(String type) {
        types.add(type);
    }

    public List<String> getTypes() {
        return types;
    }
}
