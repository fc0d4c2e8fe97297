/*
 * Carries one game data parameter together with the settings for the view that shows it: names,
 * unit, value, explanation, size, position inside the parent meter, text size and background
 * colour key. It implements Parcelable so it can pass between Android components; writeToParcel
 * and the Parcel constructor move all eighteen fields in one fixed order, and only that shared
 * order lets a parceled copy come back intact. The unit and colour key getters never return null,
 * while the other String getters return whatever was set.
 */
package com.vellevel.simulator.model.gamevo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Description :游戏数据参数显示样式
 */

public class GameParamBean implements Parcelable{

    private int mid;//所属仪表id
    private String paramName;//参数中文名
    private String paramNone;//参数英文名
    private String paramUnit;//参数单位
    private int paramCode;//参数Code值
    private String paramData;//参数值
    private String explain;//参数说明
    private int width;//控件宽
    private int round;//是否为圆角样式
    private int leftNum;//距离最外层左边距
    private int topNum;//距离最外层上边距
    private int height;//控件高
    private int parentViewW;// 该仪表父控件 宽
    private int parentViewH;// 该仪表父控件 高
    private int viewType;//type
    private int redrawState;// 是否需要重绘

    private int textSize;//字体大小
    private String bgColorKey;//背景颜色Key


    public int getTopNum() {
        return topNum;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getParamUnit() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so a missing unit is
        // replaced by "" and stored back into the field; after the first call the field holds ""
        // rather than null, and that is what a later writeToParcel sends.
        if(TextUtils.isEmpty(paramUnit)){
            paramUnit = "";
        }
        return paramUnit;
    }

    public String getBgColorKey() {
        // Same rule as getParamUnit: null or empty becomes "" and is written back, so callers can
        // compare or concatenate the key without a null check.
        if(TextUtils.isEmpty(bgColorKey)){
            bgColorKey = "";
        }
        return bgColorKey;
    }

    public void setBgColorKey(String bgColorKey) {
        this.bgColorKey = bgColorKey;
    }


    /**
     * Leaves every int at 0 and every String at null until the setters fill them.
     */
    public GameParamBean(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, ints with readInt and Strings
     * with readString; adding, removing or reordering a field on one side only shifts every later
     * read onto the wrong value.
     */
    protected GameParamBean(Parcel in) {
        mid = in.readInt();
        paramName = in.readString();
        paramNone = in.readString();
        paramUnit = in.readString();
        paramCode = in.readInt();
        paramData = in.readString();
        explain = in.readString();
        width = in.readInt();
        round = in.readInt();
        leftNum = in.readInt();
        topNum = in.readInt();
        height = in.readInt();
        parentViewW = in.readInt();
        parentViewH = in.readInt();
        viewType = in.readInt();
        redrawState = in.readInt();
        textSize = in.readInt();
        bgColorKey = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public and static under that name; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<GameParamBean> CREATOR = new Creator<GameParamBean>() {
        @Override
        public GameParamBean createFromParcel(Parcel in) {
            return new GameParamBean(in);
        }

        @Override
        public GameParamBean[] newArray(int size) {
            return new GameParamBean[size];
        }
    };

    public int getParentViewW() {
        return parentViewW;
    }

    public void setParentViewW(int parentViewW) {
        this.parentViewW = parentViewW;
    }

    public int getParentViewH() {
        return parentViewH;
    }

    public void setParentViewH(int parentViewH) {
        this.parentViewH = parentViewH;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getRedrawState() {
        return redrawState;
    }

    public void setRedrawState(int redrawState) {
        this.redrawState = redrawState;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getMid() {
        return mid;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamNone() {
        return paramNone;
    }

    public int getParamCode() {
        return paramCode;
    }

    public String getParamData() {
        return paramData;
    }

    public String getExplain() {
        return explain;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamNone(String paramNone) {
        this.paramNone = paramNone;
    }

    public void setParamUnit(String paramUnit) {
        this.paramUnit = paramUnit;
    }

    public void setParamCode(int paramCode) {
        this.paramCode = paramCode;
    }

    public void setParamData(String paramData) {
        this.paramData = paramData;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }



    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; every field is written the same way whatever flags are
     * passed.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mid);
        parcel.writeString(paramName);
        parcel.writeString(paramNone);
        parcel.writeString(paramUnit);
        parcel.writeInt(paramCode);
        parcel.writeString(paramData);
        parcel.writeString(explain);
        parcel.writeInt(width);
        parcel.writeInt(round);
        parcel.writeInt(leftNum);
        parcel.writeInt(topNum);
        parcel.writeInt(height);
        parcel.writeInt(parentViewW);
        parcel.writeInt(parentViewH);
        parcel.writeInt(viewType);
        parcel.writeInt(redrawState);
        parcel.writeInt(textSize);
        parcel.writeString(bgColorKey);
    }


}
