package com.elrevan.daily.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of a newspaper issue (GET_NEWSPAPERS data). imgList holds the page image in several
 * sizes ("标准图" is preferred), xyList the articles on the page with their outlines in percent
 * of the image. In the text list a page is an expandable header (item type 0) whose children are
 * its articles (item type 1).
 */
public class PaperImage extends AbstractExpandableItem<PaperImage.XyListBean> implements MultiItemEntity {

    private String paperNumber;
    private String paperBk;
    private String paperData;
    private String paperName;
    private String paperImg;
    private String webUrl;
    private List<ImgList> imgList;
    private List<XyListBean> xyList;

    public String getPaperNumber() {
        return paperNumber;
    }

    public String getPaperBk() {
        return paperBk;
    }

    public String getPaperData() {
        return paperData;
    }

    public void setPaperData(String paperData) {
        this.paperData = paperData;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getPaperImg() {
        return paperImg;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public List<ImgList> getImgList() {
        return imgList;
    }

    public List<XyListBean> getXyList() {
        return xyList;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * One rendering of the page image: its kind (typeName), address and pixel size.
     */
    public static class ImgList {

        private String typeName;
        private String url;
        private int width;
        private int height;

        public String getTypeName() {
            return typeName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * One article on the page: its id (opened through GET_NEWSPAPER_DETAIL), title and the
     * corners of its area as "x,y" percentages of the page image.
     */
    public static class XyListBean implements MultiItemEntity {

        private String id;
        private String title;
        private List<String> point;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getPoint() {
            return point;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
