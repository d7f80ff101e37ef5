/*
 * Holds one answer option: its id, content, sign string and an int right marker, stored as set.
 */
package com.abc.info;

public class HomeworkQuestionAnswerInfo {
    private long answerID;
    private String content;
    private String sign;
    /**
     * isright is an int rather than a boolean; this class sets no rule for which values mean
     * right.
     */
    private int isright;

    public long getAnswerID() {
        return answerID;
    }

    public void setAnswerID(long answerID) {
        this.answerID = answerID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getIsright() {
        return isright;
    }

    public void setIsright(int isright) {
        this.isright = isright;
    }
}
