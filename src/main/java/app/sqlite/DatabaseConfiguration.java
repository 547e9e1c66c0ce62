/*
 * One database's open helper, giving access to its writable SQLiteDatabase.
 */
package app.sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open helper of one database.
 */
public interface DatabaseConfiguration {
    SQLiteDatabase getWritableDatabase();
}
