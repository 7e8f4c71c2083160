/*
 * Holds one animated text label and moves it frame by frame. nextFrame drops it by fallDecrement
 * and slides x toward endX. nextAlpha derives opacity from the current y. All state is in public
 * fields that callers set directly.
 */
package app.anim2;

/**
 * 动画类
 */
public class AnimatedText {
    public final String className = getClass().getSimpleName();
    
    // 基本属性
    public String id;          // 动画文本id
    public String text;        // 动画文本内容
    public int x, y;
    public int speedX, speedY;
    public int endX;
    public int textSize;
    
    // 动画参数
    public int alpha;
    public int fallDecrement;     // 下落衰减系数
    public int closeUpDecrement;  // 贴近衰减系数
    
    /**
     * With h=100, a=255 and b=0, y=100 gives 255 and y=0 gives 127 (127.5 truncated). y=-100 gives
     * 0. The fade spans 2h of y, and a y outside that span goes past a or b.
     */
    public void nextAlpha(int h, int a, int b) {
        // 透明度随 y 从 a 线性过渡到 b
        this.alpha = (int) (a - ((a - b) * ((h - y) / Float.valueOf(h * 2))));
    }

    public void nextFrame() {
        y += fallDecrement;
        
        // 处理X轴贴近效果
        if (x > endX) {
            // Snaps to endX when the next step would reach or pass it, so x never overshoots and
            // stops once equal.
            if (x - closeUpDecrement <= endX) {
                x = endX;
            } else {
                x -= closeUpDecrement;
            }
        } else if (x < endX) {
            if (x + closeUpDecrement >= endX) {
                x = endX;
            } else {
                x += closeUpDecrement;
            }
        }
    }

    @Override
    public String toString() {
        return "VideoManagerAppNameText3{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", endX=" + endX +
                ", textSize=" + textSize +
                ", alpha=" + alpha +
                ", fallDecrement=" + fallDecrement +
                ", closeUpDecrement=" + closeUpDecrement +
                '}';
    }
}
