/*
 * Mutable static fields hold the API settings and carry selections from one screen to the next;
 * every reader sees whatever was written last.
 */
package com.si.appstore_iosstyle.utils;

/**
 * App-wide settings, and the selection that one screen hands to the next.
 */
public class Constant {

    /**
     * The catalogue web API, ending with "/"; request paths are appended to it. It points at the
     * catalogue server on this machine.
     */
    public static String URL_API = "http://127.0.0.1:8089/api/";
    /**
     * Built once from URL_API when the class loads, so it must be reassigned whenever URL_API
     * changes.
     */
    public static String URL_CATEGORIES = URL_API + "categories";
    /**
     * Country code appended as the last part of search URLs.
     */
    public static String country_id = "US";

    /** The category tapped last: its cat_uname and its name. */
    public static String category_id = "APPLICATION";
    public static String category_name = "";

    /** The app whose details open next. */
    public static String apps_id = "";
    public static String apps_name = "";

    /** The app and store link of the last store button tap. */
    public static String dialog_app_name = "";
    public static String dialog_app_link = "";
}
