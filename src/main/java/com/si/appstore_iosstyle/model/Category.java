/*
 * Holds a category's id, name and cat_uname, set once in the constructor and read only through
 * getters, so an instance never changes after it is built.
 */
package com.si.appstore_iosstyle.model;

public class Category {

    private Long cat_id;
    private String cat_name;
    private String cat_uname;

    public Category(Long cat_id, String cat_name, String cat_uname) {
        this.cat_id = cat_id;
        this.cat_name = cat_name;
        this.cat_uname = cat_uname;
    }

    public Long getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_uname() {
        return cat_uname;
    }

}
