/*
 * Makes a ValueAnimator move a PointF along a quadratic Bézier curve from the animated start value
 * to the end value, bent toward the fixed controlPoint.
 */
package app.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    public PointF controlPoint;

    public BezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        PointF point = BezierUtils.CalculateBezierPointForQuadratic(t, startValue, controlPoint, endValue);
        return point;
    }
}
