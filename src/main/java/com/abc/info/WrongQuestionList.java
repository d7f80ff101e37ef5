/*
 * Holds one wrong question: its id, content, typeID, hardID, accuracy and subject, the list of
 * answers, the user's answer as text and as selected options, and the add and clear times.
 */
package com.abc.info;

import java.util.ArrayList;

public class WrongQuestionList {
    private long questionID;
    private String content;
    private int typeID;
    private int hardID;
    /**
     * accuracy is an int, and this class fixes no scale or range for it.
     */
    private int accuracy;
    private long subjectId;
    /**
     * answers and selectUserAnswer are package-private and null until set, while all the other
     * fields are private.
     */
    ArrayList<HomeworkQuestionAnswerInfo> answers;
    private String userAnswerContent;
    /**
     * clearTime and addTime are plain longs whose unit this class does not fix; both are 0 until
     * set.
     */
    private long clearTime;
    private long addTime;
    /**
     * The user's selected options reuse SelectContent, the same type HomeworkResultListInfo uses
     * for its option list.
     */
    ArrayList<SelectContent> selectUserAnswer;

    public long getQuestionID() {
        return questionID;
    }

    public void setQuestionID(long questionID) {
        this.questionID = questionID;
    }

    public String
    getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public int getHardID() {
        return hardID;
    }

    public void setHardID(int hardID) {
        this.hardID = hardID;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public ArrayList<HomeworkQuestionAnswerInfo> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<HomeworkQuestionAnswerInfo> answers) {
        this.answers = answers;
    }

    public String getUserAnswerContent() {
        return userAnswerContent;
    }

    public void setUserAnswerContent(String userAnswerContent) {
        this.userAnswerContent = userAnswerContent;
    }

    public long getClearTime() {
        return clearTime;
    }

    public void setClearTime(long clearTime) {
        this.clearTime = clearTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object's list.
     */
    public ArrayList<SelectContent> getSelectUserAnswer() {
        return selectUserAnswer;
    }

    public void setSelectUserAnswer(ArrayList<SelectContent> selectUserAnswer) {
        this.selectUserAnswer = selectUserAnswer;
    }
}
