package bind;

import json.Gson;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import reflect.TypeToken;

public final class ExactTypeFactory implements TypeAdapterFactory {
	
	public final Class type;
	public final TypeAdapter adapter;

	public ExactTypeFactory(final Class type, final TypeAdapter adapter) {
		this.type = type;
		this.adapter = adapter;
	}
	
	@Override
	public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
		// Matches the raw class by identity only. Subclasses get null, so Gson moves on to its
		// other factories.
		return type.rawType == this.type ? (TypeAdapter<T>) adapter : null;
	}
	
	@Override
	public String toString() {
		return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
	}
	
}
