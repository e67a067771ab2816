/*
 * Holds one security question, the user's answer, its id and a selection flag.
 */
package com.tech.pay.ui.main.bean;

/**
 * 安全问题对象类
 */
public class SecurityInfo {


    /**
     * 提问
     */
    public String question;
    /**
     * 用户答案
     */
    public String answer;
    /**
     * 问题ID
     */
    public int id;
    public boolean isChosed;
}
