/*
 * Holds two static final int arrays, with three and four entries.
 */
package com.syrevel.family;

public final class R$styleable {
    public static final int[] styleableFirst = {2130969292, 2130969337, 2130969354};
    public static final int[] styleableSecond = {2130968882, 2130969244, 2130969484, 2130969485};
}
