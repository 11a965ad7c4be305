/*
 * Shared numeric caps, 180 history entries and 10 rows, held as boxed Integer constants.
 */
package com.galdetro.englishdictionaryoffline;

public class Limits {
    public final static Integer MAX_HISTORY = 180;
    public final static Integer MAX_ROWS = 10;

}
