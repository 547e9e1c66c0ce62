/*
 * Turns a ConfigBuilder into a DatabaseConfiguration for one database.
 */
package app.sqlite;

import app.dispatch.ConfigBuilder;

public interface DatabaseOpenHelperCompat {
    DatabaseConfiguration build(ConfigBuilder config);
}
