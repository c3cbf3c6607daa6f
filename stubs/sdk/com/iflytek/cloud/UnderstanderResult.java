/*
 * Stand-in for the iFlytek speech SDK's UnderstanderResult: the understood text as a JSON string.
 */
package com.iflytek.cloud;

public class UnderstanderResult {
    private final String mResultString;

    public UnderstanderResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
