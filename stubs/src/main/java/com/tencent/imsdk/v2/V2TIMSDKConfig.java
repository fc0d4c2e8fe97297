// Stand-in for the Tencent IM SDK v2 (not served here): an in-memory IM with only the members this app calls.
package com.tencent.imsdk.v2;

/** SDK settings given to initSDK; the in-memory IM has none to take. */
public class V2TIMSDKConfig {
}
