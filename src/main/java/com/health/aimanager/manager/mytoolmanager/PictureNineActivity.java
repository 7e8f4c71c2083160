/*
 * Cuts a picked image into a 3x3 grid: onActivityResult decodes the image, split crops the centred
 * square into nine bitmaps shown in the nine ImageViews, and savePieces writes those bitmaps to a
 * new folder. The cells and pieces arrays share one index order, row by row from the top left.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.health.aimanager.iletter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 九宫格切图：把选中的图片居中裁成正方形并切成 3x3 九张，保存到相册目录。
 */
public class PictureNineActivity extends AppCompatActivity {
    public final ImageView[] cells = new ImageView[9];
    public final Bitmap[] pieces = new Bitmap[9];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_nine);
        GridLayout grid = findViewById(R.id.nine_grid);
        // Each cell is a third of the screen width minus 8, which its 4-pixel margins on both
        // sides add back, so three cells span the full width.
        int cell = getResources().getDisplayMetrics().widthPixels / 3 - 8;
        for (int i = 0; i < 9; i++) {
            cells[i] = new ImageView(this);
            cells[i].setBackgroundColor(0xFFE0E0E0);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(cell, cell);
            lp.setMargins(4, 4, 4, 4);
            grid.addView(cells[i], new GridLayout.LayoutParams(lp));
        }
        findViewById(R.id.nine_pick).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        findViewById(R.id.nine_save).setOnClickListener(v -> savePieces());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // decodeStream returns null for data it cannot decode; split then throws and the catch
            // shows the read-failure toast.
            split(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void split(Bitmap source) {
        // Example: a 1000x600 image gives size 200, left 200 and top 0, so piece 4, the centre
        // one, starts at (400, 200); left and top centre the crop.
        int size = Math.min(source.getWidth(), source.getHeight()) / 3;
        int left = (source.getWidth() - size * 3) / 2;
        int top = (source.getHeight() - size * 3) / 2;
        for (int i = 0; i < 9; i++) {
            // i % 3 picks the column and i / 3 the row.
            pieces[i] = Bitmap.createBitmap(source, left + i % 3 * size, top + i / 3 * size, size, size);
            cells[i].setImageBitmap(pieces[i]);
        }
    }

    /**
     * Saves the pieces in reading order as 1.jpg … 9.jpg under Pictures/九宫格/<time>/.
     */
    public void savePieces() {
        // Only split sets pieces, so null here means no picture has been cut yet.
        if (pieces[0] == null) {
            Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each save uses a new folder named by the current time, so earlier sets are not
        // overwritten.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "九宫格/" + System.currentTimeMillis());
        dir.mkdirs();
        try {
            for (int i = 0; i < 9; i++) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, (i + 1) + ".jpg"))) {
                    pieces[i].compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            }
            Toast.makeText(this, "已保存到" + dir.getPath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
