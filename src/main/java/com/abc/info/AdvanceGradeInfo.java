/*
 * Holds one subject entry with its parent and head-image details; each setter stores its argument
 * unchanged, and nothing is derived or validated.
 */
package com.abc.info;

public class AdvanceGradeInfo {
    /**
     * Fields left unset read as 0 or null, so a caller cannot tell a missing value from a real
     * zero.
     */
    private long subjectId;
    private String subjectName;
    private int subCount;
    private int orderID;
    private String parentName;
    private long parentId;
    private String headPath;
    /**
     * isHead and alreadyPass are plain ints; this class fixes no set of allowed values for them,
     * and of the two only alreadyPass can be read back here.
     */
    private int isHead;
    private int alreadyPass;

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setIsHead(int isHead) {
        this.isHead = isHead;
    }

    public int getAlreadyPass() {
        return alreadyPass;
    }

    public void setAlreadyPass(int alreadyPass) {
        this.alreadyPass = alreadyPass;
    }
}
