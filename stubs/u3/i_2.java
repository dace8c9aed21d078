/*
 * Stands for the fetch step of Firebase Remote Config's ConfigFetchHandler.fetch (minimum interval
 * and custom headers): reads the local file into the fetched-configs cache. Part of the Remote
 * Config replacement.
 */
package u3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.Map;

import n8.e_2;
import n8.h_2;

public final class i_2 implements Continuation<Object, Task<Object>> {
    public final h_2 handler;
    public final long minimumFetchIntervalInSeconds;
    public final Map customHeaders;

    public i_2(h_2 handler, long minimumFetchIntervalInSeconds, Map customHeaders) {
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
        handler.e.c(new e_2(fetch.getResult(), new Date(), new JSONArray(), new JSONObject(), 0L));
        return Tasks.forResult(null);
    }
}
