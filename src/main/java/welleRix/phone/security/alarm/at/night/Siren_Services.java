package welleRix.phone.security.alarm.at.night;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * Background service that watches the accelerometer. A shake above the threshold, or an alarm flag
 * already set, opens Act_Siren and stops this service.
 */
public class Siren_Services extends Service implements SensorEventListener {

	private Sensor accelerometer;
	private SensorManager sensorManager;
	private float shakeLevel;//Smoothed sum of acceleration changes
	private float currentAcceleration;//Current acceleration magnitude (with gravity)
	private float lastAcceleration;//Last acceleration (with gravity)
	private float[] accelerometerValues;//Copy of the accelerometer readings for x, y and z
	private PreferenceHelper prefs;
	private Context context;
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
				
	}

	
	
	/**
	 * alert_value is written before the launch, so the receiver and any later sensor event see the
	 * alarm as fired. NEW_TASK is required because a service is starting an activity.
	 */
	private void triggerSiren()
	{
		prefs.setPreference("alert_value", "1");
		Intent siren = new Intent(this.context, Act_Siren.class);
		siren.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
		context.startActivity(siren);
		context.stopService(new Intent(context, Siren_Services.class));
	}
	
	@Override
	public IBinder onBind(Intent arg0) {		
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		shakeLevel = 0.00f;//Default
		// Starting both values at gravity makes the first difference measure change from rest,
		// rather than the full 9.81.
		currentAcceleration = SensorManager.GRAVITY_EARTH;//Earth gravity in m/s^2
		lastAcceleration = SensorManager.GRAVITY_EARTH;//Earth gravity in m/s^2
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);//Or: SENSOR_DELAY_FASTEST, SENSOR_DELAY_GAME, SENSOR_DELAY_UI, SENSOR_DELAY_NORMAL
		
		prefs = new PreferenceHelper(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(this);//Stop receiving sensor updates
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			this.accelerometerValues = event.values.clone();
			//Fetch the acceleration on x, y, and z
			float accelerationX = this.accelerometerValues[0];
			float accelerationY = this.accelerometerValues[1];
			float accelerationZ = this.accelerometerValues[2];

			this.lastAcceleration = this.currentAcceleration;
			//Magnitude of the acceleration vector
			this.currentAcceleration = (float)Math.sqrt(accelerationX * accelerationX + accelerationY * accelerationY + accelerationZ * accelerationZ);

			//Difference between current and last acceleration
			float dif = currentAcceleration - lastAcceleration;
			// Worked example: a level of 0.5 becomes 0.45 after decay, and adding a jump of 0.6
			// gives 1.05, which passes the check below.
			this.shakeLevel = this.shakeLevel * 0.9f + dif;// '0.9f' is a 'friction' control so readings can 'settle' down
	
			// The flag is read on every event, so a flag set elsewhere fires the siren at the next
			// sensor update.
			String alertValue = prefs.getPreference("alert_value", "0");
			if(alertValue.equals("1"))
			{
				triggerSiren();
			}
			
			// A smoothed change above 1 m/s² counts as a shake.
			else if (this.shakeLevel > 1)
			{
				triggerSiren();	
			}
		}
	}

}
