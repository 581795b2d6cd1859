/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.elrevan.daily.bean;

public class ReadStatusBean {
}
