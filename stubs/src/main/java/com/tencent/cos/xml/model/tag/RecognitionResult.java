// Stand-in for Tencent COS (not served here): uploads go by HTTP PUT to the base URL in the system property standin.cos.
package com.tencent.cos.xml.model.tag;

/** Verdict of a content review: result 0 normal, 1 sensitive, 2 doubtful; score 0-100. */
public class RecognitionResult {
    public String label;
    public int result;
    public int score;
    public String url;
}
