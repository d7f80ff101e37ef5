/*
 * Describes one answered question through its content, the answer content, an isRight value, a
 * type id and a list of SelectContent options.
 */
package com.abc.info;

import java.util.ArrayList;

public class HomeworkResultListInfo {
    private String content;
    private String answerContent;
    /**
     * isRight is kept as an int, and this class attaches no meaning to any particular value; it
     * defaults to 0 when never set.
     */
    private int isRight;
    /**
     * Unlike the private fields around it, this list is package-private and has no initial value,
     * so it is null until set and reachable directly within com.abc.info.
     */
    ArrayList<SelectContent> selectContentList;
    private int typeID;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public ArrayList<SelectContent> getSelectContentList() {
        return selectContentList;
    }

    public void setSelectContentList(ArrayList<SelectContent> selectContentList) {
        this.selectContentList = selectContentList;
    }

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }
}
