/*
 * Kanji search screen. A search click hides the keyboard, checks the text, and reads the index of
 * the selected radio button as the search type. It then keeps entries whose kanji character (type
 * 0) or English name (any other index) contains the text. The first accepted search runs
 * SearchTask, which loads every kanji from the database on a background thread into arrKanjiAll
 * and clears firstTime in onPostExecute. Later searches filter that cached list on the UI thread.
 * Both paths show a result count and put a new detail adapter on the list.
 */
package app.elmebex.vn.learnkanjiimage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.adapter.ItemKanjiImageDetailAdapter;
import app.elmebex.vn.learnkanjiimage.database.DatabaseHelper;
import app.elmebex.vn.learnkanjiimage.model.KanjiImage;
import app.elmebex.vn.learnkanjiimage.util.SearchUtil;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

import java.io.IOException;
import java.util.ArrayList;

public class KanjiSearch extends Activity implements View.OnClickListener {
    private EditText mEditTextSearch;
    private ListView mListViewSearch;
    private TextView mTextViewNotify;
    private Button mButtonSearch;
    private Button mButtonBack;
    private RadioGroup mRadioGroupTypeSearch;

    /**
     * Search text and type live in fields because SearchTask reads them on its background thread;
     * both are written before execute() is called.
     */
    public String nameSearch;
    public int typeSearch;
    /**
     * Empty until SearchTask has run. After that it holds every kanji, and only doInBackground
     * replaces it.
     */
    ArrayList<KanjiImage> arrKanjiAll = new ArrayList<KanjiImage>();
    DatabaseHelper dbKanjiImage = new DatabaseHelper(this);
    /**
     * Cleared in onPostExecute, not when the task starts. So a search clicked while the first load
     * is still running also goes through SearchTask.
     */
    public boolean firstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);

        try {
            dbKanjiImage.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Initial Object
        mButtonSearch = (Button) findViewById(R.id.buttonSearch);
        mButtonBack = (Button) findViewById(R.id.btnBackKanjiSearch);
        mEditTextSearch = (EditText) findViewById(R.id.editTextSearch);
        mListViewSearch = (ListView) findViewById(R.id.listViewSearch);
        mTextViewNotify = (TextView) findViewById(R.id.textViewNotify);
        mRadioGroupTypeSearch = (RadioGroup) findViewById(R.id.radioGroupTypeSearch);

        mButtonSearch.setOnClickListener(this);
        mButtonBack.setOnClickListener(this);
        mListViewSearch.setAdapter(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSearch:
                eventOnClickButtonSearch();
                break;
            case R.id.btnBackKanjiSearch:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * event on click button search
     */
    private void eventOnClickButtonSearch() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every click, before any check, so it also closes for blank or
        // rejected input.
        imm.hideSoftInputFromWindow(mEditTextSearch.getWindowToken(), 0);
        // The text is trimmed before the empty check, so whitespace-only input counts as blank and
        // gets the blank-input message.
        if (mEditTextSearch.getText().toString() != null && !mEditTextSearch.getText().toString().trim().equals("")) {
            // A lone apostrophe is compared without trimming and answered with the no-result
            // message without searching. Unlike the other rejections, it leaves the previous list
            // on screen.
            if (mEditTextSearch.getText().toString().equals("'")) {
                mTextViewNotify.setVisibility(View.VISIBLE);
                mTextViewNotify.setText(getResources().getString(R.string.message_search_no_result));
            } else if (SearchUtil.getInstance().checkSpecialCharacter(mEditTextSearch.getText().toString().trim())) {
                mTextViewNotify.setVisibility(View.VISIBLE);
                mTextViewNotify.setText(getResources().getString(R.string.message_input_character_special));
                mListViewSearch.setAdapter(null);
            } else {
                nameSearch = mEditTextSearch.getText().toString().trim();
                // indexOfChild gives the checked button's position inside the group: the first
                // button gives 0, a kanji character search. With no button checked, the id is -1,
                // findViewById returns null and indexOfChild returns -1, which takes the
                // English-name branch.
                typeSearch = mRadioGroupTypeSearch.indexOfChild(findViewById(mRadioGroupTypeSearch.getCheckedRadioButtonId()));

                // The first search loads all kanji; later searches filter the cached list
                if (firstTime) {
                    new SearchTask().execute();
                } else {
                    ArrayList<KanjiImage> arrResult = new ArrayList<KanjiImage>();
                    for (int i = 0; i < arrKanjiAll.size(); i++) {
                        // contains is a case-sensitive substring test. For example, nameSearch
                        // "wat" matches "water" but not "Water".
                        if (typeSearch == 0) {
                            if (arrKanjiAll.get(i).getCharacterKanji().contains(nameSearch))
                                arrResult.add(arrKanjiAll.get(i));
                        } else {
                            if (arrKanjiAll.get(i).getNameKanjiEnglish().contains(nameSearch))
                                arrResult.add(arrKanjiAll.get(i));
                        }
                    }

                    if (arrResult.size() == 0)
                        mTextViewNotify.setText(getResources().getString(R.string.message_search_no_result));
                    else {
                        // The count is wrapped in HTML so the number shows bold and red; for 3
                        // matches the text reads "Has 3 results".
                        mTextViewNotify.setText(Html.fromHtml("Has <font color=\"#FF0000\"><b>" + arrResult.size() + "</b></font>" + " results"));
                    }
                    mListViewSearch.setAdapter(null);

                    // Generate ListView from results
                    mListViewSearch.setAdapter(new ItemKanjiImageDetailAdapter(KanjiSearch.this, arrResult, 1));
                }


            }
        } else {
            mTextViewNotify.setVisibility(View.VISIBLE);
            mTextViewNotify.setText(getResources().getString(R.string.message_input_blank_search));
            mListViewSearch.setAdapter(null);
        }
    }


    /**
     * @description search data
     */
    public class SearchTask extends AsyncTask<Void, Void, ArrayList<KanjiImage>> {
        /**
         * Shown from onPreExecute until onPostExecute. It can be cancelled, but cancelling it does
         * not stop the task.
         */
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(KanjiSearch.this, "", getResources().getString(R.string.message_loading), false);
            dialog.setCancelable(true);
        }

        @Override
        protected ArrayList<KanjiImage> doInBackground(Void... params) {
            final ArrayList<KanjiImage> arrResult = new ArrayList<KanjiImage>();
            // Runs on a background thread and assigns the shared arrKanjiAll. The UI-thread filter
            // reads it only after firstTime turns false, which happens after this method returns.
            arrKanjiAll = Utilities.getInstance().getKanjiImageAll(dbKanjiImage);
            Log.e("SizeKanjiAll", "" + arrKanjiAll.size());
            // Uses the same filter as the cached path in eventOnClickButtonSearch, so any change
            // to the matching rules must be made in both places.
            for (int i = 0; i < arrKanjiAll.size(); i++) {
                if (typeSearch == 0) {
                    if (arrKanjiAll.get(i).getCharacterKanji().contains(nameSearch))
                        arrResult.add(arrKanjiAll.get(i));
                } else {
                    if (arrKanjiAll.get(i).getNameKanjiEnglish().contains(nameSearch))
                        arrResult.add(arrKanjiAll.get(i));
                }
            }
            return arrResult;
        }

        @Override
        protected void onPostExecute(ArrayList<KanjiImage> result) {
            // Runs on the UI thread, so the views can be updated here.
            if (result.size() == 0) {
                Log.e("SizeResult000", "" + result.size());
                mTextViewNotify.setText(getResources().getString(R.string.message_search_no_result));
            } else {
                Log.e("SizeResult", "" + result.size());
                mTextViewNotify.setText(Html.fromHtml("Has <font color=\"#FF0000\"><b>" + result.size() + "</b></font>" + " results"));
            }
            mListViewSearch.setAdapter(null);

            // Generate ListView from results
            mListViewSearch.setAdapter(new ItemKanjiImageDetailAdapter(KanjiSearch.this, result, 1));
            dialog.dismiss();
            // Set only after the results are shown; from then on, searches skip the database.
            firstTime = false;
        }
    }
}
