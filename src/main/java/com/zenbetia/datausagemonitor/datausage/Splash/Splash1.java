/*
 * Gates the first launch behind a terms screen. A "RanBefore" flag in this activity's private
 * preferences picks the path: if it is set, the activity starts StartActivity and finishes.
 * Otherwise it shows the terms layout, lets the privacy link open a web page when connected, and
 * lets the start button continue only once the terms checkbox is ticked. Continuing stores the
 * flag so later launches skip the screen, while an unticked box queues a message through
 * SnackbarManager.
 */
package com.zenbetia.datausagemonitor.datausage.Splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetia.datausagemonitor.datausage.R;

import unnamed.InternetUtils;
import unnamed.SnackbarInfo;
import unnamed.SnackbarManager;

public class Splash1 extends Activity {

    private ImageView start_button;
    private SharedPreferences prefs;
    private TextView linkView;
    private LinearLayout snackbarLayout;
    private CheckBox checkBox;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is called later in this
        // method.
        requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getPreferences keys the file to this activity, so the flag is kept apart from the "Data"
        // preferences.
        prefs = getPreferences(MODE_PRIVATE);
        if (!prefs.getBoolean("RanBefore",false))
        {
            // This is the first time the app is being run
            setContentView(R.layout.alarm_popup);
            linkView = findViewById( R.id.privacy);
            snackbarLayout = findViewById( R.id.snackbar_layout);

            linkView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection a toast is shown instead of launching the browser.
                    if(InternetUtils.isConnected(Splash1.this))
                    {
                        Uri uri = Uri.parse( InternetUtils.privacyUrl );
                        Intent it = new Intent( Intent.ACTION_VIEW, uri );
                        startActivity( it );
                    }
                    else
                        Toast.makeText(Splash1.this, "Check Your Internet Connection And Try Again.",Toast.LENGTH_SHORT).show();
                }
            } );



            start_button = findViewById(R.id.start);

            start_button .setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // checkBox is assigned only below, but it is read only inside this click
                    // handler, which runs after onCreate returns.
                    if(checkBox.isChecked())
                    {
                        // first time task
                        SharedPreferences.Editor editor = prefs.edit();
                        // Committed synchronously before leaving, so the next launch takes the
                        // skip path.
                        editor.putBoolean("RanBefore", true);
                        editor.commit();
                        Intent intent = new Intent(getApplicationContext(),StartActivity.class);
                        startActivity(intent);
                        // Finishing removes the splash from the back stack, so Back from
                        // StartActivity does not return to the terms.
                        Splash1.this.finish();
                    }

                    else
                    {
                        SnackbarInfo snackbar = Snackbar.a(snackbarLayout,"Please Accept terms of Service to Continue");
                        // show the snackbar through the snackbar manager
                        SnackbarManager manager = SnackbarManager.getInstance();
                        int duration = snackbar.duration;
                        SnackbarManager.Callback callback = snackbar.callback;
                        // The manager's records are read and changed only while holding its lock
                        // here.
                        synchronized (manager.lock) {
                            // If this callback already owns the shown snackbar, only its duration
                            // is updated and its timeout restarted; nothing new is queued.
                            if (manager.isCurrentSnackbarLocked(callback)) {
                                manager.currentSnackbar.duration = duration;
                                manager.handler.removeCallbacksAndMessages(manager.currentSnackbar);
                                manager.scheduleTimeoutLocked(manager.currentSnackbar);
                                return;
                            }
                            // Otherwise the message becomes the next record, reusing the existing
                            // one when it has the same callback.
                            if (manager.isNextSnackbarLocked(callback)) {
                                manager.nextSnackbar.duration = duration;
                            } else {
                                manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                            }
                            // When a snackbar is showing and cancelSnackbarLocked returns true,
                            // the method stops here and leaves the next record queued.
                            if (manager.currentSnackbar != null && manager.cancelSnackbarLocked(manager.currentSnackbar, 4)) {
                                return;
                            }
                            // With nothing showing, or when the cancel returns false, the current
                            // slot is cleared and the queued record is shown.
                            manager.currentSnackbar = null;
                            manager.showNextSnackbarLocked();
                        }
                    }
                }
            });
            checkBox = findViewById(R.id.check_box_terms);

        }
        else
        {
            // Returning users skip the terms screen entirely.
            startActivity(new Intent(Splash1.this, StartActivity.class));
            finish();
        }


    }

}
