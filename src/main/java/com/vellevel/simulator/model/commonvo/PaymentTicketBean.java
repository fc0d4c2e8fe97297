/*
 * Holds one payment ticket choice: an int image id, a name and a selection state that
 * setSelectState changes in place.
 */
package com.vellevel.simulator.model.commonvo;

/***
 *         payment ticket item bean
 */
public class PaymentTicketBean {

    private int    imageId;
    private String ticketName;
    private boolean selectState;

    /**
     * The only constructor, so every instance starts with all three fields supplied by the caller;
     * the class is not Serializable.
     */
    public PaymentTicketBean(int imageId, String ticketName, boolean selectState) {
        this.imageId = imageId;
        this.ticketName = ticketName;
        this.selectState = selectState;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }
}
