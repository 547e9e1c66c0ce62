package app.books;

import app.core.PrefsStore;
import app.text.StringHelper;

import android.content.SharedPreferences;

public final class CategoryItem
{
    public int bannerIcon;
    public int cardIcon;
    public int categoryId;
    public String name;

    /**
     * The key is the name joined with "_level". Returns 0 when the store has no prefs or the key
     * is absent.
     */
    public final int loadLevel()
    {
        PrefsStore prefsStore = PrefsStore.getInstance();
        StringBuilder stringBuilder = new StringBuilder();
        String s1 = StringHelper.concat(name, "_level", stringBuilder);
        SharedPreferences sharedpreferences;
        if(prefsStore.prefs != null)
            sharedpreferences = prefsStore.prefs;
        else
            return 0;
        return sharedpreferences.getInt(s1, 0);
    }
}
