/*
 * A server help group: its display name and its rows.
 */
package com.tech.pay.ui.help.bean;

import java.util.List;

public class HelpResp {
    public String name;
    public List<HelpCategoryResp> list;
}
