/*
 * Holds the two counts of the wrong-question book, cleared and not yet cleared; both are 0 until
 * set.
 */
package com.abc.info;

public class WrongCountInfo {
    /*
     * 已消除的错题数
     */
    private int clearCount;
    /**
     * 未消除的错题数
     */
    private int unClearCount;

    public int getClearCount() {
        return clearCount;
    }

    public void setClearCount(int clearCount) {
        this.clearCount = clearCount;
    }

    public int getUnClearCount() {
        return unClearCount;
    }

    public void setUnClearCount(int unClearCount) {
        this.unClearCount = unClearCount;
    }
}
