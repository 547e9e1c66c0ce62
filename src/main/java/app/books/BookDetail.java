/*
 * Holds one BOOK_DETAILS row read from a Cursor, keeping title and description as stored Base64
 * ciphertext and decrypting each only when first asked for. The getters Base64-decode the stored
 * text, pass the bytes to decrypt, and cache the plaintext in the public title and description
 * fields so later calls reuse it.
 */
package app.books;

import android.database.Cursor;
import android.util.Base64;

import java.io.Serializable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BookDetail implements Serializable
{
    public final int categoryId;
    public String description;
    public final String encryptedDescription;
    public final String encryptedTitle;
    public int favouriteFlag;
    public final int id;
    public int readFlag;
    public String title;

    /**
     * Reads columns by name, so the cursor must already sit on a row with ID, CATEGORY_ID, TITLE,
     * DESCRIPTION, READ and FAVOURITE; title and description stay null until their getters run.
     */
    public BookDetail(Cursor cursor)
    {
        id = cursor.getInt(cursor.getColumnIndex("ID"));
        categoryId = cursor.getInt(cursor.getColumnIndex("CATEGORY_ID"));
        encryptedTitle = cursor.getString(cursor.getColumnIndex("TITLE"));
        encryptedDescription = cursor.getString(cursor.getColumnIndex("DESCRIPTION"));
        readFlag = cursor.getInt(cursor.getColumnIndex("READ"));
        favouriteFlag = cursor.getInt(cursor.getColumnIndex("FAVOURITE"));
    }

    /**
     * Decrypts with AES under a fixed key made from the bytes of a literal string, then decodes
     * the result as UTF-8; any exception from the cipher or the decoding makes it return null.
     */
    public static String decrypt(byte abyte0[])
    {
        try
        {
            byte keyBytes[] = "YOUR_AES_KEY_16B".getBytes();
            SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            byte[] decrypt_bytes = cipher.doFinal(abyte0);
            String s = new String(decrypt_bytes, "utf-8");
            return s;
        }
        catch(Exception e)
        {
            e.getMessage();
        }
        return null;
    }

    public final String getDescription()
    {
        if(description == null)
            try
            {
                // Flag 0 is Base64.DEFAULT; if decrypt returns null, description stays null and
                // the next call tries again.
                description = decrypt(Base64.decode(encryptedDescription, 0));
            }
            catch(Exception _ex) { }
        return description;
    }

    public final String getTitle()
    {
        if(title == null)
            try
            {
                title = decrypt(Base64.decode(encryptedTitle, 0));
            }
            catch(Exception exception) { }
        return title;
    }
}
