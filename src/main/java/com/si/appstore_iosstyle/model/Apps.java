/*
 * Holds one list entry as eight String fields with getters and setters. FragmentTrending builds it
 * through the eight-argument constructor and reads getApps_id to filter the first entry.
 */
package com.si.appstore_iosstyle.model;

public class Apps {
    private String apps_id;
    private String apps_name;
    private String apps_desc;
    private String apps_icon;
    private String apps_link;
    private String apps_author;
    private String apps_rating;
    private String apps_downloads;


    /**
     * Leaves every field null until a setter fills it.
     */
    public Apps() {
    }

    /**
     * Leaves apps_author, apps_rating and apps_downloads null.
     */
    public Apps(String apps_id, String apps_name, String apps_desc, String apps_icon, String apps_link) {
        this.apps_id = apps_id;
        this.apps_name = apps_name;
        this.apps_desc = apps_desc;
        this.apps_icon = apps_icon;
        this.apps_link = apps_link;
    }

    /**
     * FragmentTrending passes a developer devId as apps_author, a score text as apps_rating and
     * the fixed text "4+" as apps_downloads.
     */
    public Apps(String apps_id, String apps_name, String apps_desc, String apps_icon, String apps_link, String apps_author, String apps_rating, String apps_downloads) {
        this.apps_id = apps_id;
        this.apps_name = apps_name;
        this.apps_desc = apps_desc;
        this.apps_icon = apps_icon;
        this.apps_link = apps_link;
        this.apps_author = apps_author;
        this.apps_rating = apps_rating;
        this.apps_downloads = apps_downloads;
    }

    /**
     * FragmentTrending calls equals on this value, so it must not be null for lists built there.
     */
    public String getApps_id() {
        return apps_id;
    }

    public void setApps_id(String apps_id) {
        this.apps_id = apps_id;
    }

    public String getApps_name() {
        return apps_name;
    }

    public void setApps_name(String apps_name) {
        this.apps_name = apps_name;
    }

    public String getApps_desc() {
        return apps_desc;
    }

    public void setApps_desc(String apps_desc) {
        this.apps_desc = apps_desc;
    }

    public String getApps_icon() {
        return apps_icon;
    }

    public void setApps_icon(String apps_icon) {
        this.apps_icon = apps_icon;
    }

    public String getApps_link() {
        return apps_link;
    }

    public void setApps_link(String apps_link) {
        this.apps_link = apps_link;
    }

    public String getApps_author() {
        return apps_author;
    }

    public void setApps_author(String apps_author) {
        this.apps_author = apps_author;
    }

    public String getApps_rating() {
        return apps_rating;
    }

    public void setApps_rating(String apps_rating) {
        this.apps_rating = apps_rating;
    }

    public String getApps_downloads() {
        return apps_downloads;
    }

    public void setApps_downloads(String apps_downloads) {
        this.apps_downloads = apps_downloads;
    }

}
