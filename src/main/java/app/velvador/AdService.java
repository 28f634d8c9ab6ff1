package app.velvador;

/**
 * Board checks its adService for null, so an implementation may be absent.
 */
public interface AdService {
    String getName();

    void reset();

    void setInteractive(boolean enabled, boolean visible);
}
