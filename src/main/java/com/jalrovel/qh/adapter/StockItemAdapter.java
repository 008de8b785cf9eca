/*
 * Shows StockItem rows with name, price, change and a fourth value, coloring the figures by the
 * sign of the change. Data comes in through setData; getView keeps a StockItemViewHolder as the
 * row's tag, so child views are looked up once per inflated row.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.StockItem;

import java.util.List;

public class StockItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Null until setData is called; getCount then reports 0, so no row is requested.
     */
    private List<StockItem> items;

    public StockItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockItem item = items.get(position);
        StockItemViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.stock_zs_item, null);
            vh = new StockItemViewHolder(this);
            vh.nameView = (TextView) convertView.findViewById(R.id.stock_name);
            vh.priceView = (TextView) convertView.findViewById(R.id.stock_price);
            vh.changeView = (TextView) convertView.findViewById(R.id.stock_cha);
            vh.volumeView = (TextView) convertView.findViewById(R.id.stock_zf);
            convertView.setTag(vh);
        } else {
            vh = (StockItemViewHolder) convertView.getTag();
        }
        vh.nameView.setText(item.getStockNameTv());
        vh.priceView.setText(item.getStockPriceTv());
        vh.changeView.setText(item.getStockChaTv());
        vh.volumeView.setText(item.getStockZfTv());

        // The change text is parsed as a float: "1.25" turns the three figures red, "-0.5" green,
        // and an empty string or "0" gray. Each branch sets a color, so a recycled row never keeps
        // its old one.
        String change = item.getStockChaTv();
        if (!TextUtils.isEmpty(change) && Float.parseFloat(change) > 0) {
            vh.priceView.setTextColor(Color.RED);
            vh.changeView.setTextColor(Color.RED);
            vh.volumeView.setTextColor(Color.RED);
        } else if (!TextUtils.isEmpty(change) && Float.parseFloat(change) < 0) {
            vh.priceView.setTextColor(Color.GREEN);
            vh.changeView.setTextColor(Color.GREEN);
            vh.volumeView.setTextColor(Color.GREEN);
        } else {
            vh.priceView.setTextColor(Color.GRAY);
            vh.changeView.setTextColor(Color.GRAY);
            vh.volumeView.setTextColor(Color.GRAY);
        }
        return convertView;
    }

    /**
     * Only swaps the reference; the list redraws after notifyDataSetChanged.
     */
    public void setData(List<StockItem> items) {
        this.items = items;
    }


}
