/*
 * Subclass of BridgeWebViewClient that adds nothing beyond passing the BridgeWebView to its
 * parent.
 */
package com.abc.http;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class MyWebViewClient extends BridgeWebViewClient {

    public MyWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
