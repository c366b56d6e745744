/*
 * One holder whose three untyped fields change meaning with the role in use. As a load listener
 * they hold the pending request, a text and a measurement. As a transcoder they hold a bitmap
 * recycler, a bitmap transcoder and an animated transcoder, and for kind 0 toString reads them as
 * a Uri, an action and a MIME type. The casts in each method assume the matching constructor
 * filled the fields.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import animation.AnimatedTranscoder;
import app.data.query.LoadListener;
import app.data.query.Measurement;
import app.data.query.PendingRequest;
import bitmap.BitmapHolder;
import engine.LoadedResource;
import gif.AnimatedDrawable;
import jvminternal.Intrinsics;
import load.LoadOptions;
import pool.BitmapRecycler;
import transcode.BitmapTranscoder;
import transcode.Transcoder;

import java.io.IOException;
import java.util.Map;

public final class RequestHolder
		implements
		Transcoder,
		LoadListener {

	public final int kind;
	public Object data;
	public Object text;
	public Object source;

	/**
	 * Kind 4, with all three fields left null.
	 */
	public RequestHolder() {
		kind = 4;
	}

	@Override
	public void onLoadFailed(
			String url,
			int responseCode,
			IOException error,
			byte[] responseBody,
			Map responseHeaders) {
		// url and responseHeaders are dropped, and the stored text and request go to the
		// measurement with the code, error and body.
		PendingRequest request =
				(PendingRequest) data;

		((Measurement) source)
				.handleResult(
						(String) text,
						responseCode,
						error,
						responseBody,
						request);
	}

	@Override
	public LoadedResource transform(
			LoadedResource resource,
			LoadOptions options) {
		Drawable drawable =
				(Drawable)
						resource.get();

		LoadedResource result;

		if (drawable
				instanceof BitmapDrawable
		) {

			Bitmap bitmap =
					((BitmapDrawable)
							drawable).getBitmap();

			BitmapHolder adapted;

			// A BitmapDrawable without a bitmap still reaches the bitmap transcoder, which gets
			// null.
			if (bitmap != null) {

				adapted =
						new BitmapHolder(
								bitmap,
								(BitmapRecycler) data);
			} else {

				adapted =
						null;
			}

			result =
					((BitmapTranscoder) text)
							.transform(adapted, options);

		} else if (
				drawable
						instanceof AnimatedDrawable
		) {

			result =
					((AnimatedTranscoder) source)
							.transform(resource, options);

		} else {

			// Drawables of any other type produce a null result.
			result =
					null;
		}

		return result;
	}

	@Override
	public String toString() {
		switch (kind) {
			case 0 -> {
				StringBuilder sb =
						new StringBuilder(
								"NavDeepLinkRequest{");

				Uri uri = (Uri) data;
				// Only non-null parts are written, so an action "VIEW" alone gives
				// "NavDeepLinkRequest{ action=VIEW }".
				if (uri != null) {
					sb.append(" uri=");
					sb.append(String.valueOf(uri));
				}

				String action = (String) text;
				if (action != null) {
					sb.append(" action=");
					sb.append(action);
				}

				String mimeType = (String) source;
				if (mimeType != null) {
					sb.append(" mimetype=");
					sb.append(mimeType);
				}

				sb.append(" }");

				String str = sb.toString();
				Intrinsics.checkNotNullExpressionValue(str,
						"sb.toString()");
				return str;
			}
			// Every kind but 0 falls back to Object.toString.
			default -> {
				return super.toString();
			}
		}
	}

	public RequestHolder(Object data, Object text, Object source, int kind) {
		this.kind = kind;
		this.data = data;
		this.text = text;
		this.source = source;
	}

	public RequestHolder(Measurement measurement, String text, PendingRequest request) {
		kind = 3;
		this.text = text;
		data = request;
		source = measurement;
	}
}
