/*
 * Wraps xUtils HTTP calls: each method copies a map's non-null entries into RequestParams, as
 * query string for GET or as body fields for POST, and hands the callback to x.http().
 */
package com.abc.http;

import android.content.Context;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

//xUtils3 的 GET / POST 请求
public class Xutils {

    public static void Get(Context context, String url, Map<String, Object> map, MyCallBack<String> callBack) {
        RequestParams params = new RequestParams(url);
        // map must not be null; values become text through String.valueOf, so the Integer 5 is
        // sent as "5".
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Null values are skipped rather than sent as the word "null".
            if (entry.getValue() != null) {
                params.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        x.http().get(params, callBack);
    }

    public static void Post(Context context, String url, Map<String, Object> map, MyCallBack<String> callBack) {
        RequestParams params = new RequestParams(url);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                params.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        x.http().post(params, callBack);
    }
}
