/*
 * Decides for Apache HttpClient whether a failed request is sent again. No retry is made once
 * three executions have been reached. Socket errors and missing responses are retried, and SSL
 * handshake failures are not. Other I/O errors are retried only for requests without a body, since
 * resending a body could repeat its effect.
 */
package com.jalrovel.qh.utils;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

final class RetryHandler implements HttpRequestRetryHandler {
    final SitePicConnector connector;

    RetryHandler(SitePicConnector connector) {
        this.connector = connector;
    }

    public final boolean retryRequest(IOException exception, int executionCount,
                                      HttpContext context) {
        boolean retry = true;
        if (executionCount >= 3) {
            // 如果超过最大重试次数,那么就不要继续了
            retry = false;
        } else if (exception instanceof SocketException) {
            // 服务器断掉了?
            Log.d("Timeout", "yeah we got it");
            retry = true;
        } else if (exception instanceof NoHttpResponseException) {
            // NoHttpResponseException，就重试
            Log.d("Broker pipe", "yeah we got it");
            retry = true;
        } else if (exception instanceof SSLHandshakeException) {
            // SSL握手异常
            retry = false;
        } else {
            // 带请求体的请求不重试
            HttpRequest request = (HttpRequest) context.getAttribute("http.request");
            // The context attribute "http.request" holds the request being executed. A null
            // request yields true, because null is not an entity-enclosing request.
            retry = !(request instanceof HttpEntityEnclosingRequest);
        }
        return retry;
    }
}
