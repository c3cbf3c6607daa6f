/*
 * Lists two fixed pay-way labels, indexes 0 and 1, with index 0 marked as selected at first.
 * Binding shows the check image only on the row whose position equals mIsSelect. A tap reports the
 * position to the listener but does not change the selection; the caller does that through
 * setIsSelect, which rebinds every row.
 */
package com.renvadex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvadex.main.R;

/**
 * 支付方式：0 支付宝，1 微信
 */
public class PayWayAdapter extends RecyclerView.Adapter<PayWayAdapter.ViewHolder> {

    private String[] mPayWays = new String[]{"支付宝", "微信"};
    private int mIsSelect = 0;//默认支付宝
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Has no range check; a value other than 0 or 1 leaves no row marked, because no position
     * matches it.
     */
    public void setIsSelect(int position) {
        mIsSelect = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_way, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvPayName.setText(mPayWays[position]);
        // INVISIBLE rather than GONE keeps the row's layout the same whether it is selected or
        // not.
        holder.ivPaySelect.setVisibility(position == mIsSelect ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on every bind and captures that bind's position; because the list
        // is fixed, positions never shift.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before the first tap; this call does not check for null.
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPayWays.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPayName;
        ImageView ivPaySelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvPayName = (TextView) itemView.findViewById(R.id.tv_pay_name);
            ivPaySelect = (ImageView) itemView.findViewById(R.id.iv_pay_select);
        }
    }
}
