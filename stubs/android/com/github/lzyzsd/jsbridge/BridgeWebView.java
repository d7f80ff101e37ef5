// Stand-in for com.github.lzyzsd:jsbridge, which no registry here serves: message passing between Java
// and the page's script. Java -> page: a message {handlerName, data, callbackId} is evaluated in the page,
// and its callback is kept until the page answers {responseId, responseData}. Page -> Java: the script
// calls the "WebViewJavascriptBridgeAndroid" interface's send(message), which reaches the handler
// registered under handlerName, or the default handler when it names none.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) return;"
            + "var handlers = {}, callbacks = {}, uniqueId = 0, defaultHandler = null;"
            + "function send(message) { WebViewJavascriptBridgeAndroid.send(JSON.stringify(message)); }"
            + "window.WebViewJavascriptBridge = {"
            + " init: function(handler) { defaultHandler = handler; },"
            + " registerHandler: function(name, handler) { handlers[name] = handler; },"
            + " callHandler: function(name, data, callback) {"
            + "  var message = {handlerName: name, data: data};"
            + "  if (callback) { message.callbackId = 'js_cb_' + (++uniqueId); callbacks[message.callbackId] = callback; }"
            + "  send(message); },"
            + " send: function(data, callback) { this.callHandler(undefined, data, callback); },"
            + " _handleMessageFromJava: function(message) {"
            + "  if (message.responseId) { var callback = callbacks[message.responseId];"
            + "   delete callbacks[message.responseId]; if (callback) callback(message.responseData); return; }"
            + "  var reply = function(data) { if (message.callbackId) send({responseId: message.callbackId, responseData: data}); };"
            + "  var handler = handlers[message.handlerName] || defaultHandler;"
            + "  if (handler) handler(message.data, reply); }"
            + "};"
            + "var event = document.createEvent('Events'); event.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uniqueId = 0;

    /**
     * Unlike the library's BridgeWebView, which sets its own BridgeWebViewClient, this stub sets
     * no web view client, so the bridge script reaches a page only if the caller sets a
     * BridgeWebViewClient.
     */
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String message) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        receive(message);
                    }
                });
            }
        }, "WebViewJavascriptBridgeAndroid");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        Map<String, Object> message = new HashMap<>();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callBack != null) {
            String callbackId = "java_cb_" + (++uniqueId);
            callbacks.put(callbackId, callBack);
            message.put("callbackId", callbackId);
        }
        // The message is sent at once, whereas the library holds messages sent before the first
        // page finishes and sends them once its script is in; here a call made that early finds no
        // bridge in the page and is lost.
        dispatch(message);
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private void dispatch(Map<String, Object> message) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + new JSONObject(message) + ");", null);
    }

    private void receive(String json) {
        try {
            JSONObject message = new JSONObject(json);
            if (message.has("responseId")) {
                CallBackFunction callBack = callbacks.remove(message.getString("responseId"));
                if (callBack != null) {
                    callBack.onCallBack(message.optString("responseData"));
                }
                return;
            }
            final String callbackId = message.has("callbackId") ? message.getString("callbackId") : null;
            BridgeHandler handler = message.has("handlerName") ? handlers.get(message.getString("handlerName")) : defaultHandler;
            if (handler != null) {
                handler.handler(message.optString("data"), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        if (callbackId != null) {
                            Map<String, Object> response = new HashMap<>();
                            response.put("responseId", callbackId);
                            response.put("responseData", data);
                            dispatch(response);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
