/*
 * Gives the bindings one constant, _all, whose value is 0.
 */
package com.bradevan.hoingu;

/**
 * Data binding variable ids. Only _all is named; the bindings use literal ids for the rest.
 */
public class BR {
    public static final int _all = 0;
}
