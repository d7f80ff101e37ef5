/*
 * Holds one homework record: work and class ids and names, teacher, dates as text, a state and
 * answer counts. Only setters are defined here.
 */
package com.abc.info;

public class HomeworkItemInfo {
    /**
     * The work-side ids are longs while classID and teacherID are strings, so the two kinds of id
     * cannot be compared or passed interchangeably.
     */
    private long stulogId;
    private long workID;
    private String workName;
    private String want;
    private String classID;
    private String className;
    private String teacherID;
    private String teacherName;
    /**
     * indate and month are kept as raw strings; nothing here parses or checks them as dates.
     */
    private String indate;
    private String month;
    /**
     * state is a bare int; this class defines no meaning or range for it.
     */
    private int state;
    private int rightCount;
    private int wrongCount;
    private int totalCount;

    public void setStulogId(long stulogId) {
        this.stulogId = stulogId;
    }

    public void setWorkID(long workID) {
        this.workID = workID;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setWant(String want) {
        this.want = want;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setTeacherID(String teacherID) {
        this.teacherID = teacherID;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
