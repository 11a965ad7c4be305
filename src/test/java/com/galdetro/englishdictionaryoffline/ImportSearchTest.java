/*
 * Drives the whole import and search path under Robolectric. MainActivity starts
 * InsertTransService, and the test runs the service's onHandleIntent directly on the test thread,
 * then checks the words through WordDatabase and through the search screen. Free disk space comes
 * from ShadowStatFs, so each import registers it first; without it the service reports too little
 * space. Idling the main looper delivers broadcasts and delayed searches. ShadowUnreadableRawFile
 * keeps a static flag that one test sets and must clear itself.
 */
package com.galdetro.englishdictionaryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImportSearchTest {

    /** Gives the device 2 GB free, as a phone has, and runs the import as the service would. */
    static void importDictionary(Intent serviceIntent) {
        // The arguments are the total, free and available block counts for the data directory.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        // create() gives the service its context. onHandleIntent is then called by hand, so the
        // import finishes before the next line.
        Robolectric.buildService(InsertTransService.class, serviceIntent).create().get().onHandleIntent(serviceIntent);
    }

    static void importDictionary() {
        // An empty intent serves when no activity has started the service.
        importDictionary(new Intent());
    }

    static List<String> shownWords(MainActivity activity) {
        ListView list = activity.findViewById(R.id.result_list);
        List<String> words = new ArrayList<>();
        // Reads the adapter in order, so the list's order is checked too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(list.getAdapter().getItem(i).toString());
        }
        return words;
    }

    @Test
    public void firstStartImportsEveryRawFile() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The activity's started service is the import, since no database exists yet.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(InsertTransService.class.getName(), started.getComponent().getClassName());
        // Imports with the very intent the activity sent.
        importDictionary(started);

        String[] columns = MainActivity.COLUMNS;
        WordDatabase database = new WordDatabase(activity, activity);
        // Five fields, from the first and the last file.
        WordEntry apple = database.searchByPrefix("apple", columns, 1).get(0);
        // The field order is word, type, example, definition, audio URL.
        assertEquals(List.of("apple", "n", "She ate an apple.", "a round fruit with red or green skin", "/apple.wav"),
                List.of(apple.getWord(), apple.getType(), apple.getExample(), apple.getDefinition(), apple.getAudioUrl()));
        // jump comes from the last raw file.
        assertEquals("/jump.wav", database.searchByPrefix("jump", columns, 1).get(0).getAudioUrl());
        // Four, three and two fields: the missing ones are empty.
        WordEntry apply = database.searchByPrefix("apply", columns, 1).get(0);
        // apply has four fields, so its audio URL is empty.
        assertEquals(List.of("Apply for the job.", ""), List.of(apply.getExample(), apply.getAudioUrl()));
        WordEntry booking = database.searchByPrefix("booking", columns, 1).get(0);
        // booking has three fields, so it keeps its definition but has no example.
        assertEquals(List.of("a reservation made in advance", ""), List.of(booking.getDefinition(), booking.getExample()));
        // bookshelf has two fields, so its definition is empty.
        assertEquals("", database.searchByPrefix("bookshelf", columns, 1).get(0).getDefinition());
        // findById takes the id as a string and returns the row with that rowid.
        assertEquals(2, (int) database.findById("2", columns, 1).get(0).getRowId());
        // Here a word with no entry gives null from searchByPrefix.
        assertNull(database.searchByPrefix("zebra", columns, 1));
    }

    /** Fails to open dictionary_2 while set, as an unreadable raw file would. */
    @Implements(Resources.class)
    public static class ShadowUnreadableRawFile extends ShadowResources {
        /**
         * Static so the test can switch it before the activity is built. It outlives the test, so
         * the test sets it back to false itself.
         */
        static boolean unreadable;
        @RealObject Resources realResources;

        @Implementation
        protected InputStream openRawResource(int id) {
            // Only dictionary_2 fails; the other raw files still open.
            if (unreadable && id == R.raw.dictionary_2) {
                throw new Resources.NotFoundException();
            }
            // The @Direct reflector calls the real Resources method, skipping this shadow so the
            // call does not recurse.
            return reflector(ResourcesReflector.class, realResources).openRawResource(id);
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            InputStream openRawResource(int id);
        }
    }

    @Test
    @Config(shadows = ShadowUnreadableRawFile.class)
    public void aFailedImportKeepsNoWordsAndRunsAgain() {
        ShadowUnreadableRawFile.unreadable = true;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The import fails at dictionary_2 after reading dictionary_1.
        importDictionary(shadowOf(activity).getNextStartedService());
        // apple, from dictionary_1, was read before the failure.
        assertEquals(List.of(), new WordDatabase(activity, activity).searchByPrefix("apple", MainActivity.COLUMNS, 1));

        // With the file readable again, a new activity sees no finished import and starts the
        // service again.
        ShadowUnreadableRawFile.unreadable = false;
        activity = Robolectric.setupActivity(MainActivity.class);
        Intent started = shadowOf(activity).getNextStartedService();
        assertNotNull(started);
        importDictionary(started);
        // jump, from the last file, shows that the second run completed.
        assertEquals("jump", new WordDatabase(activity, activity).searchByPrefix("jump", MainActivity.COLUMNS, 1).get(0).getWord());
    }

    @Test
    public void tooLittleSpaceAndProgressAreShown() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The test runs the service itself with this intent.
        Intent started = shadowOf(activity).getNextStartedService();
        // No free space is registered, so the device reports none.
        Robolectric.buildService(InsertTransService.class, started).create().get().onHandleIntent(started);
        // Delivers the "-1" broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        TextView progress = activity.findViewById(R.id.import_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(activity.getString(R.string.not_enough_space), progress.getText().toString());
        // The import intent was taken above, so nothing else was started.
        assertNull(shadowOf(activity).getNextStartedService());

        // The service's messages while a large list imports.
        Intent message = new Intent(MainActivity.ACTION_MESSAGE_PROCESSED).addCategory(Intent.CATEGORY_DEFAULT);
        // putExtra replaces "omsg" on the same intent, so each broadcast carries only its own
        // value.
        activity.sendBroadcast(message.putExtra("omsg", "42"));
        // Idling delivers the broadcast before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.importing, "42"), progress.getText().toString());
        activity.sendBroadcast(message.putExtra("omsg", "100"));
        shadowOf(Looper.getMainLooper()).idle();
        // At 100 the label is hidden.
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void typingSearchesAfterAPauseAndATapOpensTheWord() {
        // The import runs before the activity starts, so the activity finds it finished.
        importDictionary();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        EditText searchField = activity.findViewById(R.id.search_field);

        searchField.setText("a");
        searchField.setText("ap");
        // Nothing is shown yet, because both changes only posted the delayed search.
        assertEquals(List.of(), shownWords(activity));
        // Advances the main looper clock by the delay, which runs the one search still pending,
        // for "ap".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SearchFieldListener.SEARCH_DELAY_MILLIS));
        assertEquals("ap", activity.query);
        assertEquals(List.of("apple", "application", "apply"), shownWords(activity));

        ListView list = activity.findViewById(R.id.result_list);
        // Position 1 is application; the tap opens ShowTrans with that word.
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowTrans.class.getName(), open.getComponent().getClassName());
        // The extra key is the package name plus "_word".
        assertEquals("application", open.getStringExtra(activity.getPackageName() + "_word"));

        // A double quote is a separator, as in the words themselves.
        searchField.setText("apple\"");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SearchFieldListener.SEARCH_DELAY_MILLIS));
        // Only apple is shown, not application or apply.
        assertEquals(List.of("apple"), shownWords(activity));

        searchField.setText("xyz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SearchFieldListener.SEARCH_DELAY_MILLIS));
        // A query with no match empties the list left from the previous search.
        assertEquals(List.of(), shownWords(activity));
    }
}
