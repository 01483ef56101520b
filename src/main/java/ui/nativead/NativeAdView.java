/*
 * A RelativeLayout that stores references to the parts of a native ad: media, icon, title,
 * description, call-to-action and ad flag. Callers assign each part through the setters or the
 * public fields. The view itself never adds, lays out or checks them, so each getter returns null
 * until something has been assigned.
 */
package ui.nativead;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mitavio.sdk.api.nativead.AdIconView;
import com.mitavio.sdk.api.nativead.MediaView;

public final class NativeAdView extends RelativeLayout {

	/**
	 * These fields are public, so direct assignment skips the setters without any difference in
	 * effect.
	 */
	public MediaView mediaView;
	public AdIconView adIconView;
	public View titleView;
	public View descView;
	public View callToActionView;
	public View adFlagView;

	public final View getAdFlagView() {
		return this.adFlagView;
	}

	public final AdIconView getAdIconView() {
		return this.adIconView;
	}

	public final View getCallToActionView() {
		return this.callToActionView;
	}

	public final View getDescView() {
		return this.descView;
	}

	public final MediaView getMediaView() {
		return this.mediaView;
	}

	public final View getTitleView() {
		return this.titleView;
	}

	public final void setAdFlagView(View view) {
		this.adFlagView = view;
	}

	public final void setAdIconView(AdIconView iconView) {
		this.adIconView = iconView;
	}

	public final void setCallToActionView(View button) {
		this.callToActionView = button;
	}

	public final void setDescView(View textView) {
		this.descView = textView;
	}

	public final void setMediaView(MediaView mediaView) {
		this.mediaView = mediaView;
	}

	public final void setTitleView(View textView) {
		this.titleView = textView;
	}

	/**
	 * The activity serves only as the view's context; no ad parts are created here.
	 */
	public NativeAdView(AppCompatActivity cxt) {
		super(cxt);
	}
}
