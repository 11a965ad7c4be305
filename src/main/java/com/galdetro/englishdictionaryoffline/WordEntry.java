package com.galdetro.englishdictionaryoffline;

/**
 * One dictionary row. WordDatabase fills it by cursor position 0 to 5, in this order: rowId, word,
 * type, example, definition, translation.
 */
public class WordEntry {

    Integer rowId;
    String word;
    String type;
    String definition;
    String example;

    public String getTranslation()
    {
        return translation;
    }

    public void setRowId(Integer id){this.rowId = id;}
    public void setTranslation(String value)
    {
        this.translation = value;
    }

    String translation;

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
