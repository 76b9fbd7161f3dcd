/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.evrorex.sariekos;

public abstract class UnusedBaseOne {

}
