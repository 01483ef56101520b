/*
 * Static path and geometry helpers that reuse per-thread Path, PathMeasure and float[] instances
 * instead of allocating on each call. trimPath measures a path, turns fractional start, end and
 * offset into distances, wraps them around the length and replaces the path with the segment
 * between them, joining across the start where needed. The other helpers close a Closeable while
 * dropping checked exceptions, estimate a Matrix's scale from one mapped vector, and read the
 * system display density.
 */
package app.graphics;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import app.support.PopupFactory;

import java.io.Closeable;

public final class PathUtils {
    /**
     * Per-thread result buffer for trimPath; it is reset on each call and then copied into the
     * caller's path.
     */
    public static final ThreadLocal pathLocal;
    /**
     * Per-thread buffer for the piece of a trim that wraps across the path's start.
     */
    public static final ThreadLocal scratchPathLocal;

   static {
    pathLocal = new ThreadLocal<Path>() {
        @Override
        protected final Path initialValue() {
            return new Path();
        }
    };
       scratchPathLocal = new ThreadLocal<Path>() {
           @Override
           protected final Path initialValue() {
               return new Path();
           }
       };

       measureLocal = new ThreadLocal<PathMeasure>() {
           @Override
           protected final PathMeasure initialValue() {
               return new PathMeasure();
           }
       };

   }
        
        public static final ThreadLocal measureLocal;
        
        // Trims the path to the part between start_pos and end_pos (fractions of its length), shifted by offset and wrapped around the end.
        public static void trimPath(final Path path, final float start_pos, final float end_pos, final float offset) {
            final PathMeasure measure = (PathMeasure) PathUtils.measureLocal.get();
            final Path trimmedPath = (Path) PathUtils.pathLocal.get();
            final Path tail;
            float start;
            float end;
            float nextPos;
            float prevPos;
            float trimLimit;
            float trimStart;
            float trimEnd;
            final float modulo;
            final float modulo2;
            measure.setPath(path, false);
            // Both names hold the full length, measured with forceClosed false; every position
            // below is a distance along it.
            modulo = modulo2 = measure.getLength();
            // Start 1 with end 0 leaves the path unchanged, as do paths shorter than 1 unit and
            // trims whose end minus start is within 0.01 of 1.
            if (start_pos == 1.0f && end_pos == 0.0f) {
                PopupFactory.finish();
                return;
            }
            if (modulo2 < 1.0f || Math.abs(end_pos - start_pos - 1.0f) < 0.01) {
                PopupFactory.finish();
                return;
            }
            start = start_pos * modulo2;
            end = end_pos * modulo2;
            nextPos = Math.min(start, end);
            prevPos = Math.max(start, end);
            trimLimit = offset * modulo2;
            trimStart = nextPos + trimLimit;
            trimEnd = prevPos + trimLimit;
            // Both ends are wrapped only when both pass the length, so their gap is kept; e.g.
            // length 100, start 0.2, end 0.5 and offset 0.7 give 90 and 120, which are left as
            // they are.
            if (trimStart >= modulo && trimEnd >= modulo) {
                trimStart  = MathUtils.floorMod(trimStart, modulo);
                trimEnd  = MathUtils.floorMod(trimEnd, modulo);
            }
            if (trimStart < 0.0f) {
                trimStart =  MathUtils.floorMod(trimStart, modulo);
            }
            if (trimEnd < 0.0f) {
                trimEnd =  MathUtils.floorMod(trimEnd, modulo);
            }
            if (trimStart == trimEnd) {
                path.reset();
                PopupFactory.finish();
                return;
            }
            // A start past the end is moved one length back, so the range crosses 0.
            if (trimStart >= trimEnd) {
                trimStart -= modulo;
            }
            trimmedPath.reset();
            // getSegment clamps to 0 and the length, so 90 to 120 yields only 90 to 100.
            measure.getSegment(trimStart, trimEnd, trimmedPath, true);
            // The overflow is taken from the path's start, 0 to 20 in the example, and appended.
            if (trimEnd > modulo) {
                
                (tail = (Path) PathUtils.scratchPathLocal.get()).reset();
                measure.getSegment(0.0f, trimEnd % modulo, tail, true);
                trimmedPath.addPath(tail);
            }
            else if (trimStart < 0.0f) {
                
                (tail = (Path) PathUtils.scratchPathLocal.get()).reset();
                // For a negative start, the missing piece runs from start plus length up to the
                // path's end.
                measure.getSegment(trimStart + modulo, modulo, tail, true);
                trimmedPath.addPath(tail);
            }
            path.set(trimmedPath);
            PopupFactory.finish();
        }


    /**
     * Null is ignored; RuntimeExceptions are rethrown, while checked exceptions thrown by close
     * are dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2d) / 2d);

    public static float getMatrixScale(Matrix matrix) {
        final float[] pointLocal = PathUtils.pointsLocal.get();
        pointLocal[0] = 0;
        pointLocal[1] = 0;
        pointLocal[2] = HALF_SQRT2;
        pointLocal[3] = HALF_SQRT2;
        // Both points are mapped, so subtracting them cancels any translation.
        matrix.mapPoints(pointLocal);

        // Returns the mapped length of a diagonal unit vector: a uniform scale of 2 gives 2, while
        // scale 2 on x and 1 on y gives about 1.58.
        return (float) Math.hypot(pointLocal[2] - pointLocal[0], pointLocal[3] - pointLocal[1]);
    }

    public static final ThreadLocal<float[]> pointsLocal = new ThreadLocal<float[]>() {
        @Override
        protected float[] initialValue() {
            return new float[4];
        }
    };
    public static float getDisplayDensity() {
        // Reads the density from the system-wide Resources, not from an app Context.
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
