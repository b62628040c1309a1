/*
 * Bookmark screen: it prepares the database through createDataBase, loads the entries returned by
 * getKanjiImage and lists them with the detail adapter. The Delete all control asks for
 * confirmation first. On Ok it empties the list view and sets the status of each listed entry back
 * to 0 in the database, matched by English name. Both back controls simply finish the activity.
 */
package app.elmebex.vn.learnkanjiimage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.elmebex.vn.learnkanjiimage.adapter.ItemKanjiImageDetailAdapter;
import app.elmebex.vn.learnkanjiimage.database.DatabaseHelper;
import app.elmebex.vn.learnkanjiimage.model.KanjiImage;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

import java.io.IOException;
import java.util.ArrayList;

public class KanjiBookMark extends Activity implements View.OnClickListener{
    private ListView listImage;
    private Button buttonBack;

    int tabSelect = 0;

    private LinearLayout layoutDeleteAll, layoutBack;
    //Declare Variable
    private DatabaseHelper dbKanjiImage = new DatabaseHelper(this);
    private ArrayList<KanjiImage> arrKanjiImage = new ArrayList<KanjiImage>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_kanji_bookmark);

        // A failed createDataBase is only logged, and the activity still goes on to query the
        // helper.
        try {
            dbKanjiImage.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Initial Variable
        buttonBack = (Button) findViewById(R.id.btnBackKanjiBookMark);
        layoutDeleteAll = (LinearLayout) findViewById(R.id.layoutDeleteAll);
        layoutBack = (LinearLayout) findViewById(R.id.layoutBack);
        listImage = (ListView) findViewById(R.id.listViewImage);
        // Replaces the empty list from the field initializer. The delete-all loop later walks this
        // same list, so it decides which rows get reset.
        arrKanjiImage = Utilities.getInstance().getKanjiImage(1, dbKanjiImage, 2);

       // SetAdapter for ListView
       listImage.setAdapter(new ItemKanjiImageDetailAdapter(KanjiBookMark.this, arrKanjiImage, 2));

       // Include Event
        buttonBack.setOnClickListener(this);
        layoutDeleteAll.setOnClickListener(this);
        layoutBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutBack:
                finish();
                break;
            case R.id.btnBackKanjiBookMark:
                finish();
                break;
            case R.id.layoutDeleteAll:
                // Nothing is deleted here; deletion waits for the Ok button of the confirmation
                // dialog.
                dislayDialogConfirmBookMarkAll();
                break;
            default:
                break;
        }

    }

    /**
     * Create dialog confirm delete all item in bookmark
     */
    public void dislayDialogConfirmBookMarkAll(){
        AlertDialog.Builder builder = new AlertDialog.Builder(KanjiBookMark.this);
        builder.setMessage(getResources().getString(R.string.message_dialog_delete_all));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Update bookmark 0
                //Update data when delete bookmark
                listImage.setAdapter(null);

                // Writes status 0 for each listed entry, keyed by its English name; if the list is
                // empty, nothing is written.
                for(int i = 0; i < arrKanjiImage.size(); i++)
                    dbKanjiImage.changeStatusKanjiImage(arrKanjiImage.get(i).getNameKanjiEnglish(), 0);
            }
        });

        // Cancel has an empty handler, so the dialog's normal dismissal is all that happens.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }
}
