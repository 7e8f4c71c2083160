/*
 * Rotates a dial image against the orientation sensor's azimuth and labels it with the nearest of
 * eight directions and the rounded degrees. The listener is registered in onResume and removed in
 * onPause, so the sensor is read only while the screen is in front.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.health.aimanager.iletter.R;

/**
 * 指南针：读方向传感器的方位角，转动表盘并显示方向和度数。
 */
public class CompassActivity extends AppCompatActivity implements SensorEventListener {
    public static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    public SensorManager sensorManager;
    public ImageView compassImage;
    public TextView compassText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        compassImage = findViewById(R.id.compass_img);
        compassText = findViewById(R.id.compass_text);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth in degrees, 0 = north, 90 = east.
        float degree = event.values[0];
        // Turning the dial by minus the heading keeps its north mark pointing north as the phone
        // turns.
        compassImage.setRotation(-degree);
        // Each direction covers 45° centred on its heading; 350° gives round(7.78) = 8, and % 8
        // wraps that back to index 0, north.
        compassText.setText(DIRECTIONS[Math.round(degree / 45f) % 8] + " " + Math.round(degree) + "°");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
