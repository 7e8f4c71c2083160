package app.anim2;

/**
 * Moving Fade Effect
 */
public class MovingFade {
    public int posX;
    public int posY;
    public int velocityX;
    public int velocityY;   // y轴下落速度
    public int alpha;
    public int progress;
    public int frames;      // 速率系数

    /**
     * The parameter order is (a, h, b). Alpha is a when progress == b, 0 when progress == h, and
     * below 0 past h.
     */
    public void nextAlpha(int a, int h, int b) {
        // progress 从 b 到 h 时，透明度由 a 线性降到 0
        this.alpha = (int) (a * (1.0F - (((float) (this.progress - b)) / Float.valueOf(h - b))));
    }

    public void nextFrame() {
        this.posX += this.frames;
        this.velocityX += this.velocityY;
        this.progress += this.frames;
        this.posY += this.velocityY;
        // This fixed decrement is overwritten if nextAlpha runs afterwards.
        this.alpha -= 4;
    }
}
