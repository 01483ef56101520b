/*
 * ArrayList of LocationPoint whose lookup and removal methods accept any Object. Anything that is
 * not a LocationPoint, null included, gets the not-found result of false or -1 before ArrayList is
 * asked.
 */
package app.model;

import java.util.ArrayList;

public final class LocationPointList extends ArrayList<LocationPoint> {
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof LocationPoint)) return false;
        LocationPoint point = (LocationPoint) obj;
        // LocationPoint does not override equals, so matching is by identity: an equal-looking
        // copy is not found.
        return super.contains(point);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof LocationPoint)) return -1;
        LocationPoint point = (LocationPoint) obj;
        return super.indexOf(point);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof LocationPoint)) return -1;
        LocationPoint point = (LocationPoint) obj;
        return super.lastIndexOf(point);
    }

    @Override
    public final boolean remove(Object obj) {
        // Only remove(Object) is overridden, so passing a boxed Integer here returns false instead
        // of removing by position.
        if (!(obj instanceof LocationPoint)) return false;
        LocationPoint point = (LocationPoint) obj;
        return super.remove(point);
    }

    @Override
    public final int size() {
        return super.size();
    }
}
