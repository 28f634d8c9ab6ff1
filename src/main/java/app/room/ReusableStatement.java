package app.room;

import app.db.Statement;

import androidx.room.h_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Compiles the subclass's SQL once and hands the same statement out while it is free. A caller that
 * asks while it is in use gets a freshly compiled one.
 */
public abstract class ReusableStatement {
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private final h_2 database;
    private volatile Statement statement;

    public ReusableStatement(h_2 database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public Statement acquire() {
        // Only the caller that flips inUse from false to true gets the shared statement; any other
        // caller gets a new one of its own.
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        // Compiled on the first acquire that finds the statement free, then reused.
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(Statement statement) {
        // Releasing a separately compiled statement leaves the shared one marked in use.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
