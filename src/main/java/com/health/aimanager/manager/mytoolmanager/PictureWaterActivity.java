/*
 * Stamps text onto a picked picture. Every control change (colour card, tile toggle, text, the
 * three seek bars) calls drawWatermark, which redraws from the untouched source onto a fresh copy
 * and shows it, so the preview always matches the current settings. save writes the latest result
 * as a JPEG. source holds the decoded picture and result the last watermarked copy; both stay null
 * until a picture is chosen.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.health.aimanager.iletter.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片加水印：选图片（xztp），输入文字，调大小（seekbar1）、透明度（seekbar2）、角度（seekbar3），
 * 单个或平铺（toggle），点颜色卡（ys）换颜色，点保存卡（ys1）存到相册目录。
 */
public class PictureWaterActivity extends AppCompatActivity {
    /**
     * The colour card steps through these in order.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN};

    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.xztp)
    MaterialButton xztp;
    @BindView(R.id.ys)
    MaterialCardView ys;
    @BindView(R.id.ys1)
    MaterialCardView ys1;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.toggle)
    MaterialButtonToggleGroup toggle;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    TextInputEditText textInputEditText;
    @BindView(R.id.seekbar1)
    DiscreteSeekBar seekbar1;
    @BindView(R.id.seekbar2)
    DiscreteSeekBar seekbar2;
    @BindView(R.id.seekbar3)
    DiscreteSeekBar seekbar3;

    public Bitmap source;
    public Bitmap result;
    public int colorIndex = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_water);
        // Must run after setContentView, since it looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);
        toolbar.setTitle("图片加水印");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        xztp.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        // Shows the starting colour before any tap.
        ys.setCardBackgroundColor(COLORS[colorIndex]);
        ys.setOnClickListener(v -> {
            // The modulo wraps back to the first colour after the last one.
            colorIndex = (colorIndex + 1) % COLORS.length;
            ys.setCardBackgroundColor(COLORS[colorIndex]);
            drawWatermark();
        });
        ys1.setOnClickListener(v -> save());
        // Fires for each button that is checked or unchecked, so switching between single and
        // tiled redraws.
        toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> drawWatermark());
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                drawWatermark();
            }
        });
        // One listener serves all three seek bars, since each change needs the same full redraw.
        DiscreteSeekBar.OnProgressChangeListener listener = new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                drawWatermark();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        };
        seekbar1.setOnProgressChangeListener(listener);
        seekbar2.setOnProgressChangeListener(listener);
        seekbar3.setOnProgressChangeListener(listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            source = BitmapFactory.decodeStream(in);
            drawWatermark();
        } catch (Exception e) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the text on a copy of the picture: size grows with seekbar1, seekbar2 makes it more
     * transparent, seekbar3 turns it (3.6° a step); the tile button repeats it over the picture.
     */
    public void drawWatermark() {
        // Controls can change before a picture is loaded; they then do nothing until
        // onActivityResult sets source and calls this.
        if (source == null) {
            return;
        }
        // Copies the source each time, so new settings replace the previous watermark instead of
        // stacking on it; the Canvas draws on this mutable ARGB_8888 copy.
        result = source.copy(Bitmap.Config.ARGB_8888, true);
        String text = textInputEditText.getText() == null ? "" : textInputEditText.getText().toString();
        int w = result.getWidth(), h = result.getHeight();
        paint.setColor(COLORS[colorIndex]);
        // Each step of seekbar2 takes 2 off 255; 50 gives 155, and 128 or more gives 0, fully
        // transparent.
        paint.setAlpha(Math.max(0, 255 - seekbar2.getProgress() * 2));
        // The base size is a twentieth of the picture width and grows by that much again every 25
        // steps; a 1000-pixel-wide picture at 25 gives 100.
        paint.setTextSize(w / 20f * (1 + seekbar1.getProgress() / 25f));
        paint.setTextAlign(Paint.Align.CENTER);
        Canvas canvas = new Canvas(result);
        // Rotates about the centre, so the single label turns in place; 100 steps make a full
        // turn.
        canvas.rotate(seekbar3.getProgress() * 3.6f, w / 2f, h / 2f);
        if (toggle.getCheckedButtonId() == R.id.water_tile && text.length() > 0) {
            // Adding 1 keeps the step above zero so the loop always moves forward; rows are three
            // text heights apart.
            float stepX = paint.measureText(text) * 1.5f + 1, stepY = paint.getTextSize() * 3;
            // The grid runs from minus one picture size to twice it on each axis, so the corners
            // of the picture stay covered after rotation.
            for (float y = -h; y < h * 2; y += stepY) {
                for (float x = -w; x < w * 2; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
        } else {
            // In single mode the centre align puts the text's middle on the centre line with its
            // baseline at half height; empty text draws nothing.
            canvas.drawText(text, w / 2f, h / 2f, paint);
        }
        img.setImageBitmap(result);
    }

    public void save() {
        if (result == null) {
            Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // All saves go to one folder, each file named by the current time.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "水印");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, "已保存到" + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
