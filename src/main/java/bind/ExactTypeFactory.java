/*
 * Gson factory that hands out its stored adapter for exactly one raw class and returns null for
 * every other type.
 */
package bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class ExactTypeFactory implements TypeAdapterFactory {
	
	public final Class type;
	public final TypeAdapter adapter;

	public ExactTypeFactory(final Class type, final TypeAdapter adapter) {
		this.type = type;
		this.adapter = adapter;
	}
	
	@Override
	public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
		// Identity test on the raw class: with type set to Number, a request for Integer gets
		// null, while a generic form such as List<String> matches List by its raw type.
		return type.getRawType() == this.type ? (TypeAdapter<T>) adapter : null;
	}
	
	@Override
	public String toString() {
		return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
	}
	
}
