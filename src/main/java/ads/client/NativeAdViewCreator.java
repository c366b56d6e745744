/*
 * Builds a native ad view delegate around a view holder and its FrameLayout container.
 * validateAndCreate checks the context under "native_ad_view_delegate" and returns a
 * NativeViewResult. createRemote hands only the wrapped holder and container to the RemoteAdApi,
 * with no context. createLocal uses a flag to choose between a dynamically loaded module and the
 * factory's nativeCreator.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import app.adapter.NativeAdViewHolder;

import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbfg;
import com.google.android.gms.internal.ads.zzbfj;
import com.google.android.gms.internal.ads.zzbfk;
import com.google.android.gms.internal.ads.zzbtq;

import util.ModuleLoader;
import util.RemoteLoadException;
import wrapper.RemoteWrapper;

public final class NativeAdViewCreator extends AdCreator {
    public final NativeAdViewHolder viewHolder;
    public final FrameLayout container;
    public final Context context;
    public final AdFactory factory;

    public NativeAdViewCreator(AdFactory factory, NativeAdViewHolder viewHolder, FrameLayout container, Context context) {
        this.viewHolder = viewHolder;
        this.container = container;
        this.context = context;
        this.factory = factory;
    }

    @Override
    public final Object validateAndCreate() {
        AdFactory.validate(context, "native_ad_view_delegate");
        return new NativeViewResult();
    }

    @Override
    public final Object createRemote(RemoteAdApi remoteCreator) {
        return remoteCreator.newNativeAdView(new RemoteWrapper<>(viewHolder), new RemoteWrapper<>(container));
    }

    @Override
    public final Object createLocal() {
        // This call runs before the flag lookup on every local creation.
        zzbbw.zza(context);

        // When the flag is set, the delegate comes from the module path. On failure that path
        // returns null and does not fall back to nativeCreator.
        if ((Boolean) TeamInsertionAdapter.instance.flagStore.zza(zzbbw.zzjN)) {
            try {
                RemoteWrapper<Context> contextWrapper = new RemoteWrapper<>(context);
                RemoteWrapper<NativeAdViewHolder> holderWrapper = new RemoteWrapper<>(viewHolder);
                RemoteWrapper<FrameLayout> containerWrapper = new RemoteWrapper<>(container);
                zzbfk delegateCreator;
                try {
                    delegateCreator = zzbfj.zzb(ModuleLoader.forContext(context)
                            .instantiate("com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl"));
                } catch (Exception e) {
                    // Wrapping any instantiation failure in RemoteLoadException lets the outer
                    // catch handle it together with binder and null-pointer failures.
                    throw new RemoteLoadException(e);
                }
                return zzbfg.zzdA(delegateCreator.zze(contextWrapper, holderWrapper, containerWrapper, 242402000));
            } catch (RemoteLoadException | RemoteException | NullPointerException e) {
                // On failure the factory's shared broker field is replaced with the result of
                // zzbtq.zza(context) before the error is reported under this method's tag.
                factory.broker = zzbtq.zza(context);
                factory.broker.zzh(e, "ClientApiBroker.createNativeAdViewDelegate");
                return null;
            }
        }

        // Reached only when the flag is off.
        return factory.nativeCreator.zza(context, viewHolder, container);
    }
}
