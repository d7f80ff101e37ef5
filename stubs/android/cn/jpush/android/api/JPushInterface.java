// Stand-in for the JPush Android client (cn.jpush.android.api), which no registry here serves.
// A push service is not rebuilt: this keeps the alias and tags it is given and answers the callback.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static String alias;
    private static Set<String> tags;

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            // This stub answers 0 at once; JPush answers later, after its server replies.
            callback.gotResult(0, alias, tags);
        }
    }
}
