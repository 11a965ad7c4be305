/*
 * Immutable holder for one saved search, filled by SavedSearches from the table and handed to its
 * list adapter.
 */
package com.galdetro.englishdictionaryoffline;

/**
 * One row of saved_searches: its own row id, the query and the row id of the word it found.
 */
public class SavedSearch {
    /**
     * The saved_searches rowid, the key that deleteSearch removes by.
     */
    private final Integer id;
    private final String query;
    /**
     * Taken from the table's id column, where saveSearch stores the found word's row id.
     */
    private final Integer rowId;

    SavedSearch(Integer id, String query, Integer rowId) {
        this.id = id;
        this.query = query;
        this.rowId = rowId;
    }

    public Integer getId() {
        return id;
    }

    public String getQuery() {
        return query;
    }

    public Integer getRowId() {
        return rowId;
    }
}
