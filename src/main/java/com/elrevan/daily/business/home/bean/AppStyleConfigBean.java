/*
 * Holds one style-configuration record as plain fields with a getter and setter each: a display
 * code with its status, colours for the day or night scheme, a time window, and a link target
 * chosen by type. Nothing here validates, converts or links the fields to each other, and every
 * value is kept exactly as set.
 */
package com.elrevan.daily.business.home.bean;

/**
 * @description 接口数据解析类
 */
public class AppStyleConfigBean {

    private String masName; //String	NULL显示码名称

    private String masVal;  //String	NULL显示码值

    private String masIntro;    //String	NULL显示码说明

    /**
     * Status is a String where "0" means in effect, which is the reverse of the int state field
     * below, where 1 means in effect, so compare this one as text.
     */
    private String masSts;  //String	NULL状态:0--生效,1--失效
    /**
     * 基本色（pci）
     */
    private String basicsColour;

    /**
     * 选中色（pci）
     */
    private String selectColour;

    /**
     * Held as a String although its codes are numbers, so match it against "0" to "3" as text.
     */
    private String navigationColour; //0--	基本色(bgc)--1--选中色(bgc)--2--基本色(pci)--3--选中色(pci)

    /**
     * 0-白天模式 １－黑夜模式
     */
    private int stateColour;

    /**
     * The three time fields are plain longs with no unit or range check, and they hold 0 when
     * never set.
     */
    private long startDt;   //开始时间

    private long endDt; //结束时间

    private long updtDt; //更新时间

    private String id;

    /**
     * int	0--内部链接 1--外部链接
     */
    private int type;

    /**
     * An int defaults to 0, so a record whose state was never set reads as not in effect.
     */
    private int state;  //int	0--失效 1--生效

    //String	外部链接地址
    private String url;

    /**
     * String	内部链接地址
     *
     * 0 –首页
     * 1 – 频道
     * 2 – 专题
     * 3 – 电子报
     * 4 – 公众号
     */
    private String wbId;
    /**
     * Kept as the raw String it was given, since no parsing happens in this class.
     */
    private String picJsonStr;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 when type was never set, which by the field comment means an internal link, so
     * wbId rather than url is the target.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWbId() {
        return wbId;
    }

    public void setWbId(String wbId) {
        this.wbId = wbId;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMasName() {
        return masName;
    }

    public void setMasName(String masName) {
        this.masName = masName;
    }

    public String getMasVal() {
        return masVal;
    }

    public void setMasVal(String masVal) {
        this.masVal = masVal;
    }

    public String getMasIntro() {
        return masIntro;
    }

    public void setMasIntro(String masIntro) {
        this.masIntro = masIntro;
    }

    public String getMasSts() {
        return masSts;
    }

    public void setMasSts(String masSts) {
        this.masSts = masSts;
    }

    public String getBasicsColour() {
        return basicsColour;
    }

    public void setBasicsColour(String basicsColour) {
        this.basicsColour = basicsColour;
    }

    public String getSelectColour() {
        return selectColour;
    }

    public void setSelectColour(String selectColour) {
        this.selectColour = selectColour;
    }

    public String getNavigationColour() {
        return navigationColour;
    }

    public void setNavigationColour(String navigationColour) {
        this.navigationColour = navigationColour;
    }

    public int getStateColour() {
        return stateColour;
    }

    public void setStateColour(int stateColour) {
        this.stateColour = stateColour;
    }

    public long getStartDt() {
        return startDt;
    }

    public void setStartDt(long startDt) {
        this.startDt = startDt;
    }

    public long getEndDt() {
        return endDt;
    }

    public void setEndDt(long endDt) {
        this.endDt = endDt;
    }

    public long getUpdtDt() {
        return updtDt;
    }

    public void setUpdtDt(long updtDt) {
        this.updtDt = updtDt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPicJsonStr() {
        return picJsonStr;
    }

    public void setPicJsonStr(String picJsonStr) {
        this.picJsonStr = picJsonStr;
    }
}
