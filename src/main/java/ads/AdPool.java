/*
 * Hands out preloaded ads for one placement and triggers reloads through the subclass's load.
 * takeAd locks the cache and fetches the first valid ad for the placement. It then removes that ad
 * from every list in the cache, so the same ad cannot be taken twice. If no ad is found, the
 * listener gets error -20007 and null is returned. onHit reloads by the shown ad's event key, and
 * onMiss reloads by the given placement id.
 */
package ads;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import adlistener.AdListenerBase;
import model.AdError2;

import org.jetbrains.annotations.NotNull;

public abstract class AdPool<T extends BaseAd>
{
	public final String placementId;

	public final AdInstanceFactory2 loader;

	public final PreloadCache<T> cache;

	public abstract void load(@NotNull String placementId);

	public final BaseAd takeAd(AdListenerBase listener)
	{
		BaseAd ad;
		// Lock order is cache and then itemsByKey; the inner lock on the same cache is reentrant.
		synchronized (this.cache)
		{
		ad = this.cache.getFirstValid(this.placementId);
		if (ad != null)
		{
			PreloadCache<T> cache = this.cache;
			synchronized (this.cache)
			{
				synchronized (cache.itemsByKey)
				{
					// The taken ad must not stay in any of the cached lists
					Set entries = cache.itemsByKey.entrySet();
					Iterator iterator = entries.iterator();

					while (true)
					{
						while (iterator.hasNext())
						{
							Map.Entry entry = (Map.Entry)iterator.next();
							List ads = (List)entry.getValue();
							if (!ads.isEmpty())
							{
								// List.remove drops one occurrence per list.
								ads.remove(ad);
							}
						}

						Unit unit = Unit.INSTANCE;
						break;
					}
				}
			}
		}
		else
		{
			// The caller still receives null after this report.
			listener.onShowFailed(new AdError2(-20007, "ERROR_AD_SHOW_ERROR_NONE"));
		}
		}

		return ad;
	}

	/**
	 * What the show side reports after a take: the pool itself, whose load reports should_show.
	 */
	public final AdPool<T> tracker = this;

	public final void onHit(@NotNull BaseAd ad)
	{
		// The event key, turned into a string, is used as the placement id for the reload.
		load(String.valueOf(ad.event.key));
	}

	public final void onMiss(@NotNull String placementId, AdListenerBase listener)
	{
		load(placementId);
	}

	public AdPool(@NotNull String placementId, @NotNull AdInstanceFactory2 loader, @NotNull PreloadCache<T> cache)
	{
		this.placementId = placementId;
		this.loader = loader;
		this.cache = cache;
	}
}
