/*
 * Shows a loaded ad and reports its outcome through the given ShowCallback.
 */
package app.ads;

import kotlin.Unit;

public interface AdPresenter {
    Unit show(ShowCallback callback);
}
