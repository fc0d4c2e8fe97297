// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

public class PutObjectResult extends CosXmlResult {
    public String eTag;
}
