/*
 * Empty public class with no fields or methods, so nothing in it runs.
 */
package com.renvotix.wyy.http.response;

public class Test {
}
