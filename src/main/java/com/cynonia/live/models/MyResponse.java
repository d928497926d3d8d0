/*
 * Holds one integer success field, which reads 0 until assigned.
 */
package com.cynonia.live.models;

public class MyResponse {

    public int success;
}
