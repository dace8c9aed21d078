/*
 * Stands for the fetch step of Firebase Remote Config's ConfigFetchHandler.fetch (minimum interval
 * and custom headers): reads the local file into the fetched-configs cache. Part of the Remote
 * Config replacement.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.Map;

public final class FetchContinuation implements Continuation<Object, Task<Object>> {
    public final ConfigFetchHandler handler;
    public final long minimumFetchIntervalInSeconds;
    public final Map customHeaders;

    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchIntervalInSeconds, Map customHeaders) {
        this.handler = handler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        this.customHeaders = customHeaders;
    }

    @Override
    public Task<Object> then(Task<Object> previous) throws Exception {
        Task<JSONObject> fetch = handler.owner.fetch();
        if (!fetch.isSuccessful()) {
            return Tasks.forException(fetch.getException());
        }
        handler.e.c(new ConfigContainer(fetch.getResult(), new Date(), new JSONArray(), new JSONObject(), 0L));
        return Tasks.forResult(null);
    }
}
