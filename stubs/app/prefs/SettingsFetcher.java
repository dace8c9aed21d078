// Stands for Firebase Sessions' RemoteSettingsFetcher (internal to firebase-sessions): nothing is
// fetched here.
package app.prefs;

import app.appinfo.AppInfo;

import kotlin.coroutines.CoroutineContext;

public final class SettingsFetcher {
    public final AppInfo appInfo;
    public final CoroutineContext blockingDispatcher;

    /**
     * Only keeps its arguments; nothing is fetched.
     */
    public SettingsFetcher(AppInfo appInfo, CoroutineContext blockingDispatcher) {
        this.appInfo = appInfo;
        this.blockingDispatcher = blockingDispatcher;
    }
}
