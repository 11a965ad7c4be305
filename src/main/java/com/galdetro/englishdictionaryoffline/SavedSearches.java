/*
 * Reads every saved search once in onCreate into memory, closes the database and hands the list to
 * SavedSearchAdapter. deleteSearch removes one row by its rowid through a fresh connection.
 */
package com.galdetro.englishdictionaryoffline;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the saved searches, newest first.
 */
public class SavedSearches extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_searches);
        ArrayList<SavedSearch> searches = new ArrayList<SavedSearch>();
        SQLiteDatabase database = WordDatabase.openDatabase(this);
        // The column order matches SavedSearch's constructor: rowid is the search's own id, word
        // is the typed text, and id is the found word's row id.
        Cursor c = database.rawQuery("SELECT rowid, word, id FROM saved_searches ORDER BY rowid DESC", null);
        // An empty table leaves the list empty.
        while (c.moveToNext()) {
            searches.add(new SavedSearch(c.getInt(0), c.getString(1), c.getInt(2)));
        }
        c.close();
        // Closed before the adapter is set; the rows already live in searches.
        database.close();
        ListView list = findViewById(R.id.saved_list);
        list.setAdapter(new SavedSearchAdapter(this, searches));
    }

    void deleteSearch(Integer id) {
        SQLiteDatabase database = WordDatabase.openDatabase(this);
        // Only the table is touched here; this method does not change the list or its adapter.
        database.execSQL("DELETE FROM saved_searches WHERE rowid = ?", new Object[]{id});
        database.close();
    }
}
