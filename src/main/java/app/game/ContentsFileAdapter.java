/*
 * Groups static helpers for state keys, integer arithmetic, bundle lookup and string building,
 * while an instance only holds the kind passed to its constructor.
 */
package app.game;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ContentsFileAdapter {

	public final int kind;

	/**
	 * States 1 and 2 map to fixed keys, and any other value throws NullPointerException.
	 */
	public static String getStateKey(int state) {
		if (state == 1) {
			return "account_selection_token";
		} else if (state == 2) {
			return "account_selection_state";
		} else {
			throw null;
		}
	}

	/**
	 * Integer division truncates, so n 7, divisor 2 and addend 1 give 3 + 3 + 1 = 7; a zero
	 * divisor throws ArithmeticException.
	 */
	public static int halveAndAdd(
			int n,
			int divisor,
			int addend) {
		return
				n / divisor
						+
						n / divisor
						+
						addend;
	}

	public static int hashMix(
			int seed,
			int factor,
			String s) {
		// The int arithmetic wraps on overflow without raising an error. A null string adds 0.
		return
				(Objects.hashCode(s) + seed)
						*
						factor;
	}

	/**
	 * bundleName and keyName only label the null checks, and the value returned is the one stored
	 * under name.
	 */
	public static Object getBundleValue(
			Bundle bundle,
			String bundleName,
			String key,
			String keyName,
			String name) {
		Intrinsics.checkNotNullParameter(bundle, bundleName);
		Intrinsics.checkNotNullParameter(key, keyName);
		return bundle.get(name);
	}

	public static String concat4(
			String a,
			String b,
			String c,
			String d) {
		// String concatenation writes any null argument as "null".
		return a + b + c + d;
	}

	public static String appendAndBuild(
			StringBuilder builder,
			String s1,
			String s2) {
		return
				builder
						.append(s1)
						.append(s2)
						.toString();
	}

	public static StringBuilder newStringBuilder(
			int i,
			String prefix,
			String suffix) {
		return
				new StringBuilder(prefix)
						.append(i)
						.append(suffix);
	}

	public ContentsFileAdapter(int kind) {
		this.kind = kind;
	}
}
