/*
 * Plain holder of three strings: a url, an avatar and a name.
 */
package com.tech.pay.ui.mine.bean;

public class KefuInfo {

    public String url;
    public String avatar;
    public String name;

}
