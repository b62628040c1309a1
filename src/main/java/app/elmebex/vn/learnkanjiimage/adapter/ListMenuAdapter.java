/*
 * Adapter that pairs each title with the icon at the same index in a menu list, inflating a new
 * row for every position.
 */
package app.elmebex.vn.learnkanjiimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.R;

public class ListMenuAdapter extends BaseAdapter {
	/**
	 * This needs at least as many entries as titles, since getView reads both arrays at the same
	 * position.
	 */
	int [] icons;
	String[] titles;
	LayoutInflater layoutInflater;
	public ListMenuAdapter(Context context, String[] titles, int [] icons) {
		super();
		this.icons = icons;
		this.titles = titles;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The titles alone decide the row count.
		return titles.length;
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		View v = layoutInflater.inflate(R.layout.item_list_menu, null);
		ImageView icon = (ImageView) v.findViewById(R.id.iconList);
		TextView title = (TextView) v.findViewById(R.id.titleList);
		icon.setBackgroundResource(icons[position]);
		title.setText(titles[position]);
		return v;
	}
}
