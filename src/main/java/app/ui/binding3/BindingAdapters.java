/*
 * Static helpers that views call during data binding to set visibility, images or background
 * colours from nullable inputs. Visibility is always set to VISIBLE or GONE, never INVISIBLE, and
 * each helper rejects a null view before acting.
 */
package app.ui.binding3;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class BindingAdapters {

    public static final void setHidden(View view, Boolean hidden) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only an explicit TRUE hides the view. Null and FALSE both leave it visible.
        view.setVisibility(!Intrinsics.areEqual(hidden, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }

    public static final void setHiddenIfNotEmpty(View view, Set<?> set) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Hides only a non-empty set: null or an empty set leaves the view visible, while a set of
        // 2 items gives GONE.
        view.setVisibility((set == null || !(!set.isEmpty())) ? View.VISIBLE : View.GONE);
    }

    public static final void setVisible(View view, Boolean visible) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(Intrinsics.areEqual(visible, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }

    public static final void setVisibleIfNotEmpty(View view, Set<?> set) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The reverse of setHiddenIfNotEmpty: null or empty gives GONE, and one or more items
        // gives VISIBLE.
        view.setVisibility((set == null || !(!set.isEmpty())) ? View.GONE : View.VISIBLE);
    }

    public static final void setVisibleIfNotNull(View view, Object value) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(value != null ? View.VISIBLE : View.GONE);
    }

    public static final void bindIcon(ImageView view, Integer iconRes) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null resource id leaves the current image as it is instead of clearing it.
        if (iconRes != null) {
            view.setImageResource(iconRes.intValue());
        }
    }

    public static final void setViewBackgroundColor(View view, String colorHex) {
        Intrinsics.checkNotNullParameter(view, "view");
        Integer color = null;
        // Any exception while parsing, such as from a malformed hex string, is swallowed and the
        // existing background stays.
        try {
            color = Color.parseColor(colorHex);
        } catch (Exception unused) {
        }
        if (color != null) {
            view.setBackgroundColor(color.intValue());
        }
    }
}
