/*
 * Runnable that tells a transport listener the transport has gone inactive by calling
 * setActive(false).
 */
package app.measurement.init;

public final class IdleNotifier implements Runnable {
    public final ChannelImpl.TransportListener listener;

    public IdleNotifier(ChannelImpl.TransportListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.setActive(false);
    }
}
