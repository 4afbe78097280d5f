/*
 * Builds a shape as two lists: path steps, which applyToPath replays onto a Path, and shadow
 * pieces. Each lineTo adds an edge shadow and, when the direction turns by up to 180 degrees, a
 * corner arc before it. currentAngle carries the shadow direction from one segment to the next, so
 * lineTo calls must come in drawing order after reset.
 */
package app.bootstrap;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapePath {
    public float startY;

    public float endX;

    public float endY;

    public float currentAngle;

    public float endShadowAngle;

    public List<PathOperation> operations;

    public List<ShadowOperation> shadowCompatOperations;

    public ShapePath() {
        operations = new ArrayList<>();
        shadowCompatOperations = new ArrayList<>();
        reset(0, 270, 0);
    }

    public void addArcTo(float newEndShadowAngle) {
        if (currentAngle == newEndShadowAngle) {
            return;
        }
        // Example: from 270 to 0 gives (0 - 270 + 360) % 360 = 90, a quarter arc; from 0 to 270
        // gives 270, which is over 180, so no arc is added and currentAngle stays unchanged.
        float endAngle = (newEndShadowAngle - currentAngle + 360.0f) % 360.0f;
        if (endAngle > 180) {
            return;
        }

        // Arc around the current end point, sweeping from the current shadow angle.
        ArcPathOperation arcPath = new ArcPathOperation(endX, endY, endX, endY);
        arcPath.startAngle = currentAngle;
        arcPath.sweepAngle = endAngle;
        // The zero-size bounds keep the arc only in the shadow list; ArcShadowOperation grows them
        // by the elevation.
        shadowCompatOperations.add(new ArcShadowOperation(arcPath));
        currentAngle = newEndShadowAngle;
    }

    public void applyToPath(Matrix transformMatrix, Path path) {
        for (int i = 0, size = operations.size(); i < size; i++) {
            PathOperation pathOperation = operations.get(i);
            pathOperation.applyToPath(transformMatrix, path);
        }
    }

    public void lineTo(float x, float y) {
        LinePathOperation operation = new LinePathOperation();
        operation.endX = x;
        operation.endY = y;
        operations.add(operation);
        EdgeShadowOperation shadowOperation = new EdgeShadowOperation(operation, endX, endY);

        // An edge's shadow direction is its angle plus 270; start and end are equal because a
        // straight line does not turn.
        float startShadowAngle = shadowOperation.getAngle() + 270.0f;
        float endShadowAngle = shadowOperation.getAngle() + 270.0f;

        // Add the shadow arc up to the start angle of the straight edge shadow.
        addArcTo(startShadowAngle);
        shadowCompatOperations.add(shadowOperation);
        currentAngle = endShadowAngle;

        // The end point moves only after the edge shadow has taken the old end as its start.
        endX = x;
        endY = y;
    }

    public void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.startY = startY;
        this.endX = 0;
        this.endY = startY;
        this.currentAngle = shadowStartAngle;
        this.endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360;
        operations.clear();
        shadowCompatOperations.clear();
    }

    // Leaves the operation lists unset.
    public ShapePath(int i) {}
}
