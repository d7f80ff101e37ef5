/*
 * Holds one submitted answer: question id, an int right marker, the answer text and the answer id.
 */
package com.abc.info;

public class SubmitAnswerInfo {
    private long questionId;
    /**
     * isright is an int and is not derived from the answer fields; the caller sets it.
     */
    private int isright;
    private String answerContent;
    private long answerId;

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setIsright(int isright) {
        this.isright = isright;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }
}
