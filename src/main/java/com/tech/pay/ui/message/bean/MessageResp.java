/*
 * Plain serializable holder for one message's fields, read and written directly through its public
 * fields.
 */
package com.tech.pay.ui.message.bean;

import java.io.Serializable;

public class MessageResp implements Serializable {
    public String id;
    public String type;
    public String title;
    public String content;
    public String is_top;
    public int read;
    public String create_time;
    public boolean is_check;
    public String operator;
    public String is_important;
}
