package app.tasks;

import android.util.Pair;

import com.google.android.gms.internal.ads.nO;
import com.google.android.gms.internal.ads.yO;

/**
 * Hands a key and its pairs to their target.
 */
final class PairDispatcher {

    static void dispatch(yO target, nO extra, String key, Pair[] pairs) {
        target.receive(key, pairs);
    }
}
