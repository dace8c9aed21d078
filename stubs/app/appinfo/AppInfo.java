// Stands for Firebase Sessions' ApplicationInfo (internal to firebase-sessions): the app id that the
// settings fetcher sends.
package app.appinfo;

public final class AppInfo {
    public final String appId;

    public AppInfo(String appId) {
        this.appId = appId;
    }
}
