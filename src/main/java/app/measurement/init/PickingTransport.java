/*
 * Holds new streams until a load-balancer picker can route them to a real transport. newStream
 * tries the current picker and queues a PendingStream when there is no picker yet or the pick
 * yields no transport; updatePicker later retries every queued stream and gives matched ones their
 * real stream. Queuing the first stream schedules ReadyNotifier, emptying the queue schedules
 * IdleNotifier, and ShutdownTask runs once shutdown was requested and nothing is pending. Shared
 * fields are guarded by lock, while listener callbacks are queued on serializingExecutor and
 * drained after the lock is released; the notifier tasks are built in start.
 */
package app.measurement.init;

import app.adapter.ValueHolder;

import checks.Checks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

import rpc.CallOptions;
import rpc.ClientStreamTracer;
import rpc.Context;
import rpc.InternalLogId;
import rpc.LoadBalancer;
import rpc.Metadata;
import rpc.MethodDescriptor;
import rpc.Status;
import rpc.SynchronizationContext;

public final class PickingTransport implements ManagedTransport {
    public final InternalLogId logId = InternalLogId.allocate(PickingTransport.class, null);
    public final Object lock = new Object();
    public final Executor executor;
    public final SynchronizationContext serializingExecutor;
    /**
     * Cleared to null when handed to the executor, so shutdown work is queued at most once;
     * several paths check it for null before acting.
     */
    public ShutdownTask shutdownTask;
    public ReadyNotifier readyNotifier;
    public IdleNotifier idleNotifier;
    public ChannelImpl.TransportListener listener;
    public LoadBalancer.SubchannelPicker picker;
    /**
     * Incremented on every updatePicker call, which lets newStream tell whether a new picker
     * arrived since its last failed pick.
     */
    public long pickerVersion;
    /**
     * Non-null once shutdown was requested; from then on newStream returns failing streams.
     */
    public Status shutdownStatus;

    /**
     * Insertion-ordered set of queued streams; shutdownNow swaps it for an empty list.
     */
    public Collection<PendingStream> pendingStreams = new LinkedHashSet<>();

    public PickingTransport(Executor executor, SynchronizationContext serializingExecutor) {
        this.executor = executor;
        this.serializingExecutor = serializingExecutor;
    }

    @Override
    public final InternalLogId getLogId() {
        return logId;
    }

    @Override
    public final ClientStream newStream(
            MethodDescriptor<?, ?> method,
            Metadata headers,
            CallOptions callOptions,
            ClientStreamTracer[] tracers) {
        try {
            CallInfo info = new CallInfo(method, headers, callOptions);
            LoadBalancer.SubchannelPicker currentPicker = null;
            // Meaningful only after a failed pick, because the check below also needs
            // currentPicker to be non-null.
            long versionWhenCallerExistingPickerInvalid = -1;
            // Example: at version 3 a pick yields no transport, so currentPicker is set; if the
            // version is still 3 on the next pass, the stream is queued, but if updatePicker ran
            // meanwhile (version 4), the pick is retried with the new picker.
            while (true) {
                LoadBalancer.SubchannelPicker picker;
                synchronized (lock) {
                    if (shutdownStatus != null) {
                        return new FailingClientStream(shutdownStatus, ClientStreamListener.RpcProgress.PROCESSED, tracers);
                    }
                    picker = this.picker;
                    if (picker == null) {
                        return addPendingStream(info, tracers);
                    }
                    // No new picker since the last failed pick: queue the stream.
                    if (currentPicker != null && versionWhenCallerExistingPickerInvalid == pickerVersion) {
                        return addPendingStream(info, tracers);
                    }
                    versionWhenCallerExistingPickerInvalid = pickerVersion;
                }

                // The pick runs outside the lock, on the picker copied under it.
                LoadBalancer.PickResult pickResult = picker.pickSubchannel(info);
                ClientTransport transport = Transports.transportFor(pickResult, Boolean.TRUE.equals(callOptions.waitForReady));
                if (transport != null) {
                    return transport.newStream(info.method, info.headers, info.callOptions, tracers);
                } else {
                    currentPicker = picker;
                }
            }
        } finally {
            // Runs on every return path and executes callbacks queued under the lock, such as the
            // ready notifier from addPendingStream.
            serializingExecutor.drain();
        }
    }

    /**
     * Queues a new stream and schedules ReadyNotifier when it is the only entry, that is, when the
     * queue went from empty to non-empty. The notifier is only queued here; the caller drains it.
     */
    public final PendingStream addPendingStream(CallInfo callInfo, ClientStreamTracer[] tracers) {
        PendingStream pendingStream = new PendingStream(callInfo, tracers);
        pendingStreams.add(pendingStream);
        boolean firstPending;
        synchronized (lock) {
            firstPending = pendingStreams.size() == 1;
        }
        if (firstPending) {
            serializingExecutor.executeLater(readyNotifier);
        }
        for (ClientStreamTracer tracer : tracers) {
            tracer.g0();
        }
        return pendingStream;
    }

    /**
     * Stores the listener and builds the three notifier tasks around it; it returns null, so the
     * caller has no startup work to run.
     */
    @Override
    public final Runnable start(Listener listener) {
        ChannelImpl.TransportListener transportListener = (ChannelImpl.TransportListener) listener;
        this.listener = transportListener;
        readyNotifier = new ReadyNotifier(transportListener);
        idleNotifier = new IdleNotifier(transportListener);
        shutdownTask = new ShutdownTask(transportListener);
        return null;
    }

    /**
     * Only the first call records its status. A task asserting the channel's shutdown flag is
     * queued, and ShutdownTask is queued at once if nothing is pending; otherwise it waits until
     * updatePicker or onClosed empties the queue.
     */
    @Override
    public final void shutdown(final Status status) {
        synchronized (lock) {
            if (shutdownStatus != null) {
                return;
            }
            shutdownStatus = status;
            serializingExecutor.executeLater(new Runnable() {
                @Override
                public final void run() {
                    Checks.check("Channel must have been shut down", listener.channel.shutdownFlag.get());
                }
            });
            if (!hasPendingStreams() && shutdownTask != null) {
                serializingExecutor.executeLater(shutdownTask);
                shutdownTask = null;
            }
        }
        serializingExecutor.drain();
    }

    public final boolean hasPendingStreams() {
        boolean hasPending;
        synchronized (lock) {
            hasPending = !pendingStreams.isEmpty();
        }
        return hasPending;
    }

    /**
     * Performs the graceful shutdown first, then takes the pending queue and the shutdown task
     * under the lock, fails each saved stream with REFUSED, and runs the shutdown task.
     */
    @Override
    public final void shutdownNow(Status status) {
        shutdown(status);
        Collection<PendingStream> savedPendingStreams;
        ShutdownTask shutdownTask;
        synchronized (lock) {
            savedPendingStreams = pendingStreams;
            shutdownTask = this.shutdownTask;
            this.shutdownTask = null;
            if (!pendingStreams.isEmpty()) {
                // Swapping the collection instead of clearing it keeps savedPendingStreams intact
                // for the loop below.
                pendingStreams = Collections.emptyList();
            }
        }
        // The task is null here when shutdown already queued it because nothing was pending, or
        // when another call took it, so this call has no streams to fail.
        if (shutdownTask != null) {
            for (PendingStream stream : savedPendingStreams) {
                Runnable runnable = stream.setStream(new FailingClientStream(status,
                        ClientStreamListener.RpcProgress.REFUSED, stream.tracers));
                if (runnable != null) {
                    // The work returned by setStream runs directly on the calling thread.
                    runnable.run();
                }
            }
            serializingExecutor.execute(shutdownTask);
        }
    }

    /**
     * Installs the picker and bumps the version even when the picker is null or nothing is
     * pending, then tries to route a snapshot of the queued streams.
     */
    public final void updatePicker(LoadBalancer.SubchannelPicker picker) {
        Collection<PendingStream> toProcess;
        synchronized (lock) {
            this.picker = picker;
            this.pickerVersion++;
            if (picker == null || !hasPendingStreams()) {
                return;
            }
            // Copying the queue lets the picks below run outside the lock while other threads
            // change the set.
            toProcess = new ArrayList<>(pendingStreams);
        }
        List<PendingStream> toRemove = new ArrayList<>();
        for (final PendingStream stream : toProcess) {
            LoadBalancer.PickResult pickResult = picker.pickSubchannel(stream.callInfo);
            CallOptions callOptions = stream.callInfo.callOptions;
            ClientTransport transport = Transports.transportFor(pickResult, Boolean.TRUE.equals(callOptions.waitForReady));
            if (transport != null) {
                Executor executor = this.executor;
                // A per-call executor from the call options overrides the transport's default one.
                if (callOptions.executor != null) {
                    executor = callOptions.executor;
                }
                // The Context captured when the stream was queued is attached while the real
                // stream is created and restored in the finally block.
                Context origContext = stream.context.attach();
                ClientStream realStream;
                try {
                    realStream = transport.newStream(stream.callInfo.method, stream.callInfo.headers, callOptions, stream.tracers);
                } finally {
                    stream.context.detach(origContext);
                }
                Runnable runnable = stream.setStream(realStream);
                if (runnable != null) {
                    executor.execute(runnable);
                }
                // Streams whose pick yields no transport stay queued for the next picker.
                toRemove.add(stream);
            }
        }
        synchronized (lock) {
            // If the queue emptied while the lock was released, the method returns without queuing
            // the idle notifier or draining.
            if (!hasPendingStreams()) {
                return;
            }
            this.pendingStreams.removeAll(toRemove);
            if (this.pendingStreams.isEmpty()) {
                this.pendingStreams = new LinkedHashSet<>();
            }
            // This call emptied the queue: idle is signalled, and the shutdown task is queued too
            // if shutdown was requested and the task has not yet been taken.
            if (!hasPendingStreams()) {
                serializingExecutor.executeLater(idleNotifier);
                if (shutdownStatus != null && shutdownTask != null) {
                    serializingExecutor.executeLater(shutdownTask);
                    shutdownTask = null;
                }
            }
        }
        serializingExecutor.drain();
    }

    /**
     * Stream returned to callers while no transport is available. It records the caller's Context
     * at creation, plus the call info and tracers, so updatePicker can create the real stream
     * later; it removes itself from the queue when closed.
     */
    public final class PendingStream extends DelayedStream {
        public final Context context = Context.current();
        public final CallInfo callInfo;
        public final ClientStreamTracer[] tracers;

        public PendingStream(CallInfo callInfo, ClientStreamTracer[] tracers) {
            this.callInfo = callInfo;
            this.tracers = tracers;
        }

        @Override
        public final void prepareHeaders(ValueHolder headerProcessors) {
            // With wait-for-ready set, "wait_for_ready" is added to the header-processor list
            // before the superclass handles it.
            if (Boolean.TRUE.equals(callInfo.callOptions.waitForReady)) {
                ((ArrayList) headerProcessors.value).add("wait_for_ready");
            }
            super.prepareHeaders(headerProcessors);
        }

        @Override
        public final void notifyCancel(Status status) {
            // A cancelled pending stream reports the status to each of its tracers as closed.
            for (ClientStreamTracer tracer : tracers) {
                tracer.streamClosed(status);
            }
        }

        @Override
        public final void onClosed(Status status) {
            super.onClosed(status);
            synchronized (lock) {
                // When the shutdown task was already taken, the queue is left unchanged.
                if (shutdownTask != null) {
                    boolean removed = pendingStreams.remove(this);
                    // Only the close that removes the last pending stream queues idle, plus the
                    // shutdown task if shutdown was requested.
                    if (!hasPendingStreams() && removed) {
                        serializingExecutor.executeLater(idleNotifier);
                        if (shutdownStatus != null) {
                            serializingExecutor.executeLater(shutdownTask);
                            shutdownTask = null;
                        }
                    }
                }
            }
            serializingExecutor.drain();
        }
    }
}
