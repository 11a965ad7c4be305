/*
 * Builds the search screen, wires its drawer, search field, result list and ads, and starts the
 * dictionary import when the database is missing or unfinished. Typing goes through
 * SearchFieldListener, which stores the text in query and reposts delayedSearch on handler; a
 * submit calls search directly with saving on. search reads WordDatabase and refills the adapter,
 * and a kept search goes to saved_searches through its own connection. Import progress comes back
 * as broadcasts to ImportProgressReceiver, which stays registered from onCreate to onDestroy.
 */
package com.galdetro.englishdictionaryoffline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: imports the dictionary on first start and searches it as the user types.
 */
public class MainActivity extends AppCompatActivity {
    /** rowid and fts_words's columns, in the order WordDatabase fills WordEntry. */
    static final String[] COLUMNS = {"rowid", "w_text", "w_char_id", "w_usage", "w_meaning", "w_audio_url"};
    /**
     * The service's broadcasts must use this exact action, with the default category, to reach
     * importReceiver.
     */
    static final String ACTION_MESSAGE_PROCESSED = "com.example.englishtourdutranslation.intent.action.MESSAGE_PROCESSED";

    /**
     * Holds the latest text from the search field, written on each change before the delayed
     * search is posted.
     */
    String query = "";
    final MainHandler handler = new MainHandler(this);
    /**
     * There is one shared instance because removeCallbacks matches the posted Runnable itself; a
     * new object here would leave earlier pending searches running.
     */
    final DelayedRunnable delayedSearch = new DelayedRunnable(this);
    /**
     * Package-visible so NavigationItemListener can close it after starting a screen.
     */
    DrawerLayout drawer;
    private EditText searchField;
    private ArrayAdapter<SearchItem> results;
    private ImportProgressReceiver importReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        DrawerToggleListener toggle = new DrawerToggleListener(this, this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Called after the listener is added so the toolbar icon matches the drawer's current
        // state.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        findViewById(R.id.fab).setOnClickListener(new FabClickListener(this));

        searchField = findViewById(R.id.search_field);
        SearchFieldListener searchListener = new SearchFieldListener(this);
        searchField.addTextChangedListener(searchListener);
        searchField.setOnEditorActionListener(searchListener);
        // Starts empty; each row shows SearchItem.toString, the bare word.
        results = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<SearchItem>());
        ListView resultList = findViewById(R.id.result_list);
        resultList.setAdapter(results);
        resultList.setOnItemClickListener(new ItemClickListener(this));

        AdView adView = findViewById(R.id.ad_view);
        adView.setAdListener(new MainAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        new AdLoader.Builder(this).forUnifiedNativeAd(new NativeAdListener(this)).build()
                .loadAd(new AdRequest.Builder().build());

        // The receiver is registered before the service starts, so messages sent from the very
        // start of the import are received.
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE_PROCESSED);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        importReceiver = new ImportProgressReceiver(this);
        registerReceiver(importReceiver, filter);
        if (!imported()) {
            Intent importIntent = new Intent(this, InsertTransService.class);
            // From Android O an app in the background cannot use startService for this, so
            // startForegroundService is used and the service must then call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(importIntent);
            } else {
                startService(importIntent);
            }
        }
    }

    /** Whether dictionary.db exists and its import finished, which sets its version to 1. */
    private boolean imported() {
        // On a first start this returns false without opening the database.
        if (!getDatabasePath("dictionary.db").exists()) {
            return false;
        }
        try (SQLiteDatabase database = WordDatabase.openDatabase(this)) {
            // A version of 0 means the import never finished, so onCreate runs it again.
            // try-with-resources closes the connection.
            return database.getVersion() > 0;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(importReceiver);
        super.onDestroy();
    }

    /**
     * Shows up to Limits.MAX_ROWS words starting with query; when save is set, a query that found
     * a word is kept in saved_searches.
     */
    void search(String query, boolean save) {
        List<WordEntry> entries = null;
        if (query != null && !query.isEmpty()) {
            entries = new WordDatabase(this, this).searchByPrefix(query, COLUMNS, Limits.MAX_ROWS);
        }
        // The list is cleared before the no-match return, so an empty query or a word with no
        // entries leaves an empty list, not the previous results.
        results.clear();
        // No match may come back as null or as an empty list; both mean nothing to show.
        if (entries == null || entries.isEmpty()) {
            return;
        }
        for (WordEntry entry : entries) {
            results.add(new SearchItem(entry.getWord()));
        }
        if (save) {
            // Keeps the first entry's row id with the typed text. For example, "ap" is stored with
            // apple's row id when apple comes first.
            saveSearch(query, entries.get(0).getRowId());
        }
    }

    /**
     * Inserts, then trims by rowid, which grows with each insert. With a limit of 3 and rows 1 to
     * 4, row 1 is deleted.
     */
    private void saveSearch(String query, Integer rowId) {
        SQLiteDatabase database = WordDatabase.openDatabase(this);
        // The word's row id goes in the id column and the typed text in word; SavedSearches reads
        // them back in that pairing.
        database.execSQL("INSERT INTO saved_searches (id, word) VALUES (?, ?)", new Object[]{rowId, query});
        // Only the newest MAX_HISTORY rows stay.
        database.execSQL("DELETE FROM saved_searches WHERE rowid NOT IN (SELECT rowid FROM saved_searches ORDER BY rowid DESC LIMIT ?)",
                new Object[]{Limits.MAX_HISTORY});
        database.close();
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token, so it works while that field is attached to the
        // window.
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }

    void openTranslation(Activity activity, String word) {
        Intent open = new Intent(activity, ShowTrans.class);
        // ShowTrans reads the word from this same key, the package name plus "_word".
        open.putExtra(activity.getPackageName() + "_word", word);
        activity.startActivity(open);
    }
}
