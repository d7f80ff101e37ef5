// Stand-in for com.github.lzyzsd:jsbridge, which no registry here serves: a handler of the page's calls.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
