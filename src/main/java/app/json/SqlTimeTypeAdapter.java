package app.json;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import adapters.AdapterFactory;
import jsonbind.JsonParseError;
import jsonbind.ScheduledStart;
import jsonstream.TokenReader;
import jsonstream.TokenWriter;

public final class SqlTimeTypeAdapter extends ScheduledStart {

	public static final AdapterFactory FACTORY = new AdapterFactory(4);
	/**
	 * hh runs 01 to 12 with an AM/PM marker, so "12:30:00 AM" parses as 00:30. Uses are locked
	 * because the format is not thread-safe.
	 */
	public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

	@Override
	public final Object read(TokenReader reader) {
		Time time;
		if (reader.peekToken() == 9) {
			reader.readNull();
			return null;
		}
		String text = reader.readString();
		try {
			synchronized (this) {
				Date parse = this.format.parse(text);
				time = new Time(parse.getTime());
			}
			return time;
		} catch (ParseException e) {
			throw new JsonParseError("Failed parsing '" + text + "' as SQL Time; at path " + reader.path(true), e);
		}
	}

	@Override
	public final void write(TokenWriter writer, Object obj) throws IOException {
		String formatted;
		Time time = (Time) obj;
		// A null value writes a JSON null.
		if (time == null) {
			writer.writeNull();
			return;
		}
		synchronized (this) {
			formatted = this.format.format(time);
		}
		writer.writeString(formatted);
	}
}
