/*
 * Singleton h1_2 named "protected_and_package" with flag true; a() gives 0 for itself, null for
 * g1_2.b_2.c, 1 for two other entries, and otherwise -1.
 */
package app.visibility

import db.g1_2
import db.h1_2

object ProtectedAndPackageVisibility :
  h1_2(
    "protected_and_package",
    true
  ) {

  override fun c(): h1_2 = g1_2.g_2.c

  override fun a(visibility: h1_2): Int? = when {
    this == visibility -> 0
    visibility === g1_2.b_2.c -> null
    visibility === g1_2.e_2.c || visibility === g1_2.f_2.c -> 1
    else -> -1
  }

  override fun b() = "protected/*protected and package*/"
}
