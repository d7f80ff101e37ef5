/*
 * Holds one user's ranking result together with a list of HomeworkRankItemInfo entries; values are
 * stored as given.
 */
package com.abc.info;

import java.util.ArrayList;

public class AdvancePassRankInfo {
    private String userUuid;
    private int ranking;
    private int length;
    private int rightCount;
    private int wrongCount;
    /**
     * totalCount is stored apart from rightCount and wrongCount and is not checked against their
     * sum.
     */
    private int totalCount;
    /**
     * Starts as an empty list, so getUserList returns non-null unless setUserList is given null.
     */
    private ArrayList<HomeworkRankItemInfo> userList = new ArrayList<>();

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<HomeworkRankItemInfo> getUserList() {
        return userList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here.
     */
    public void setUserList(ArrayList<HomeworkRankItemInfo> userList) {
        this.userList = userList;
    }
}
