/*
 * Static helpers for storage and streams: they report free bytes on the data partition, format
 * byte counts, read or copy whole streams, open the first entry of a zip stream and split
 * delimited lines. Checked exceptions from stream work are rethrown unchecked through sneakyThrow,
 * so callers don't declare them.
 */
package com.galdetro.englishdictionaryoffline;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class FileUtils {
   private static final String TAG = WordDatabase.class.getSimpleName();

   /**
    * Uses the long-returning StatFs call from API 18 on and the int one before it.
    */
   private static long getAvailableBlocks(StatFs stat) {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
   }

   /**
    * Divides by 1024 at most twice, truncating, then groups digits in threes: 5,242,880 gives
    * "5MB", 1,500,000,000 gives "1,430MB", 1023 gives "1,023".
    */
   public static String formatSize(long size) {
      String suffix = null;
      if (size >= 1024L) {
         suffix = "KB";
         size /= 1024L;
         if (size >= 1024L) {
            suffix = "MB";
            size /= 1024L;
         }
      }

      StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

      // Commas go in from the right, every three digits, so each insertion leaves the offsets
      // still to its left unchanged: "1430" gets one at offset 1, giving "1,430".
      for(int commaOffset = resultBuffer.length() - 3; commaOffset > 0; commaOffset -= 3) {
         resultBuffer.insert(commaOffset, ',');
      }

      if (suffix != null) {
         resultBuffer.append(suffix);
      }

      return resultBuffer.toString();
   }

   public static String readStream(InputStream is) {
      // The \A delimiter matches only at the start of input, so next() returns the whole stream as
      // one token; on an empty stream Scanner throws NoSuchElementException.
      Scanner s = (new Scanner(is)).useDelimiter("\\A");
      return s.next();
   }

   public static String getAvailableSpaceText(Boolean human) {
      StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
      long blockSize = getBlockSize(stat);
      long availableBlocks = getAvailableBlocks(stat);
      // Free bytes are available blocks times block size; with human false the plain decimal
      // digits are returned, which the import service parses back with Long.valueOf.
      return human ? formatSize(availableBlocks * blockSize) : String.valueOf(availableBlocks * blockSize);
   }

   public static List<String> splitCsvLine(String line, char separator) {
      List<String> result = new ArrayList<>();

      StringBuilder curVal = new StringBuilder();
      boolean inQuotes = false;
      char[] chars = line.toCharArray();

      for(int i = 0; i < line.length(); ++i) {
         if (chars[i] == '"') {
            inQuotes = !inQuotes;
         }

         // Quote characters toggle the state and stay in the value, separators inside quotes are
         // kept, and empty fields are dropped: a,"b,c",,d gives [a, "b,c", d].
         if (chars[i] == separator && !inQuotes) {
            if (curVal.length() > 0) {
               result.add(curVal.toString().trim());
               curVal = new StringBuilder();
            }
         } else {
            curVal.append(chars[i]);
         }
      }

      if (curVal.length() > 0) {
         result.add(curVal.toString().trim());
      }

      return result;
   }

   public static void copyStream(InputStream is, OutputStream os) {
      byte[] b = new byte[1024];

      try {
         while(true) {
            int len = is.read(b);
            // End of stream flushes and closes both streams before leaving the loop.
            if (len <= 0) {
               os.flush();
               os.close();
               is.close();
               break;
            }

            os.write(b, 0, len);
         }

      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   private static long getBlockSize(StatFs stat) {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat.getBlockSizeLong() : stat.getBlockSize();
   }

   public static ZipInputStream openZipStream(InputStream is) {
      try {
         ZipInputStream zipStream = new ZipInputStream(is);
         // Advances to the first entry so that reads return its data; null when the archive has no
         // entries.
         ZipEntry entry = zipStream.getNextEntry();
         if (entry == null) {
            return null;
         } else {
            Log.w(TAG, "extracting file: '" + entry.getName() + "'...");
            return zipStream;
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows any exception, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
