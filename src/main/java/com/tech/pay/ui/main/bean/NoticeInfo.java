/*
 * Holds a notice's title, content and creation time, all as strings.
 */
package com.tech.pay.ui.main.bean;

public class NoticeInfo {
    /**
     * 公告内容
     */
    public String content;
    /**
     * 公告标题
     */
    public String title;
    /**
     * 创建时间
     */
    public String create_time;
}
