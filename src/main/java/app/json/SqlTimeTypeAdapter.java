package app.json;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import adapters.AdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Gson adapter that converts java.sql.Time to and from 12-hour text with an AM/PM marker. For
 * example, 14:05:09 is written as 02:05:09 PM. JSON null maps to null in both directions. Every
 * parse and format runs while holding a lock on the adapter, because the shared SimpleDateFormat
 * is not thread-safe.
 */
public final class SqlTimeTypeAdapter extends TypeAdapter {

	public static final AdapterFactory FACTORY = new AdapterFactory(4);
	public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

	@Override
	public final Object read(JsonReader reader) throws IOException {
		Time time;
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		String text = reader.nextString();
		try {
			synchronized (this) {
				Date parse = this.format.parse(text);
				// The pattern has no date fields, so the parsed time falls on the epoch day in the
				// default time zone.
				time = new Time(parse.getTime());
			}
			return time;
		} catch (ParseException e) {
			// Text that does not match the pattern, such as a 24-hour value without a marker,
			// fails here with the text and JSON path included.
			throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Time; at path " + reader.getPreviousPath(), e);
		}
	}

	@Override
	public final void write(JsonWriter writer, Object obj) throws IOException {
		String formatted;
		Time time = (Time) obj;
		if (time == null) {
			writer.nullValue();
			return;
		}
		synchronized (this) {
			formatted = this.format.format(time);
		}
		writer.value(formatted);
	}
}
