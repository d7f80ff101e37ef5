/*
 * Data holder for one subject entry that pairs a parent id and a subject id with their order ids
 * and carries a nested list of AdvanceGradeInfo. It has only getters and setters and does no
 * checks.
 */
package com.abc.info;

import java.util.ArrayList;

public class AdvanceInfo {
    private int parentId;
    private int subjectId;
    private int parentOrderId;
    private int subjectOrderId;

    /**
     * The list stays null until setSubjects is called. The getter returns the stored list itself,
     * so a caller that modifies it changes this object's list.
     */
    private ArrayList<AdvanceGradeInfo> subjects;

    public int getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(int parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public ArrayList<AdvanceGradeInfo> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<AdvanceGradeInfo> subjects) {
        this.subjects = subjects;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSubjectOrderId() {
        return subjectOrderId;
    }

    public void setSubjectOrderId(int subjectOrderId) {
        this.subjectOrderId = subjectOrderId;
    }
}
