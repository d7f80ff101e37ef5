/*
 * Holds one page of wrong questions with the total count, page size and page index, all set from
 * outside through setters only.
 */
package com.abc.info;

import java.util.ArrayList;

public class WrongQuestionListInfo {
    private int total;
    private int pageSize;
    /**
     * Stays null until setWrongQuestionList is called.
     */
    private ArrayList<WrongQuestionList> wrongQuestionList;
    private int pageIndex;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setWrongQuestionList(ArrayList<WrongQuestionList> wrongQuestionList) {
        this.wrongQuestionList = wrongQuestionList;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
