/*
 * Lighter variant. nextFrame moves x by speed, while currentX eases toward targetX by
 * closeUpDecrement without overshooting. nextAlpha derives opacity from x.
 */
package app.anim2;

/**
 * 动画类 - 轻量版
 */
public class AnimatedTextLite {
    public final String className = getClass().getSimpleName();

    public String id;              // 动画文本id
    public int x, currentX, targetX;
    public int speed;              // 下落衰减系数
    public int closeUpDecrement;
    public int endX;
    public int alpha;

    /**
     * With h=200, a=255 and b=0, x=200 gives 255, x=100 gives 127 and x=0 gives 0. The span here
     * is h, not 2h as in AnimatedText.
     */
    public void nextAlpha(int h, int a, int b) {
        // 透明度随 x 从 a 线性过渡到 b
        this.alpha = (int) (a - ((a - b) * ((h - x) / Float.valueOf(h))));
    }

    public void nextFrame() {
        x += speed;
        
        // 处理X轴贴近效果
        if (currentX > targetX) {
            if (currentX - closeUpDecrement <= targetX) {
                currentX = targetX;
            } else {
                currentX -= closeUpDecrement;
            }
        } else if (currentX < targetX) {
            if (currentX + closeUpDecrement >= targetX) {
                currentX = targetX;
            } else {
                currentX += closeUpDecrement;
            }
        }
    }
}
