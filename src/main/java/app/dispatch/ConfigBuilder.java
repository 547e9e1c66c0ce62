/*
 * Untyped fields let one object serve two roles. The constructor fills only the database role, so
 * taskRef, dataRef, writer and internal stay null or false until they are set directly.
 */
package app.dispatch;

import android.content.Context;

import app.callback.DatabaseCallback;

/**
 * A database configuration (context, name, callback, noBackupDirectory); HeartbeatTask also uses it as
 * the keys writer (taskRef, dataRef, writer, internal).
 */
public final class ConfigBuilder {
    public Object context;
    public Object name;
    public Object callback;
    public boolean noBackupDirectory;
    public Object taskRef;
    public Object dataRef;
    public Object writer;
    public boolean internal;

    public ConfigBuilder(Context context, String name, DatabaseCallback callback, boolean noBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.noBackupDirectory = noBackupDirectory;
    }
}
