/*
 * Holds a sort option's title, its index and whether it is currently selected; the constructor
 * sets all three at once and setSelectFlag changes the selection in place.
 */
package com.vellevel.simulator.model.gamevo;

public class SortTitleVo {
	private int index;

	public SortTitleVo(String title, int index, boolean isSelectFlag) {
		this.title = title;
		this.index = index;
		this.isSelectFlag = isSelectFlag;
	}

	public int getIndex() {
		return index;
	}

	public String getTitle() {
		return this.title;
	}

	public boolean isSelectFlag() {
		return isSelectFlag;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSelectFlag(boolean selectFlag) {
		isSelectFlag = selectFlag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private boolean isSelectFlag;
	private String title;

}
