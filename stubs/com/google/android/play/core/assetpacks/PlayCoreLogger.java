// Stands for Play Core's internal logger (e = the asset-pack service's logger,
// b = log at a priority).
package com.google.android.play.core.assetpacks;

import android.util.Log;

public final class PlayCoreLogger {
    public static final PlayCoreLogger e = new PlayCoreLogger("AssetPackServiceImpl");

    private final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void b(int priority, String message, Object[] args) {
        Log.println(priority, tag, args.length == 0 ? message : String.format(message, args));
    }
}
