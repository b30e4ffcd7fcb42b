// Stand-in for Capacitor's BridgeActivity, which no Maven registry serves: a plain Activity that
// hosts no web app, so that MainActivity builds and runs under Robolectric.
package com.getcapacitor;

/**
 * Capacitor's own class extends AppCompatActivity, but this one extends Activity.
 */
public class BridgeActivity extends android.app.Activity {}
