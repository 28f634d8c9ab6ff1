package app.tasks;

import android.util.Pair;

import com.google.android.gms.internal.ads.nO;
import com.google.android.gms.internal.ads.yO;

/**
 * Hands the stored key and pairs to {@link PairDispatcher} when run.
 */
final class PairTaskRunnable implements Runnable 
{

    private final yO target;
    private final String key;
    private final Pair[] pairs;

    // The extra argument is accepted but not kept.
    PairTaskRunnable(yO target, nO extra, String key, Pair[] pairs) 
    {
        this.target = target;
        this.key = key;
        this.pairs = pairs;
    }

    @Override
    public final void run() 
    {
        // The second argument is always null, since the extra argument is never stored.
        PairDispatcher.dispatch(target, null, key, pairs);
    }
}
