/*
 * Wraps a single int count, todayNum, which reads 0 until it is set.
 */
package com.vellevel.simulator.model.minevo;

public class VisitMap {
    private int todayNum;

    public int getTodayNum() {
        return this.todayNum;
    }

    public void setTodayNum(int todayNum) {
        this.todayNum = todayNum;
    }
}
