/*
 * Checks that PairTaskRunnable.run hands its key and pairs array to the yO target. Also checks
 * that each b call on a ResultProvider built by create gives a ResultHolder around the value its
 * supplier returned, and fails with ClassCastException when the supplier returns something other
 * than a yO.
 */
package app.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import android.util.Pair;

import com.google.android.gms.internal.ads.nO;
import com.google.android.gms.internal.ads.yO;

import org.junit.jupiter.api.Test;

class TasksTest {

    @Test
    void runHandsTheKeyAndPairsToTheTarget() {
        yO target = new yO();
        Pair[] pairs = {new Pair<>("slot", 3)};
        new PairTaskRunnable(target, new nO(), "banner", pairs).run();
        assertEquals("banner", target.key);
        // assertSame shows the target received the very array passed in, not a copy.
        assertSame(pairs, target.pairs);
        assertEquals("slot", target.pairs[0].first);
    }

    @Test
    void resultProviderWrapsEachValueOfItsProviderAndRefusesOtherTypes() {
        yO value = new yO();
        ResultProvider provider = ResultProvider.create(() -> value);
        ResultHolder holder = (ResultHolder) provider.b();
        assertSame(value, holder.value);
        assertSame(value, ((ResultHolder) provider.b()).value);
        assertThrows(ClassCastException.class, () -> ResultProvider.create(() -> "text").b());
    }
}
