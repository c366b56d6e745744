/*
 * Gson adapter that bridges tree-style JsonSerializer and JsonDeserializer callbacks to streaming
 * reads and writes. Reading parses the stream into a JsonElement and passes it to the
 * deserializer; writing asks the serializer for a tree and streams that tree out. When either
 * callback is absent, that direction falls through to the adapter Gson finds after skipPast, which
 * is built once and cached. The inner context lets the callbacks hand nested values back to the
 * same Gson.
 */
package bind;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

public final class JsonTreeAdapter<T> extends SerializationDelegatingTypeAdapter<T> {

	public final JsonSerializer<T> serializer;
	public final JsonDeserializer<T> deserializer;

	public final Gson gson;
	public final TypeToken<T> typeToken;
	public final TypeAdapterFactory skipPast;
	/**
	 * When true, JSON null and Java null short-circuit without reaching the callbacks; when false,
	 * the deserializer receives JsonNull and the serializer receives null.
	 */
	public final boolean nullSafe;

	/**
	 * The delegate is created lazily on first use.
	 */
	public volatile TypeAdapter<T> delegate;

	/**
	 * Hands the serializer and deserializer back to gson for the values inside the one they handle.
	 */
	public final GsonContext context = new GsonContext();

	public JsonTreeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson,
			TypeToken<T> typeToken, TypeAdapterFactory skipPast, boolean nullSafe) {
		this.serializer = serializer;
		this.deserializer = deserializer;
		this.gson = gson;
		this.typeToken = typeToken;
		this.skipPast = skipPast;
		this.nullSafe = nullSafe;
	}

	@Override
	public T read(JsonReader reader) throws IOException {
		if (deserializer == null) {
			return delegate().read(reader);
		}
		JsonElement value;
		boolean isEmpty = true;
		try {
			// peek forces the first token to be read, so an EOF thrown here means the document
			// held nothing; isEmpty turns false only after a token has been seen.
			reader.peek();
			isEmpty = false;
			value = TypeAdapters.JSON_ELEMENT.read(reader);
		} catch (EOFException e) {
			/*
			 * An empty JSON document is turned into a JsonNull instead of throwing.
			 */
			if (isEmpty) {
				value = JsonNull.INSTANCE;
			} else {
				// The stream ended prematurely so it is likely a syntax error.
				throw new JsonSyntaxException(e);
			}
		} catch (MalformedJsonException e) {
			throw new JsonSyntaxException(e);
		} catch (IOException e) {
			throw new JsonIOException(e);
		} catch (NumberFormatException e) {
			throw new JsonSyntaxException(e);
		}
		// value is non-null on every path that reaches here, because the empty case substitutes
		// JsonNull.
		if (nullSafe && value.isJsonNull())
			return null;

		Type type = typeToken.getType();
		// The full declared type, generic arguments included, is passed on, so the deserializer
		// can tell List<A> from List<B>.
		return deserializer.deserialize(value, type, context);
	}

	@Override
	public void write(JsonWriter writer, T value) throws IOException {
		if (serializer == null) {
			delegate().write(writer, value);
			return;
		}
		if (nullSafe && value == null) {
			writer.nullValue();
			return;
		}
		Type type = typeToken.getType();
		JsonElement tree = serializer.serialize(value, type, context);
		TypeAdapters.JSON_ELEMENT.write(writer, tree);
	}

	@Override
	public TypeAdapter<T> getSerializationDelegate() {
		// RuntimeTypeAdapter walks this chain looking for a reflective adapter; returning this
		// stops its loop when a serializer exists, and otherwise the walk steps on to the
		// delegate.
		return serializer != null ? this : delegate();
	}

	/**
	 * Returns the adapter that Gson provides after {@code skipPast}, creating it
	 * on first use.
	 */
	public TypeAdapter<T> delegate() {
		// The volatile field is read once into a local; without a lock, two racing threads may
		// each call getDelegateAdapter, and the last assignment wins.
		TypeAdapter<T> d = delegate;
		return d != null ? d : (delegate = gson.getDelegateAdapter(skipPast, typeToken));
	}

	public final class GsonContext implements JsonSerializationContext, JsonDeserializationContext {
		@Override
		public JsonElement serialize(Object src) {
			// Uses Gson's full adapter lookup for the runtime class of src, so a nested value of
			// the handled type can reach this adapter again.
			return gson.toJsonTree(src);
		}

		@Override
		public JsonElement serialize(Object src, Type typeOfSrc) {
			return gson.toJsonTree(src, typeOfSrc);
		}

		@Override
		public <R> R deserialize(JsonElement json, Type typeOfT) {
			return gson.fromJson(json, typeOfT);
		}
	}

	public final class SingleTypeFactory {

	}

}
