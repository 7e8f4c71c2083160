/*
 * Static formulas for points on cubic and quadratic Bézier curves at parameter t, meant to run
 * from 0 to 1; each call returns a new PointF.
 */
package app.anim;

import android.graphics.PointF;

public class BezierUtils {
    /*
    * 二阶贝塞尔曲线三阶贝塞尔曲线计算公式
    * 其中t{0,1}
    * */

    public static PointF CalculateBezierPointForCubic(float t, PointF P0, PointF P1, PointF P2, PointF P3) {
        PointF point = new PointF();
        float temp = 1 - t;
        point.x = P0.x * temp * temp * temp + 3 * P1.x * t * temp * temp + 3 * P2.x * t * t * temp + P3.x * t * t * t;
        point.y = P0.y * temp * temp * temp + 3 * P1.y * t * temp * temp + 3 * P2.y * t * t * temp + P3.y * t * t * t;
        return point;
    }

    public static PointF CalculateBezierPointForQuadratic(float t, PointF P0, PointF P1, PointF P2) {
        PointF point = new PointF();
        float temp = 1 - t;
        // For example, t=0.5 with x values 0, 10 and 20 gives 0.25*0 + 0.5*10 + 0.25*20 = 10.
        point.x = temp * temp * P0.x + 2 * t * temp * P1.x + t * t * P2.x;
        point.y = temp * temp * P0.y + 2 * t * temp * P1.y + t * t * P2.y;
        return point;
    }


}
