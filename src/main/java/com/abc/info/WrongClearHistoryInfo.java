/*
 * Holds one history entry of a count, a score and two time values kept as raw strings; it has
 * setters only and parses nothing.
 */
package com.abc.info;

public class WrongClearHistoryInfo {
    private int count;
    private String itemTime;
    private int score;
    private String date;

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemTime(String itemTime) {
        this.itemTime = itemTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
