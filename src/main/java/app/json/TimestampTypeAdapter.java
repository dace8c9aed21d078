/*
 * Gson adapter for java.sql.Timestamp that passes all parsing and formatting to a wrapped Date
 * adapter.
 */
package app.json;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

import adapters.AdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TimestampTypeAdapter extends TypeAdapter {

	public static final AdapterFactory FACTORY = new AdapterFactory(5);
	public final TypeAdapter dateAdapter;

	public TimestampTypeAdapter(TypeAdapter dateAdapter) {
		this.dateAdapter = dateAdapter;
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {
		Date date = (Date) this.dateAdapter.read(reader);
		if (date != null) {
			// The Timestamp is built from getTime, so it keeps only millisecond precision and its
			// extra nanoseconds are zero.
			return new Timestamp(date.getTime());
		}
		return null;
	}

	@Override
	public final void write(JsonWriter writer, Object obj) throws IOException {
		// Timestamp extends java.util.Date, so it is handed to the date adapter unchanged. That
		// adapter's format decides what gets written.
		this.dateAdapter.write(writer, (Timestamp) obj);
	}
}
