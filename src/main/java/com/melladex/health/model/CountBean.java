/*
 * Mutable holder for one set of totals: a double money sum plus int counts of persons, posters,
 * media and cards, tagged with a user id. Values go in through setters and come back unchanged
 * through getters, with no checks or derived values. The no-argument constructor leaves every
 * number at zero until a setter is called.
 */
package com.melladex.health.model;

public class CountBean extends BaseBean {

    private double sumMoney;
    private int sumPerson;
    private int userId;
    private int posterCount;
    private int mediaCount;
    private int cardCount;

    public CountBean() {
    }


    public double getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public int getSumPerson() {
        return sumPerson;
    }

    public void setSumPerson(int sumPerson) {
        this.sumPerson = sumPerson;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPosterCount() {
        return posterCount;
    }

    public void setPosterCount(int posterCount) {
        this.posterCount = posterCount;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    @Override
    public String toString() {
        // Only userId and the three counts appear in this text; sumMoney and sumPerson are not
        // printed.
        return "CountBean{" +
                "userId=" + userId +
                ", posterCount=" + posterCount +
                ", mediaCount=" + mediaCount +
                ", cardCount=" + cardCount +
                '}';
    }
}
