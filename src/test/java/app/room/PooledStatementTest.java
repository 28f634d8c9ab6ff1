/*
 * Tests PooledStatement, which records arguments bound by position and keeps released statements
 * in a static pool keyed by capacity. One test replays five kinds of argument onto an h_2
 * statement against SQLite. Another checks that acquire reuses the smallest pooled entry large
 * enough. A third checks how release trims the pool.
 */
package app.room;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.db.Statement;

import androidx.room.h_2;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

class PooledStatementTest {
    @TempDir
    File dir;

    @BeforeEach
    void emptyPool() {
        // The pool is static and shared across tests, so emptying it first keeps each test's sizes
        // and keys exact.
        PooledStatement.pool.clear();
    }

    @Test
    void recordedArgumentsOfEachTypeReplayOntoADatabaseStatement() throws Exception {
        String path = new File(dir, "app.db").getPath();
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + path)) {
            // The columns have no declared type, so SQLite keeps each value's own storage class
            // and the reads below see null, integer, real, text and blob.
            connection.createStatement().execute("CREATE TABLE item (a, b, c, d, e)");
            PooledStatement query = PooledStatement.acquire("INSERT INTO item VALUES (?, ?, ?, ?, ?)", 5);
            query.bindNull(1);
            query.bindLong(2, 5L);
            query.bindDouble(3, 2.5);
            query.bindString(4, "text");
            query.bindBlob(5, new byte[]{1, 2});
            Statement statement = new h_2(path).compileStatement(query.getSql());
            // Copies the recorded arguments onto the database statement; the values reach SQLite
            // only through this replay.
            query.bindTo(statement);
            statement.executeInsert();
            query.release();
            ResultSet row = connection.createStatement().executeQuery("SELECT a, b, c, d, e FROM item");
            assertNull(row.getObject(1));
            assertEquals(5L, row.getLong(2));
            assertEquals(2.5, row.getDouble(3));
            assertEquals("text", row.getString(4));
            assertArrayEquals(new byte[]{1, 2}, row.getBytes(5));
        }
    }

    @Test
    void acquireReusesTheSmallestPooledStatementThatFits() {
        PooledStatement one = PooledStatement.acquire("SELECT ?", 1);
        PooledStatement four = PooledStatement.acquire("SELECT ?, ?, ?, ?", 4);
        one.release();
        four.release();
        // The pool holds capacities 1 and 4. Capacity 1 is too small for 2 arguments, so the
        // capacity-4 object is taken and given the new sql and an argCount of 2.
        PooledStatement two = PooledStatement.acquire("SELECT ?, ?", 2);
        assertSame(four, two);
        assertEquals("SELECT ?, ?", two.getSql());
        assertEquals(2, two.argCount);
        // Capacity 4 is now in use and 1 is too small for 5, so a new statement is made, and only
        // key 1 stays in the pool.
        assertNotSame(one, PooledStatement.acquire("SELECT ?, ?, ?, ?, ?", 5));
        assertEquals(Arrays.asList(1), Arrays.asList(PooledStatement.pool.keySet().toArray()));
    }

    @Test
    void releasingPastFifteenDropsTheLargestUntilTenRemain() {
        // Each acquire finds only smaller capacities pooled, so it makes a new statement. The
        // sixteenth release brings the pool to sixteen entries, over fifteen, and the largest are
        // dropped until capacities 1 to 10 remain.
        for (int capacity = 1; capacity <= 16; capacity++) {
            PooledStatement.acquire("SELECT 1", capacity).release();
        }
        assertEquals(10, PooledStatement.pool.size());
        assertEquals(10, (int) PooledStatement.pool.lastKey());
    }
}
