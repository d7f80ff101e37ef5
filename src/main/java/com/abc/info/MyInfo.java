/*
 * Wraps the user's profile under a single data field; readers call getData and then the DataBean
 * getters, which only read and never change state.
 */
package com.abc.info;

//我的信息 home/getInfo (Gson)
public class MyInfo {
    private DataBean data;

    /**
     * Returns null when the source carried no data object, so check it before calling DataBean
     * getters.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Static so it can be created without an enclosing MyInfo instance.
     */
    public static class DataBean {
        private String name;
        private int gender;
        private String schoolName;
        private String gradeName;
        private int gradeId;
        private String phone;
        private String nowBreakthroughStr;
        /**
         * No ratio is derived here; dividing pkWinCount by pkTotalCount must handle a total of 0.
         */
        private int pkWinCount;
        private int pkTotalCount;
        private int homeworkCount;
        private int totalScore;
        private String userHeaderAUrl;

        public String getName() {
            return name;
        }

        public int getGender() {
            return gender;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public int getGradeId() {
            return gradeId;
        }

        public String getPhone() {
            return phone;
        }

        public String getNowBreakthroughStr() {
            return nowBreakthroughStr;
        }

        public int getPkWinCount() {
            return pkWinCount;
        }

        public int getPkTotalCount() {
            return pkTotalCount;
        }

        public int getHomeworkCount() {
            return homeworkCount;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public String getUserHeaderAUrl() {
            return userHeaderAUrl;
        }
    }
}
