/*
 * Robolectric tests that start MainActivity through the manifest's launcher intent and check what
 * a user would see: its title, launcher icon, splash window background, secure window flag and the
 * notification channels it registers. Each test goes through launch(), so every check covers the
 * real manifest entry and not just the class. The last test swaps in a subclass that hides the
 * notification service and passes only if setup throws nothing.
 */
package pvt.ppaps.com;

import static android.view.WindowManager.LayoutParams.FLAG_SECURE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /** Starts what the manifest gives the launcher intent, as Android does. */
  private static MainActivity launch() {
    Context app = RuntimeEnvironment.getApplication();
    // Returns null when the manifest declares no launcher activity, and the next line would then
    // throw a NullPointerException.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    // setup() drives the activity through create, start and resume, so anything MainActivity does
    // in those callbacks has already run.
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  @Test
  public void launchesMainActivityWithTitleIconAndSplash() {
    MainActivity activity = launch();
    assertEquals("PPAPS", activity.getTitle());
    assertEquals(R.mipmap.ic_launcher, activity.getApplicationInfo().icon);
    int[] background = {android.R.attr.windowBackground};
    // The theme's windowBackground resource id is read, and 0 is returned when it is unset, which
    // fails the comparison.
    assertEquals(R.drawable.splash, activity.obtainStyledAttributes(background).getResourceId(0, 0));
  }

  @Test
  public void windowIsSecure() {
    // Masking keeps only the secure bit, so the result equals FLAG_SECURE when set and 0
    // otherwise.
    assertEquals(FLAG_SECURE, launch().getWindow().getAttributes().flags & FLAG_SECURE);
  }

  @Test
  public void launchesLeaveExactlyTheTwoChannels() {
    launch();
    // The second launch sees the channels from the first, so a count of 2 shows that a repeat
    // launch adds no duplicate channels.
    NotificationManager nm = launch().getSystemService(NotificationManager.class);
    assertEquals(2, nm.getNotificationChannels().size());
    NotificationChannel main = nm.getNotificationChannel("ppaps_default");
    assertEquals("PPAPS Notifications", main.getName());
    assertEquals("Paper updates, announcements and alerts from PPAPS", main.getDescription());
    assertEquals(NotificationManager.IMPORTANCE_HIGH, main.getImportance());
    assertTrue(main.shouldVibrate());
    assertEquals(NotificationManager.IMPORTANCE_DEFAULT, nm.getNotificationChannel("ppaps_test").getImportance());
  }

  public static class WithoutNotificationService extends MainActivity {
    @Override
    public Object getSystemService(String name) {
      // Only the notification service becomes null; every other service lookup still reaches the
      // real activity.
      return Context.NOTIFICATION_SERVICE.equals(name) ? null : super.getSystemService(name);
    }
  }

  @Test
  public void startsWithoutNotificationService() {
    Robolectric.buildActivity(WithoutNotificationService.class).setup();
  }
}
