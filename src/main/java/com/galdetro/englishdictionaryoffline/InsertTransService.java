/*
 * Builds the offline dictionary database once in the background: it checks free space, creates
 * full-text tables, streams ten raw text files into them in one transaction and broadcasts
 * progress. onHandleIntent prepares the broadcast intent, and constructing DictionaryDbHelper then
 * sets everything off, since opening a new database file runs onCreate. Each broadcast carries an
 * "omsg" extra: "-1" for too little space, otherwise a rising percentage.
 */
package com.galdetro.englishdictionaryoffline;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InsertTransService extends IntentService {
   private Intent messageIntent;

   public InsertTransService() {
      super("InsertTransService");
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // From API 26 the service must run in the foreground with a channel notification.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         Context ctx = this.getApplicationContext();
         String channelid = "Loading English Dictionary Offline";
         String channelname = "Loading English Dictionary Offline";
         NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
         NotificationChannel channel = new NotificationChannel(channelid, channelname, NotificationManager.IMPORTANCE_LOW);
         notificationManager.createNotificationChannel(channel);
         // The foreground notification uses id 1 and shows the package name as its text.
         this.startForeground(1, (new Notification.Builder(ctx, channelid)).setContentTitle("Importing English Dictionary Offline Database...").setContentText(ctx.getPackageName()).build());
      }

   }

   @Override
   protected void onHandleIntent(Intent intent) {
      Log.e("DIC", "Inserting dictionary");
      Context ctx = this.getApplicationContext();
      // The intent must exist before the helper is built, because the helper's constructor and the
      // import broadcast through this field.
      this.messageIntent = new Intent();
      this.messageIntent.setAction(MainActivity.ACTION_MESSAGE_PROCESSED);
      this.messageIntent.addCategory(Intent.CATEGORY_DEFAULT);
      // Constructing the helper does all the work; it is closed again at once.
      new DictionaryDbHelper(ctx).close();
   }

   private class DictionaryDbHelper extends SQLiteOpenHelper {
      private SQLiteDatabase database;
      private final Context helperContext;

      DictionaryDbHelper(Context context) {
         super(context, "dictionary.db", null, 1);
         this.helperContext = context;
         // Compares free bytes on the data partition with 400 × 1024 × 1024 = 419,430,400 bytes;
         // below that, no database is opened and "-1" is broadcast.
         if (Long.valueOf(FileUtils.getAvailableSpaceText(false)) < 419430400L) {
            InsertTransService.this.messageIntent.putExtra("omsg", "-1");
            InsertTransService.this.sendBroadcast(InsertTransService.this.messageIntent);
         } else {
            // When the database doesn't exist yet, opening creates the file and runs onCreate, and
            // so the whole import, on this worker thread; an existing one is only opened.
            this.getReadableDatabase();
         }
      }

      private void loadWords() throws IOException {
         Resources resources = this.helperContext.getResources();
         Double wordsRead = 1.0D;
         long percent = 0L;
         long prev = 0L;
         // Progress divides lines read by this fixed total; wordsRead starts at 1 so it counts the
         // current line.
         Double wordCount = 206799.0D;

         try {
            // One compiled statement is reused for every row, with its bindings cleared in
            // insertRow.
            SQLiteStatement statement = this.database.compileStatement("INSERT INTO fts_words VALUES (?,?,?,?,?);");
            this.database.beginTransaction();

            for(Integer i = 1; i <= 10; ++i) {
               // Resources are looked up by name, dictionary_1 through dictionary_10, in that
               // order.
               InputStream dIStream = resources.openRawResource(InsertTransService.this.getResources().getIdentifier("dictionary_" + i.toString(), "raw", InsertTransService.this.getPackageName()));
               try (BufferedReader in = new BufferedReader(new InputStreamReader(dIStream))) {
                  String line;
                  while((line = in.readLine()) != null) {
                     // Fields are separated by "||", escaped because | is regex alternation; split
                     // drops trailing empty fields, so "a||b||||" gives two fields and the last
                     // three columns are stored as empty strings.
                     String[] split = line.split("\\|\\|");
                     if (split.length == 5) {
                        this.insertRow(statement, split[0].trim(), split[1].trim(), split[2].trim(), split[3].trim(), split[4].trim());
                     } else if (split.length == 4) {
                        this.insertRow(statement, split[0].trim(), split[1].trim(), split[2].trim(), split[3].trim(), "");
                     } else if (split.length == 3) {
                        this.insertRow(statement, split[0].trim(), split[1].trim(), split[2].trim(), "", "");
                     } else if (split.length == 2) {
                        this.insertRow(statement, split[0].trim(), split[1].trim(), "", "", "");
                     }

                     percent = Math.round(wordsRead / wordCount * 100.0D);
                     if (percent > prev) {
                        InsertTransService.this.messageIntent.putExtra("omsg", Long.toString(percent));
                        InsertTransService.this.sendBroadcast(InsertTransService.this.messageIntent);
                        prev = percent;
                     }

                     ++wordsRead;
                  }
               }
            }
            // Marked successful only when every file is read, so a failed import commits no rows.
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
            Log.e("DIC_TRANS", "Dictionary words loaded into Virtual Table");
         }

      }

      /**
       * Binds in table column order: id, text, meaning, usage, audio URL; all five are bound as
       * strings, so callers pass "" for missing ones.
       */
      public void insertRow(SQLiteStatement statement, String w_char_id, String w_text, String w_meaning, String w_usage, String w_audio_url) {
         statement.clearBindings();
         statement.bindString(1, w_char_id);
         statement.bindString(2, w_text);
         statement.bindString(3, w_meaning);
         statement.bindString(4, w_usage);
         statement.bindString(5, w_audio_url);
         statement.execute();
      }

      @Override
      public void onCreate(SQLiteDatabase db) {
         this.database = db;
         // Meaning, usage and audio URL are stored but not indexed, so full-text matches search
         // only w_char_id and w_text.
         this.database.execSQL("CREATE VIRTUAL TABLE fts_words USING fts4 (w_char_id, w_text, w_meaning, w_usage, w_audio_url, notindexed=w_meaning, notindexed=w_usage, notindexed=w_audio_url, matchinfo=fts3)");
         // Saved searches get their own full-text table, left empty here.
         this.database.execSQL("CREATE VIRTUAL TABLE saved_searches USING fts4 (id, word)");
         Log.e("DIC_TRANS", "OnCreate dictionary helper");

         // A failed import leaves its transaction unmarked, which rolls back the whole creation,
         // version included, so the next open runs it again.
         try {
            this.loadWords();
         } catch (Exception e) {
            // Import errors are ignored.
         }

      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
         Log.w("DIC_TRANS", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
         db.execSQL("DROP TABLE IF EXISTS fts_words");
         this.onCreate(db);
      }
   }
}
