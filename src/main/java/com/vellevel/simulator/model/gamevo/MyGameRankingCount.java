/*
 * Plain holder for a user's ranking summary: avatar image string, nickname, kilometers and
 * practice count. Kilometers is an int, so distances are whole numbers only; the class has no
 * logic and is not Serializable.
 */
package com.vellevel.simulator.model.gamevo;

public class MyGameRankingCount {

    //用户排名

    private String handImg;
    private int kilometers;

    private String nickName;
    private int practiceNum;

    public String getHandImg() {
        return handImg;
    }

    public int getKilometers() {
        return kilometers;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPracticeNum() {
        return practiceNum;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setKilometers(int kilometers) {
        this.kilometers = kilometers;

    }

    public void setNickName(String nickName) {
        this.nickName = nickName;

    }

    public void setPracticeNum(int practiceNum) {
        this.practiceNum = practiceNum;

    }
}
