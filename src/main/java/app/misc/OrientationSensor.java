/*
 * Turns orientation sensor readings into azimuth updates. start registers for
 * Sensor.TYPE_ORIENTATION at UI rate. onSensorChanged forwards values[0] to the listener once it
 * has moved more than one degree. stop unregisters through the manager that start obtained. Set
 * the listener before start, since each accepted reading calls it directly.
 */
package app.misc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {
    public Context context;
    public SensorManager sensorManager;
    public Sensor orientationSensor;

    /**
     * Static, so it keeps the last reported azimuth across all instances and can be read without
     * one.
     */
    public static float lastAzimuth = 0;

    public float lastOrientation;

    public OrientationListener orientationListener;


    public interface OrientationListener {
        void onOrientationChanged(float azimuth);
    }


    public OrientationSensor(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }

        if (orientationSensor != null) {
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[0];

            // Example: from lastOrientation 0, a reading of 0.8 is dropped, 1.5 is reported and
            // stored, then 2.3 is dropped. Values aren't wrapped, so 0.2 after 359.5 counts as a
            // change.
            if (Math.abs(x - lastOrientation) > 1.0) {
                orientationListener.onOrientationChanged(x);
                lastOrientation = x;
                lastAzimuth = x;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientionListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }
}
