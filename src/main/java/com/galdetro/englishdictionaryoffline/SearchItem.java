/*
 * Wraps a found word so that the result list's ArrayAdapter, which shows toString, displays just
 * the word.
 */
package com.galdetro.englishdictionaryoffline;

/**
 * One row of MainActivity's result list; the list shows its word.
 */
public class SearchItem {
    final String word;

    SearchItem(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        return word;
    }
}
