/*
 * Pins down FileUtils's size formatting, CSV line splitting and stream helpers with small
 * in-memory inputs, under Robolectric.
 */
package com.galdetro.englishdictionaryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void formatSizeAndSplitCsvLineRules() {
        // Below 1024 bytes the number has no unit but is still grouped with a comma, so 1023 gives
        // "1,023".
        assertEquals("1,023", FileUtils.formatSize(1023));
        assertEquals("999", FileUtils.formatSize(999));
        assertEquals("2KB", FileUtils.formatSize(2048));
        // Units step by 1024, so 1023 × 1024 bytes is "1,023KB", not MB.
        assertEquals("1,023KB", FileUtils.formatSize(1023 * 1024));
        assertEquals("5MB", FileUtils.formatSize(5242880));
        // 1,500,000,000 / 1,048,576 is about 1430.5, shown as "1,430MB", so the fraction is
        // dropped, not rounded.
        assertEquals("1,430MB", FileUtils.formatSize(1500000000L));

        // The empty field between the commas is dropped and the spaces around " d " are trimmed. A
        // quoted field keeps its comma and its quotes.
        assertEquals(List.of("a", "\"b,c\"", "d"), FileUtils.splitCsvLine("a,,\"b,c\", d ", ','));
        // Only the given separator splits, so "|" stays inside the field.
        assertEquals(List.of("x|y"), FileUtils.splitCsvLine("x|y", ','));
    }

    @Test
    public void streamsAreReadCopiedAndUnzipped() throws IOException {
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        FileUtils.copyStream(new ByteArrayInputStream("dictionary".getBytes(StandardCharsets.UTF_8)), copy);
        // copyStream then readStream round-trips the bytes as UTF-8 text.
        assertEquals("dictionary", FileUtils.readStream(new ByteArrayInputStream(copy.toByteArray())));

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("words.txt"));
            out.write("apple".getBytes(StandardCharsets.UTF_8));
        }
        // openZipStream returns the stream positioned at the first entry, whose data readStream
        // then reads.
        ZipInputStream words = FileUtils.openZipStream(new ByteArrayInputStream(zip.toByteArray()));
        assertEquals("apple", FileUtils.readStream(words));

        ByteArrayOutputStream empty = new ByteArrayOutputStream();
        new ZipOutputStream(empty).close();
        // A zip with no entries gives null rather than a stream.
        assertNull(FileUtils.openZipStream(new ByteArrayInputStream(empty.toByteArray())));
    }
}
