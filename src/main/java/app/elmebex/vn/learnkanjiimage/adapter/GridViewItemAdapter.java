/*
 * Adapter that turns a list of integers into grid cells, each showing one number, with one cell
 * marked by a background color. getView reuses recycled cells through a ViewHolder stored as the
 * view's tag, and it works out the highlight again on every call.
 */
package app.elmebex.vn.learnkanjiimage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.R;

import java.util.ArrayList;

/**
 * Grid of lesson numbers. The cell at index currentLesson - 1 is highlighted, so currentLesson
 * counts from 1.
 */
public class GridViewItemAdapter extends BaseAdapter {

	ArrayList<Integer> numLesson;
	LayoutInflater layoutInflat;
	int currentLesson;
	Context mContext;
	/**
	 * The list is kept by reference, so later changes to it show once the grid is refreshed; the
	 * lesson value stays fixed for the adapter's life.
	 */
	public GridViewItemAdapter(Context context,ArrayList<Integer> numLesson,int lesson) {
		super();
        this.mContext = context;
		this.numLesson = numLesson;
		layoutInflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		currentLesson = lesson;
	}

	@Override
	public int getCount() {
		// The cell count is the list size, so an empty list gives an empty grid.
		return numLesson.size();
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
	public View getView(int position, View view, ViewGroup viewgroup) {
		ViewHolder viewHolder;
		View rowLesson = view;
		// A new cell is inflated only when there is no recycled view, and its child views are
		// looked up once and cached in the holder.
		if (rowLesson == null) {
			viewHolder = new ViewHolder();
			rowLesson = layoutInflat.inflate(R.layout.item_gridview, null);
			viewHolder.txtViewLesson = (TextView) rowLesson.findViewById(R.id.textviewLesson);
			viewHolder.layoutItemLesson = (LinearLayout) rowLesson.findViewById(R.id.LayoutItemGridView);
			rowLesson.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowLesson.getTag();
		}
		// For example, lesson = 3 highlights position 2. A value of 0 or less matches no cell. A
		// recycled cell loses the highlight it had.
		if(position == currentLesson - 1){
			viewHolder.layoutItemLesson.setBackgroundColor(Color.parseColor("#BDB76B"));
		} else {
			viewHolder.layoutItemLesson.setBackgroundColor(Color.TRANSPARENT);
		}
		// The label shows the stored value, not the position: for a list [1, 2, 3], position 0
		// shows 1.
		viewHolder.txtViewLesson.setText(String.valueOf(numLesson.get(position)));
		
		return rowLesson;
	}

	public class ViewHolder {
		public TextView txtViewLesson;
		public LinearLayout layoutItemLesson;
	}
}
