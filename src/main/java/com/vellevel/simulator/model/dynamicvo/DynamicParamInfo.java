/*
 * Pairs a parameter name with its description in two mutable strings.
 */
package com.vellevel.simulator.model.dynamicvo;

public class DynamicParamInfo {
    private String paramInfo;  //参数信息
    private String paramName;  //参数名

    /**
     * Takes the name first and the info second, the reverse of the field order above, so swapped
     * arguments swap the values without any error.
     */
    public DynamicParamInfo(String paramName, String paramInfo) {
        this.paramName = paramName;
        this.paramInfo = paramInfo;
    }

    public String getParamInfo() {
        return paramInfo;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamInfo(String paramInfo) {
        this.paramInfo = paramInfo;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }
}
