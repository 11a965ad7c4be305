package com.galdetro.englishdictionaryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShowTransTest {
    static final String PAGE = "file:///android_asset/show_trans.html";

    /**
     * Passes the word in the package-prefixed _word extra; setup runs the activity through create,
     * start and resume.
     */
    static ShowTrans openWord(String word) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowTrans.class);
        open.putExtra(RuntimeEnvironment.getApplication().getPackageName() + "_word", word);
        return Robolectric.buildActivity(ShowTrans.class, open).setup().get();
    }

    @Test
    public void theEntryPageShowsTheWordAndFollowsBrowseLinks() {
        ImportSearchTest.importDictionary();
        ShowTrans trans = openWord("apple");
        assertEquals(PAGE, shadowOf(trans.webView).getLastLoadedUrl());

        // The host runs no page: play its part by finishing the load.
        WebViewClient client = shadowOf(trans.webView).getWebViewClient();
        client.onPageFinished(trans.webView, PAGE);
        // Each argument is a quoted literal, the slash in the audio path escaped as \/, and the
        // last one is the entry's row id.
        assertEquals("javascript:show_trans(\"apple\", \"a round fruit with red or green skin\", \"She ate an apple.\", \"\\/apple.wav\", \"apple\", \"1\")",
                shadowOf(trans.webView).getLastLoadedUrl());

        // Returning true means the app handles the link itself instead of the WebView loading it;
        // here that switches the page to row 2.
        assertTrue(client.shouldOverrideUrlLoading(trans.webView, "file:///browse/2"));
        assertEquals("application", trans.word);
        client = shadowOf(trans.webView).getWebViewClient();
        client.onPageFinished(trans.webView, PAGE);
        assertEquals("javascript:show_trans(\"application\", \"a formal request\", \"He sent an application.\", \"\\/application.wav\", \"\", \"2\")",
                shadowOf(trans.webView).getLastLoadedUrl());

        // A row id with no entry leaves the entry as it is.
        client.shouldOverrideUrlLoading(trans.webView, "file:///browse/999");
        assertEquals("application", trans.word);
    }

    @Test
    public void pronounceStreamsTheAudioAndTheLabelComesBack() throws InterruptedException {
        ImportSearchTest.importDictionary();
        // Registers a 500 ms clip with no preparation delay at the address the activity streams
        // from, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://static.sfdict.com/audio/lunawav/apple.wav"),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        ShowTrans trans = openWord("apple");
        TextView pronounce = trans.findViewById(R.id.pronounce);

        pronounce.performClick();
        assertEquals(trans.getString(R.string.playing), pronounce.getText().toString());
        // Playback is awaited for up to 100 polls of 20 ms, two seconds in all, since it may not
        // have started when the click returns.
        for (int i = 0; i < 100 && (trans.mediaPlayer == null || !trans.mediaPlayer.isPlaying()); i++) {
            Thread.sleep(20);
        }
        assertTrue(trans.mediaPlayer.isPlaying());

        // Advancing the main looper's clock by the clip's 500 ms lets playback complete, and
        // completion puts the original label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(trans.getString(R.string.pronounce), pronounce.getText().toString());
    }
}
