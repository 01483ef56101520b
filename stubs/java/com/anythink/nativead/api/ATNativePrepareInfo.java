// Stand-in for the AnyThink (TopOn) SDK's ATNativePrepareInfo (not served by any registry; it needs its servers): the
// views of a native ad handed to prepare().
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareInfo {
    public View titleView;
    public View descView;
    public View ctaView;
    public View iconView;
    public View mainImageView;
    public List<View> clickViewList;
}
