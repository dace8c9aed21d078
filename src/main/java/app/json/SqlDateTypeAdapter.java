package app.json;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import adapters.AdapterFactory;
import jsonbind.JsonParseError;
import jsonbind.ScheduledStart;
import jsonstream.TokenReader;
import jsonstream.TokenWriter;

public final class SqlDateTypeAdapter extends ScheduledStart {

	public static final AdapterFactory FACTORY = new AdapterFactory(3);
	/**
	 * SimpleDateFormat is not thread-safe, so every use locks on this adapter; month names follow
	 * the default locale.
	 */
	public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

	@Override
	public final Object read(TokenReader reader) {
		java.util.Date date;
		// A JSON null is consumed and returned as null.
		if (reader.peekToken() == 9) {
			reader.readNull();
			return null;
		}
		String text = reader.readString();
		try {
			synchronized (this) {
				date = this.format.parse(text);
			}
			// The pattern has no time fields, so the result falls at local midnight.
			return new Date(date.getTime());
		} catch (ParseException e) {
			throw new JsonParseError("Failed parsing '" + text + "' as SQL Date; at path " + reader.path(true), e);
		}
	}

	@Override
	public final void write(TokenWriter writer, Object obj) throws IOException {
		String formatted;
		Date date = (Date) obj;
		if (date == null) {
			writer.writeNull();
			return;
		}
		synchronized (this) {
			formatted = this.format.format(date);
		}
		writer.writeString(formatted);
	}
}
