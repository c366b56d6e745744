/*
 * Holds two untyped values, and their meaning depends on which interface method is called. create
 * reads them as a component name and a ComponentSpec, and get reads them as a DocumentStore and a
 * BatchResult. A pair built with the wrong types fails with ClassCastException only when that
 * method runs. get acknowledges the batch, updates the cached documents that are older than the
 * remote versions, and drops the batch from the queue. It then recomputes views for transformed
 * keys and returns the batch's documents.
 */
package app.components;

import components.ComponentLookup;
import components.ComponentSpec;
import components.InstanceFactory;

import android.os.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.data.query.Invariants;

import local.DocumentCache;
import local.DocumentStore;
import local.DocumentsView;

import model.DocKey;
import model.DocVersion;
import model.MutableDoc;

import mutation.BatchResult;
import mutation.Change;
import mutation.ChangeBatch;
import mutation.ChangeResult;

import util.ValueSupplier;

/**
 * Holds two values. As a factory it runs a component's factory inside a trace section named after the
 * component; as a supplier it applies an acknowledged batch result to the document store.
 */
public final class TracedOperation implements InstanceFactory, ValueSupplier {

    /**
     * The component name for create, or the DocumentStore for get.
     */
    public final Object first;
    /**
     * The ComponentSpec whose factory is wrapped, or the BatchResult to apply.
     */
    public final Object second;

    public TracedOperation(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object create(ComponentLookup container) {
        String name = (String) this.first;
        ComponentSpec component = (ComponentSpec) this.second;
        try {
            // endSection runs in finally, so the trace section is closed even when the wrapped
            // factory throws.
            Trace.beginSection(name);
            return component.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public Object get() {
        DocumentStore store = (DocumentStore) this.first;
        BatchResult batchResult = (BatchResult) this.second;

        ChangeBatch batch = batchResult.batch;
        store.batchQueue.acknowledge(batch, batchResult.streamToken);
        Iterator iterator = batch.getKeys().iterator();
        while (iterator.hasNext()) {
            DocKey key = (DocKey) iterator.next();
            DocumentCache cache = store.documentCache;
            MutableDoc baseDocument = cache.get(key);
            DocVersion remoteVersion = (DocVersion) batchResult.docVersions.get(key);
            // Each key of the batch is expected to have a remote version in docVersions.
            Invariants.check(remoteVersion != null, "docVersions should contain every doc in the write.");
            // Results are applied only when the cached version is strictly older. For example,
            // cached 5 and remote 7 applies them, while cached 7 and remote 7 leaves the document
            // alone.
            if (baseDocument.version.compareTo(remoteVersion) < 0) {
                ArrayList changes = batch.changes;
                ArrayList results = batchResult.results;
                int size = changes.size();
                // The loop below pairs changes.get(i) with results.get(i), so both lists must have
                // the same length.
                Invariants.check(
                        results.size() == size,
                        "Mismatch between mutations length (%d) and results length (%d)",
                        size,
                        results.size());
                for (int i = 0; i < size; i++) {
                    Change change = (Change) changes.get(i);
                    // Only this document's changes are applied, in batch order.
                    if (change.key.equals(baseDocument.key)) {
                        change.applyResult(baseDocument, (ChangeResult) results.get(i));
                    }
                }
                // Documents left INVALID after the results are applied are not written back to the
                // cache.
                if (!baseDocument.kind.equals(MutableDoc.Kind.INVALID)) {
                    cache.add(baseDocument, batchResult.commitVersion);
                }
            }
        }
        store.batchQueue.remove(batch);
        store.batchQueue.checkConsistency();
        store.batchReferences.release(batch.batchId);
        DocumentsView view = store.documentsView;
        HashSet transformedKeys = new HashSet<>();
        // Results are paired with changes by index again, and only keys whose result has transform
        // results are collected.
        for (int j = 0; j < batchResult.results.size(); j++) {
            if (!((ChangeResult) batchResult.results.get(j)).transformResults.isEmpty()) {
                transformedKeys.add(((Change) batch.changes.get(j)).key);
            }
        }
        view.apply(view.source.collect(transformedKeys));
        // Documents are returned for every key in the batch, not only the keys that were updated.
        return store.documentsView.getDocuments(batch.getKeys());

    }
}
