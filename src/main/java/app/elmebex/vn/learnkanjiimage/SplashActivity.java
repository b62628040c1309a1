/*
 * Splash screen that slides the company text image in with an animation, then waits three seconds
 * on a background thread before opening KanjiActivity1 and closing itself.
 */
package app.elmebex.vn.learnkanjiimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashActivity extends Activity {

    private Thread mThread;
    private ImageView mImageViewTextCompany;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);
        mImageViewTextCompany = (ImageView) findViewById(R.id.imageViewTextCompany);
        mImageViewTextCompany.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        mImageViewTextCompany.setAnimation(anim);
		 mThread = new Thread(){
		
			@Override
			public void run() {
				try {
					
					// The 3000 ms wait runs off the main thread, so the entry animation keeps
					// playing meanwhile.
					sleep(3000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				} finally {
					
					// Back during the delay finishes the splash, and the home screen then stays shut.
					if (!isFinishing()) {
						// This step sits in finally, so it still runs when sleep is interrupted;
						// the exception is only printed.
						Intent intent = new Intent(SplashActivity.this, KanjiActivity1.class);
						startActivity(intent);
						finish();
					}
				}
			}
			
		};
		
		mThread.start();

	}
	}
