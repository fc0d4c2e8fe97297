package com.vellevel.simulator.model.commonvo;

/**
 * One cell of the feedback image grid: a picked image path, or the placeholder that opens the
 * picker.
 */
public class FeedbackImgBean {
    /**
     * Path of the picked image, replaced through setImageUrl when the cell's image changes.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
