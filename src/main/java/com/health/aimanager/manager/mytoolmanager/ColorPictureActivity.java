/*
 * Lets the user load an image through a content picker and touch it to read a pixel:
 * onActivityResult decodes the chosen stream into the ImageView, and each touch maps the point to
 * bitmap pixels and shows that colour as a swatch and as hex text.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.health.aimanager.iletter.R;

import java.io.InputStream;

/**
 * 图片取色：选一张图片，点图片上的位置，显示该点的颜色和它的色值。
 */
public class ColorPictureActivity extends AppCompatActivity {
    public ImageView picture;
    public View colorView;
    public TextView colorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picture);
        picture = findViewById(R.id.color_picture_img);
        colorView = findViewById(R.id.color_picture_swatch);
        colorText = findViewById(R.id.color_picture_value);
        findViewById(R.id.color_picture_pick).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        picture.setOnTouchListener((v, event) -> {
            pickColor(event.getX(), event.getY());
            // Returning true consumes the gesture, so the moves after the down keep calling
            // pickColor and the readout follows the finger.
            return true;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the current picture as it was.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            picture.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The image is drawn with fitXY, so view coordinates scale straight to bitmap pixels.
     */
    public void pickColor(float x, float y) {
        // Skips the pick until a bitmap is shown and the view has been laid out, which also keeps
        // the divisions below from dividing by zero.
        if (!(picture.getDrawable() instanceof BitmapDrawable) || picture.getWidth() == 0 || picture.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // Example: a 1080-pixel-wide bitmap in a 540-pixel-wide view turns x = 100 into px = 200.
        int px = (int) (x * bitmap.getWidth() / picture.getWidth());
        int py = (int) (y * bitmap.getHeight() / picture.getHeight());
        // A sliding finger can leave the view and give negative or too-large coordinates, which
        // getPixel would reject.
        if (px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()) {
            return;
        }
        int color = bitmap.getPixel(px, py);
        colorView.setBackgroundColor(color);
        // Masking drops the alpha byte, so 0xFF336699 shows as #336699.
        colorText.setText(String.format("#%06X", 0xFFFFFF & color));
    }
}
