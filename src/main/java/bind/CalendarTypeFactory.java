/*
 * Gson factory that serves one given adapter for both Calendar and GregorianCalendar and declines
 * every other type.
 */
package bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarTypeFactory implements TypeAdapterFactory {
	
	public final TypeAdapter adapter;

	public CalendarTypeFactory(final TypeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
		final Class<? super T> rawType = type.getRawType();
		// Raw classes are compared by identity, so any other Calendar subclass gets null and Gson
		// moves on to the next factory; the cast is unchecked because the adapter is stored raw.
		return rawType == Calendar.class || rawType == GregorianCalendar.class ? (TypeAdapter<T>) this.adapter : null;
	}

	@Override
	public String toString() {
		return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + this.adapter + "]";
	}
}
