/*
 * Plain mutable holder for one picture row: seven nullable fields set through a constructor or
 * setters and read back by getters, with no logic of its own. Collect_imgDao builds it from cursor
 * rows and reads its fields when binding statements.
 */
package com.elrevan.daily.dao.collect;

/**
 * Entity mapped to table "COLLECT_IMG" (collect.db): one picture of a collected gallery item,
 * linked to its Collect_text by rel_data_id (the item's appitemid).
 */
public class Collect_img {

    /**
     * Null until the row is inserted; the DAO then writes the SQLite row id back here.
     */
    private Long id;
    /**
     * Together with url this makes up the unique index of COLLECT_IMG, so a second row with the
     * same non-null pair is rejected.
     */
    private String rel_data_id;
    private String title;
    private String url;
    private String originalurl;
    private String description;
    private String downloadurl;

    public Collect_img() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public Collect_img(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column offsets 0 to 6, which Collect_imgDao.readEntity relies on
     * when it passes cursor values by position.
     */
    public Collect_img(Long id, String rel_data_id, String title, String url, String originalurl, String description, String downloadurl) {
        this.id = id;
        this.rel_data_id = rel_data_id;
        this.title = title;
        this.url = url;
        this.originalurl = originalurl;
        this.description = description;
        this.downloadurl = downloadurl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRel_data_id() {
        return rel_data_id;
    }

    public void setRel_data_id(String rel_data_id) {
        this.rel_data_id = rel_data_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginalurl() {
        return originalurl;
    }

    public void setOriginalurl(String originalurl) {
        this.originalurl = originalurl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

}
