// Stand-in for the AnyThink (TopOn) SDK's ATNativeImageView (not served by any registry; it needs its servers): keeps
// the image address it is given; with no network nothing is fetched.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    private String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        this.imageUrl = url;
    }
}
