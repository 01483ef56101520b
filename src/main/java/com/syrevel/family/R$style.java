/*
 * Declares an empty final class with no fields or methods.
 */
package com.syrevel.family;

public final class R$style {
}
