/*
 * Display strings for the three gender choices: male, female and not disclosed.
 */
package com.elrevan.daily.business.mine.define;

public interface SexType {
    String MALE = "男";
    String FEMALE = "女";
    String UNKNOW = "保密";
}
