// Stand-in for com.github.lzyzsd:jsbridge: takes the page's messages that name no handler, and drops them.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    /**
     * This stub answers nothing; jsbridge's DefaultHandler replies with a fixed string.
     */
    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
