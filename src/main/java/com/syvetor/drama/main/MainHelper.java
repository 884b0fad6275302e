/*
 * Declares an empty public class that has no fields and no methods.
 */
package com.syvetor.drama.main;

public class MainHelper {

}
