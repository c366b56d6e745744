package purchase;

import P8.p_2;

import app.injection.MelteFenApplication;

import com.android.billingclient.api.BillingResult;

import g0.K_2;

import java.util.Set;

import preferences.PreferencesStore;

/**
 * Deferred producer whose result depends on kind: a log string, a wrapper, a data store, or a
 * preferences store.
 */
public final class RepositoryLambda extends o8.k_2 implements n8.a_2 {
	public final int kind;
	public final Object captured;

	public RepositoryLambda(Object captured, int kind) {
		super(0);
		this.kind = kind;
		this.captured = captured;
	}

	/** @noinspection EnhancedSwitchMigration*/
    @Override
    public final Object a() {
        switch (this.kind) {
			case 0:
                return "BillingResult: " + (BillingResult) this.captured;
            case 1:
                return new a6.g_2((g0.i) this.captured);
            case 2: {
                i0.e_2 storage = ((g0.m_2) this.captured).a;
                String path = ((p_2) storage.e.getValue()).a.t();
                // Only one active store per file is allowed
                synchronized (i0.e_2.g) {
                    Set activeFiles = i0.e_2.f;
                    if (activeFiles.contains(path)) {
                        String message = "There are multiple DataStores active for the same file: " + path
                                + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).";
                        throw new IllegalStateException(message.toString());
                    }
                    activeFiles.add(path);
                }
                return new i0.h_2<>(storage.a, (p_2) storage.e.getValue(), storage.b, (K_2) storage.c.invoke((p_2) storage.e.getValue(), storage.a),
                        new MiscLambda(storage, 2));
            }
            default: {
                PreferencesStore store = (PreferencesStore) this.captured;
                MelteFenApplication application = store.application;
                // Resolves the first delegated property through the store's delegate.
                t8.e_2<Object> property = PreferencesStore.delegatedProperties[0];
                return store.dataStoreDelegate.a(application, property);
            }
        }
    }

}
