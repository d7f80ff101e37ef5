/*
 * Holds the app's constants: the package name, a short name, a base address in URL and a long set
 * of server endpoint paths grouped by feature. Each path is a relative string such as "user/login"
 * with no leading slash, while URL ends with a slash. Apart from BASE_PACKAGE and APP_SHORT_NAME,
 * every field is public static but not final. Any code can therefore reassign one at runtime, and
 * every later reader sees the new value.
 */
package com.abc.commom;

/**
 * The path groups run in this order: study section and homework, registration and login, PK
 * matches, profile edits, account binding and logout, friends, messaging friends and groups, and
 * the wrong-question book. URL_PROVINCE and URL_SCHOOL hold the same path, "common/areas", yet
 * they are separate fields, so editing one does not change the other.
 */
public class MyInterface {

	/**
	 * BASE_PACKAGE is also the name of the SharedPreferences file that
	 * BasicActivity.getAppMainPreferences opens.
	 */
	public static final String BASE_PACKAGE = "cn.mx.three";
	/**
	 * This one is final like BASE_PACKAGE, unlike the mutable fields that follow it.
	 */
	public static final String APP_SHORT_NAME = "three";
	/**
	 * The value ends with a slash, matching the relative paths below, which start without one.
	 */
	public static String URL = "https://api.example/";
	/**
	 * QC_TOKEN currently holds the same string as URL_VERSION_ANDROID.
	 */
	public static String QC_TOKEN = "version/androidS";
	//检测版本更新
	public static String URL_VERSION_ANDROID = "version/androidS";


	//私塾部分
	public static String URL_QUESTION_GRADE = "question/passpointgrade"; //私塾 知识点专练
	/**
	 * The question and answer paths for the study section use the question/ and studentqudata/
	 * prefixes.
	 */
	public static String URL_QUESTION_PASS_POINT_QUESTION_INTERFACE = "question/passpointquestion";//获得知识点专练的题目
	public static String URL_QUESTION_PASSDATA_SUBMIT_INTERFACE = "studentqudata/passdatasubmit";//提交知识点专练答案
	/**
	 * The study section's ranking sits under question/, while the weekly rankings further down use
	 * pk/, user/ and question/.
	 */
	public static String URL_QUESTION_GET_USER_PASSRANK_INTERFACE = "question/getuserpassrank";//获得用户的排名
	/**
	 * Homework paths all sit under studentqudata/ except the group-join check, which uses
	 * discuss/.
	 */
	public static String URL_HOMEWORK_INTERFACE = "studentqudata/homework";//作业列表
	public static String URL_HOMEWORK_DISCUSS_IS_JOIN_INTERFACE = "discuss/isJoinDiscuss";//是否已加入群
	public static String URL_HOMEWORK_DETAIL_INTERFACE = "studentqudata/homeworkdetails";//作业详情
	public static String URL_HOMEWORK_RANK_INTERFACE = "studentqudata/homeworkrank";//作业的排名
	/**
	 * Submission here is a separate path from URL_HOMEWORK_RESULT_INTERFACE, which fetches the
	 * per-question outcome afterwards.
	 */
	public static String URL_HOMEWORK_SUBMIT_INTERFACE = "studentqudata/homeworksubmit";//提交作业
	public static String URL_HOMEWORK_RESULT_INTERFACE = "studentqudata/studenthomeworkdetail";//作业结果统计
	/**
	 * This is the last homework path; the registration and login group comes next.
	 */
	public static String URL_HOMEWORK_GROUP_REL_INTERFACE = "studentqudata/userWorkGroupRel";//群和作业绑定关系


	//注册
	public static String URL_REGISTER = "user/register";
	//登录
	public static String URL_LOGIN = "user/login";
	//获取验证码
	public static String URL_VERIFY = "verify/getRegisterCode";
	// 获取忘记密码验证码
	public static String URL_FORGETPWDVERIFY = "verify/getForgetPwCode";
	//忘记密码
	public static String URL_FORGETPWD = "user/forgetPassword";
	//省份信息
	public static String URL_PROVINCE = "common/areas";
	//学校信息
	public static String URL_SCHOOL = "common/areas";
	//年级信息
	public static String URL_GRADE = "common/grades";
	//完善信息
	public static String URL_PERFECT = "user/completeInitInfo";
	//上传头像
	public static String URL_UPLOAD = "image/userHeaderUpLoad";
	//人机战
	public static String URL_SYSTEM = "pk/systemPk";
	//每日练习 以及 PK 获取题目
	public static String URL_PKQUESTIONS = "pk/getPKQuestions";
	//每日练习 以及 PK 提交答案
	public static String URL_SUBMITPK = "pk/submitPK";
	//发起好友PK
	public static String URL_CREATEFRIENDPK = "pk/createInviteFriendPK";
	//PK详情
	public static String URL_GETPKDETAIL = "pk/getPKDetail";
	//头部信息
	public static String URL_PKBASICINFO = "pk/getUserPKBasicInfo";
	//同意好友PK
	public static String URL_ACCEPTFFIENDPK = "pk/acceptFriendPK";
	//拒绝好友PK
	public static String URL_REJECTFRIENDPK = "pk/rejectFriendPK";
	//放弃人机战
	public static String URL_GIVE_UP_SYSTEM_PK = "pk/giveUpPk";
	//pk周排名
	public static String URL_PK_WEEK_RANK = "pk/getpkweekrank";
	//用户周排名
	public static String URL_USER_RANK = "user/getuserweekrank";
	//私塾周排名
	public static String URL_PASS_WEEK_RANK = "question/getpassweekpank";
	//撤销已发起的好友pk
	public static String URL_PK_CANCELMYFRIEND = "pk/cancelMyFriendPK";
	//撤销已发起的系统pk
	public static String URL_PK_CANCEL_SYSTEM_PK = "pk/cancelMySystemPK";
	//Pk列表
	public static String URL_PKFINISHLIST = "pk/getFinishPKList";
    //隐藏好友PK
	public static String URL_PKHIDE = "pk/hideFriendPK";


	//查看详细信息
	public static String URL_SEARCH_USER_INFO =  "home/getInfo";
	//修改昵称
	public static String URL_UPDATENAME = "home/updateUserName";
	//修改年级
	public static String URL_UPDATEGRADE = "home/updateUserGrade";
	// 修改学校
	public static String URL_UPDATE_SCHOOLL = "home/updateUserSchool";
	//修改性别
	public static String URL_UPDATESEX = "home/updateUserGender";
	//修改密码
	public static String URL_UPDATE_PWD = "user/changePassword";
	//添加意见
	public static String URL_ADD_ADVICE = "common/addAdvice";
	//获取公用的信息
	public static String URL_PUBLIC_INFO = "user/getPublicInfoByUuid";

	//绑定其他登录账号信息
	public static String URL_USER_BIND_OTHER_LOGIN_TOKEN_INTERFACE = "user/bindOtherLoginToken";
	//取消绑定其他登录账号信息
	public static String URL_USER_UNBIND_OTHER_LOGIN_TOKEN_INTERFACE = "user/unBindOtherLoginToken";
	//退出
	public static String URL_EXIT = "user/logout";
	//获取公用信息
	public static String URL_GET_UUID = "user/getPublicInfo";

	//班级和朋友列表
	public static String URL_MYFRIENDLIST = "friend/listMyFriends";


	//**********云信相关URL************
	//注册云信
	public static String URL_RESTERYUXIN = "nim/getNimToken";
	//获得我的群列表
	public static String URL_CLUSTEREDLIST = "discuss/getDiscussList";
	//群相关信息
	public static String URL_CLUSTEREDINFO = "discuss/getDiscussInfo";
	//添加好友网络请求
	public static String URL_ADDFRIENDS = "friend/addFriendV2";
	//同意好友
	public static String URL_AGREE_ADD_FRIEND = "friend/agreeAddFriendV2";
	//拒绝好友
	public static String URL_DISAGREE_FRIEND = "friend/disAgreeAddFriendV2";
	//获得好友的uuid和加入的群id
	public static String URL_LIST = "friend/listMyFriendsUuidAndJoinTeamIds";
	//删除好友
	public static String URL_DELETE_FRIEND = "friend/deleteFriendV2";
	//获取群成员列表
	public static String URL_MEMBER = "discuss/getDiscussMembers";
	//不含老师的好友列表
	public static String URL_LISTFRIEND = "friend/listMyFriendsWithoutTeacher";
	//加入群聊
	public static String URL_JOIN_TO_DISCUSS = "discuss/joinToDiscussV2";
	//退出群
	public static String URL_QUIT_DISCUSS = "discuss/quitDiscussV2";

	//错题本接口
	//获得错题数
	public static String URL_WRONG_QUESTION_COUNT_INTERFACE = "wrongQuestion/count";
	//获得错题列表  未消灭的
	public static String URL_WRONG_QUESTION_LIST_UNCLEAR_INTERFACE = "wrongQuestion/listAllUnClear";
    //获得错题列表 已消灭的
	public static String URL_WRONG_QUESTION_LIST_CLEAR_INTERFACE = "wrongQuestion/listAllClear";
    //错题本消题历史
	public static String URL_WRONG_QUESTION_HISTORY_CLEAR_INTERFACE = "wrongQuestion/clearLogs";
    //开始消题
	public static String URL_WRONG_QUESTION_START_CLEAR_INTERFACE = "wrongQuestion/startClear";
    //提交消题
	public static String URL_WRONG_QUESTION_CLEAR_SUBMIT_INTERFACE = "wrongQuestion/submit";
}
