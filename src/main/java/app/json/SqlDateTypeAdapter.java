/*
 * Gson adapter that converts java.sql.Date to and from text in the pattern MMM d, yyyy. JSON null
 * maps to Java null in both directions. SimpleDateFormat is not thread-safe, so every parse and
 * format is done while holding a lock on the adapter.
 */
package app.json;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import adapters.AdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlDateTypeAdapter extends TypeAdapter {

	public static final AdapterFactory FACTORY = new AdapterFactory(3);
	/**
	 * The pattern uses the default locale, so the month abbreviations it reads and writes depend
	 * on the device locale.
	 */
	public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

	@Override
	public final Object read(JsonReader reader) throws IOException {
		java.util.Date date;
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		String text = reader.nextString();
		try {
			synchronized (this) {
				date = this.format.parse(text);
			}
			// The conversion goes through epoch milliseconds. For this pattern the parsed value is
			// midnight in the default time zone.
			return new Date(date.getTime());
		} catch (ParseException e) {
			// An unparseable string becomes a JsonSyntaxException that carries the text and the
			// JSON path of the value just read.
			throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Date; at path " + reader.getPreviousPath(), e);
		}
	}

	@Override
	public final void write(JsonWriter writer, Object obj) throws IOException {
		String formatted;
		Date date = (Date) obj;
		if (date == null) {
			writer.nullValue();
			return;
		}
		synchronized (this) {
			formatted = this.format.format(date);
		}
		writer.value(formatted);
	}
}
