/*
 * Shows a list of MailTypeBean names as category chips in a RecyclerView and highlights one chip
 * as selected. setData replaces the list and refreshes every row, and onBindViewHolder styles each
 * row by comparing its position with mSelectPosition. A click only reports the position to the
 * registered OnItemClickListener. setmSelectPosition only stores the index, so the highlight moves
 * when rows are next bound, for example after setData or a notify call by the caller.
 */
package com.elrevan.daily.business.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;
import com.elrevan.daily.business.mail.bean.MailTypeBean;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MailQuestionCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MailTypeBean> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * Holds -1 to mean no chip is highlighted, since row positions start at 0.
     */
    private int mSelectPosition = -1;

    public MailQuestionCategoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears before adding, so repeated calls replace the rows rather than append to them. The
     * caller's list is copied into the adapter's own list.
     */
    public void setData(List<MailTypeBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        return new MailCategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mail_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // A null entry returns early, so that row keeps whatever text and style its recycled
        // holder last showed.
        if (mDataList == null || mDataList.get(position) == null) {
            return;
        }
        MailTypeBean bean=mDataList.get(position);
        MailCategoryViewHolder categoryViewHolder = (MailCategoryViewHolder) viewHolder;
        // Both branches set the background and the text colour because holders are reused. With
        // mSelectPosition 2, row 2 gets the red border and red text, and a holder that showed row
        // 2 and is rebound to row 5 gets the grey style back.
        if (position == mSelectPosition) {
            categoryViewHolder.tv_category.setBackgroundResource(R.drawable.shape_round_bg_transparent_border_de2910_r5);
            categoryViewHolder.tv_category.setTextColor(mContext.getResources().getColor(R.color.color_de2910));
        } else {
            categoryViewHolder.tv_category.setBackgroundResource(R.drawable.shape_round_bg_f5f5f5_r5);
            categoryViewHolder.tv_category.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        categoryViewHolder.tv_category.setText(bean.getName());
       // Reports the position captured at bind time. Clicking does not change mSelectPosition
       // here; selection changes only through setmSelectPosition.
       viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, and so does a missing list.
        if(mDataList!=null&&mDataList.size()>0){
            return mDataList.size();
        }else{
            return 0;
        }

    }

    public static class MailCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_category)
        TextView tv_category;

        public MailCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public int getmSelectPosition() {
        return mSelectPosition;
    }

    public void setmSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
    }
}
