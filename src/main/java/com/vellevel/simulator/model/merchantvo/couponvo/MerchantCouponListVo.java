/*
 * Wraps one page of coupon results: paging counters plus the list of CouponInfoBean items on that
 * page, each exposed through a plain getter and setter.
 */
package com.vellevel.simulator.model.merchantvo.couponvo;

import java.io.Serializable;
import java.util.List;

public class MerchantCouponListVo implements Serializable {


    /**
     * currPage : 1
     * list : [{"activeTime":"string","awardPrice":0,"couId":0,"couponDuration":0,"couponName":"string","couponPrice":0,"couponQuota":0,"couponType":"string","createTime":"string","dayType":"string","endTime":"string","eqIds":"string","merchantId":0,"sendNum":0,"shopAddress":"string","shopName":"string","shopPhone":"string","startTime":"string","status":"string"}]
     * pageSize : 20
     * total : 0
     * totalPage : 0
     */

    private Integer currPage;
    /**
     * The counters are Integer rather than int, so each starts as null, and unboxing one into an
     * int, as in arithmetic, throws NullPointerException while it is unset.
     */
    private Integer pageSize;
    private Integer total;
    private Integer totalPage;
    /**
     * The list is stored by reference, so changes made to it after setList are seen through
     * getList, and it stays null until set.
     */
    private List<CouponInfoBean> list;

    public Integer getCurrPage() {
        return currPage;
    }

    public List<CouponInfoBean> getList() {
        return list;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setCurrPage(Integer currPage) {
        this.currPage = currPage;
    }

    public void setList(List<CouponInfoBean> list) {
        this.list = list;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

}
