/*
 * Builds the text contents list for newspaper pages. Title rows are PaperImage entries showing the
 * page number followed by getPaperBk, and sub rows are PaperImage.XyListBean articles that open
 * their story when tapped. The row type from getItemType picks both the layout registered in the
 * constructor and the cast in convert.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.PaperImage;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.PreferenceUtils;

import java.util.List;

public class PaperListRecyclerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int NEWS_TYPE_TITLE = 0;
    public static final int NEWS_TYPE_COMMON = 1;

    public NewsItem newsItem = new NewsItem();
    private Context mContext;
    Boolean isGray;

    public PaperListRecyclerAdapter(Context context, List<MultiItemEntity> newsList) {
        super(newsList);
        mContext = context;
        addItemType(NEWS_TYPE_TITLE, R.layout.item_paper_text_group_title);
        addItemType(NEWS_TYPE_COMMON, R.layout.item_paper_text_group_sub_title);
        // Gray mode is read once, so a change takes effect only in a new adapter.
        isGray = PreferenceUtils.getBoolPreference("gray_mode", false, mContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case NEWS_TYPE_TITLE:
                PaperImage areas = (PaperImage) item;
                holder.setText(R.id.itemPaperTextGroupTitleTV, areas.getPaperNumber() + " " + areas.getPaperBk());
                if (isGray) {
                    holder.setBackgroundColor(R.id.indicator, Color.BLACK);
                }
                int adapterPosition = holder.getAdapterPosition();
                break;
            case NEWS_TYPE_COMMON:
                PaperImage.XyListBean areasBean = (PaperImage.XyListBean) item;
                // Line breaks in a title become spaces so it reads as one line.
                holder.setText(R.id.itemPaperTextGroupSubTitleTV, areasBean.getTitle().replace("\n", " "));
                // A new listener replaces the old one on every bind, so a recycled row always
                // opens its current article.
                holder.getView(R.id.itemPaperTextGroupSubTitleTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap overwrites the shared newsItem with the article id, plus the
                        // same attribute and content type values that PaperPageAdapter uses,
                        // before redirecting.
                        newsItem.setAttribute(100);
                        newsItem.setItem_id(areasBean.getId() + "");
                        newsItem.setContentId(areasBean.getId() + "");
                        newsItem.setContentType(100);
                        IntentUtils.redirect(newsItem, mContext);
                    }
                });
                break;

            default:
                break;
        }
    }
}
