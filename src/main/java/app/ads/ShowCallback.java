/*
 * Outcome of showing an ad: reward earned, dismissal, or failure.
 */
package app.ads;

public interface ShowCallback {
    void onShown();
    void onDismissed();
    void onFailed(String error);
}
