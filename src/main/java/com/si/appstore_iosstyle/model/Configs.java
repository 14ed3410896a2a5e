/*
 * Holds a set of settings in four int fields and six String fields as a mutable bean. Three
 * constructors fill different subsets of the fields, and each field has a getter and setter with
 * no checks. Fields a constructor does not take keep Java's defaults: 0 for the ints and null for
 * the Strings.
 */
package com.si.appstore_iosstyle.model;

public class Configs {

    private String versionname;
    /**
     * The three ints are primitives, so an unset value reads as 0, never null.
     */
    private int nbr_click;
    private int div;
    private int only_facebook;

    /**
     * The six String fields are plain values with no format check in this class.
     */
    private String interTop;
    private String interMiddle;
    private String interMin;
    private String nativeTop;
    private String nativeMiddle;
    private String nativeMin;


    /**
     * Leaves every String null and every int 0 until setters fill them.
     */
    public Configs() {
    }

    /**
     * Takes no only_facebook argument, so that field stays 0.
     */
    public Configs(String versionname, int nbr_click, int div, String interTop, String interMiddle, String interMin, String nativeTop, String nativeMiddle, String nativeMin) {
        this.versionname = versionname;
        this.nbr_click = nbr_click;
        this.div = div;
        this.interTop = interTop;
        this.interMiddle = interMiddle;
        this.interMin = interMin;
        this.nativeTop = nativeTop;
        this.nativeMiddle = nativeMiddle;
        this.nativeMin = nativeMin;
    }

    /**
     * The only constructor that sets every field, only_facebook included.
     */
    public Configs(String versionname, int nbr_click, int div, int only_facebook, String interTop, String interMiddle, String interMin, String nativeTop, String nativeMiddle, String nativeMin) {
        this.versionname = versionname;
        this.nbr_click = nbr_click;
        this.div = div;
        this.only_facebook = only_facebook;
        this.interTop = interTop;
        this.interMiddle = interMiddle;
        this.interMin = interMin;
        this.nativeTop = nativeTop;
        this.nativeMiddle = nativeMiddle;
        this.nativeMin = nativeMin;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public int getNbr_click() {
        return nbr_click;
    }

    public void setNbr_click(int nbr_click) {
        this.nbr_click = nbr_click;
    }

    public int getDiv() {
        return div;
    }

    public void setDiv(int div) {
        this.div = div;
    }

    public String getInterTop() {
        return interTop;
    }

    public void setInterTop(String interTop) {
        this.interTop = interTop;
    }

    public String getInterMiddle() {
        return interMiddle;
    }

    public void setInterMiddle(String interMiddle) {
        this.interMiddle = interMiddle;
    }

    public String getInterMin() {
        return interMin;
    }

    public void setInterMin(String interMin) {
        this.interMin = interMin;
    }

    public String getNativeTop() {
        return nativeTop;
    }

    public void setNativeTop(String nativeTop) {
        this.nativeTop = nativeTop;
    }

    public String getNativeMiddle() {
        return nativeMiddle;
    }

    public void setNativeMiddle(String nativeMiddle) {
        this.nativeMiddle = nativeMiddle;
    }

    public String getNativeMin() {
        return nativeMin;
    }

    public void setNativeMin(String nativeMin) {
        this.nativeMin = nativeMin;
    }


    /**
     * A plain int with no range check; whatever was last set or constructed is returned.
     */
    public int getOnly_facebook() {
        return only_facebook;
    }

    public void setOnly_facebook(int only_facebook) {
        this.only_facebook = only_facebook;
    }

}
