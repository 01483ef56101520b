/*
 * Builds a map from group id to ad group out of an AdResponse. Along the way it stamps each config
 * with its group's id and priority, and it shares one index from unit id to group ids with all six
 * AdTypes. A null or empty group list only clears the map and leaves the AdTypes indexes as they
 * were.
 */
package ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import model.AdConfig2;
import model.AdResponse;

public final class BidCache
{
	public final HashMap entries = new HashMap();

	public BidCache(@NotNull AdResponse config)
	{
		List<AdResponse.AdGroup> list = config.groups;
		Unit result;
		if (list != null)
		{
			if (!list.isEmpty())
			{
				this.entries.clear();
				// unit id -> ids of the groups that contain it
				HashMap groupsByUnit = new HashMap();
				for (AdResponse.AdGroup group : list)
				{
					if (group != null)
					{
						String groupId = group.id;
						List<AdConfig2> configs = group.configs;
						if (configs != null && !configs.isEmpty())
						{
							for (AdConfig2 adConfig : configs)
							{
								// A unit listed in groups g1 and g2 ends up as unitId mapped to
								// [g1, g2]; a repeat within the same group is added only once.
								List groupIds = (List)groupsByUnit.get(adConfig.unitId);
								String unitId = adConfig.unitId;
								if (groupIds == null)
								{
									groupIds = new ArrayList();
									groupsByUnit.put(unitId, groupIds);
								}

								if (!groupIds.contains(groupId))
								{
									groupIds.add(groupId);
								}

								adConfig.groupId = groupId;
								adConfig.priority = group.priority;
								// Platform 4 configs take the cached average price when it is
								// above 1e-9. Their stat load is attempted with failures only
								// printed, so one bad unit cannot stop the build.
								if (adConfig.platform == 4)
								{
									double avg = AdCacheStore.INSTANCE.getAverage(unitId);
									if (avg > 1.0E-9)
									{
										adConfig.price = avg;
									}

									try
									{
										EcpmReporter.loadStat(unitId);
									}
									catch (Throwable e)
									{
										e.printStackTrace();
									}
								}
							}
						}

						// A later group with the same id replaces the earlier one.
						this.entries.put(groupId, group);
					}
				}

				AdTypes.banner.groupIndex = groupsByUnit;
				AdTypes.interstitial.groupIndex = groupsByUnit;
				AdTypes.rewarded.groupIndex = groupsByUnit;
				AdTypes.splash.groupIndex = groupsByUnit;
				AdTypes.nativeAd.groupIndex = groupsByUnit;
				AdTypes.bannerNative.groupIndex = groupsByUnit;
			}
			else
			{
				this.entries.clear();
			}
			result = Unit.INSTANCE;
		}
		else
		{
			result = null;
		}

		if (result == null)
		{
			this.entries.clear();
		}
	}
}
