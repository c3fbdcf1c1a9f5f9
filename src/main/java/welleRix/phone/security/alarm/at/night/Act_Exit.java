package welleRix.phone.security.alarm.at.night;

import android.app.Activity;
import android.os.Bundle;

/**
 * Exit screen, opened by back on the launch screen when online: closes the app or goes back home.
 */
public class Act_Exit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_exit);

		findViewById(R.id.btn_exit).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new GoHomeClickListener(this));
	}
}
