package app.tasks;

import com.google.android.gms.internal.ads.yO;

/**
 * Holds the value a wrapped provider supplied.
 */
public final class ResultHolder {
    public final yO value;

    public ResultHolder(yO value) {
        this.value = value;
    }
}
