package com.elrevan.daily.business.login.interfac;

/**
 * Gender codes; UNKNOW is 100, so the codes are not contiguous.
 */
public interface SexType {

    int MALE = 1;//男

    int FEMALE = 2;//女

    int UNKNOW = 100;//其它



}
