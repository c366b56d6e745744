package app.ui.binding3;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class BindingAdapters {

    public static final void setHidden(View view, Boolean hidden) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only an explicit TRUE hides the view (8 is GONE). Null and FALSE both leave it visible
        // (0 is VISIBLE).
        view.setVisibility(!Intrinsics.areEqual(hidden, Boolean.TRUE) ? 0 : 8);
    }

    public static final void setHiddenIfNotEmpty(View view, Set<?> set) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null or empty set leaves the view visible. Any element hides it.
        view.setVisibility((set == null || !(!set.isEmpty())) ? 0 : 8);
    }

    public static final void setVisible(View view, Boolean visible) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(Intrinsics.areEqual(visible, Boolean.TRUE) ? 0 : 8);
    }

    public static final void setVisibleIfNotEmpty(View view, Set<?> set) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null or empty set hides the view. At least one element shows it.
        view.setVisibility((set == null || !(!set.isEmpty())) ? 8 : 0);
    }

    public static final void setVisibleIfNotNull(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(obj != null ? 0 : 8);
    }

    public static final void bindIcon(ImageView view, Integer iconRes) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (iconRes != null) {
            view.setImageResource(iconRes.intValue());
        }
    }

    public static final void setViewBackgroundColor(View view, String str) {
        Intrinsics.checkNotNullParameter(view, "view");
        Integer color = null;
        try {
            // parseColor throws on null or unrecognised strings. The error is swallowed and the
            // current background stays.
            color = Color.parseColor(str);
        } catch (Exception unused) {
        }
        if (color != null) {
            view.setBackgroundColor(color.intValue());
        }
    }
}
