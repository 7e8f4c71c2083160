/*
 * Exercises the standalone tool screens one per test, each built with Robolectric and driven
 * through its exposed views and fields. The screens are a clock, a full-screen colour test, a
 * two-finger ruler, an LED text display, a colour picker, a compass, a drawing board, a nine-piece
 * picture splitter and a watermark editor. Touch input comes from MotionEvent.obtain and sensor
 * input from the shadow sensor manager, while drawn text is read back from the shadow Canvas. The
 * two saving tests look in the public Pictures directory for the folders the screens write.
 */
package com.health.aimanager.manager.mytoolmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /**
     * Builds a single-pointer event whose down time and event time are both now, with no meta
     * state.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    @Test
    public void clockShowsTheCurrentTimeAndDateAndTapInvertsColours() throws Exception {
        ClockActivity clock = Robolectric.setupActivity(ClockActivity.class);
        Thread.sleep(300); // the Timer ticks at once on its own thread and posts to the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), clock.dateView.getText().toString());
        assertTrue(clock.timeView.getText().matches("\\d\\d:\\d\\d:\\d\\d"));
        clock.rootLayout.performClick();
        assertTrue(clock.inverted);
    }

    @Test
    public void screenTestCyclesGreenBlueWhiteThenCloses() {
        ScreenActivity screen = Robolectric.setupActivity(ScreenActivity.class);
        // Each click advances one colour. After three clicks the screen must still be open, and
        // the fourth click must finish it.
        int[] expected = {0xFF00FF01, 0xFF0000FE, Color.WHITE};
        for (int colour : expected) {
            screen.contentLayout.performClick();
            assertEquals(colour, ((ColorDrawable) screen.contentLayout.getBackground()).getColor());
        }
        assertFalse(screen.isFinishing());
        screen.contentLayout.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rulerMeasuresTheDistanceBetweenTwoFingersInCentimetres() {
        RulerActivity activity = Robolectric.setupActivity(RulerActivity.class);
        com.health.aimanager.manager.mytoolmanager.widget.RulerView ruler = activity.rulerView;
        // Two centimetres in pixels, taken from the ruler's own unit scale, so the expected
        // distance does not depend on screen density.
        float twoCm = 2 * ruler.unitScale.getPixelsPerUnit();
        long t = SystemClock.uptimeMillis();
        // Pointer 0 keeps the default id 0 and pointer 1 gets id 1. Both sit at x 50, one at y 100
        // and one at y 100 plus twoCm, so the distance between them is exactly two centimetres.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 50;
        coords[0].y = 100;
        coords[1].x = 50;
        coords[1].y = 100 + twoCm;
        // The first event carries one pointer. The second is ACTION_POINTER_DOWN with pointer
        // index 1 packed into the action by ACTION_POINTER_INDEX_SHIFT, which gives the view two
        // fingers.
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Drawing onto a bitmap-backed canvas lets the shadow canvas record the drawText calls.
        // The last recorded text is the measurement label.
        Canvas canvas = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(canvas);
        int last = shadowOf(canvas).getTextHistoryCount() - 1;
        assertEquals("2.000 CM", shadowOf(canvas).getDrawnTextEvent(last).text);
    }

    @Test
    public void ledShowsTheTypedTextFullScreen() {
        LedActivity led = Robolectric.setupActivity(LedActivity.class);
        led.ledInput.setText("我爱你");
        led.findViewById(R.id.led_start).performClick();
        assertEquals("我爱你", led.ledText.getText().toString());
        assertEquals(View.GONE, led.ledPanel.getVisibility());
        led.ledText.performClick();
        assertEquals(View.VISIBLE, led.ledPanel.getVisibility());
    }

    @Test
    public void colourPickerReadsThePixelUnderTheFinger() {
        ColorPictureActivity activity = Robolectric.setupActivity(ColorPictureActivity.class);
        // A two-pixel-wide image: the left pixel is red and the right pixel is 0xFF3366CC. A touch
        // at three quarters of the view width must land on the right pixel, so the reading is
        // #3366CC, not red.
        Bitmap picture = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        picture.setPixel(0, 0, Color.RED);
        picture.setPixel(1, 0, 0xFF3366CC);
        activity.picture.setImageBitmap(picture);
        // Idling lets the view lay out, so getWidth is non-zero when the touch position is
        // computed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.picture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, activity.picture.getWidth() * 0.75f, 1));
        assertEquals("#3366CC", activity.colorText.getText().toString());
        assertEquals(0xFF3366CC, ((ColorDrawable) activity.colorView.getBackground()).getColor());
    }

    @Test
    public void compassTurnsWithTheOrientationSensor() {
        // The sensor is added between create and start, so it already exists in sensorManager when
        // the later lifecycle steps run.
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).create();
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(controller.get().sensorManager).addSensor(orientation);
        CompassActivity compass = controller.start().resume().visible().get();
        // An orientation reading of 90 degrees must produce the text below and turn the image by
        // the negative of the heading, -90.
        shadowOf(compass.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{90f, 0f, 0f}).build());
        assertEquals("东 90°", ((TextView) compass.findViewById(R.id.compass_text)).getText().toString());
        assertEquals(-90f, compass.compassImage.getRotation(), 0.01f);
    }

    @Test
    public void drawingBoardRecordsStrokesAndClears() {
        DrawActivity draw = Robolectric.setupActivity(DrawActivity.class);
        // Down, move and up make one stroke, so exactly one path is recorded before clear empties
        // the list.
        draw.drawView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        draw.drawView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 80));
        draw.drawView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 80));
        assertEquals(1, draw.drawView.paths.size());
        draw.findViewById(R.id.draw_clear).performClick();
        assertTrue(draw.drawView.paths.isEmpty());
    }

    @Test
    public void nineGridCutsACentredSquareIntoNineAndSavesThem() {
        PictureNineActivity activity = Robolectric.setupActivity(PictureNineActivity.class);
        // A 400 × 300 bitmap gives a centred 300 × 300 square, and cutting that three by three
        // gives the 100 × 100 pieces checked below.
        activity.split(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        for (Bitmap piece : activity.pieces) {
            assertEquals(100, piece.getWidth());
            assertEquals(100, piece.getHeight());
        }
        activity.findViewById(R.id.nine_save).performClick();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "九宫格").listFiles();
        // The directory must hold one entry, and that entry must itself contain nine files, one
        // per piece.
        assertEquals(1, saved.length);
        assertEquals(9, saved[0].list().length);
    }

    @Test
    public void watermarkFollowsTheControlsOnThePickedPictureAndSavesIt() throws Exception {
        PictureWaterActivity activity = Robolectric.setupActivity(PictureWaterActivity.class);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        // Tapping xztp starts a picker intent. receiveResult answers it with RESULT_OK and the
        // PNG's file URI, as if the user had chosen that picture.
        activity.xztp.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        activity.textInputEditText.setText("仅供办理业务使用");
        // Typing the text re-renders at once: the image view must show that same result bitmap, at
        // the source width of 200.
        assertSame(activity.result, ((BitmapDrawable) activity.img.getDrawable()).getBitmap());
        assertEquals(200, activity.result.getWidth());
        activity.seekbar2.setProgress(50);
        assertEquals(155, activity.paint.getAlpha());
        // Only the RGB bits are compared, because the seek bar changes the paint's alpha
        // separately.
        assertEquals(Color.WHITE & 0xFFFFFF, activity.paint.getColor() & 0xFFFFFF);
        activity.ys1.performClick();
        assertEquals(1, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "水印").list().length);
    }
}
