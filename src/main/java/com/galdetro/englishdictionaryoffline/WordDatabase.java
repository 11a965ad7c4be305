package com.galdetro.englishdictionaryoffline;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Read access to the fts_words full-text table. Each query opens the database file itself and
 * closes it again before returning.
 */
public class WordDatabase {
    private Context context;
    private Activity activity = null;
    private SQLiteDatabase database;
    public WordDatabase(Context context, Activity activity)
    {
        this.context = context;
        this.activity = activity;
    }

    /** Opens dictionary.db for reading and writing; the caller closes it. */
    static SQLiteDatabase openDatabase(Context context) {
        return SQLiteDatabase.openDatabase(context.getDatabasePath("dictionary.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Returns an empty list if the query throws, and null if there is no cursor or no rows.
     * Otherwise it returns one entry per row, ordered by w_text. The columns array must supply at
     * least six fields, in WordEntry order, because rows are read by index.
     */
    private List<WordEntry> queryWords(String selection, String[] selectionArgs, String[] columns, Integer limit){

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("fts_words");
        this.database = openDatabase(context);

        List<WordEntry> entries = new ArrayList<WordEntry>();

        // Here's the code for the query
        Cursor c = null;
        try
        {
            c = qb.query(this.database,columns,selection,selectionArgs,null,null,"w_text",String.valueOf(limit));
        }
        catch (SQLiteException ex)
        {
            Log.e("SQLite", ex.getMessage());
            this.database.close();
            return entries;
        }

        if (c == null) {
            this.database.close();
            return null;
        } else if (!c.moveToFirst()) {
            this.database.close();
            c.close();
            return null;
        }
        if (c.moveToFirst()) {
            do
            {
                WordEntry item = new WordEntry();
                item.setRowId(c.getInt(0));
                item.setWord(c.getString(1));
                item.setType(c.getString(2));
                item.setExample(c.getString(3));
                item.setDefinition(c.getString(4));
                item.setAudioUrl(c.getString(5));
                entries.add(item);
            } while (c.moveToNext());
        }

        c.close();
        this.database.close();

        return entries;
    }

    public List<WordEntry> findById(String word, String[] columns, Integer limit)
    {
        return queryWords( "rowid = ?", new String[]{word}, columns, limit);
    }

    public List<WordEntry> searchByPrefix(String word, String[] columns, Integer limit)
    {
        // Builds an FTS phrase with a prefix wildcard: "cat" becomes "^cat*". The ^ anchors the
        // match to the first token of w_text. A double quote in the word would end the phrase, so
        // it becomes a space, the separator that the tokenizer makes of it in w_text.
        return queryWords( "w_text MATCH ?", new String[]{"\"^" + word.replace('"', ' ') + "*\""}, columns, limit);
    }

    public List<WordEntry> suggest(String word, String[] columns, Integer limit)
    {
        // This is the same query as searchByPrefix.
        return searchByPrefix(word, columns, limit);
    }
}
