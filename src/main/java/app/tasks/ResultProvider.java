/*
 * Instances come only from create, and each b() call asks the stored provider again, so no result
 * is cached between calls.
 */
package app.tasks;

import com.google.android.gms.internal.ads.lF0;
import com.google.android.gms.internal.ads.vF0;
import com.google.android.gms.internal.ads.yO;

/**
 * Wraps the value supplied by another provider in a {@link ResultHolder}.
 */
public final class ResultProvider implements lF0 {

    private final vF0 provider;

    private ResultProvider(vF0 provider) {
        this.provider = provider;
    }

    public static ResultProvider create(vF0 provider) {
        return new ResultProvider(provider);
    }

    @Override
    public final Object b() {
        // The cast throws ClassCastException if the provider returns anything other than a yO.
        return new ResultHolder((yO) provider.b());
    }
}
