// Stand-in for the JPush Android client's alias/tags callback (see JPushInterface).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
