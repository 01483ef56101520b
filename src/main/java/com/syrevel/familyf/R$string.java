/*
 * An empty final class that defines no constants or behavior.
 */
package com.syrevel.familyf;

public final class R$string {}
