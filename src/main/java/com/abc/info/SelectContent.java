/*
 * One answer option, identified by a String answerID and holding answerContentHtml alongside
 * answerContent. HomeworkResultListInfo and WrongQuestionList both keep lists of it.
 */
package com.abc.info;

public class SelectContent {
    private String answerID;
    private String answerContentHtml;
    private String answerContent;

    public String getAnswerID() {
        return answerID;
    }

    public void setAnswerID(String answerID) {
        this.answerID = answerID;
    }

    public String getAnswerContentHtml() {
        return answerContentHtml;
    }

    public void setAnswerContentHtml(String answerContentHtml) {
        this.answerContentHtml = answerContentHtml;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }
}
