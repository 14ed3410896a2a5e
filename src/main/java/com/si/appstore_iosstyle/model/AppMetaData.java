/*
 * Holds one app's detail values as a mutable bean: one constructor takes every field in
 * declaration order, and each field has its own getter and setter with no checks. There is no
 * no-argument constructor, so every instance is built through the 44-argument one. No field is
 * derived from another, so values that describe the same thing stay independent unless the caller
 * keeps them in step.
 */
package com.si.appstore_iosstyle.model;

public class AppMetaData {

    private String app_title;
    private String app_description;
    private String app_descriptionHTML;
    private String app_summary;
    private String app_installs;
    /**
     * A boxed Long, so it can be null; unboxing a null into a long, for example in arithmetic,
     * throws NullPointerException.
     */
    private Long app_minInstalls;
    /**
     * A primitive double, unlike the boxed Long fields, so it can never be null.
     */
    private double app_score;
    /**
     * Kept separately from app_score; setting one does not update the other.
     */
    private String app_scoreText;
    private Long app_ratings;
    private String app_reviews;
    /**
     * These five are separate nullable Long fields rather than an array, so code reading them must
     * handle each one being null on its own.
     */
    private Long app_histogram_1;
    private Long app_histogram_2;
    private Long app_histogram_3;
    private Long app_histogram_4;
    private Long app_histogram_5;
    /**
     * The price, app_free and app_priceText are stored independently; nothing here keeps them
     * consistent with each other.
     */
    private Long app_price;
    /**
     * The primitive booleans here and at app_offersIAP and app_adSupported cannot be null, so the
     * caller must choose a value even when none is known.
     */
    private boolean app_free;
    private String app_currency;
    private String app_priceText;
    private boolean app_offersIAP;
    private String app_size;
    private String app_androidVersion;
    private String app_androidVersionText;
    /**
     * The developer values in the following fields are plain independent Strings with no link
     * between them in this class.
     */
    private String app_developer_devId;
    private String app_developer_url;
    private String app_developerId;
    private String app_developerEmail;
    private String app_developerWebsite;
    private String app_developerAddress;
    private String app_privacyPolicy;
    private String app_developerInternalID;
    private String app_genre;
    private String app_genreId;
    private String app_icon;
    private String app_headerImage;
    /**
     * The array is stored and returned as the same reference, so writes into it through any holder
     * change this object too.
     */
    private String[] app_screenshots;
    private String app_contentRating;
    private String app_contentRatingDescription;
    private boolean app_adSupported;
    private String app_released;
    /**
     * A nullable Long, while app_released is a String; no conversion between the two happens here.
     */
    private Long app_updated;
    private String app_version;
    private String app_recentChanges;
    private String app_appId;

    /**
     * Arguments are positional and many adjacent ones share a type. Swapping app_title and
     * app_description, or two histogram Longs, still compiles and quietly stores each value in the
     * wrong field.
     */
    public AppMetaData(String app_title, String app_description, String app_descriptionHTML, String app_summary, String app_installs, Long app_minInstalls, double app_score, String app_scoreText, Long app_ratings, String app_reviews, Long app_histogram_1, Long app_histogram_2, Long app_histogram_3, Long app_histogram_4, Long app_histogram_5, Long app_price, boolean app_free, String app_currency, String app_priceText, boolean app_offersIAP, String app_size, String app_androidVersion, String app_androidVersionText, String app_developer_devId, String app_developer_url, String app_developerId, String app_developerEmail, String app_developerWebsite, String app_developerAddress, String app_privacyPolicy, String app_developerInternalID, String app_genre, String app_genreId, String app_icon, String app_headerImage, String[] app_screenshots, String app_contentRating, String app_contentRatingDescription, boolean app_adSupported, String app_released, Long app_updated, String app_version, String app_recentChanges, String app_appId) {
        this.app_title = app_title;
        this.app_description = app_description;
        this.app_descriptionHTML = app_descriptionHTML;
        this.app_summary = app_summary;
        this.app_installs = app_installs;
        this.app_minInstalls = app_minInstalls;
        this.app_score = app_score;
        this.app_scoreText = app_scoreText;
        this.app_ratings = app_ratings;
        this.app_reviews = app_reviews;
        this.app_histogram_1 = app_histogram_1;
        this.app_histogram_2 = app_histogram_2;
        this.app_histogram_3 = app_histogram_3;
        this.app_histogram_4 = app_histogram_4;
        this.app_histogram_5 = app_histogram_5;
        this.app_price = app_price;
        this.app_free = app_free;
        this.app_currency = app_currency;
        this.app_priceText = app_priceText;
        this.app_offersIAP = app_offersIAP;
        this.app_size = app_size;
        this.app_androidVersion = app_androidVersion;
        this.app_androidVersionText = app_androidVersionText;
        this.app_developer_devId = app_developer_devId;
        this.app_developer_url = app_developer_url;
        this.app_developerId = app_developerId;
        this.app_developerEmail = app_developerEmail;
        this.app_developerWebsite = app_developerWebsite;
        this.app_developerAddress = app_developerAddress;
        this.app_privacyPolicy = app_privacyPolicy;
        this.app_developerInternalID = app_developerInternalID;
        this.app_genre = app_genre;
        this.app_genreId = app_genreId;
        this.app_icon = app_icon;
        this.app_headerImage = app_headerImage;
        // The caller's array is kept by reference, not copied, so later changes the caller makes
        // to it show through getApp_screenshots.
        this.app_screenshots = app_screenshots;
        this.app_contentRating = app_contentRating;
        this.app_contentRatingDescription = app_contentRatingDescription;
        this.app_adSupported = app_adSupported;
        this.app_released = app_released;
        this.app_updated = app_updated;
        this.app_version = app_version;
        this.app_recentChanges = app_recentChanges;
        this.app_appId = app_appId;
    }

    public String getApp_title() {
        return app_title;
    }

    public void setApp_title(String app_title) {
        this.app_title = app_title;
    }

    public String getApp_description() {
        return app_description;
    }

    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public String getApp_descriptionHTML() {
        return app_descriptionHTML;
    }

    public void setApp_descriptionHTML(String app_descriptionHTML) {
        this.app_descriptionHTML = app_descriptionHTML;
    }

    public String getApp_summary() {
        return app_summary;
    }

    public void setApp_summary(String app_summary) {
        this.app_summary = app_summary;
    }

    public String getApp_installs() {
        return app_installs;
    }

    public void setApp_installs(String app_installs) {
        this.app_installs = app_installs;
    }

    /**
     * May return null, since the field is a boxed Long.
     */
    public Long getApp_minInstalls() {
        return app_minInstalls;
    }

    public void setApp_minInstalls(Long app_minInstalls) {
        this.app_minInstalls = app_minInstalls;
    }

    public double getApp_score() {
        return app_score;
    }

    public void setApp_score(double app_score) {
        this.app_score = app_score;
    }

    public String getApp_scoreText() {
        return app_scoreText;
    }

    public void setApp_scoreText(String app_scoreText) {
        this.app_scoreText = app_scoreText;
    }

    public Long getApp_ratings() {
        return app_ratings;
    }

    public void setApp_ratings(Long app_ratings) {
        this.app_ratings = app_ratings;
    }

    public String getApp_reviews() {
        return app_reviews;
    }

    public void setApp_reviews(String app_reviews) {
        this.app_reviews = app_reviews;
    }

    public Long getApp_histogram_1() {
        return app_histogram_1;
    }

    public void setApp_histogram_1(Long app_histogram_1) {
        this.app_histogram_1 = app_histogram_1;
    }

    public Long getApp_histogram_2() {
        return app_histogram_2;
    }

    public void setApp_histogram_2(Long app_histogram_2) {
        this.app_histogram_2 = app_histogram_2;
    }

    public Long getApp_histogram_3() {
        return app_histogram_3;
    }

    public void setApp_histogram_3(Long app_histogram_3) {
        this.app_histogram_3 = app_histogram_3;
    }

    public Long getApp_histogram_4() {
        return app_histogram_4;
    }

    public void setApp_histogram_4(Long app_histogram_4) {
        this.app_histogram_4 = app_histogram_4;
    }

    public Long getApp_histogram_5() {
        return app_histogram_5;
    }

    public void setApp_histogram_5(Long app_histogram_5) {
        this.app_histogram_5 = app_histogram_5;
    }

    public Long getApp_price() {
        return app_price;
    }

    public void setApp_price(Long app_price) {
        this.app_price = app_price;
    }

    /**
     * Uses the is- prefix for booleans, which bean-style tools expect for primitive boolean
     * properties.
     */
    public boolean isApp_free() {
        return app_free;
    }

    public void setApp_free(boolean app_free) {
        this.app_free = app_free;
    }

    public String getApp_currency() {
        return app_currency;
    }

    public void setApp_currency(String app_currency) {
        this.app_currency = app_currency;
    }

    public String getApp_priceText() {
        return app_priceText;
    }

    public void setApp_priceText(String app_priceText) {
        this.app_priceText = app_priceText;
    }

    public boolean isApp_offersIAP() {
        return app_offersIAP;
    }

    public void setApp_offersIAP(boolean app_offersIAP) {
        this.app_offersIAP = app_offersIAP;
    }

    public String getApp_size() {
        return app_size;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public String getApp_androidVersion() {
        return app_androidVersion;
    }

    public void setApp_androidVersion(String app_androidVersion) {
        this.app_androidVersion = app_androidVersion;
    }

    public String getApp_androidVersionText() {
        return app_androidVersionText;
    }

    public void setApp_androidVersionText(String app_androidVersionText) {
        this.app_androidVersionText = app_androidVersionText;
    }

    public String getApp_developer_devId() {
        return app_developer_devId;
    }

    public void setApp_developer_devId(String app_developer_devId) {
        this.app_developer_devId = app_developer_devId;
    }

    public String getApp_developer_url() {
        return app_developer_url;
    }

    public void setApp_developer_url(String app_developer_url) {
        this.app_developer_url = app_developer_url;
    }

    public String getApp_developerId() {
        return app_developerId;
    }

    public void setApp_developerId(String app_developerId) {
        this.app_developerId = app_developerId;
    }

    public String getApp_developerEmail() {
        return app_developerEmail;
    }

    public void setApp_developerEmail(String app_developerEmail) {
        this.app_developerEmail = app_developerEmail;
    }

    public String getApp_developerWebsite() {
        return app_developerWebsite;
    }

    public void setApp_developerWebsite(String app_developerWebsite) {
        this.app_developerWebsite = app_developerWebsite;
    }

    public String getApp_developerAddress() {
        return app_developerAddress;
    }

    public void setApp_developerAddress(String app_developerAddress) {
        this.app_developerAddress = app_developerAddress;
    }

    public String getApp_privacyPolicy() {
        return app_privacyPolicy;
    }

    public void setApp_privacyPolicy(String app_privacyPolicy) {
        this.app_privacyPolicy = app_privacyPolicy;
    }

    public String getApp_developerInternalID() {
        return app_developerInternalID;
    }

    public void setApp_developerInternalID(String app_developerInternalID) {
        this.app_developerInternalID = app_developerInternalID;
    }

    public String getApp_genre() {
        return app_genre;
    }

    public void setApp_genre(String app_genre) {
        this.app_genre = app_genre;
    }

    public String getApp_genreId() {
        return app_genreId;
    }

    public void setApp_genreId(String app_genreId) {
        this.app_genreId = app_genreId;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_headerImage() {
        return app_headerImage;
    }

    public void setApp_headerImage(String app_headerImage) {
        this.app_headerImage = app_headerImage;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this object.
     */
    public String[] getApp_screenshots() {
        return app_screenshots;
    }

    /**
     * Stores the given reference as it is, and null is accepted.
     */
    public void setApp_screenshots(String[] app_screenshots) {
        this.app_screenshots = app_screenshots;
    }

    public String getApp_contentRating() {
        return app_contentRating;
    }

    public void setApp_contentRating(String app_contentRating) {
        this.app_contentRating = app_contentRating;
    }

    public String getApp_contentRatingDescription() {
        return app_contentRatingDescription;
    }

    public void setApp_contentRatingDescription(String app_contentRatingDescription) {
        this.app_contentRatingDescription = app_contentRatingDescription;
    }

    public boolean isApp_adSupported() {
        return app_adSupported;
    }

    public void setApp_adSupported(boolean app_adSupported) {
        this.app_adSupported = app_adSupported;
    }

    public String getApp_released() {
        return app_released;
    }

    public void setApp_released(String app_released) {
        this.app_released = app_released;
    }

    /**
     * May return null, since the field is a boxed Long.
     */
    public Long getApp_updated() {
        return app_updated;
    }

    public void setApp_updated(Long app_updated) {
        this.app_updated = app_updated;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getApp_recentChanges() {
        return app_recentChanges;
    }

    public void setApp_recentChanges(String app_recentChanges) {
        this.app_recentChanges = app_recentChanges;
    }

    public String getApp_appId() {
        return app_appId;
    }

    /**
     * Accepts any value, null included, with no check.
     */
    public void setApp_appId(String app_appId) {
        this.app_appId = app_appId;
    }
}
