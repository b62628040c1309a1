/*
 * Settings screen that shows the app version and sends five clickable views through one click
 * handler. onCreate inflates the layout, fills the version label and registers the activity itself
 * as the listener on each view. onClick then picks an action by the clicked view's id: it either
 * closes the screen or hands off to Utilities for the store page, mail or the list of other apps.
 */
package app.elmebex.vn.learnkanjiimage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.util.Utilities;

public class SettingActivity extends Activity implements View.OnClickListener {

    private TextView mTextViewVersion;
    private Button   mButtonRate, mButtonConfirm,mButtonOtherApp,mButtonBack;
    private LinearLayout mLayoutBack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting);

        mTextViewVersion = (TextView) findViewById(R.id.textViewVersion);
        // The label reads "Version: " followed by whatever getAppVersion returns for this context.
        mTextViewVersion.setText("Version: "+Utilities.getInstance().getAppVersion(this));

        mButtonRate  = (Button) findViewById(R.id.btnRate);
        mButtonConfirm = (Button) findViewById(R.id.btnConfirm);
        mButtonOtherApp = (Button) findViewById(R.id.btnOtherApp);
        mButtonBack = (Button) findViewById(R.id.btnBackSetting);
        mLayoutBack = (LinearLayout) findViewById(R.id.layoutBack);

        mButtonRate.setOnClickListener(this);
        mButtonConfirm.setOnClickListener(this);
        mButtonOtherApp.setOnClickListener(this);
        mButtonBack.setOnClickListener(this);
        mLayoutBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back layout and the back button both just finish the activity, and a click from any
        // id without a case does nothing.
        switch (view.getId()){
            case R.id.layoutBack:
                finish();
                break;
            case R.id.btnBackSetting:
                finish();
                break;
            case R.id.btnRate:
                // The id passed here matches this class's own Java package, so the store page
                // requested is the one for that id.
                Utilities.getInstance().gotoGooglePlay(this,"app.elmebex.vn.learnkanjiimage");
                break;
            case R.id.btnConfirm:
                Utilities.getInstance().sendMail(this);
                break;
            case R.id.btnOtherApp :
                Utilities.getInstance().goToListAppMyAccount(this);
                break;
        }
    }
}
