/*
 * Holds the state of one bubble placed around a center: its offset, radius, alpha and distance.
 * Each call to decrease() moves it one fixed step toward the center.
 */
package app.clean.bubble;

import java.util.UUID;

public class CleanBubble {

    /**
     * x坐标
     */
    public float cx;

    /**
     * Y坐标
     */
    public float cy;

    /**
     * 半径
     */
    public float radius;


    /**
     * 距离中心距离
     */
    public float distance;

    /**
     * 每次递减的步长
     */
    public int decrement;

    /**
     * A random UUID for each instance, so bubbles with equal coordinates can still be told apart.
     */
    public String cleanId = UUID.randomUUID().toString();


    public float alpha;

    /**
     * Moves the bubble along the straight line to the origin. The new distance scales each offset,
     * e.g. cx=30, cy=40, distance=50, decrement=10 gives distance 40, cx 30-30/40*10=22.5, cy
     * 40-40/40*10=30.
     */
    public void decrease() {
        if (distance > 0) {
            distance -= decrement;
            // A step that reaches or passes the center clamps everything to zero, so the bubble
            // ends exactly there. This also avoids dividing by a zero or negative distance.
            if (distance <= 0) {
                distance = 0;
                cx = 0;
                cy = 0;
                return;
            }
            if (Math.abs(cx) > 0) {
                cx -= (cx / distance) * decrement;
            }
            if (Math.abs(cy) > 0) {
                cy -= (cy / distance) * decrement;
            }
        }
    }

    @Override
    public String toString() {
        return "CleanBubble{" +
                "id='" + cleanId + '\'' +
                ", cx=" + cx +
                ", cy=" + cy +
                ", radius=" + radius +
                ", distance=" + distance +
                ", decrement=" + decrement +
                '}';
    }
}
