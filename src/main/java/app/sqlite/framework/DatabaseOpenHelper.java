/*
 * Adapts SQLiteOpenHelper to a DatabaseCallback, which supplies the schema version and does the
 * create and upgrade work.
 */
package app.sqlite.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.callback.DatabaseCallback;
import app.sqlite.DatabaseConfiguration;

import java.io.File;

/**
 * Android's open helper driven by a DatabaseCallback; with noBackupDirectory the file goes to the
 * no-backup folder.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper implements DatabaseConfiguration {
    public final DatabaseCallback callback;

    public DatabaseOpenHelper(Context context, String name, DatabaseCallback callback, boolean noBackupDirectory) {
        // With noBackupDirectory the helper gets a path under the no-backup folder instead of the
        // bare name; callback.version is the version the stored database is brought to.
        super(context, noBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getPath() : name, null, callback.version);
        this.callback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Called when the stored version is below callback.version.
        callback.onUpgrade(db, oldVersion, newVersion);
    }
}
