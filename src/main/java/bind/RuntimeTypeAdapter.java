package bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Writes with the adapter for the object's runtime class when that differs from the declared type.
 * Reading always uses the declared delegate.
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

	public final Gson gson;
	public final TypeAdapter<T> delegate;
	public final Type declaredType;

	public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
		this.gson = gson;
		this.delegate = delegate;
		this.declaredType = declaredType;
	}

	@Override
	public T read(JsonReader reader) throws IOException {
		return delegate.read(reader);
	}
	
	@Override
	public void write(JsonWriter writer, T value) throws IOException {
		Type type = declaredType;

		// If the declared type is a class or a type variable and the object is
		// not null, use the object's runtime type to find another adapter.
		if (value != null && (type instanceof Class || type instanceof TypeVariable)) {
			type = value.getClass();
		}

		TypeAdapter<T> chosen = delegate;

		// If the runtime class is the declared class itself, the Class objects are identical and
		// no lookup is made.
		if (type != declaredType) {
			TypeToken<?> typeToken = TypeToken.get(type);
			TypeAdapter<?> runtimeTypeAdapter = gson.getAdapter(typeToken);

			// The runtime type's adapter is reflective: keep the declared one unless it is reflective too.
			if (runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
				TypeAdapter<T> candidate = delegate;
				// Unwrap delegating adapters to reach the one that actually writes. Stop when one
				// returns itself, as JsonTreeAdapter does when it has a serializer.
				while (candidate instanceof SerializationDelegatingTypeAdapter) {
					SerializationDelegatingTypeAdapter<T> delegating = (SerializationDelegatingTypeAdapter<T>) candidate;
					TypeAdapter<T> next = delegating.getSerializationDelegate();
					if (next == candidate) {
						break;
					}
					candidate = next;
				}
				// Both are reflective, so the runtime type's adapter is used.
				if (candidate instanceof ReflectiveTypeAdapterFactory.Adapter) {
					chosen = (TypeAdapter<T>) runtimeTypeAdapter;
				}
			} else {
				chosen = (TypeAdapter<T>) runtimeTypeAdapter;
			}
		}
		chosen.write(writer, value);
	}
}
