/*
 * Collects the key strings under which user data is stored in SharedPreferences.
 * BasicActivity.getQcToken, for example, reads SP_USER_TOKEN_KEY from the file named by
 * MyInterface.BASE_PACKAGE. The keys are public static but not final, so reassigning one at
 * runtime changes where every later read or write looks.
 */
package com.abc.commom;

public class MySpKey {
    /**
     * Saved data is found only through these exact string values. Renaming a constant is harmless,
     * but editing its string leaves entries already stored under the old key unreachable.
     */
    public static String SP_USER_NAME_KEY = "sp_user_name_key";
    /*
     * 用户性别
     */
    public static String SP_USER_GENDER = "sp_user_gender";
    /*
     * 用户学校
     */
    public static String SP_USER_SCHOOL = "sp_user_school";
    /*
     * 用户年级
     */
    public static String SP_USER_GRADEN = "sp_user_grade";
    /*
     * 私塾的年级通过率
     */
    public static String SP_USER_THROUGHSTR = "sp_user_throughstr";
    /*
     * PK的胜率
     */
    public static String SP_USER_PKODDS = "sp_user_pkodds";
    /*
     * PK的次数
     */
    public static String SP_USER_PKCOUNT = "sp_user_pkcount";
    /*
     * 完成作业次数
     */
    public static String SP_USER_FINISH_WORK="sp_user_finish_work";
    /*
     *信心星星
     */
        public static String SP_USER_XINGXING = "sp_user_xingxing";
    /**
     * Every key string in this class is currently distinct. Two constants with equal values would
     * share, and overwrite, one stored entry.
     */
    public static String SP_USER_ID_KEY = "sp_user_id_key";
    public static String SP_USER_PWD_KEY = "sp_user_pwd_key";
    public static String SP_USER_PHONE_NUM = "sp_user_phone_num";

    /**
     * BasicActivity.getQcToken reads this key and falls back to an empty string when it is absent.
     */
    public static String SP_USER_TOKEN_KEY = "sp_user_token_key";
    public static String SP_USER_IS_COMPLETE_KEY = "sp_user_is_complete_key";
    //user 头像
    public static String USER_IMAGE_HEAD = "user_image_head";
    /**
     * The register and login variants are separate keys, so each keeps its own stored value.
     */
    public static String SP_RESTER_YUNXIN_TOKEN="sp_rester_yunxin_token";
    public static String SP_LOGIN_YUNXIN_TOKEN="sp_login_yunxin_token";
    //学科集合
    public static String SP_ADVANCE_ORDER_KEY="sp_advance_order_key";
    //学科ID
    public static String SP_ADVANCE_SUBJECTID_KEY="sp_advance_subjecid_key";
    //学校名称
    public static String USER_SCHOOLL="user_schooll";
    //学校ID
    public static String USER_SCHOOLLID="user_schoollId";
    //学校类型
    public static String SCHOOL_TYPE_ID="school_type_id";
    //年级名称
    public static String USER_GRADE ="user_grade";
    //年级ID
    public static String USER_GRADEID ="usre_graadeId";
    //省份
    public static String USER_PROVINCE="user_province";
    //省份ID
    public static String USER_PROVINCE_ID="user_province_id";
    //城市
    public static String USER_CITY="user_city";
    //城市ID
    public static String USER_CITY_ID="user_city_id";
    //区
    public static String USER_AREA="user_area";
    //区ID
    public static String USER_AREA_ID="user_area_id";


}
