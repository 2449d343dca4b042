/*
 * List adapter for the navigation drawer. Each AppMenuItem2 becomes a row showing its main menu
 * title, and the row whose order matches the saved "main_index" preference is highlighted.
 */
package com.dalnoren.consequenceofsound;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.consequenceofsound.classes.AppMenuItem2;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends BaseAdapter {
         
        // Declare Variables
        Context context;
        LayoutInflater inflater;
        /**
         * The constructor replaces this empty list with the caller's list, and the adapter reads
         * from that same list.
         */
        List<AppMenuItem2> mainMenuItems = new ArrayList<>();
        String[] mTitle;
        SharedPreferences prefs;

        public MenuListAdapter(Context context, List<AppMenuItem2> mainMenuItems) {
            this.context = context;
            this.mainMenuItems = mainMenuItems;
        }

        @Override
        public int getCount() {
            return mainMenuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mainMenuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are simply positions, not item-specific IDs.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
         
            // Preferences and the inflater are fetched again on every call, so the highlight
            // follows the current "main_index".
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Declare Variables
            ImageView imgIcon;
         
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Recycled rows are reused as they are, so their icon, title, background and tag are
            // all set again below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
            }
            AppMenuItem2 item = mainMenuItems.get(position);

            int main_order = item.getMain_order();
            // Locate the TextViews in drawer_list_item.xml
            imgIcon = convertView.findViewById(R.id.icon);
            imgIcon.setVisibility(View.GONE);
            TextView txtTitle = convertView.findViewById(R.id.title);
          // Set the results into TextViews
                txtTitle.setText(mainMenuItems.get(position).getMain_menu());

            // Highlight the currently selected main menu entry
            if (main_order == prefs.getInt("main_index", 0)) {
                // When no index has been saved, the default 0 highlights the item whose order is
                // 0.
                convertView.setBackgroundColor(Color.parseColor("#EDEDED"));
            }
            else {
                // All other rows get plain white, which also clears a highlight left on a recycled
                // row.
                convertView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            }

            // The row's tag holds the item's main order, not its list position.
            convertView.setTag(main_order);
         return convertView;
        }
}
