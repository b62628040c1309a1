/*
 * Builds the about screen. onCreate inflates the layout, shows the app version from Utilities, and
 * turns the toolbar into the action bar with a back arrow that closes the screen. It then wires
 * three buttons and four images to Utilities calls. Each image passes its own package identifier
 * to gotoGooglePlay. onResume replays a slide animation each time the screen comes back to the
 * front. The class also carries a static text constant that nothing on this screen reads.
 */
package app.elmebex.vn.learnkanjiimage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.util.Utilities;

public class AboutActivity extends AppCompatActivity {

    /**
     * Held as fields but only used inside onCreate to attach click listeners.
     */
    private Button mButtonRateApp,mButtonContactUs,mButtonShareApp;
    /**
     * Each image opens a different package identifier through Utilities.gotoGooglePlay, so the
     * id-to-package pairing below must stay in step with the layout.
     */
    private ImageView mImageViewJapaneseVideo,mImageViewKanjiPro,mImageViewIKanji,mImageViewNihongPhrase;
    /**
     * Japanese listening-exercise script: a worked example, then six numbered dialogues. Each
     * dialogue opens with a scene line and ends by repeating its question. Line breaks and blank
     * lines are kept inside the string, so its layout is fixed by the literal itself.
     */
    public static final String N32 = "問題２\n" +
            "\n"+
            "例\n" +
            "男の人と 女の人が話しています。 男の人は昨日、どこへ行きましたか。 男の人です。\n" +
            "Ｍ：山田さん、 昨日どこかへ行きましたか。\n" +
            "Ｆ：図書館へ行きました。\n" +
            "Ｍ：駅のそばの図書館ですか。\n" +
            "Ｆ：はい。\n" +
            "Ｍ：僕は山川デパートへ行って、 買い物をしました。\n" +
            "Ｆ：え、 私も昨日の夜、 山川デパートのレストランへ行きましたよ。\n" +
            "Ｍ：そうですか。\n" +
            "男の人は昨日、どこへ行きましたか。\n" +
            "\n" +
            "１番\n" +
            "大学で、 男の学生と 女の学生が話しています。 女の学生は、 今日、 何時間勉強しますか。\n" +
            "Ｍ：山田さんはいつも何時間ぐらい勉強しますか。\n" +
            "Ｆ：うーん、 毎日３時間ぐらいです。\n" +
            "Ｍ：えっ、 私は毎日１時間です。\n" +
            "Ｆ：あ、でも、 明日はテストがありますから、 今日は４時間勉強します。\n" +
            "Ｍ：そうですか。\n" +
            "女の学生は、 今日、 何時間勉強しますか。\n" +
            "\n" +
            "\n" +
            "２番\n" +
            "男の人と 女の人が話しています。 女の人の電話番号は何番ですか。\n" +
            "Ｍ：あのう、 山田さんの電話番号は、512-7734 ですね？\n" +
            "Ｆ：いいえ、7734 じゃなくて 7743 です。\n" +
            "Ｍ：え、ちょっと待ってください。メモします。512 の。\n" +
            "Ｆ：7743 です。\n" +
            "Ｍ：はい。ありがとうございました。\n" +
            "女の人の電話番号は何番ですか。\n" +
            "\n" +
            "３番\n" +
            "女の学生と 男の学生が話しています。 男の学生は、だれと住んでいますか。\n" +
            "Ｆ：山田さんは、お父さんとお母さんと、 一緒に住んでいますか。\n" +
            "Ｍ：いえ、 両親は遠くに住んでいます。\n" +
            "Ｆ：そうですか。\n" +
            "Ｍ：いま、 姉と一緒に住んでいます。\n" +
            "Ｆ： 兄弟は一人ですか。\n" +
            "Ｍ：あ、 弟もいますよ。 弟は 両親と一緒です。\n" +
            "男の学生は、だれと住んでいますか。\n" +
            "\n" +
            "４番\n" +
            "学校で男の学生と 女の学生が話しています。 二人はどこで昼ご飯を食べますか。\n" +
            "Ｍ：もう１時ですね。 何か食べませんか。\n" +
            "Ｆ：そうですね。でも今日は土曜日だから、 学校の、 食堂や喫茶店は休みですよ。\n" +
            "Ｍ：じゃ、パン屋でパンを買って、 教室で食べましょうか。\n" +
            "Ｆ：そうですね。\n" +
            "二人はどこで昼ご飯を食べますか。\n" +
            "\n" +
            "５番\n" +
            "教室で、 先生が学生に話しています。 学生は何で名前を書きますか。\n" +
            "Ｆ：はい、じゃあちょっと聞いてください。えー、 来月のバス旅行に行きたい人は、この紙に、ボールペンで名\n" +
            "前を書いてください。 鉛筆じゃなくて、ボールペンですよ。 黒で書いてください。 赤で書かないでくださいね。\n" +
            "学生は何で名前を書きますか。\n" +
            "\n" +
            "６番\n" +
            "女の学生と 男の学生が話しています。 二人は明日どこで会いますか。\n" +
            "Ｆ：明日の夜、 一緒にサッカーを見に行きませんか。\n" +
            "Ｍ：いいですね。どこで会いましょうか。\n" +
            "Ｆ：５時に駅で会いませんか。\n" +
            "Ｍ：駅は人が多いですよ。\n" +
            "Ｆ：そうですね。じゃあ、 駅の前の喫茶店はどうですか。\n" +
            "Ｍ：はい、そうしましょう。あ、サッカーを見\n" +
            "\n" +
            "てから近くのレストランで晩ご飯を食べませんか。\n" +
            "Ｆ：ええ。じゃ、 明日５時に会いましょう。\n" +
            "二人は明日どこで会いますか。\n" +
            "\n" +
            "\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, and setContentView must run before any
        // findViewById, or every lookup below returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        // The layout must contain this id, otherwise the cast yields null and setText on the next
        // line throws.
        TextView textViewVersion = (TextView)findViewById(R.id.textViewVersionApp);
        // The label is the literal "Version :" joined directly to whatever string getAppVersion
        // returns for this context.
        textViewVersion.setText("Version :"+Utilities.getInstance().getAppVersion(this));
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Once the toolbar is installed as the action bar, getSupportActionBar below returns an
        // action bar backed by it, so setTitle writes to this toolbar.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
        getSupportActionBar().setTitle("About app");
        // Tapping the navigation arrow simply finishes this activity, returning to whichever
        // screen started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three lookups assume these ids exist in activity_about_app. A missing one makes its
        // setOnClickListener call throw.
        mButtonRateApp = (Button)findViewById(R.id.buttonRatingApp);
        mButtonContactUs = (Button)findViewById(R.id.buttonContactUs);
        mButtonShareApp = (Button)findViewById(R.id.buttonShareApp);
        mButtonRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rating targets this app's own package identifier, which matches the Java package
                // declared above.
                Utilities.getInstance().gotoGooglePlay(AboutActivity.this,"app.elmebex.vn.learnkanjiimage");
            }
        });
        mButtonContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contact and share hand the activity itself to Utilities as context, so any
                // screen they start is launched from here.
                Utilities.getInstance().sendMail(AboutActivity.this);
            }
        });
        mButtonShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.getInstance().shareApp(AboutActivity.this);
            }
        });
        // The four image lookups feed the listeners below. Note that the field named for one image
        // reads a differently spelled layout id.
        mImageViewJapaneseVideo = (ImageView) findViewById(R.id.imageViewJapaneseVideo);
        mImageViewKanjiPro = (ImageView) findViewById(R.id.imageViewKanjiImagePro);
        mImageViewIKanji = (ImageView) findViewById(R.id.imageViewIKanji);
        mImageViewNihongPhrase = (ImageView) findViewById(R.id.imageViewNihongoPhrase);
        mImageViewKanjiPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.getInstance().gotoGooglePlay(AboutActivity.this,"app.fourlgroup.vn.ikanjipro");
            }
        });
        mImageViewJapaneseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.getInstance().gotoGooglePlay(AboutActivity.this,"app.elmebex.vn.japanesereadandlisten");
            }
        });

        mImageViewIKanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.getInstance().gotoGooglePlay(AboutActivity.this,"app.elmebex.vn.ikanji");
            }
        });

        mImageViewNihongPhrase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.getInstance().gotoGooglePlay(AboutActivity.this,"app.elmebex.vn.japaneseconversation");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first display. The slide-up animation therefore also
        // plays when returning here from a screen opened by one of the listeners.
        overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
    }
}
