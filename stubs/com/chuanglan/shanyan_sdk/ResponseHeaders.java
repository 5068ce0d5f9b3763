package com.chuanglan.shanyan_sdk;

/** Stand-in for a Shanyan SDK internal (not served): the type and length of a response's body. */
public class ResponseHeaders {
    public final String contentType;
    public final int contentLength;

    public ResponseHeaders(String contentType, int contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }
}
