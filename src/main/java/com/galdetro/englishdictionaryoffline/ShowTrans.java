/*
 * Loads one dictionary entry into a WebView page from the app's assets and lets the user hear its
 * pronunciation. onCreate reads a word or a row id from the intent extras and calls
 * showTranslation. That method stores the entry's word, meaning and audio URL in fields and hands
 * the example, the typed word and the row id to ShowTransWebViewClient before the page loads.
 * PronounceClickListener later reads audioUrl from this activity.
 */
package com.galdetro.englishdictionaryoffline;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import java.util.List;

/**
 * Shows one dictionary entry in the entry page, for a word or for a row id.
 */
public class ShowTrans extends AppCompatActivity {
    WebView webView;
    MediaPlayer mediaPlayer;
    String word;
    String meaning;
    /**
     * Null until showTranslation finds an entry.
     */
    String audioUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_trans);
        MobileAds.initialize(this, new ShowTransAdListener(this));

        webView = findViewById(R.id.web_view);
        // JavaScript is turned on for the asset page.
        webView.getSettings().setJavaScriptEnabled(true);
        // text_size holds a percentage as a string; the default "100" keeps the normal size.
        webView.getSettings().setTextZoom(Integer.parseInt(PreferenceManager
                .getDefaultSharedPreferences(this).getString("text_size", "100")));
        TextView pronounce = findViewById(R.id.pronounce);
        pronounce.setOnClickListener(new PronounceClickListener(this));

        String wordText = getIntent().getStringExtra(getPackageName() + "_word");
        String wordId = getIntent().getStringExtra(getPackageName() + "_rowid");
        // A missing word becomes an empty string. wordId stays null when absent, which selects the
        // word lookup.
        showTranslation(wordText == null ? "" : wordText, wordId);
    }

    /**
     * Looks the entry up by wordId when one is given, else by wordText, and loads the entry page
     * for it; nothing changes when there is no such entry.
     */
    void showTranslation(String wordText, String wordId) {
        WordDatabase database = new WordDatabase(this, this);
        // A row id wins when both are given. The word lookup is a prefix match, so "ap" would show
        // the first word starting with it.
        List<WordEntry> entries = wordId != null
                ? database.findById(wordId, MainActivity.COLUMNS, 1)
                : database.searchByPrefix(wordText, MainActivity.COLUMNS, 1);
        if (entries == null || entries.isEmpty()) {
            return;
        }
        WordEntry entry = entries.get(0);
        word = entry.getWord();
        meaning = entry.getDefinition();
        audioUrl = entry.getAudioUrl();
        // The client is set before loadUrl so it handles this load. It gets the typed text rather
        // than the entry's word, and the row id as a string.
        webView.setWebViewClient(new ShowTransWebViewClient(this, new String[]{entry.getExample()},
                wordText, entry.getRowId().toString()));
        // Each call loads the page afresh with the new client.
        webView.loadUrl("file:///android_asset/show_trans.html");
    }
}
