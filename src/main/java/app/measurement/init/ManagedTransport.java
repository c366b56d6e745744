/*
 * Client transport extended with listener-based start and graceful or immediate shutdown.
 */
package app.measurement.init;

import rpc.Status;

public interface ManagedTransport extends ClientTransport {
    void shutdown(Status status);

    void shutdownNow(Status status);

    Runnable start(ManagedTransport.Listener listener);

    interface Listener {
    }
}
