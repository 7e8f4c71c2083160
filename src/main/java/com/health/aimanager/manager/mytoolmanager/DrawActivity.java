/*
 * A finger-painting screen: DrawView keeps every stroke as a Path, adds to the list on touch and
 * repaints all of them on each draw, while the clear button empties the list.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.health.aimanager.iletter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板：手指画线，清空按钮擦掉全部笔画。
 */
public class DrawActivity extends AppCompatActivity {
    public DrawView drawView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        drawView = findViewById(R.id.draw_view);
        findViewById(R.id.draw_clear).setOnClickListener(v -> drawView.clear());
    }

    /**
     * Each finger-down starts a new stroke; moves extend the last one.
     */
    public static class DrawView extends View {
        /**
         * Strokes stay in memory until clear, and every onDraw paints all of them in the order
         * drawn.
         */
        public final List<Path> paths = new ArrayList<>();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(12);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !paths.isEmpty()) {
                paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
            }
            // Any other action, such as up, still redraws but changes no path.
            invalidate();
            // Returning true claims the gesture; without it the view would not get the moves that
            // follow the down.
            return true;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Path path : paths) {
                canvas.drawPath(path, paint);
            }
        }

        public void clear() {
            paths.clear();
            invalidate();
        }
    }
}
