// Stand-in for the Kwai ads SDK (not served by any registry): its AllianceSwitchModel
// is used only as a type.
package com.kwai.network.library.switchconfig.model;

public class AllianceSwitchModel {
}
