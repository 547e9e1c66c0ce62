/*
 * Lazily builds one shared repository that opens the writable books database, loads the category
 * list once, and then serves book queries and updates against it. getInstance reads BOOK_TYPE
 * sorted by name, looks up each category's card and banner drawables by id, drops ids on an
 * exclusion list, and caches the result in the static instance. findCategory searches that cached
 * list, getBooksByCategory maps BOOK_DETAILS rows to BookDetail objects, and updateBook writes a
 * BookDetail back by its id. getInstance must run before the instance methods, since categories
 * and database are only set there.
 */
package app.books;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrifen.success.SuccessTipsApplication;

import java.util.ArrayList;
import java.util.Iterator;

public final class BookRepository
{
    public static BookRepository instance;
    public static final int categoryIds[] = {
        1, 2, 3, 5, 11, 14, 15, 18, 21, 22, 
        23, 24, 29, 51, 55, 56, 71, 75, 78, 82, 
        83, 84, 85, 88, 95, 96, 97
    };
    public ArrayList categories;
    public SQLiteDatabase database;

    /**
     * The repository is stored in instance only after the whole cursor has been read, so later
     * calls skip the query and return the same object.
     */
    public static BookRepository getInstance()
    {
        if(instance == null)
        {
            BookRepository repository = new BookRepository();
            repository.categories = new ArrayList();
            repository.database = (new BookDatabaseHelper(SuccessTipsApplication.appContext)).getWritableDatabase();
            Cursor cursor = repository.database.rawQuery("select * from BOOK_TYPE order by CATEGORY_NAME;", null);
            CategoryItem categoryitem;
            int k;
            while(cursor.moveToNext()) 
            {
                
                categoryitem = new CategoryItem();
                
                categoryitem.categoryId = cursor.getInt(cursor.getColumnIndex("CATEGORY_ID"));
                categoryitem.name = cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));cursor.getInt(cursor.getColumnIndex("TYPE_ID"));
                cursor.getString(cursor.getColumnIndex("TYPE_NAME"));
                // Resource names are built from the id, so category 5 looks up card_5;
                // getIdentifier gives 0 when no such drawable exists.
                categoryitem.cardIcon = SuccessTipsApplication.appContext.getResources().getIdentifier(("card_" + categoryitem.categoryId).toLowerCase(), "drawable", SuccessTipsApplication.appContext.getPackageName());
                if(categoryitem.cardIcon <= 0)
                {
                 categoryitem.cardIcon = 0;
                }
                categoryitem.bannerIcon = SuccessTipsApplication.appContext.getResources().getIdentifier(("banner_" + categoryitem.categoryId).toLowerCase(), "drawable", SuccessTipsApplication.appContext.getPackageName());
                if(categoryitem.bannerIcon <= 0)
                {
                 categoryitem.bannerIcon = 0;
                }
              
                // categories in this list are left out
                int[] CATEGORIES_ID = {
                 7, 8, 9, 52, 53, 54,
                 73, 74, 76, 77, 79, 80, 
                 81, 86, 87, 90, 91, 92,
                 93, 94, 72, 89, 21, 82, 
                 22, 83, 14, 30, 25, 10,
                 27, 13, 17, 4, 16, 34
                 };
                
                
                // Linear search: k ends equal to the array length only when the id is not listed.
                // For example, id 5 is absent, so k reaches the length and the category is kept,
                // while id 21 breaks early and is dropped.
                for(k = 0; k < CATEGORIES_ID.length; k++)
                {
                      if(CATEGORIES_ID[k] == categoryitem.categoryId)
                       break;
                }
              
                if(k >= CATEGORIES_ID.length)
                {
                   repository.categories.add(categoryitem);
                }
                    
                
            
            }
            cursor.close();
            instance = repository;
        }
        return instance;
    }

/**
 * Searches only the cached, already filtered list, so excluded ids also give null; the first match
 * by id is returned.
 */
public final CategoryItem findCategory(int i)
    {
        for(Iterator iterator = categories.iterator(); iterator.hasNext();)
        {
            CategoryItem categoryitem = (CategoryItem)iterator.next();
            if(categoryitem.categoryId == i)
                return categoryitem;
        }

        return null;
    }

    /**
     * The id is bound as a string argument. Rows come back in ascending ID order, and an unknown
     * category gives an empty list. Titles stay encrypted until read through the BookDetail
     * getters.
     */
    public final ArrayList getBooksByCategory(int i)
    {
        ArrayList arraylist = new ArrayList();
     
        String as[] = {String.valueOf(i)};
        Cursor cursor = database.rawQuery("select * from BOOK_DETAILS where CATEGORY_ID = ? order by ID ;", as);
        while(cursor.moveToNext()) 
        {
            arraylist.add(new BookDetail(cursor));
        }
        arraylist.size();
        cursor.close();
        return arraylist;
    }

    /**
     * Writes back the stored ciphertext, not any decrypted text, so TITLE and DESCRIPTION keep
     * their stored values while READ and FAVOURITE take the object's current flags; returns the
     * number of rows changed, 0 when no row has that ID.
     */
    public final int updateBook(BookDetail bookdetail)
    {
        ContentValues contentvalues = new ContentValues();
        
        int i = bookdetail.id;
        contentvalues.put("ID", Integer.valueOf(bookdetail.id));
        contentvalues.put("CATEGORY_ID", Integer.valueOf(bookdetail.categoryId));
        contentvalues.put("TITLE", bookdetail.encryptedTitle);
        contentvalues.put("DESCRIPTION", bookdetail.encryptedDescription);
        contentvalues.put("FAVOURITE", Integer.valueOf(bookdetail.favouriteFlag));
        contentvalues.put("READ", Integer.valueOf(bookdetail.readFlag));
        // The where clause is built from an int, so no selection arguments are passed.
        String s = (new StringBuilder("ID = ")).append(i).toString();
        return database.update("BOOK_DETAILS", contentvalues, s, null);
    }

}
