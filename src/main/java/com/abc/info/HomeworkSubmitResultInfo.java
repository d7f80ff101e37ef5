/*
 * Holds the summary of a submitted homework, with the same field names as HomeworkBackInfo. Here
 * every field is private and indate is a String rather than a long.
 */
package com.abc.info;

public class HomeworkSubmitResultInfo {
    private String homeworkName;
    private long homeworkId;
    /**
     * Because this is a String, any date arithmetic needs parsing first, unlike the long field in
     * HomeworkBackInfo.
     */
    private String indate;
    private int length;
    private int rightCount;
    private int errorCount;
    /**
     * Neither sort nor the right and error counts are range-checked; any int the setters receive
     * is stored as is.
     */
    private int sort;

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public long getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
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

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
