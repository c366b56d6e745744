package bind;

import json.Gson;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarTypeFactory implements TypeAdapterFactory {
	
	public final TypeAdapters.CalendarTypeAdapter adapter;

	public CalendarTypeFactory(final TypeAdapters.CalendarTypeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
		final Class<? super T> rawType = type.rawType;
		// Only Calendar and GregorianCalendar themselves share this adapter. Other Calendar
		// subclasses are not matched and fall to later factories.
		return rawType == Calendar.class || rawType == GregorianCalendar.class ? (TypeAdapter<T>) this.adapter : null;
	}

	@Override
	public String toString() {
		return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + this.adapter + "]";
	}
}
