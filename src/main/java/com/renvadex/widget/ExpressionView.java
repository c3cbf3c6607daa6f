/*
 * Builds an emoji panel on a grid. The constructor fills a list of 21 drawable ids, inflates a
 * layout holding a GridView, binds the inner adapter that shows one image per list entry, and
 * sends taps to the supplied listener. Positions 0 to 19 pass the matching text code from face to
 * onSelect, and the final position calls onDelete instead. The list and face arrays must stay in
 * step, with list always exactly one entry longer than face.
 */
package com.renvadex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvadex.main.R;

import java.util.ArrayList;
import java.util.List;

public class ExpressionView extends LinearLayout {
    private GridView gridview;
    /**
     * Drawable resource ids in grid order. initData fills this once, before the adapter is
     * attached, so getCount sees all 21 entries from the first layout.
     */
    private List<Integer> list = new ArrayList<>();
    private OnMyViewClickListener Listener;
    /**
     * Text codes for onSelect, indexed by grid position. There is one fewer entry than list
     * because the last cell is the delete key.
     */
    private String[] face = {"[@01]","[@02]","[@03]","[@04]","[@05]","[@06]","[@07]","[@08]","[@09]","[@10]","[@11]","[@12]","[@13]","[@14]","[@15]","[@16]","[@17]","[@18]","[@19]","[@20]"};
    private Context mContext;
    public ExpressionView(Context context,OnMyViewClickListener myListener) {
        super(context);
        mContext= context;
        // The listener is called on every tap without a null check, so callers must pass a
        // non-null one.
        Listener = myListener;
        // Must run before setAdapter. The adapter is never notified of changes, so entries added
        // later would not appear until something refreshes the grid.
        initData();
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_chat_expression,null);
        gridview = (GridView) view.findViewById(R.id.gridview);
        gridview.setAdapter(new adapter());
        addView(view);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the last item is the delete key
                if(position == list.size()-1){
                   Listener.onDelete();
                }else{
                    // With 21 entries, position 20 is the delete key, and for example position 4
                    // sends face[4]. Taps never index past face because the delete branch takes
                    // the last position.
                    String s = face[position];
                    Listener.onSelect(s);
                }
            }
        });
    }

    /**
     * Appends face_1 to face_21 in order, so the cell at position n shows face_(n+1) and face_21
     * is drawn on the delete key.
     */
    private void initData() {
        list.add(R.mipmap.face_1);
        list.add(R.mipmap.face_2);
        list.add(R.mipmap.face_3);
        list.add(R.mipmap.face_4);
        list.add(R.mipmap.face_5);
        list.add(R.mipmap.face_6);
        list.add(R.mipmap.face_7);
        list.add(R.mipmap.face_8);
        list.add(R.mipmap.face_9);
        list.add(R.mipmap.face_10);
        list.add(R.mipmap.face_11);
        list.add(R.mipmap.face_12);
        list.add(R.mipmap.face_13);
        list.add(R.mipmap.face_14);
        list.add(R.mipmap.face_15);
        list.add(R.mipmap.face_16);
        list.add(R.mipmap.face_17);
        list.add(R.mipmap.face_18);
        list.add(R.mipmap.face_19);
        list.add(R.mipmap.face_20);
        list.add(R.mipmap.face_21);
    }

    /**
     * Exposes list to the GridView, where each item is the drawable id at that position.
     */
    private class adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position.
            return list==null?0:position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled cells are reused. A new cell inflates item_imageview once and caches its
            // ImageView in the tag, so scrolling only swaps the drawable.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_imageview,null);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // The resource id is resolved on every bind, which also replaces whatever image a
            // recycled cell held.
            holder.iv.setImageDrawable(getResources().getDrawable(list.get(position)));
            return convertView;
        }
        class ViewHolder{
            ImageView iv;
        }
    }

    public interface OnMyViewClickListener {
        void onSelect(String code);
        void onDelete();
    }


}
