/*
 * Holds one group category, with a selection flag that is not among the server fields listed
 * above; unlike the other group bean here, it does not implement Serializable.
 */
package com.vellevel.simulator.model.messagevo;

public class IMGroupClassifyVo {


    /**
     * createTime : 2019-08-09 07:42:29
     * typeId : 0
     * typeName : string
     */

    private String createTime;
    private int typeId;
    private String typeName;

    /**
     * 选择状态
     */
    private boolean isSelectFlag;

    public String getCreateTime() {
        return createTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelectFlag() {
        return isSelectFlag;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The field is named isSelectFlag, but the accessors are isSelectFlag and setSelectFlag, so
     * the bean property name is selectFlag.
     */
    public void setSelectFlag(boolean selectFlag) {
        isSelectFlag = selectFlag;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
