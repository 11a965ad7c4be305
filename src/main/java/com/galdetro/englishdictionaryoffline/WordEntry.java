/*
 * Plain holder for one dictionary row, filled field by field through its setters and read through
 * its getters; no setter checks its value.
 */
package com.galdetro.englishdictionaryoffline;

/**
 * One dictionary row. WordDatabase fills it by cursor position 0 to 5, in this order: rowId, word,
 * type, example, definition, audioUrl.
 */
public class WordEntry {

    /**
     * Boxed Integer, so getRowId returns null if setRowId was never called.
     */
    Integer rowId;
    String word;
    String type;
    String definition;
    String example;

    public String getAudioUrl()
    {
        return audioUrl;
    }

    /**
     * setRowId takes a boxed Integer, so a null id is stored as is.
     */
    public void setRowId(Integer id){this.rowId = id;}
    public void setAudioUrl(String value)
    {
        this.audioUrl = value;
    }

    String audioUrl;

    public String getWord()
    {
        return word;
    }

    public void setWord(String value)
    {
        this.word = value;
    }

    public Integer getRowId()
    {
        return this.rowId;
    }

    public void setType(String value)
    {
        this.type = value;
    }

    public String getType()
    {
        return this.type;
    }

    public void setExample(String value)
    {
        this.example = value;
    }

    public String getExample()
    {
        return this.example;
    }

    public void setDefinition(String value)
    {
        this.definition = value;
    }

    public String getDefinition()
    {
        return this.definition;
    }
}
