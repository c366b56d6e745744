// Stands in for nl.dionsegijn.konfetti:xml's KonfettiView (not served): a plain view that draws nothing.
package nl.dionsegijn.konfetti.xml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KonfettiView extends View {
    public KonfettiView(Context context, AttributeSet attrs) { super(context, attrs); }
}
