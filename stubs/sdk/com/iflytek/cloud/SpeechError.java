/*
 * Stand-in for the iFlytek speech SDK's SpeechError: an error code with its description.
 */
package com.iflytek.cloud;

public class SpeechError {
    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return mDescription + ".(错误码:" + mErrorCode + ")";
    }
}
