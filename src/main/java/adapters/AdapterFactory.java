/*
 * Stands for the FACTORY objects of Gson's SQL type adapters (com.google.gson.internal.sql:
 * SqlDateTypeAdapter, SqlTimeTypeAdapter, SqlTimestampTypeAdapter), which the shrinker merged into
 * one class chosen by kind; the app keeps copies of the adapters in app/json. Kind 3 gives the
 * java.sql.Date adapter, 4 the java.sql.Time adapter, 5 the java.sql.Timestamp adapter.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.json.SqlDateTypeAdapter;
import app.json.SqlTimeTypeAdapter;
import app.json.TimestampTypeAdapter;

/**
 * Gson asks every factory about every type it meets, and a null result means this factory declines
 * it and Gson tries the next one. Each kind therefore answers for exactly one java.sql class.
 */
public final class AdapterFactory implements TypeAdapterFactory {
    public final int kind;

    public AdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // The raw type is compared with ==, so a subclass of a java.sql class does not match.
        Class<? super T> rawType = typeToken.getRawType();
        switch (kind) {
            case 3:
                return rawType == java.sql.Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
            case 4:
                return rawType == java.sql.Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
            default:
                // Every kind other than 3 and 4 ends here, not only 5. The Timestamp adapter is
                // given the java.util.Date adapter taken from the same Gson instance.
                return rawType == java.sql.Timestamp.class ? (TypeAdapter<T>) new TimestampTypeAdapter(gson.getAdapter(java.util.Date.class)) : null;
        }
    }
}
