// Stand-in for the AnyThink (TopOn) SDK: bm is an internal class of the SDK under its shrunk name (the unit
// group of a mediated ad), named by the app's code only as a type.
package com.anythink.core.common.text;

public final class bm {
}
