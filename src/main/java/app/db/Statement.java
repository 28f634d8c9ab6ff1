package app.db;

/**
 * A compiled statement whose arguments are bound before it runs.
 */
public interface Statement extends ArgumentBinder {
    /**
     * Runs the insert and returns the new row id, or -1 when no row was inserted.
     */
    long executeInsert();
}
