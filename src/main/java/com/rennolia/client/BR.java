/*
 * Holds binding property ids: only _all, id 0, which the mapper names "_all".
 */
package com.rennolia.client;

public class BR {
  public static final int _all = 0;
}
