/*
 * Creates a version-1 SQLite database named books.db with a category table and a chapter table,
 * and fills both from a tab-separated asset the first time the database is opened.
 * SQLiteOpenHelper runs onCreate inside a transaction, so an exception thrown here rolls back the
 * tables and rows. Upgrades do nothing.
 */
package app.books;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The book database, filled on creation from the books.txt asset: "T" lines are categories, "D" lines chapters.
 */
public final class BookDatabaseHelper extends SQLiteOpenHelper
{
    public final Context context;

    public BookDatabaseHelper(Context context)
    {
        super(context, "books.db", null, 1);
        this.context = context;
    }

    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("create table BOOK_TYPE (CATEGORY_ID integer primary key, CATEGORY_NAME text, TYPE_ID integer, TYPE_NAME text);");
        // READ and FAVOURITE start at 0 because the seeding insert names only the first four
        // columns.
        db.execSQL("create table BOOK_DETAILS (ID integer primary key, CATEGORY_ID integer, TITLE text, DESCRIPTION text, READ integer default 0, FAVOURITE integer default 0);");
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("books.txt"), "UTF-8")))
        {
            String line;
            while((line = reader.readLine()) != null)
            {
                // A line whose first field is T or D must have at least five tab-separated fields;
                // a line with any other first field, including an empty line, is skipped.
                String fields[] = line.split("\t");
                if(fields[0].equals("T"))
                {
                    // Fields are bound by position: T, category id, category name, type id, type
                    // name.
                    db.execSQL("insert into BOOK_TYPE values (?, ?, ?, ?);", new Object[] {fields[1], fields[2], fields[3], fields[4]});
                }
                else if(fields[0].equals("D"))
                {
                    // The fields are D, chapter id, category id, title, description; the category
                    // id matches a CATEGORY_ID in BOOK_TYPE.
                    db.execSQL("insert into BOOK_DETAILS (ID, CATEGORY_ID, TITLE, DESCRIPTION) values (?, ?, ?, ?);", new Object[] {fields[1], fields[2], fields[3], fields[4]});
                }
            }
        }
        catch(IOException e)
        {
            // Rethrown unchecked because onCreate cannot declare IOException; the exception aborts
            // the open.
            throw new RuntimeException("Could not read the book data", e);
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
