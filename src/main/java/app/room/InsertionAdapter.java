/*
 * Inserts one entity per call. Each call takes a reusable statement from the ReusableStatement
 * base and lets the subclass bind the entity's values to it. It then executes the insert and hands
 * the statement back even if binding or execution throws.
 */
package app.room;

import app.db.Statement;

import androidx.room.h_2;

public abstract class InsertionAdapter<T> extends ReusableStatement {
    public InsertionAdapter(h_2 database) {
        super(database);
    }

    protected abstract void bind(Statement statement, T entity);

    public final void insert(T entity) {
        Statement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
