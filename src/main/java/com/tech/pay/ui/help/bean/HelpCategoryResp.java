/*
 * Plain data for one help row, plus two display fields filled in on the client.
 */
package com.tech.pay.ui.help.bean;

public class HelpCategoryResp {
    public String code;
    public String title;
    public String pic;
    public String link;
    public boolean isTitle; // 是否为分组的第一项，显示分组名
    public String titleName; // 所属分组名称
}
