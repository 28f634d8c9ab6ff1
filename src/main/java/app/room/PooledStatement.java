/*
 * Records query arguments for later replay and recycles these recorders through a shared pool
 * keyed by capacity. A caller acquires a statement for an SQL string and argument count, binds
 * values through the bind methods, and replays them onto a real binder with bindTo. It then calls
 * release to return the statement to the pool. Each bind stores a type code and the value in
 * parallel arrays indexed by argument position.
 */
package app.room;

import app.db.ArgumentBinder;
import app.db.Query;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PooledStatement implements Query, ArgumentBinder {
    /**
     * Maps capacity to an idle statement, so a capacity holds at most one pooled statement; every
     * access is synchronized on this map.
     */
    static final TreeMap<Integer, PooledStatement> pool = new TreeMap<>();
    private volatile String sql;
    int argCount;
    final int capacity;
    /**
     * Type codes per argument position: 1 null, 2 long, 3 double, 4 string, 5 blob; 0 means never
     * bound.
     */
    private final int[] bindingTypes;
    final long[] longArgs;
    final double[] doubleArgs;
    final String[] stringArgs;
    final byte[][] blobArgs;

    private PooledStatement(int capacity) {
        this.capacity = capacity;
        // One extra slot because argument indexes start at 1, so a capacity of 3 gives arrays of
        // length 4 using indexes 1 to 3.
        int length = capacity + 1;
        this.bindingTypes = new int[length];
        this.longArgs = new long[length];
        this.doubleArgs = new double[length];
        this.stringArgs = new String[length];
        this.blobArgs = new byte[length][];
    }

    /**
     * Reuses the smallest pooled statement whose capacity is at least argumentCount; with
     * capacities 3 and 8 pooled, a request for 5 takes the 8 and leaves the 3.
     */
    public static PooledStatement acquire(String query, int argumentCount) {
        synchronized (pool) {
            Map.Entry<Integer, PooledStatement> ceilingEntry = pool.ceilingEntry(argumentCount);
            if (ceilingEntry != null) {
                // Removing the entry before handing it out keeps one statement from going to two
                // callers at once.
                pool.remove(ceilingEntry.getKey());
                PooledStatement statement = ceilingEntry.getValue();
                statement.init(query, argumentCount);
                return statement;
            }
        }
        // With no large enough statement pooled, a new one sized exactly to argumentCount is built
        // outside the lock, since it is not yet shared.
        PooledStatement statement = new PooledStatement(argumentCount);
        statement.init(query, argumentCount);
        return statement;
    }

    /**
     * Once the pool holds more than 15 entries, drops the largest capacities until 10 remain; with
     * 16 entries, the 6 biggest are removed. It is only called while holding the pool lock.
     */
    private static void trimPool() {
        if (pool.size() > 15) {
            int size = pool.size() - 10;
            Iterator<Integer> it = pool.descendingKeySet().iterator();
            while (size > 0) {
                it.next();
                it.remove();
                size--;
            }
        }
    }

    @Override
    public void bindLong(int index, long value) {
        this.bindingTypes[index] = 2;
        this.longArgs[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.bindingTypes[index] = 5;
        this.blobArgs[index] = value;
    }

    @Override
    public void bindNull(int index) {
        this.bindingTypes[index] = 1;
    }

    @Override
    public void bindTo(ArgumentBinder statement) {
        // Replays positions 1 to argCount in order, calling the binder method that matches each
        // stored type code; positions with code 0 are skipped.
        for (int i = 1; i <= this.argCount; i++) {
            int type = this.bindingTypes[i];
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                statement.bindBlob(i, this.blobArgs[i]);
                            }
                        } else {
                            statement.bindString(i, this.stringArgs[i]);
                        }
                    } else {
                        statement.bindDouble(i, this.doubleArgs[i]);
                    }
                } else {
                    statement.bindLong(i, this.longArgs[i]);
                }
            } else {
                statement.bindNull(i);
            }
        }
    }

    @Override
    public void close() {
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    void init(String query, int argCount) {
        this.sql = query;
        this.argCount = argCount;
    }

    public void release() {
        synchronized (pool) {
            // A statement of the same capacity that is already pooled is replaced by this one.
            pool.put(this.capacity, this);
            trimPool();
        }
    }

    @Override
    public void bindString(int index, String value) {
        this.bindingTypes[index] = 4;
        this.stringArgs[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        this.bindingTypes[index] = 3;
        this.doubleArgs[index] = value;
    }
}
