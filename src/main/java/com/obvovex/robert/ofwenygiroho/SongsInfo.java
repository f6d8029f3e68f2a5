package com.obvovex.robert.ofwenygiroho;

/**
 * One song of the nyagendia table: its number, title and stanza, as DBHelper reads them.
 */
public class SongsInfo {
    /**
     * The song's number as text, e.g. "3"; Edit parses it where an int is needed.
     */
    private String id;
    private String title;
    private String stanza;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStanza() {
        return stanza;
    }

    public void setStanza(String stanza) {
        this.stanza = stanza;
    }
}
