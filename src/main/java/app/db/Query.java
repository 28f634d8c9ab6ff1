package app.db;

/**
 * SQL text together with the arguments it replays onto a binder.
 */
public interface Query {
    String getSql();

    void bindTo(ArgumentBinder statement);
}
