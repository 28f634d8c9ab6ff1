/*
 * Runs an InsertionAdapter subclass and MasterTableQueries against a real SQLite file in a
 * temporary folder. A JDBC connection creates the tables and reads results back, while a separate
 * h_2 built on the same file path does the writes. The tests check that inserted rows land in
 * order, that a failing bind does not block the next insert on the same statement, and that the
 * identity insert keeps a single row with id 42 holding the latest hash.
 */
package app.room;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import app.db.Statement;

import androidx.room.h_2;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

class InsertionAdapterTest {
    @TempDir
    File dir;

    /**
     * Each call opens a fresh connection to the app.db that the h_2 instances write, so the reads
     * see the rows those writes produced.
     */
    private Connection open() throws Exception {
        return DriverManager.getConnection("jdbc:sqlite:" + new File(dir, "app.db"));
    }

    /** A caller's adapter: binds a name and a score, and refuses a null name. */
    static final class ScoreAdapter extends InsertionAdapter<String[]> {
        /**
         * Records every statement handed to bind, so a test can tell whether the adapter reuses
         * one statement across inserts.
         */
        final List<Statement> bound = new ArrayList<>();

        ScoreAdapter(h_2 database) {
            super(database);
        }

        @Override
        protected String createQuery() {
            return "INSERT INTO score (name, points) VALUES (?, ?)";
        }

        @Override
        protected void bind(Statement statement, String[] entity) {
            bound.add(statement);
            // The statement is recorded first and the throw happens before anything is bound,
            // giving the failure test an unbound statement.
            if (entity[0] == null) throw new IllegalArgumentException("no name");
            statement.bindString(1, entity[0]);
            // The points arrive as text in the entity and are parsed here, so "12" is stored as
            // the integer 12.
            statement.bindLong(2, Long.parseLong(entity[1]));
        }
    }

    @Test
    void insertWritesRowsThatReadBack() throws Exception {
        try (Connection connection = open()) {
            connection.createStatement().execute("CREATE TABLE score (id INTEGER PRIMARY KEY, name TEXT, points INTEGER)");
            ScoreAdapter adapter = new ScoreAdapter(new h_2(new File(dir, "app.db").getPath()));
            adapter.insert(new String[]{"ann", "12"});
            adapter.insert(new String[]{"bob", "7"});
            ResultSet rows = connection.createStatement().executeQuery("SELECT name, points FROM score ORDER BY id");
            rows.next();
            assertEquals("ann", rows.getString(1));
            assertEquals(12, rows.getLong(2));
            rows.next();
            assertEquals("bob", rows.getString(1));
            assertEquals(7, rows.getLong(2));
            assertFalse(rows.next());
        }
    }

    @Test
    void aFailingBindStillReleasesTheStatementForTheNextInsert() throws Exception {
        try (Connection connection = open()) {
            connection.createStatement().execute("CREATE TABLE score (id INTEGER PRIMARY KEY, name TEXT, points INTEGER)");
            ScoreAdapter adapter = new ScoreAdapter(new h_2(new File(dir, "app.db").getPath()));
            // The null name makes bind throw, and insert must let that exception reach the caller.
            assertThrows(IllegalArgumentException.class, () -> adapter.insert(new String[]{null, "1"}));
            adapter.insert(new String[]{"cy", "3"});
            // Both binds received the same object. This shows the statement from the failed insert
            // was handed back and taken again for the next insert.
            assertSame(adapter.bound.get(0), adapter.bound.get(1));
            ResultSet count = connection.createStatement().executeQuery("SELECT count(*) FROM score");
            count.next();
            // Only cy's row is counted, so the failed insert wrote nothing.
            assertEquals(1, count.getInt(1));
        }
    }

    @Test
    void identityStatementWritesTheMasterTable() throws Exception {
        try (Connection connection = open()) {
            connection.createStatement().execute("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)");
            h_2 database = new h_2(new File(dir, "app.db").getPath());
            database.compileStatement(MasterTableQueries.insertIdentityQuery("first")).executeInsert();
            // The single row checked below, id 42 with hash "second", shows the second insert
            // replaced the first at the same id. executeInsert returns that row id.
            assertEquals(42, database.compileStatement(MasterTableQueries.insertIdentityQuery("second")).executeInsert());
            ResultSet rows = connection.createStatement().executeQuery("SELECT id, identity_hash FROM room_master_table");
            rows.next();
            assertEquals(42, rows.getInt(1));
            assertEquals("second", rows.getString(2));
            assertFalse(rows.next());
        }
    }
}
