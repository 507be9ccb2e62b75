/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.jalvitra.foodworld.bean;

public class JiguangEnableBean {

}
