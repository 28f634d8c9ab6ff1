/*
 * Builds the SQL that stores a given identity hash in row 42 of room_master_table, replacing any
 * row already there.
 */
package app.room;

public class MasterTableQueries {

    public static String insertIdentityQuery(String identityHash) {
        return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')";
    }
}
