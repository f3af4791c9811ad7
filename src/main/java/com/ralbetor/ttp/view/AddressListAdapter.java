/*
 * Feeds a list of '$'-separated address strings to a ListView, inflating one row layout per
 * position and filling five text fields from the split parts; layout and view ids come from views
 * by resource name.
 */
package com.ralbetor.ttp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

final class AddressListAdapter extends ArrayAdapter {

    private ArrayList items;
    private TTPViews views;
    private View rowView;

    public AddressListAdapter(TTPViews viewObj, Context context, int textViewResourceId,
            ArrayList items) {
        super(context, textViewResourceId, items);
        views = viewObj;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String addr;
        // Reuses the recycled row when the list passes one and inflates a fresh row only when
        // convertView is null.
        rowView = convertView;
        if (rowView == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = vi.inflate(views.getLayoutId("ttp_view_list_addr"), null);
        }
        addr = (String)items.get(position);
        if (addr != null) {
            TextView tvName = (TextView)rowView.findViewById(views.getViewId("ttp_tv_addr_name"));
            TextView tvTel = (TextView)rowView.findViewById(views.getViewId("ttp_tv_addr_tel"));
            TextView tvZipcode = (TextView)rowView.findViewById(views.getViewId("ttp_tv_addr_zipcode"));
            TextView tvAddr1 = (TextView)rowView.findViewById(views.getViewId("ttp_tv_addr_addr1"));
            TextView tvAddr2 = (TextView)rowView.findViewById(views.getViewId("ttp_tv_addr_addr2"));
            // The -1 limit keeps trailing empty fields, so "A$B$C$D$" yields five parts with an
            // empty last address line; an entry needs at least four '$' to fill all five views.
            String[] temp = addr.split("\\$", -1);
            tvName.setText(temp[0]);
            tvTel.setText(temp[1]);
            tvZipcode.setText(temp[2]);
            tvAddr1.setText(temp[3]);
            tvAddr2.setText(temp[4]);
        }
        return rowView;
    }
}
