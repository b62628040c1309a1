/*
 * Adapter that shows each integer of a list as a row of text, with a prefix word chosen by the
 * type given at construction.
 */
package app.elmebex.vn.learnkanjiimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.R;

import java.util.ArrayList;

public class ItemKanjiImageAdapter extends BaseAdapter {
	private LayoutInflater layoutFlater;
	private ArrayList<Integer> arrItems;
    private int typeKanji;
	public ItemKanjiImageAdapter(Context _context, ArrayList<Integer> _items,int typeKanji) {

		arrItems = _items;
        this.typeKanji = typeKanji;
		layoutFlater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrItems.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		
		// A fresh row is inflated on every call, and the recycled view passed in is not used.
		View row = layoutFlater.inflate(
				R.layout.itemlist_kanjiimage, null);
		
		TextView textRow = (TextView) row.findViewById(R.id.textViewKanjiImage);
		// Type 1 gives "Lesson N" and any other type gives "Image N"; for type 2 and value 5 the
		// row reads "Image 5".
		if(typeKanji == 1)
		textRow.setText("Lesson" + " " + String.valueOf(arrItems.get(position)));
        else
            textRow.setText("Image" + " " + String.valueOf(arrItems.get(position)));
		return row;
	}

}
