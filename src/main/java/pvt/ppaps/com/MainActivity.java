package pvt.ppaps.com;

import android.os.Bundle;
import android.view.WindowManager;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Prevent screenshots and screen recording of this window.
    getWindow().setFlags(
      WindowManager.LayoutParams.FLAG_SECURE,
      WindowManager.LayoutParams.FLAG_SECURE
    );

    // Android 8.0+ requires an explicit notification channel; create the app's channels at startup
    // so they exist before any notification is posted.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      android.app.NotificationManager nm = getSystemService(android.app.NotificationManager.class);
      // If the service is unavailable, channel setup is skipped for this launch.
      if (nm != null) {
        // Importance and vibration are fixed once a channel with this ID exists, so changes here
        // only reach existing installs under a new ID.
        android.app.NotificationChannel channel = new android.app.NotificationChannel(
          "ppaps_default",
          "PPAPS Notifications",
          android.app.NotificationManager.IMPORTANCE_HIGH
        );
        channel.setDescription("Paper updates, announcements and alerts from PPAPS");
        channel.enableVibration(true);
        // This runs on every launch; re-creating an existing channel only updates its name and
        // description.
        nm.createNotificationChannel(channel);

        // Diagnostic channel for test notifications sent from the profile page.
        android.app.NotificationChannel testChannel = new android.app.NotificationChannel(
          "ppaps_test",
          "PPAPS Test Notifications",
          android.app.NotificationManager.IMPORTANCE_DEFAULT
        );
        testChannel.setDescription("Diagnostic test notifications sent from the profile page");
        nm.createNotificationChannel(testChannel);
      }
    }
  }
}
