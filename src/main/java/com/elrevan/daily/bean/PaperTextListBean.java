package com.elrevan.daily.bean;

import java.util.List;

/**
 * Text list of a newspaper issue (NEW_PAPER_LIST_URL): one group per page, each with the
 * articles of that page. A group is the page header of the text list, so it is a PaperImage (item
 * type 0) whose sub-items are the articles in data (item type 1).
 */
public class PaperTextListBean {

    private List<PaperDataBean> data;

    public List<PaperDataBean> getData() {
        return data;
    }

    public void setData(List<PaperDataBean> data) {
        this.data = data;
    }

    /**
     * One page of the text list with its articles.
     */
    public static class PaperDataBean extends PaperImage {

        private List<PaperImage.XyListBean> data;

        public List<PaperImage.XyListBean> getData() {
            return data;
        }

        public void setData(List<PaperImage.XyListBean> data) {
            this.data = data;
        }
    }
}
