package app.game;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.core.ComponentFactory;
import app.ui.Timestamp;

import com.google.android.gms.internal.play_billing.zzgr;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.ComponentCreator;
import components.DependencyContainer;
import jvminternal.Intrinsics;
import metrics.NetworkMetricBuilder;
import monitoring.MetricRecorder;
import platform.LibraryInfo;
import reportmodel.FileEntry;
import reports.ReportJsonParser;

import java.io.IOException;

public final class ContentsFileAdapter
		implements
		TextInputLayout.e_2,
		ReportJsonParser.ObjectReader,
		ComponentCreator,
		LibraryInfo.Extractor {

	public final int kind;

	public static String getStateKey(int i) {
		if (i == 1) {
			return "account_selection_token";
		} else if (i == 2) {
			return "account_selection_state";
		} else {
			// Only 1 and 2 are accepted, and any other value throws NullPointerException.
			throw null;
		}
	}

	public static int halveAndAdd(
			int n,
			int divisor,
			int addend) {
		// Each division truncates before the sum. With n 7, divisor 2 and addend 1 the result is 3
		// + 3 + 1 = 7. A divisor of 0 throws ArithmeticException.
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
		// The int arithmetic wraps on overflow without raising an error.
		return
				(s.hashCode() + seed)
						*
						factor;
	}

	public static Object getBundleValue(
			Bundle bundle,
			String bundleName,
			String key,
			String keyName,
			String name) {
		// bundleName and keyName only label the null checks. The lookup uses name, and key is only
		// checked.
		Intrinsics.checkNotNullParameter(bundle, bundleName);
		Intrinsics.checkNotNullParameter(key, keyName);
		return bundle.get(name);
	}

	public static String concat4(
			String a,
			String b,
			String c,
			String d) {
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

	public static void sendSnapshot(
			Timestamp startTime,
			NetworkMetricBuilder first,
			NetworkMetricBuilder second) {
		long elapsedMicros =
				startTime
						.elapsedMicrosSinceNow();
		first.setCompletionMicros(elapsedMicros);
		MetricRecorder.record(second);
	}

	public static int computeSize(
			int base,
			int bias,
			int shift) {
		int size =
				zzgr.zzz(base);
		return size + bias + shift;
	}

	public ContentsFileAdapter(int paramInt) {
		kind = paramInt;
	}

	@Override
	public Object readJson(
			JsonReader reader) throws IOException {
		String nameKey = null;
		byte[] contentBytes = null;

		// Unknown keys are skipped, and a repeated key overwrites the earlier value.
		reader.beginObject();

		while (reader.hasNext()) {
			String k = reader.nextName();
			k.getClass();
			if (!k.equals("filename")) {
				if (!k.equals("contents")) {
					reader.skipValue();
				} else {
					// Flag 2 is Base64.NO_WRAP. Malformed input throws IllegalArgumentException
					// instead of returning null.
					contentBytes =
							Base64.decode(reader.nextString(), 2);
					if (contentBytes == null) {
						throw new NullPointerException("Null contents");
					}
				}
			} else {
				nameKey = reader.nextString();
				if (nameKey == null) {
					throw new NullPointerException("Null filename");
				}
			}
		}

		reader.endObject();

		Object result;

		// Both fields are required. With both absent the message reads "Missing required
		// properties: filename contents".
		if (nameKey != null && contentBytes != null) {
			result = new FileEntry(nameKey, contentBytes);
		} else {
			StringBuilder missing = new StringBuilder();
			if (nameKey == null) {
				missing.append(" filename");
			}
			if (contentBytes == null) {
				missing.append(" contents");
			}
			throw
					new IllegalStateException(
							ComponentFactory.concatWithBuilder(
									"Missing required properties:",
									missing));
		}

		return result;
	}

	@Override public String extract(Context context) {
		String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		String string = "";
		// With no installer recorded, the result is an empty string.
		if (installerPackageName != null) {
			string = FirebaseCommonRegistrar.a(installerPackageName);
		}
		return string;
	}

	@Override public Object createComponent(DependencyContainer container) {
		// Kind 7 builds sessions and kind 9 transport. All other kinds fall through to Firestore.
		switch (kind) {
			case 7 -> {
				return FirebaseSessionsRegistrar.a(container);
			}
			case 9 -> {
				return TransportRegistrar.b(container);
			}
			default -> {
				return FirestoreRegistrar.a(container);
			}
		}
	}
}
