/*
 * Adapter for rows of kanji images, each showing the character, an English label, an HTML sentence
 * and a picture loaded from assets by name. The constructor opens a DatabaseHelper that the row
 * listeners share for bookmark changes. The page type picks the behaviour of the icon in each row:
 * with 1 it toggles a bookmark flag in the database and swaps the icon, and with any other value
 * it shows a delete icon that asks for confirmation, clears the flag and drops the row. Tapping
 * the row itself opens KanjiImageDetailActivity for that kanji.
 */
package app.elmebex.vn.learnkanjiimage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.elmebex.vn.learnkanjiimage.R;
import app.elmebex.vn.learnkanjiimage.database.DatabaseHelper;
import app.elmebex.vn.learnkanjiimage.image.KanjiImageActivity;
import app.elmebex.vn.learnkanjiimage.image.KanjiImageDetailActivity;
import app.elmebex.vn.learnkanjiimage.model.KanjiImage;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

import java.io.IOException;
import java.util.ArrayList;

public class ItemKanjiImageDetailAdapter extends BaseAdapter {
	private LayoutInflater layoutFlater;
	private ArrayList<KanjiImage> mArrKanjiImage;
	private Context mContext;
	/**
	 * Every row's listener uses this one helper, so all bookmark writes go through it.
	 */
	private DatabaseHelper dbImage;
    private int typePage; // 1: bookmark toggle, otherwise delete from bookmarks
	public ItemKanjiImageDetailAdapter(Context _context,
			ArrayList<KanjiImage> _kanjiImage,int type) {
		mContext = _context;
		// Kept by reference: the delete path removes entries from this same list, so the caller's
		// list shrinks too.
		mArrKanjiImage = _kanjiImage;
        typePage = type;
		layoutFlater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dbImage = new DatabaseHelper(_context);
		// A failure to create the database is only printed, and the adapter is still built with
		// the helper.
		try {
			dbImage.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return mArrKanjiImage.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Views are inflated and looked up once for each new row and cached in the holder;
		// recycled rows fetch the holder from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutFlater.inflate(
					R.layout.itemlist_kanji_image_detail, null);
			viewHolder.layoutListImageKanji = (LinearLayout) convertView.findViewById(R.id.layoutRowItemListKanji);
			viewHolder.textKanji = (TextView) convertView
					.findViewById(R.id.textViewKanjji);
			viewHolder.textKanjiMean = (TextView) convertView
					.findViewById(R.id.textViewKanjiMean);
			viewHolder.textKanjiSentence = (TextView) convertView.findViewById(R.id.textViewKanjiSentence);
			viewHolder.imageViewBookmark = (ImageView) convertView.findViewById(R.id.imageViewBookmark);
			viewHolder.imageViewShare = (ImageView) convertView.findViewById(R.id.imageViewShare);
			viewHolder.imageViewKanji = (ImageView) convertView.findViewById(R.id.imageViewKanjji);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView
					.getTag();
		}
		final KanjiImage kanjiImage = mArrKanjiImage.get(position);
		viewHolder.textKanji.setText(mArrKanjiImage.get(position).getCharacterKanji());
		viewHolder.textKanjiMean.setText(mArrKanjiImage.get(position).getNameKanjiEnglish());
		// The sentence is parsed as HTML, so markup in the stored meaning is rendered instead of
		// shown as text.
		viewHolder.textKanjiSentence.setText(Html.fromHtml(mArrKanjiImage.get(position).getMeanEnglish()));
		// The picture is looked up by the raw English name plus ".jpg", for example "land1.jpg",
		// before the label below drops the suffix.
		viewHolder.imageViewKanji.setImageDrawable(Utilities.getInstance().loadDataFromAsset(mContext
												,mArrKanjiImage.get(position).getNameKanjiEnglish()+".jpg"));
		// This runs on every bind, so a recycled row's icon and listener always match its current
		// position and page type.
		setEventImageBookMark(typePage,position,viewHolder.imageViewBookmark);
		// This replaces the text set above: the entry at position 2 whose character equals
		// character_item_rice1 is shown as character_item_rice2, and every other entry shows its
		// own character.
		if(mContext.getString(R.string.character_item_rice1).equalsIgnoreCase(kanjiImage.getCharacterKanji()) && position == 2){
			viewHolder.textKanji.setText(mContext.getString(R.string.character_item_rice2));
		}else{
			viewHolder.textKanji.setText(kanjiImage.getCharacterKanji());
		}

		// Some stored names carry a numeric suffix so that two entries can share a meaning, and
		// the label drops it: "people1" and "people2" both display "people". Names not listed here
		// are shown as stored, which again replaces the text set earlier.
		if ("people1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish()) ||"people2".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("people");
		} else if ("land1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("land");
		} else if ("picture1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("picture");
		} else if ("place1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("place");
		} else if ("right1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("right");
		} else if ("to_deliver1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("to_deliver");
		} else if ("to_sleep1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("to_sleep");
		} else if ("end1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("end");
		} else if ("house1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("house");
		} else if ("stand1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("stand");
		} else if ("person2".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("person");
		} else if ("use1".equalsIgnoreCase(kanjiImage.getNameKanjiEnglish())) {
			viewHolder.textKanjiMean.setText("use");
		} else {
			viewHolder.textKanjiMean.setText(kanjiImage.getNameKanjiEnglish());
		}

        // The listener is set again on each bind so that it captures the current position.
        viewHolder.layoutListImageKanji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					Intent intentToDetail = new Intent(mContext, KanjiImageDetailActivity.class);
					// The extras use the key constants of KanjiImageActivity, so the detail screen
					// has to read them under the same keys.
					intentToDetail.putExtra(KanjiImageActivity.BUNDLE_KANJI_IMAGE,mArrKanjiImage.get(position).getCharacterKanji());
					intentToDetail.putExtra(KanjiImageActivity.BUNDLE_NAME_KANJI_ENGLISH,mArrKanjiImage.get(position).getNameKanjiEnglish());

					mContext.startActivity(intentToDetail);
				}
		});

		return convertView;
	}

    /**
     * Sets the icon and click behaviour for one row. For type 1 it treats the names in the list
     * returned by Utilities.getKanjiImage(1, dbImage, 2) as the bookmarked set and shows the
     * pressed icon when this row's name is in it, otherwise the normal icon.
     */
    private void setEventImageBookMark(int type,final int position,final ImageView imageBookMark){
		if(type == 1) {
			ArrayList<KanjiImage> arrKanjiImage = Utilities.getInstance().getKanjiImage(1,dbImage,2);
			final ArrayList<String> arrKanjiNameEnglish = new ArrayList<String>();
				for (int i = 0; i < arrKanjiImage.size(); i++) {
					 arrKanjiNameEnglish.add(arrKanjiImage.get(i).getNameKanjiEnglish());
					Log.e("NameKanjiEnglish",arrKanjiImage.get(i).getNameKanjiEnglish());
				}
				if(Utilities.getInstance().checkExistedArrList(mArrKanjiImage.get(position).getNameKanjiEnglish(),arrKanjiNameEnglish)){
					imageBookMark.setBackgroundResource(R.drawable.btn_bookmark_press);
				}else{
					imageBookMark.setBackgroundResource(R.drawable.btn_bookmark_normal);
				}
			imageBookMark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {

					// The set is read again on click because other rows may have changed it since
					// this row was bound. Membership decides whether this click removes the
					// bookmark (status 0) or adds it (status 1).
					ArrayList<KanjiImage> arrKanjiImage = Utilities.getInstance().getKanjiImage(1,dbImage,2);
					arrKanjiNameEnglish.clear();
					for(int i = 0; i < arrKanjiImage.size() ; i++){
						arrKanjiNameEnglish.add(arrKanjiImage.get(i).getNameKanjiEnglish());
					}
					if(Utilities.getInstance().checkExistedArrList(mArrKanjiImage.get(position).getNameKanjiEnglish(),arrKanjiNameEnglish)){
						dbImage.changeStatusKanjiImage(mArrKanjiImage.get(position).getNameKanjiEnglish(),0);
						imageBookMark.setBackgroundResource(R.drawable.btn_bookmark_normal);
						Toast.makeText(mContext, "This word removed from bookmark", Toast.LENGTH_SHORT).show();
					}else{
						dbImage.changeStatusKanjiImage(mArrKanjiImage.get(position).getNameKanjiEnglish(),1);
						imageBookMark.setBackgroundResource(R.drawable.btn_bookmark_press);
						Toast.makeText(mContext,"This word added to bookmark",Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else{
			// Any type other than 1 shows a delete icon, which acts only after the user confirms.
			imageBookMark.setBackgroundResource(R.drawable.icn_delete);
			imageBookMark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dislayDialogConfirmBookMark(mContext,position,mArrKanjiImage.get(position).getNameKanjiEnglish());
				}
			});
		}
	}


	public class ViewHolder {
		public ImageView imageViewBookmark,imageViewShare,imageViewKanji;
		public TextView textKanji, textKanjiMean,textKanjiSentence;
		public LinearLayout layoutListImageKanji;
	}

    /** Dislay dialog confirm to delete when remove bookmark. */
    public void dislayDialogConfirmBookMark(Context context,final int position,final String nameKanjiEnglish) {

        // Builds a two-button dialog: Ok clears the flag and removes the row, and Cancel only
        // closes the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(mContext.getResources().getString(R.string.message_dialog_delete));
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The flag is cleared by name first; then the entry at the captured position is
                // removed and the list is redrawn with the remaining rows.
                dbImage.changeStatusKanjiImage(nameKanjiEnglish,0);
                mArrKanjiImage.remove(position);
                notifyDataSetChanged();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alert.show();
    }
}
