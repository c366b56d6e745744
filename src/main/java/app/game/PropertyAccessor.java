/*
 * Shared single instance of a one-argument function that rejects a null PropertyHolder and
 * otherwise returns its value field.
 */
package app.game;

import jvminternal.Intrinsics;

public final class PropertyAccessor extends jvminternal.Function implements functions.DataProducer {

	public static final PropertyAccessor INSTANCE = new PropertyAccessor(1);

	@Override public final Object invoke(Object argument) {
		PropertyHolder it = (PropertyHolder)argument;
		Intrinsics.checkNotNullParameter(it, "it");
		return it.value;
	}

	public PropertyAccessor(int arity) {
		super(arity);
	}
}
