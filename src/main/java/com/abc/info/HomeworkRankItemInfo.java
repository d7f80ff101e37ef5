/*
 * Holds one user's row in a ranking: identity, head image path, ranking and answer counts;
 * AdvancePassRankInfo keeps a list of these.
 */
package com.abc.info;

public class HomeworkRankItemInfo {
    /**
     * userUuid, loginName and wrongCount have setters but no getters, so they cannot be read back
     * through this class.
     */
    private String userUuid;
    private String headPath;
    private String realName;
    private String loginName;
    /**
     * ranking holds whatever position the data gives; nothing here sorts users or checks that
     * positions are unique.
     */
    private int ranking;
    private int length;
    private int wrongCount;
    private int totalCount;
    /**
     * rightCount, wrongCount and totalCount are independent; totalCount is not derived from the
     * other two.
     */
    private int rightCount;

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }
}
