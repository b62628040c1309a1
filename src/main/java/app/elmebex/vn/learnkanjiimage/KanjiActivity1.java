/*
 * Main lesson screen: it fills a list with 32 lesson numbers and opens the image lesson for the
 * tapped row, passing its 1-based number as "lessonID". A navigation drawer holds a header of
 * store-link image buttons and a seven-entry menu, and mOnItemClickListMenu maps each menu
 * position to a screen or a store action. The activity handles clicks on the settings, share and
 * menu controls itself through onClick, and onCreate loads an ad banner as its last step. Pressing
 * back never leaves the screen directly; it opens a dialog, and that dialog's buttons decide
 * whether the activity finishes.
 */
package app.elmebex.vn.learnkanjiimage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.elmebex.vn.learnkanjiimage.adapter.ItemKanjiImageAdapter;
import app.elmebex.vn.learnkanjiimage.adapter.ListMenuAdapter;
import app.elmebex.vn.learnkanjiimage.exercise.ExerciseActivity1;
import app.elmebex.vn.learnkanjiimage.image.KanjiImageActivity;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.ParseAnalytics;

import java.util.ArrayList;

public class KanjiActivity1 extends Activity implements View.OnClickListener {
    // Declare Variable
    private ListView listImage;
    private LinearLayout layoutSetting, layoutShare;
    private Button btnMenu;
    private DrawerLayout mDrawerLayout;
    private ListView listMenu;

    private ImageButton mImageButtonJBenkiyo;
    private ImageButton mImageButtonIkanji;
    private ImageButton mImageButtonJapaneseConversation;
    private ImageButton mImageButtonJapaneseVideo;
    private ImageButton mImageButtonKanjiImagePro;

    /**
     * Lesson numbers shown by the image list. onCreate fills it once with 1 to 32, so index i
     * holds the value i + 1.
     */
    private ArrayList<Integer> items = new ArrayList<>();
    /**
     * Menu labels, paired by index with icons. Label k appears at list position k + 1 because the
     * header view takes position 0, so this order must match the cases in mOnItemClickListMenu.
     */
    private String[] titles = new String[]{
            "Image", "Exercise", "Search" , "Bookmark", "Information", "Upgrade",
            "Rating app"
    };
    /**
     * Drawable for each entry of titles at the same index; the two arrays must keep the same
     * length and order.
     */
    private int[] icons = new int[]{
            R.drawable.icn_image,
            R.drawable.ic_border_color_grey_900_24dp,
            R.drawable.icn_search,
            R.drawable.icn_bookmark,
            R.drawable.icn_infor,
            R.drawable.ic_backup_red_400_24dp,
            R.drawable.ic_rate_review_grey_600_24dp
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_kanji);
        // Records an app-open event with Parse analytics, using the intent that launched this
        // activity.
        ParseAnalytics.trackAppOpenedInBackground(getIntent());
        // Add array image
        for (int i = 1; i <=32; i++) {
            items.add(i);
        }

        layoutSetting = (LinearLayout) findViewById(R.id.layoutSettingKanji);
        layoutShare = (LinearLayout) findViewById(R.id.layoutShare);
        btnMenu = (Button) findViewById(R.id.btnMenuKanji);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        listMenu = (ListView) findViewById(R.id.listViewMenu);
        // Inflated without a parent and then added as the drawer list's header. The five app
        // buttons below are looked up inside this header view, not in the activity layout.
        View header = getLayoutInflater().inflate(R.layout.header_menu, null);
        mImageButtonJBenkiyo = (ImageButton) header.findViewById(R.id.imageButtonApp1);
        mImageButtonIkanji = (ImageButton) header.findViewById(R.id.imageButtonApp2);
        mImageButtonJapaneseConversation = (ImageButton) header.findViewById(R.id.imageButtonApp3);
        mImageButtonJapaneseVideo = (ImageButton) header.findViewById(R.id.imageButtonJapaneseVideo);
        mImageButtonKanjiImagePro = (ImageButton) header.findViewById(R.id.imageButtonKanjiImagePro);
        // The header is added before setAdapter, which ListView requires for addHeaderView on
        // older platform versions. It also shifts every menu item's position up by one.
        listMenu.addHeaderView(header);
        listMenu.setAdapter(new ListMenuAdapter(this, titles, icons));

        listImage = (ListView) findViewById(R.id.listViewKanjiImage);
        listImage.setAdapter(new ItemKanjiImageAdapter(this, items, 0));

        // Include Event
        listImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent it = new Intent(KanjiActivity1.this,
                        KanjiImageActivity.class);
                // ListView positions start at 0 while lessons start at 1, so row 0 opens lesson 1
                // and row 31 opens lesson 32.
                it.putExtra("lessonID", position + 1);
                startActivity(it);

            }
        });

        listMenu.setOnItemClickListener(mOnItemClickListMenu);
        layoutSetting.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        btnMenu.setOnClickListener(this);

        // Each header button opens a store listing for one package name and then closes the
        // drawer. The five handlers differ only in that name.
        mImageButtonJBenkiyo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.getInstance().gotoGooglePlay(KanjiActivity1.this, "app.elmebex.vn.jpbenkiyo");
                mDrawerLayout.closeDrawer(listMenu);
            }
        });

        mImageButtonIkanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.getInstance().gotoGooglePlay(KanjiActivity1.this, "app.elmebex.vn.ikanji");
                mDrawerLayout.closeDrawer(listMenu);
            }
        });

        mImageButtonJapaneseConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.getInstance().gotoGooglePlay(KanjiActivity1.this, "app.elmebex.vn.japaneseconversation");
                mDrawerLayout.closeDrawer(listMenu);
            }
        });

        mImageButtonJapaneseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.getInstance().gotoGooglePlay(KanjiActivity1.this, "app.elmebex.vn.japanesereadandlisten");
                mDrawerLayout.closeDrawer(listMenu);
            }
        });

        mImageButtonKanjiImagePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.getInstance().gotoGooglePlay(KanjiActivity1.this, "app.fourlgroup.vn.ikanjipro");
                mDrawerLayout.closeDrawer(listMenu);
            }
        });

        // Builds a default ad request and loads it into the banner declared in the layout.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id among the three views registered in onCreate; any other id falls
        // to default and is ignored.
        switch (v.getId()) {
            case R.id.layoutSettingKanji:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.btnMenuKanji:
                mDrawerLayout.openDrawer(listMenu);
                break;
            case R.id.layoutShare:
                Utilities.getInstance().shareApp(this);
                mDrawerLayout.closeDrawer(listMenu);
                break;
            default:
                break;
        }
    }

    // Position 0 is the header view, so menu items start at 1
    private AdapterView.OnItemClickListener mOnItemClickListMenu = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Positions follow the order of titles. 1 ("Image") only closes the drawer and leaves
            // this screen showing. 2 to 5 open the exercise, search, bookmark and about screens, 6
            // goes to the upgrade listing, and 7 opens this app's own store page for rating.
            // Position 0 is the header; it falls to default and does nothing.
            switch (position) {
                case 1:
                    // Each case closes the drawer before acting, so the drawer is already shut
                    // when the user comes back from the started screen.
                    mDrawerLayout.closeDrawer(listMenu);
                    break;
                case 2:
                    mDrawerLayout.closeDrawer(listMenu);
                    startActivity(new Intent(KanjiActivity1.this, ExerciseActivity1.class));
                    break;
                case 3:
                    mDrawerLayout.closeDrawer(listMenu);
                    startActivity(new Intent(KanjiActivity1.this, KanjiSearch.class));
                    break;
                case 4:
                    mDrawerLayout.closeDrawer(listMenu);
                    startActivity(new Intent(KanjiActivity1.this, KanjiBookMark.class));
                    break;
                case 5:
                    mDrawerLayout.closeDrawer(listMenu);
                    startActivity(new Intent(KanjiActivity1.this, AboutActivity.class));
                    break;
                case 6:
                    mDrawerLayout.closeDrawer(listMenu);
                    Utilities.getInstance().goToGoogleAppKanjiImagePro(KanjiActivity1.this);
                    break;
                case 7:
                    mDrawerLayout.closeDrawer(listMenu);
                    Utilities.getInstance().gotoGooglePlay(KanjiActivity1.this, "app.elmebex.vn.learnkanjiimage");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Create a dialog to exit when press in button back on device
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the system does not finish the activity. Finishing
        // happens only through the dialog's Upgrade or Close buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialogUpgradeApp();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the exit dialog, whose content depends on whether the package checked by
     * isPackageInstalled is on the device. If it is missing, the dialog offers Upgrade, Close and
     * Rate app with the upgrade message. If it is present, it shows a rating prompt with only
     * Close and Rate app. Upgrade and Close finish the activity; Rate app leaves it running.
     */
    public void showDialogUpgradeApp() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(KanjiActivity1.this);
        // Setting Dialog Title
        alertDialog.setTitle("Confirm");
        if (!Utilities.getInstance().isPackageInstalled("app.fourlgroup.vn.ikanjipro", KanjiActivity1.this)) {
            alertDialog.setMessage(getResources().getString(R.string.message_dialog_upgrade));
            alertDialog.setPositiveButton(
                    "Upgrade",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int which) {
                            Utilities.getInstance().goToGoogleAppKanjiImagePro(KanjiActivity1.this);
                            KanjiActivity1.this.finish();
                        }
                    });
        } else {
            alertDialog.setMessage("Do you want to rate and review app in google play store");
        }

        alertDialog.setNegativeButton(
                "Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int which) {
                        KanjiActivity1.this.finish();
                    }
                });

        alertDialog.setNeutralButton(
                "Rate app",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int which) {
                        // Rate app does not call finish, so when the user returns from the store
                        // this screen is still there and the dialog has been dismissed.
                        Utilities.getInstance().gotoGooglePlay(KanjiActivity1.this, "app.elmebex.vn.learnkanjiimage");
                    }
                });

        // Showing Alert Message
        alertDialog.create();
        alertDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // By default, android sets the Activity's "intent" to the one that
        // started it, but we can change it to the latest one that comes in.
        super.onNewIntent(intent);
        // Only later getIntent calls see this newer intent; the analytics call in onCreate already
        // ran with the launching one.
        setIntent(intent);
    }
}
