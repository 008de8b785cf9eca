/*
 * Fills five order-book rows for either bids or asks, each with a label, price, volume and a bar
 * sized against max. The constructor copies vols and pricesr into volumes and prices, reversing
 * them on the sell side so level one lands in the last row, and picks the label array by side.
 * getView always serves realcount rows and blanks or skips rows without data when the feed has a
 * single level.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrovel.qh.R;

import java.text.DecimalFormat;

/**
 * 五档盘口成交明细适配器
 *
 */
public class TapeAdapter extends BaseAdapter {
    /**
     * Volume that fills a bar; 0 leaves every bar empty.
     */
    private int max;
    private int[] volumes;
    private float[] prices;
    private String[] nums;
    private boolean isSell;
    private Resources res;
    private LayoutInflater inflater;
    DecimalFormat dfprice = new DecimalFormat("#0.000");
    DecimalFormat df = new DecimalFormat("#0.00");
    int COUNT = 5;
    int realcount = 5;
    private boolean isJj;

    public TapeAdapter(Context context, int max, int[] vols, float[] pricesr, boolean isSell, DecimalFormat dfprice) {
        // Follows the input length; a one-level feed makes it 1, which getView checks.
        COUNT = vols.length;
        this.dfprice = dfprice;
        if (!isSell) {
            int[] temp = new int[COUNT];
            for (int i = 0; i < temp.length; i++)
                temp[i] = vols[i];
            float[] tempPrice = new float[COUNT];
            for (int i = 0; i < tempPrice.length; i++)
                tempPrice[i] = pricesr[i];
            volumes = temp;
            prices = tempPrice;
        } else {
            if (pricesr.length == 1) {
                // A single ask level goes to the last of five slots, where level one lands after
                // the reversal below; slots 0 to 3 hold zeros.
                int[] temp = new int[]{0, 0, 0, 0, vols[0]};
                float[] tempPrice = new float[]{0, 0, 0, 0, pricesr[0]};
                volumes = temp;
                prices = tempPrice;
            } else {
                int[] temp = new int[COUNT];
                for (int i = 0; i < temp.length; i++)
                    temp[i] = vols[temp.length - 1 - i];
                float[] tempPrice = new float[COUNT];
                for (int i = 0; i < tempPrice.length; i++)
                    tempPrice[i] = pricesr[tempPrice.length - 1 - i];
                volumes = temp;
                prices = tempPrice;
            }
        }
        this.isSell = isSell;
        res = context.getResources();
        if (isSell) {
            nums = res.getStringArray(R.array.tape_sell_num);
        } else {
            nums = res.getStringArray(R.array.tape_buy_num);
        }
        inflater = LayoutInflater.from(context);
        this.max = max;
    }

    @Override
    public int getCount() {
        // Always 5, whatever COUNT is.
        return realcount;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tape_five_item, null);
        }
        // With one ask level, rows 0 to 3 are blank padding; both bars are reset because a
        // recycled row may still hold a value.
        if (COUNT == 1 && isSell && position < 4) {
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            TextView tv_volumn = (TextView) convertView.findViewById(R.id.tv_volumn);
            ProgressBar pb_red = (ProgressBar) convertView.findViewById(R.id.pb_vol_red);
            ProgressBar pb_green = (ProgressBar) convertView.findViewById(R.id.pb_vol_green);
            tv_name.setText("");
            tv_price.setText("");
            tv_volumn.setText("");
            pb_red.setProgress(0);
            pb_green.setProgress(0);
        } else if (!(COUNT == 1 && !isSell && position > 0)) {
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            TextView tv_volumn = (TextView) convertView.findViewById(R.id.tv_volumn);
            ProgressBar pb_red = (ProgressBar) convertView.findViewById(R.id.pb_vol_red);
            ProgressBar pb_green = (ProgressBar) convertView.findViewById(R.id.pb_vol_green);
            // Asks show the green bar and bids the red one; only one is visible per row.
            if (isSell) {
                pb_red.setVisibility(View.GONE);
                pb_green.setVisibility(View.VISIBLE);

            } else {
                pb_red.setVisibility(View.VISIBLE);
                pb_green.setVisibility(View.GONE);
            }

            tv_name.setText(nums[position]);
            // A price of zero or less means no order at that level, so price and volume are blank,
            // while the bar is still set from the volume.
            if (prices[position] > 0) {
                tv_price.setText(dfprice.format(prices[position]));
                tv_volumn.setText(String.valueOf(volumes[position]));
            } else {
                tv_price.setText("");
                tv_volumn.setText("");
            }
            int temp = 0;
            if (max != 0) {
                // Integer percentage of max: volume 30 against max 120 gives 25.
                temp = volumes[position] * 100 / max;
            } else {
                temp = 0;
            }

            pb_red.setProgress(temp);
            pb_green.setProgress(temp);
        }

        return convertView;
    }

}
