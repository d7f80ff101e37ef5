/*
 * Combines one HomeworkBackInfo summary with a list of per-question HomeworkResultListInfo
 * entries; both stay null until set.
 */
package com.abc.info;

import java.util.ArrayList;

public class HomeworkResultInfo {
    HomeworkBackInfo homeWorkBack;
    /**
     * Like homeWorkBack, this is package-private, so code in the same package can bypass the
     * setters.
     */
    ArrayList<HomeworkResultListInfo> questionResultList;

    public HomeworkBackInfo getHomeWorkBack() {
        return homeWorkBack;
    }

    public void setHomeWorkBack(HomeworkBackInfo homeWorkBack) {
        this.homeWorkBack = homeWorkBack;
    }

    public ArrayList<HomeworkResultListInfo> getQuestionResultList() {
        return questionResultList;
    }

    public void setQuestionResultList(ArrayList<HomeworkResultListInfo> questionResultList) {
        this.questionResultList = questionResultList;
    }
}
