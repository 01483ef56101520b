package listener;

import model.AdErrorCode2;
import model.AdEvent;

/**
 * Told how a placement's load round ended, how a show went, and when the ad is done.
 */
public interface AdLoadListener {
    void onLoadResult(AdErrorCode2 code, AdEvent event);

    void onShowResult(AdErrorCode2 code, AdEvent event);

    void onComplete();
}
