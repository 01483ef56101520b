package model;

import java.util.List;

/**
 * The ad config: placement groups, each with its id, format, priority and ad units.
 */
public final class AdResponse {
    public List<AdGroup> groups;

    public static final class AdGroup {
        public String id;
        public int adFormat;
        public int priority;
        public List<AdConfig2> configs;
    }
}
