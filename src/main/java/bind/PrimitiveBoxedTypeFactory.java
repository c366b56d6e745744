/*
 * Gson factory that binds one adapter to a primitive class and its box, such as int.class and
 * Integer.class, so that both kinds of field share it.
 */
package bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class PrimitiveBoxedTypeFactory implements TypeAdapterFactory {

	public final Class primitiveType;
	public final Class boxedType;
	public final TypeAdapter adapter;

	public PrimitiveBoxedTypeFactory(final Class primitiveType, final Class boxedType, final TypeAdapter adapter) {
		this.primitiveType = primitiveType;
		this.boxedType = boxedType;
		this.adapter = adapter;
	}

	@Override
	public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
		final Class<? super T> rawType = type.getRawType();
		// With int.class and Integer.class configured, an int field and an Integer field both
		// receive the adapter, while a Long field gets null and Gson tries the next factory.
		return rawType == this.primitiveType || rawType == this.boxedType ? (TypeAdapter<T>) this.adapter : null;
	}

	@Override
	public String toString() {
		return "Factory[type=" + this.boxedType.getName() + "+" + this.primitiveType.getName() + ",adapter="
				+ this.adapter + "]";
	}

}
