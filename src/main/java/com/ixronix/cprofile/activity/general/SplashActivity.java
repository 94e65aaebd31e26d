/*
 * Shows a full-screen splash layout and, after a delay posted from onCreate, opens MainActivity
 * through AppUtility with a left-to-right transition. onDestroy cancels that hand-off if it has
 * not run yet.
 */
package com.ixronix.cprofile.activity.general;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.utility.AppUtility;

public class SplashActivity extends AppCompatActivity {

    private Context mContext;
    private View rootView;
    /**
     * Kept so onDestroy can remove the exact runnable that onCreate posted.
     */
    private Runnable invokeAppTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mContext = this;
        rootView = findViewById(R.id.splashBody);

        // Waits 4000 ms on the splash view's message queue, then moves on to MainActivity, unless
        // the splash is closed first.
        rootView.postDelayed(invokeAppTask = new Runnable() {
            @Override
            public void run() {
                invokeApp();
            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        // Without this, closing the splash inside the 4000 ms window would still open MainActivity
        // from a destroyed activity.
        rootView.removeCallbacks(invokeAppTask);
        super.onDestroy();
    }

    private void invokeApp(){
        AppUtility.getInstance().invokeActivity(this, MainActivity.class, true);
        AppUtility.getInstance().invokeLeftToRightActivityAnim(this);
    }
}
