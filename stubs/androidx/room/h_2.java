/*
 * Stand-in for Room's database class (androidx.room, shipped obfuscated as h_2), which is not
 * available off Android. It opens a SQLite database through sqlite-jdbc and compiles statements
 * over JDBC prepared statements.
 */
package androidx.room;

import app.db.Statement;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class h_2 {
    private final Connection connection;

    /**
     * Opens the database at a file path, or in memory for ":memory:".
     */
    public h_2(String path) {
        try {
            connection = DriverManager.getConnection("jdbc:sqlite:" + path);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot open database " + path, e);
        }
    }

    public Statement compileStatement(String sql) {
        try {
            return new JdbcStatement(connection.prepareStatement(sql));
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot compile " + sql, e);
        }
    }

    private final class JdbcStatement implements Statement {
        private final PreparedStatement statement;

        JdbcStatement(PreparedStatement statement) {
            this.statement = statement;
        }

        @Override
        public long executeInsert() {
            try {
                if (statement.executeUpdate() == 0) {
                    return -1;
                }
                try (java.sql.Statement query = connection.createStatement();
                     ResultSet rowId = query.executeQuery("SELECT last_insert_rowid()")) {
                    return rowId.getLong(1);
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void bindNull(int index) {
            run(() -> statement.setNull(index, Types.NULL));
        }

        @Override
        public void bindLong(int index, long value) {
            run(() -> statement.setLong(index, value));
        }

        @Override
        public void bindDouble(int index, double value) {
            run(() -> statement.setDouble(index, value));
        }

        @Override
        public void bindString(int index, String value) {
            run(() -> statement.setString(index, value));
        }

        @Override
        public void bindBlob(int index, byte[] value) {
            run(() -> statement.setBytes(index, value));
        }

        @Override
        public void close() {
            run(statement::close);
        }
    }

    private interface SqlCall {
        void run() throws SQLException;
    }

    private static void run(SqlCall call) {
        try {
            call.run();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
