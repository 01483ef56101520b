/*
 * Reads one shape path from JSON into ShapeData. The JSON holds a closed flag under c and three
 * parallel point lists, scaled by the given factor: vertices under v, in tangents under i and out
 * tangents under o. Each vertex after the first becomes a cubic segment whose first control point
 * is the previous vertex plus its out tangent and whose second is the vertex plus its in tangent.
 * A closed path adds one more segment back to the first vertex. The object may come bare or
 * wrapped in an array, and INSTANCE is a shared stateless parser.
 */
package shape;

import android.graphics.PointF;

import curve.CubicCurveData;
import json.JsonReader;
import json.JsonReaderException;
import model.ShapeData;
import utils.PointUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements PermissionHelper {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    /**
     * The key order fixes the indices selectName returns: c is 0, v 1, i 2 and o 3, matching the
     * switch cases below.
     */
    public static final JsonReader.Options KEYS = JsonReader.Options.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonReader reader, float scale) throws JsonReaderException {
        boolean closed = false;
        List vertices = null;
        List inTangents = null;
        List outTangents = null;

        // When peek returns 1 the parser first calls beginArray, so an object wrapped in an array
        // is accepted as well as a bare one.
        boolean onlyOneObject = reader.peek() == 1;
        if (onlyOneObject) {
            reader.beginArray();
        }
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(KEYS)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    vertices = MeViewModel.readPoints(reader, scale);
                    break;
                case 2:
                    inTangents = MeViewModel.readPoints(reader, scale);
                    break;
                case 3:
                    outTangents = MeViewModel.readPoints(reader, scale);
                    break;
                default:
                    // Unknown keys are skipped by both name and value so the reader stays in step
                    // with the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // When peek returns 2 after the object, endArray consumes the closing of the wrapper.
        if (reader.peek() == 2) {
            reader.endArray();
        }

        // All three point lists are required, while the closed flag is optional and defaults to
        // false.
        if (vertices == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        ShapeData shapeData;
        // An empty vertex list gives an open shape at the origin with no segments, whatever the
        // closed flag says.
        if (vertices.isEmpty()) {
            shapeData = new ShapeData(new PointF(), false, Collections.emptyList());
        } else {
            int length = vertices.size();
            PointF initialPoint = (PointF) vertices.get(0);
            // The capacity covers the length-1 inner segments plus the optional closing one.
            List<CubicCurveData> pointList = new ArrayList<>(length);
            // Both tangent lists need at least as many entries as vertices, or get throws
            // IndexOutOfBoundsException. With vertices A, B and C the segment ending at B uses
            // A+outTangents[0] and B+inTangents[1].
            for (int index = 1; index < length; index++) {
                PointF vertex = (PointF) vertices.get(index);
                int previousIndex = index - 1;
                PointF previousVertex = (PointF) vertices.get(previousIndex);
                PointF outTangent = (PointF) outTangents.get(previousIndex);
                PointF inTangent = (PointF) inTangents.get(index);
                PointF cp1 = PointUtils.addPoints(previousVertex, outTangent);
                PointF cp2 = PointUtils.addPoints(vertex, inTangent);
                pointList.add(new CubicCurveData(cp1, cp2, vertex));
            }
            // The closing segment runs from the last vertex to the first: with three vertices it
            // uses vertices[2]+outTangents[2] and vertices[0]+inTangents[0].
            if (closed) {
                PointF vertex = (PointF) vertices.get(0);
                int lastIndex = length - 1;
                PointF previousVertex = (PointF) vertices.get(lastIndex);
                PointF outTangent = (PointF) outTangents.get(lastIndex);
                PointF inTangent = (PointF) inTangents.get(0);
                PointF cp1 = PointUtils.addPoints(previousVertex, outTangent);
                PointF cp2 = PointUtils.addPoints(vertex, inTangent);
                pointList.add(new CubicCurveData(cp1, cp2, vertex));
            }

            // The first vertex becomes the start point, because each segment carries only its end
            // vertex.
            shapeData = new ShapeData(initialPoint, closed, pointList);
        }

        return shapeData;
    }
}
