/*
 * Runnable that marks a transport listener active by calling setActive(true), the counterpart of
 * IdleNotifier.
 */
package app.measurement.init;

public final class ReadyNotifier implements Runnable {
    public final ChannelImpl.TransportListener listener;

    public ReadyNotifier(ChannelImpl.TransportListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.setActive(true);
    }
}
