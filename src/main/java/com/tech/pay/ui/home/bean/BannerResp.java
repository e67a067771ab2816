/*
 * Holds a list of home banner entries, each with an image and a link string.
 */
package com.tech.pay.ui.home.bean;

import java.util.List;

public class BannerResp {


    public List<HomeBean> home;

    public static class HomeBean {
        public String img;
        public String link;
    }
}
