/*
 * Per-frame motion state in public fields that the caller sets. Each nextFrame call updates every
 * moving field at once.
 */
package app.anim2;

public class Motion {
    public String label;

    public int posX;         // 绘制位置 x
    public int posY;         // 绘制位置 y
    public int velocityX;
    public int velocityY;    // y轴下落速度
    public int accel;        // y轴加速度
    public int frames;       // 用于计算坐标的帧数
    public int scale;
    public int offsetY;

    public void nextFrame() {
        this.posX += this.frames;
        this.velocityX += this.velocityY;
        this.frames--;

        // Moves velocityY by accel in the direction of its sign. A velocityY of zero counts as
        // negative and is lowered by accel.
        if (this.velocityY > 0) {
            this.velocityY += this.accel;
        } else {
            this.velocityY -= this.accel;
        }
        this.offsetY += this.scale;
    }
}
