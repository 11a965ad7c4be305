/*
 * Drives the saved-search history end to end against an imported dictionary. Searches submitted
 * from the main screen's field land in the saved_searches table. The SavedSearches list shows them
 * newest first, a tap opens the entry in ShowTrans, and a long press asks before deleting. A
 * second test runs more than Limits.MAX_HISTORY searches and checks that the oldest one is
 * dropped. Each test imports the dictionary first, because both searching and opening an entry
 * read its rows.
 */
package com.galdetro.englishdictionaryoffline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedSearchesTest {

    /**
     * Reads the table straight from a fresh database handle in rowid order, so the result is
     * oldest first whatever order the list uses. The cursor and the handle are closed before
     * returning.
     */
    static List<String> savedQueries(MainActivity activity) {
        SQLiteDatabase database = WordDatabase.openDatabase(activity);
        Cursor c = database.rawQuery("SELECT word FROM saved_searches ORDER BY rowid", null);
        List<String> queries = new ArrayList<>();
        while (c.moveToNext()) {
            queries.add(c.getString(0));
        }
        c.close();
        database.close();
        return queries;
    }

    /**
     * Firing IME_ACTION_SEARCH on the field runs its editor-action listener, as the keyboard's
     * search key would.
     */
    static void submit(EditText searchField, String query) {
        searchField.setText(query);
        searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void submittedSearchesAreListedOpenedAndRemoved() {
        ImportSearchTest.importDictionary();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        EditText searchField = main.findViewById(R.id.search_field);
        submit(searchField, "ap");
        submit(searchField, "zebra");
        submit(searchField, "do");
        // Only "ap" and "do" are stored, so the "zebra" submission is expected to leave no row.
        assertEquals(List.of("ap", "do"), savedQueries(main));

        SavedSearches searches = Robolectric.setupActivity(SavedSearches.class);
        ListView list = searches.findViewById(R.id.saved_list);
        SavedSearchAdapter adapter = (SavedSearchAdapter) list.getAdapter();
        assertEquals(2, adapter.getCount());
        // Position 0 holds the newest search, "do", while the table lists it last.
        View newest = adapter.getView(0, null, list);
        newest.performClick();
        Intent open = shadowOf(searches).getNextStartedActivity();
        assertEquals(ShowTrans.class.getName(), open.getComponent().getClassName());
        // "do" first found dog, the ninth word imported.
        assertEquals("9", open.getStringExtra(searches.getPackageName() + "_rowid"));

        newest.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the dialog click before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getCount());
        assertEquals(List.of("ap", "do"), savedQueries(main));

        newest.performLongClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
        assertEquals("ap", adapter.items.get(0).getQuery());
        assertEquals(List.of("ap"), savedQueries(main));
    }

    @Test
    public void onlyTheNewestMaxHistorySearchesAreKept() {
        ImportSearchTest.importDictionary();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // apple is stored first, so it is the oldest row once MAX_HISTORY more searches follow;
        // the table can hold exactly MAX_HISTORY rows only if that oldest row is evicted.
        main.search("apple", true);
        for (int i = 0; i < Limits.MAX_HISTORY; i++) {
            main.search("dog", true);
        }
        List<String> queries = savedQueries(main);
        assertEquals((int) Limits.MAX_HISTORY, queries.size());
        assertEquals(-1, queries.indexOf("apple"));
    }
}
