/*
 * Draws one filled shape scaled to the view's width and height, and morphs it frame by frame:
 * circle to rectangle, rectangle to triangle, and triangle back to circle. changeShape() only
 * raises the animating flag and invalidates. onDraw then advances progress by a fixed step and
 * calls invalidate() again until that morph finishes. At that point it switches shape and the next
 * frame draws the resting form. The resting rectangle and triangle draws store offsetX and
 * offsetY, which the morph that follows reads as its target or start points.
 */
package com.health.aimanager.manager.mainmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.health.aimanager.iletter.R;

/**
 * Draws a shape that morphs circle -> rect -> triangle -> circle each time {@link #changeShape()} is called.
 */
public class MorphShapeView extends View{
    /**
     * The stages of the cycle; onDraw switches on the current value, and each morph sets the next
     * stage on its final frame.
     */
    public enum  Shape{
        SHAPE_mainmanager_triangle_0,
        SHAPE_RECT,
        SHAPE_CIRCLE
    };



    /**
     * √3, which places the triangle's base corners at 0.5 ± √3/4 of the width; in a square view
     * this gives an equilateral triangle inscribed in the resting circle.
     */
    public float sqrt3 = 1.7320508f;
    public Shape shape = Shape.SHAPE_CIRCLE;
    // Bezier control ratio that approximates a circle
    public float circleControlRatio = 0.5522848f;
    public Paint paint;
    /**
     * True from changeShape() until the frame that completes the current morph; while it is set,
     * each onDraw advances progress and requests another frame.
     */
    public boolean animating = false;
    /**
     * Step counter for the current morph, reset to 0 by each resting draw; the rectangle and
     * triangle morphs clamp it to 1 on their final frame.
     */
    public float progress;
    /**
     * Pixel point set by the resting draws: after the rectangle, the inset of the triangle's left
     * base corner and the base height; after the triangle, the midpoint of its left edge.
     */
    public float offsetX = 0;
    public float offsetY = 0;
    /**
     * Scales how far the triangle's edge control points move per unit of progress.
     */
    public float morphRatio = 0.25555554f;

    public MorphShapeView(Context context) {
        super(context);
        initPaint();

    }



    public MorphShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint(){
        paint = new Paint();
        paint.setColor(this.getResources().getColor(R.color.mainmanager_triangle_0));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.setBackgroundColor(this.getResources().getColor(R.color.mainmanager_view_bg_0));
    }

    /**
     * Converts a fraction of the current width to pixels; before layout the width is 0, so every
     * point lands at 0.
     */
    public final float relativeX(float rX){
        return this.getWidth() * rX;
    };
    public final float relativeY(float rY){
        return this.getHeight() * rY;
    };

    /**
     * Calling this during a morph changes nothing, because the flag is already set and the step
     * size is fixed.
     */
    public void changeShape(){
        animating = true;
        this.invalidate();
    }

    public Shape getShape(){
        return shape;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (shape){
            case SHAPE_CIRCLE:{
                if(animating){

                    // Each frame uses the ratio from before the increment: 0.552, 0.672, … 1.272.
                    // Progress is counted twice in the test, so the seventh frame ends the loop
                    // (0.84 + 1.272 ≥ 1.9). As the ratio grows, the control points move toward and
                    // past the view's corners, swelling the outline toward the square.
                    float controlRatio = progress + circleControlRatio;
                    progress += 0.12;
                    if(progress + controlRatio >= 1.9f ){
                        shape = Shape.SHAPE_RECT;
                        animating = false;
                    }
                    // Four cubic segments run clockwise from top to right, bottom and left, each
                    // with control points offset controlRatio/2 of the size from its ends; in a
                    // non-square view this draws an ellipse.
                    Path path = new Path();
                    path.moveTo(relativeX(0.5f), relativeY( 0.0f));
                    path.cubicTo(relativeX(0.5f + controlRatio/2), relativeY( 0.0f), relativeX( 1.0f), relativeY( 0.5f - controlRatio/2), relativeX( 1.0f), relativeY( 0.5f));

                    path.cubicTo(relativeX(1.0f),relativeY( 0.5f + controlRatio/2), relativeX( 0.5f + controlRatio/2), relativeY( 1.0f), relativeX( 0.5f), relativeY( 1.0f));
                    path.cubicTo(relativeX( 0.5f - controlRatio/2), relativeY( 1.0f), relativeX( 0.0f), relativeY( 0.5f + controlRatio/2), relativeX( 0.0f), relativeY( 0.5f));
                    path.cubicTo(relativeX( 0.0f), relativeY( 0.5f - controlRatio/2), relativeX( 0.5f - controlRatio/2), relativeY( 0.0f), relativeX( 0.5f), relativeY( 0.0f));
                    path.close();
                    canvas.drawPath(path, paint);
                    // Requests the next frame; after the switch, that frame is the resting
                    // rectangle, which sets offsetX and offsetY for the next morph.
                    this.invalidate();
                }else{
                    paint.setColor(this.getResources().getColor(R.color.circle));
                    Path path = new Path();
                    // Reset here so the next circle morph starts from the plain circle ratio.
                    progress = 0.0f;
                    float controlRatio = circleControlRatio;
                    path.moveTo(relativeX(0.5f), relativeY( 0.0f));
                    path.cubicTo(relativeX(0.5f + controlRatio/2), relativeY( 0.0f), relativeX( 1.0f), relativeY( 0.5f - controlRatio/2), relativeX( 1.0f), relativeY( 0.5f));

                    path.cubicTo(relativeX(1.0f),relativeY( 0.5f + controlRatio/2), relativeX( 0.5f + controlRatio/2), relativeY( 1.0f), relativeX( 0.5f), relativeY( 1.0f));
                    path.cubicTo(relativeX( 0.5f - controlRatio/2), relativeY( 1.0f), relativeX( 0.0f), relativeY( 0.5f + controlRatio/2), relativeX( 0.0f), relativeY( 0.5f));
                    path.cubicTo(relativeX( 0.0f), relativeY( 0.5f - controlRatio/2), relativeX( 0.5f - controlRatio/2), relativeY( 0.0f), relativeX( 0.5f), relativeY( 0.0f));
                    path.close();
                    canvas.drawPath(path, paint);
                }
        }   break;

        case SHAPE_RECT:{
            if(animating){
                // Steps of 0.15 reach 1.05 on the seventh frame, which is clamped to 1 so the last
                // outline matches the triangle exactly.
                progress += 0.15;
                if(progress >= 1.0f){
                    shape = Shape.SHAPE_mainmanager_triangle_0;
                    animating = false;
                    progress = 1.0f;
                }
                Path path = new Path();
                // The two top corners slide toward the centre until they meet as the apex at half
                // the width, while the bottom corners move linearly from the view's corners to the
                // base corners held in offsetX and offsetY.
                path.moveTo(relativeX(progress * 0.5f), 0);
                path.lineTo(relativeX( 1.0f - progress * 0.5f), 0);
                path.lineTo(relativeX( 1.0f) - offsetX * progress , relativeY( 1.0f) - (relativeY( 1.0f) - offsetY) * progress);
                path.lineTo(relativeX( 0.0f) + offsetX * progress  , relativeY( 1.0f) - (relativeY( 1.0f) - offsetY) * progress );
                path.close();
                canvas.drawPath(path, paint);
                this.invalidate();
            }else{
                paint.setColor(this.getResources().getColor(R.color.rect));
                // The triangle's left base-corner inset (about 0.067 of the width) and its base
                // height, which the rectangle morph moves toward.
                this.offsetX = relativeX( 0.5f - sqrt3/4);
                this.offsetY = relativeY( 0.75f);
                Path path = new Path();
                path.moveTo(relativeX( 0.0f),relativeY( 0.0f));
                path.lineTo(relativeX( 1.0f), 0);
                path.lineTo(relativeX( 1.0f), relativeY( 1.0f));
                path.lineTo(relativeX( 0.0f), relativeY( 1.0f));
                path.close();
                this.progress = 0.0f;
                canvas.drawPath(path, paint);
            }
        }   break;

        case SHAPE_mainmanager_triangle_0:{
            if(animating){
                // Seven steps pass 1 (about 1.128), and the value is then clamped to 1.
                progress += 0.1611113;
                Path path = new Path();
                path.moveTo(relativeX(0.5f), 0);
                if(progress >= 1.0f){
                    shape = Shape.SHAPE_CIRCLE;
                    animating = false;
                    progress = 1.0f;
                }

                // Three quadratic edges have control points that start at the edge midpoints, so
                // progress 0 draws the straight triangle. The side controls then move up and
                // outward in a √3:1 ratio, and the base control moves down by twice that amount,
                // rounding the triangle toward the circle drawn next.
                path.quadTo(relativeX(1.0f)  - (offsetX - relativeX(progress * morphRatio) * sqrt3),offsetY - relativeY(progress * morphRatio)  , relativeX( sqrt3/4 + 0.5f), relativeY( 0.75f));
                path.quadTo(relativeX(0.5f), relativeY( 0.75f + 2 * progress * morphRatio ), relativeX( 0.5f - sqrt3/4), relativeY( 0.75f));
                path.quadTo(offsetX - relativeX(progress * morphRatio) * sqrt3,offsetY - relativeY(progress * morphRatio)  , relativeX(0.5f), 0);
                path.close();
                canvas.drawPath(path, paint);
                this.invalidate();
            }else{
                Path path = new Path();
                paint.setColor(this.getResources().getColor(R.color.mainmanager_triangle_0));
                path.moveTo(relativeX(0.5f), 0);
                path.lineTo(relativeX( 0.5f + sqrt3/4)  , relativeY( 0.75f));
                path.lineTo(relativeX( 0.5f - sqrt3/4)  , relativeY( 0.75f));
                // Midpoint of the left edge, from apex (0.5, 0) to base corner (0.5 − √3/4, 0.75),
                // which the triangle morph uses as its starting control point.
                this.offsetX = relativeX(0.5f - sqrt3/8);
                this.offsetY = relativeY(0.375f);
                this.progress = 0.0f;
                path.close();
                canvas.drawPath(path, paint);
            }
        }   break;

        }
    }


}
