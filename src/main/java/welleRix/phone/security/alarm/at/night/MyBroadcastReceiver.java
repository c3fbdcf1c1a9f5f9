/*
 * Starts Siren_Services on each broadcast it receives, depending on two stored string flags.
 * StopService defaults to "1", meaning monitoring is off; any other value starts the service if
 * the running-services list does not show it. An alert_value of "1" starts the service again, and
 * the service then reopens the siren on its next sensor reading.
 */
package welleRix.phone.security.alarm.at.night;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver{

	private Intent serviceIntent;
	private Context context;
	
	/**
	 * Scans every running service the system reports and matches by fully qualified class name;
	 * onReceive has to set context before this is called.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		 PreferenceHelper prefs = new PreferenceHelper(context);
		String stopService = prefs.getPreference("StopService", "1");
		
		  
		 if(!stopService.equals("1"))
		  {
		      if(!isServiceRunning(Siren_Services.class))
		      	{
		        	serviceIntent = new Intent(context, Siren_Services.class);
					context.startService(serviceIntent);
		      	}
		  }
		
		// This check is independent of the first one: an alert_value of "1" starts the service
		// even when StopService is "1". startService on a service that is already running does not
		// create a second instance.
		String alertValue = prefs.getPreference("alert_value", "0");//Get value from shared preference file
			if(alertValue.equals("1"))
			{
				serviceIntent = new Intent(context, Siren_Services.class);
				context.startService(serviceIntent);
			}
	}
}
