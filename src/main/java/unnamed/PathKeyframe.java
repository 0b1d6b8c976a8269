/*
 * Wraps a point keyframe and precomputes a curve from its start point to its end point, bent by
 * the wrapped keyframe's two path control points. The constructor copies the wrapped keyframe's
 * values, interpolator and frame range into the base class, then builds the path straight away.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

public class PathKeyframe extends Keyframe<PointF> {
    @Nullable public Path path;
    public final Keyframe<PointF> keyframe;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.startFrame, keyframe.endFrame);
        this.keyframe = keyframe;
        // The path is built once here, so computePath must be called again if startValue or
        // endValue later change.
        computePath();
    }

    public void computePath() {
        // pathIsPoint is false whenever either end is null, so in that case only the endValue null
        // check below decides.
        boolean pathIsPoint = startValue != null && endValue != null &&
                startValue.equals(endValue.x, endValue.y);
        // A zero-length segment, such as start and end both at (10, 20), gets no new path, and
        // neither does a null end value.
        if (endValue != null && !pathIsPoint) {
            this.path = Utils.createPath(startValue, endValue, keyframe.pathCp1, keyframe.pathCp2);
        }
    }

    /**
     * Null when there is no end value or when the start and end points are the same.
     */
    @Nullable
    public Path getPath() {
        return path;
    }
}
