/*
 * Runnable that finishes channel termination: it asserts the channel's shutdown flag is set, marks
 * the channel terminating, shuts down its resolver, then releases and closes what remains.
 */
package app.measurement.init;

import checks.Checks;

public final class ShutdownTask implements Runnable {
    public final ChannelImpl.TransportListener listener;

    public ShutdownTask(ChannelImpl.TransportListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ChannelImpl channel = listener.channel;
        Checks.check("Channel must have been shut down", channel.shutdownFlag.get());
        channel.terminating = true;
        channel.shutdownResolver(false);
        ChannelImpl.releaseAll(channel);
        ChannelImpl.closeRemaining(channel);
    }
}
