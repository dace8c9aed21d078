package app.json;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

import adapters.AdapterFactory;
import jsonbind.ScheduledStart;
import jsonstream.TokenReader;
import jsonstream.TokenWriter;

/**
 * Delegates to a Date adapter, so the text format is whatever that adapter uses.
 */
public final class TimestampTypeAdapter extends ScheduledStart {

	public static final AdapterFactory FACTORY = new AdapterFactory(5);
	public final ScheduledStart dateAdapter;

	public TimestampTypeAdapter(ScheduledStart scheduledStart) {
		this.dateAdapter = scheduledStart;
	}

	@Override
	public final Object read(TokenReader reader) throws MalformedURLException, UnknownHostException {
		Date date = (Date) this.dateAdapter.read(reader);
		if (date != null) {
			// Only the millisecond value is carried over; a null date stays null.
			return new Timestamp(date.getTime());
		}
		return null;
	}

	@Override
	public final void write(TokenWriter writer, Object obj) throws IOException {
		this.dateAdapter.write(writer, (Timestamp) obj);
	}
}
