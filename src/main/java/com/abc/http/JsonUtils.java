/*
 * Turns server response text into info objects and simple values using org.json. Most methods
 * parse the response's top level, where success, code, msg and data sit. Several methods first
 * call getData to get the data member back as text and then parse that text a second time. Each
 * method builds its default or empty result first and fills most fields only when their key is
 * present. Every method catches JSONException, prints the stack trace and returns whatever was
 * built before the failure, so a bad field can leave later fields unset. getHomeworkItemInfo also
 * shows the msg as a toast through the passed Context when data is missing.
 */
package com.abc.http;

import android.content.Context;

import com.abc.info.AdvanceGradeInfo;
import com.abc.info.AdvanceInfo;
import com.abc.info.AdvancePassRankInfo;
import com.abc.info.AdvanceResultInfo;
import com.abc.info.HomeworkBackInfo;
import com.abc.info.HomeworkItemInfo;
import com.abc.info.HomeworkQuestionAnswerInfo;
import com.abc.info.HomeworkQuestionItemInfo;
import com.abc.info.HomeworkRankItemInfo;
import com.abc.info.HomeworkResultInfo;
import com.abc.info.HomeworkResultListInfo;
import com.abc.info.HomeworkSubmitResultInfo;
import com.abc.info.SelectContent;
import com.abc.info.VersionInfo;
import com.abc.info.WrongClearHistoryInfo;
import com.abc.info.WrongCountInfo;
import com.abc.info.WrongQuestionList;
import com.abc.info.WrongQuestionListInfo;
import com.abc.utils.AndroidUtils;
import com.abc.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so each call depends only on its arguments and calls can be made in any order.
 */
public class JsonUtils {

    /**
     * Server返回的boolean
     *
     * @param result
     * @return
     */
    public static boolean getSuccess(String result) {
        // Stays false when the text is not valid JSON, when it lacks success, or when success
        // cannot be read as a boolean; getBoolean also accepts the strings true and false.
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("success")) {
                success = jsonObject.getBoolean("success");
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Server返回的是否做题结束
     *
     * @param result
     * @return
     */
    public static boolean isComplete(String result) {
        boolean complete = false;

        try {
            // Parses twice: getData returns the data member as text, and that text is parsed here.
            // When data is missing or is not an object, this second parse throws, the exception is
            // caught and false is returned.
            JSONObject jsonObject = new JSONObject(JsonUtils.getData(result));
            if (jsonObject.has("complete")) {
                complete = jsonObject.getBoolean("complete");
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return complete;
    }

    /**
     * Server返回的uuid
     *
     * @param result
     * @return
     */
    public static String getUuid(String result) {
        // Unlike its neighbours, this method makes no has checks. getJSONObject and getString
        // throw when data or uuid is missing, so the empty default is returned in those cases as
        // well as for invalid JSON.
        String uuid = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            uuid = data.getString("uuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uuid;
    }

    /**
     * 获取nimToken
     *
     * @param result
     * @return
     */
    public static String nimToken(String result) {
        String token = "";
        try {
            // Reads nimToken inside the data object by re-parsing the text that getData returns;
            // any failure leaves the empty default.
            JSONObject jsonObject = new JSONObject(JsonUtils.getData(result));
            if (jsonObject.has("nimToken")) {
                token = jsonObject.getString("nimToken");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * 解析返回的结果
     *
     * @param result
     * @return
     */
    public static int getCode(String result) {
        // A missing or unreadable code gives 0, so callers cannot tell a real code of 0 from a
        // failed parse.
        int code = 0;

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return code;
    }

    /**
     * 解析返回的内容
     *
     * @param result
     * @return
     */
    public static String getData(String result) {
        // getString turns a nested object or array into its JSON text. That is what lets
        // isComplete, nimToken, getQcToken, getVersionInfo, getWrongHistory and
        // getWrongQuestionListInfo parse the result again. When data is missing, the default is
        // returned, and callers that re-parse it hit a JSONException and keep their own defaults.
        String data = "";

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("data")) {
                data = jsonObject.getString("data");
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 解析响应中的msg字段
     *
     * @param result
     * @return
     */
    public static String getMsg(String result) {
        // Reads msg from the top level; a missing key or invalid JSON gives the empty default.
        String msg = "";

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("msg")) {
                msg = jsonObject.getString("msg");
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return msg;
    }

    /**
     * 获取qcToken
     *
     * @param result
     * @return
     */
    public static String getQcToken(String result) {
        String qcToken = "";

        // Like nimToken, this goes through getData, so qcToken must sit inside a data object and
        // not at the top level.
        try {
            JSONObject jsonObject = new JSONObject(JsonUtils.getData(result));
            if (jsonObject.has("qcToken")) {
                qcToken = jsonObject.getString("qcToken");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return qcToken;
    }

    /**
     * 获取版本信息
     *
     * @param result 未处理前的json数据
     * @return versionInfo实体
     */
    public static VersionInfo getVersionInfo(String result) {
        VersionInfo versionInfo = new VersionInfo();
        try {
            // Fields are read in order: androidNeedForceUpdate, then androidDownloadUrl, then
            // androidLatestVersionCode. A throw stops the rest, so if androidNeedForceUpdate is
            // not a boolean, the URL and the version code keep VersionInfo's defaults.
            JSONObject data = new JSONObject(JsonUtils.getData(result));

            //判断是否存在一个名称为"androidNeedForceUpdate"的JSON成员
            if (data.has("androidNeedForceUpdate")) {
                versionInfo.setAndroidNeedForceUpdate(data.getBoolean("androidNeedForceUpdate"));
            }

            if (data.has("androidDownloadUrl")) {
                versionInfo.setAndroidDownloadUrl(data.getString("androidDownloadUrl"));
            }

            if (data.has("androidLatestVersionCode")) {
                versionInfo.setAndroidLatestVersionCode(data.getInt("androidLatestVersionCode"));
            }

        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return versionInfo;
    }

    /**
     * 获取进阶下的年级和学科
     *
     * @param res 未处理前的json数据
     * @return 返回解析后的AdvanceInfo
     */
    public static AdvanceInfo getAdvanceGradeInfo(String res) {

        // Here data must be a JSON object read with getJSONObject, not text, and the subject ids
        // are read as long.
        AdvanceInfo advanceInfo = new AdvanceInfo();

        // The list is attached only after the whole loop finishes. If one subject throws, for
        // example a subCount of abc, setSubjects is skipped and userPassRecord is never read
        // because it comes later in the same try.
        ArrayList<AdvanceGradeInfo> gradeList = new ArrayList<AdvanceGradeInfo>();

        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.has("data")) {
                jsonObject = jsonObject.getJSONObject("data");

                if (jsonObject.has("subjects")) {

                    JSONArray subjects = jsonObject.getJSONArray("subjects");
                    for (int i = 0; i < subjects.length(); i++) {
                        // The cast expects each subjects element to be a JSON object.
                        JSONObject json = (JSONObject) subjects.get(i);
                        AdvanceGradeInfo info = new AdvanceGradeInfo();
                        if (json.has("subjectId"))
                            info.setSubjectId(json.getLong("subjectId"));
                        if (json.has("subjectName"))
                            info.setSubjectName(json.getString("subjectName"));
                        if (json.has("subCount"))
                            info.setSubCount(json.getInt("subCount"));
                        if (json.has("orderID"))
                            info.setOrderID(json.getInt("orderID"));
                        if (json.has("parentName"))
                            info.setParentName(json.getString("parentName"));
                        if (json.has("parentId"))
                            info.setParentId(json.getLong("parentId"));
                        // Only a present headPath calls the setter; a missing key leaves the
                        // object's own default.
                        if (json.has("headPath")) {
                            String headPath = "";
                            // A JSON null reads back through getString as the text null. Both that
                            // and a literal null string become an empty path, while any other
                            // value is stored as is.
                            if (json.getString("headPath") != null && !json.getString("headPath").equals("null")) {
                                headPath = json.getString("headPath");
                            }
                            info.setHeadPath(headPath);
                        }
                        if (json.has("isHead"))
                            info.setIsHead(json.getInt("isHead"));
                        if (json.has("alreadyPass"))
                            info.setAlreadyPass(json.getInt("alreadyPass"));

                        gradeList.add(info);
                    }
                    advanceInfo.setSubjects(gradeList);
                }

                // The ids here are read with getInt, unlike the long ids of the subjects, and each
                // field is optional.
                if (jsonObject.has("userPassRecord")) {
                    JSONObject userPassRecord = jsonObject.getJSONObject("userPassRecord");
                    if (userPassRecord.has("subjectId"))
                        advanceInfo.setSubjectId(userPassRecord.getInt("subjectId"));
                    if (userPassRecord.has("parentId"))
                        advanceInfo.setParentId(userPassRecord.getInt("parentId"));
                    if (userPassRecord.has("subjectOrderId"))
                        advanceInfo.setSubjectOrderId(userPassRecord.getInt("subjectOrderId"));
                    if (userPassRecord.has("parentOrderId"))
                        advanceInfo.setParentOrderId(userPassRecord.getInt("parentOrderId"));
                }
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return advanceInfo;
    }

    /**
     * 获取当前学科顺序
     *
     * @param res
     * @return
     */
    public static int getOrder(String res) {

        // Reads orderIdVal from the top level of the given text and not from inside data; a
        // missing key or invalid JSON gives 0.
        int orderID = 0;

        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.has("orderIdVal")) {
                orderID = jsonObject.getInt("orderIdVal");
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return orderID;
    }

    /**
     * 获取排名信息
     *
     * @param res
     * @return
     */
    public static AdvancePassRankInfo getPassRank(String res) {

        // Both parts come from the data object. myUserRank fills the top-level counts and userList
        // fills the ranked users, and either part may be absent.
        AdvancePassRankInfo advancePassRankInfo = new AdvancePassRankInfo();

        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.has("data")) {
                JSONObject jo = jsonObject.getJSONObject("data");

                if (jo.has("myUserRank")) {
                    JSONObject json = jo.getJSONObject("myUserRank");
                    if (json.has("userUuid")) {
                        advancePassRankInfo.setUserUuid(json.getString("userUuid"));
                    }
                    if (json.has("ranking")) {
                        // getIntegerValue maps a JSON null to 0 instead of throwing, so one null
                        // count does not stop the later fields.
                        advancePassRankInfo.setRanking(getIntegerValue(json, "ranking"));
                    }
                    if (json.has("length")) {
                        advancePassRankInfo.setLength(getIntegerValue(json, "length"));
                    }
                    if (json.has("rightCount")) {
                        advancePassRankInfo.setRightCount(getIntegerValue(json, "rightCount"));
                    }
                    if (json.has("wrongCount")) {
                        advancePassRankInfo.setWrongCount(getIntegerValue(json, "wrongCount"));
                    }
                    if (json.has("totalCount")) {
                        advancePassRankInfo.setTotalCount(getIntegerValue(json, "totalCount"));
                    }
                }

                if (jo.has("userList")) {
                    JSONArray ja = jo.getJSONArray("userList");

                    // A fresh list is built and attached only after every entry parses, so one bad
                    // entry leaves the user list unset.
                    ArrayList<HomeworkRankItemInfo> userList = new ArrayList<HomeworkRankItemInfo>();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject json = ja.getJSONObject(i);

                        HomeworkRankItemInfo homeworkRankItemInfo = new HomeworkRankItemInfo();

                        if (json.has("userUuid")) {
                            homeworkRankItemInfo.setUserUuid(json.getString("userUuid"));
                        }

                        if (json.has("headPath")) {
                            homeworkRankItemInfo.setHeadPath(json.getString("headPath"));
                        }

                        if (json.has("realName")) {
                            homeworkRankItemInfo.setRealName(json.getString("realName"));
                        }

                        if (json.has("loginName")) {
                            homeworkRankItemInfo.setLoginName(json.getString("loginName"));
                        }

                        if (json.has("ranking")) {
                            homeworkRankItemInfo.setRanking(getIntegerValue(json, "ranking"));
                        }

                        if (json.has("length")) {
                            homeworkRankItemInfo.setLength(getIntegerValue(json, "length"));
                        }

                        if (json.has("wrongCount")) {
                            homeworkRankItemInfo.setWrongCount(getIntegerValue(json, "wrongCount"));
                        }

                        if (json.has("totalCount")) {
                            homeworkRankItemInfo.setTotalCount(getIntegerValue(json, "totalCount"));
                        }

                        if (json.has("rightCount")) {
                            homeworkRankItemInfo.setRightCount(getIntegerValue(json, "rightCount"));
                        }

                        // Each entry is added even when none of its keys are present, so the list
                        // length matches the array length.
                        userList.add(homeworkRankItemInfo);
                    }

                    advancePassRankInfo.setUserList(userList);
                }
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return advancePassRankInfo;
    }

    /**
     * 获得做题结果
     *
     * @param res
     * @return
     */
    public static AdvanceResultInfo getAdvanceResult(String res) {

        // These fields use getInt and getBoolean, which throw on JSON null. For example, a null
        // errorCount leaves score and pass unset while length and rightCount keep their values.
        AdvanceResultInfo advanceResultInfo = new AdvanceResultInfo();

        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.has("data")) {

                JSONObject jo = jsonObject.getJSONObject("data");

                if (jo.has("length")) {
                    advanceResultInfo.setLength(jo.getInt("length"));
                }

                if (jo.has("rightCount")) {
                    advanceResultInfo.setRightCount(jo.getInt("rightCount"));
                }

                if (jo.has("errorCount")) {
                    advanceResultInfo.setErrorCount(jo.getInt("errorCount"));
                }

                if (jo.has("score")) {
                    advanceResultInfo.setScore(jo.getInt("score"));
                }

                if (jo.has("pass")) {
                    advanceResultInfo.setPass(jo.getBoolean("pass"));

                }
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return advanceResultInfo;
    }

    /**
     * 获取全部作业
     *
     * @param context
     * @param response
     * @return
     */
    public static ArrayList<HomeworkItemInfo> getHomeworkItemInfo(Context context, String response) {

        // This list is returned even after a failure, so it holds the items parsed before the
        // failing one.
        ArrayList<HomeworkItemInfo> homeworkItemInfoList = new ArrayList<HomeworkItemInfo>();

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {
                // data must be an object holding dataList; a data without dataList gives an empty
                // list and no toast.
                jsonObject = jsonObject.getJSONObject("data");
                //获取datalist
                if (jsonObject.has("dataList")) {
                    JSONArray dataList = jsonObject.getJSONArray("dataList");
                    for (int i = 0; i < dataList.length(); i++) {
                        JSONObject json = (JSONObject) dataList.get(i);
                        HomeworkItemInfo info = new HomeworkItemInfo();
                        if (json.has("stulogId")) {
                            info.setStulogId(json.getLong("stulogId"));
                        }
                        if (json.has("workID")) {
                            info.setWorkID(json.getLong("workID"));
                        }
                        if (json.has("workName")) {
                            info.setWorkName(json.getString("workName"));
                        }
                        if (json.has("want")) {
                            info.setWant(json.getString("want"));
                        }
                        if (json.has("classID")) {
                            info.setClassID(json.getString("classID"));
                        }
                        if (json.has("className")) {
                            info.setClassName(json.getString("className"));
                        }
                        if (json.has("teacherID")) {
                            info.setTeacherID(json.getString("teacherID"));
                        }
                        if (json.has("teacherName")) {
                            info.setTeacherName(json.getString("teacherName"));
                        }
                        // indate is stored as text and then read again as a long for the month.
                        if (json.has("indate")) {
                            info.setIndate(json.getString("indate"));

                            // If indate is not numeric, getLong throws after setIndate has run, so
                            // this item is never added and the loop ends.
                            info.setMonth(TimeUtils.getYear_Month(json.getLong("indate")));
                        }
                        if (json.has("state")) {
                            info.setState(json.getInt("state"));
                        }
                        if (json.has("rightCount")) {
                            info.setRightCount(json.getInt("rightCount"));
                        }
                        if (json.has("wrongCount")) {
                            info.setWrongCount(json.getInt("wrongCount"));
                        }
                        if (json.has("totalCount")) {
                            info.setTotalCount(json.getInt("totalCount"));
                        }

                        homeworkItemInfoList.add(info);
                    }

                }
            } else {
                // This runs only when data is absent. If msg is also missing, getString throws,
                // the toast is skipped and the empty list is returned.
                String msg = jsonObject.getString("msg");
                AndroidUtils.Toast(context, msg);
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return homeworkItemInfoList;
    }

    /**
     * 获取是否有班级
     *
     * @param res
     * @return
     */
    public static boolean getHasClass(String res) {

        // Here data itself is the boolean, not an object; a missing or non-boolean value leaves
        // false.
        boolean hasClass = false;

        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.has("data")) {
                hasClass = jsonObject.getBoolean("data");
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return hasClass;
    }

    /**
     * 获得作业排名
     *
     * @param res
     * @return
     */
    public static ArrayList<HomeworkRankItemInfo> getHomeworkRankList(String res) {

        ArrayList<HomeworkRankItemInfo> homeworkRankItemInfoList = new ArrayList<HomeworkRankItemInfo>();

        try {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.has("data")) {
                // Here data must be a JSON array, unlike getPassRank where the list sits under
                // userList.
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject json = (JSONObject) dataArray.get(i);
                    HomeworkRankItemInfo info = new HomeworkRankItemInfo();
                    if (json.has("userUuid"))
                        info.setUserUuid(json.getString("userUuid"));
                    if (json.has("headPath"))
                        info.setHeadPath(json.getString("headPath"));
                    if (json.has("realName"))
                        info.setRealName(json.getString("realName"));
                    if (json.has("loginName"))
                        info.setLoginName(json.getString("loginName"));
                    // getInt is used here, so a JSON null ranking or count throws and ends the
                    // loop. The list keeps only the earlier entries, where getPassRank would have
                    // read 0.
                    if (json.has("ranking"))
                        info.setRanking(json.getInt("ranking"));
                    if (json.has("length"))
                        info.setLength(json.getInt("length"));
                    if (json.has("wrongCount"))
                        info.setWrongCount(json.getInt("wrongCount"));
                    if (json.has("totalCount"))
                        info.setTotalCount(json.getInt("totalCount"));
                    if (json.has("rightCount"))
                        info.setRightCount(json.getInt("rightCount"));
                    homeworkRankItemInfoList.add(info);
                }
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return homeworkRankItemInfoList;
    }

    /**
     * 获取作业试题
     *
     * @param res
     * @return
     */
    public static ArrayList<HomeworkQuestionItemInfo> getHomeworkQuestionList(String res) {
        ArrayList<HomeworkQuestionItemInfo> homeworkQuestionItemInfoList = new ArrayList<HomeworkQuestionItemInfo>();
        try {
            JSONObject jsonObject = new JSONObject(res);
            //获取data
            if (jsonObject.has("data")) {
                // data is an array of questions. Each question may carry its own answers array,
                // read into answer objects in array order.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    HomeworkQuestionItemInfo homeworkQuestionItemInfo = new HomeworkQuestionItemInfo();
                    JSONObject json = (JSONObject) jsonArray.get(i);
                    if (json.has("questionID"))
                        homeworkQuestionItemInfo.setQuestionID(json.getLong("questionID"));
                    if (json.has("content"))
                        homeworkQuestionItemInfo.setContent(json.getString("content"));
                    if (json.has("typeID"))
                        homeworkQuestionItemInfo.setTypeID(json.getInt("typeID"));
                    if (json.has("accuracy"))
                        homeworkQuestionItemInfo.setAccuracy(json.getInt("accuracy"));
                    if (json.has("wrongId"))
                        homeworkQuestionItemInfo.setWrongId(json.getLong("wrongId"));
                    if (json.has("hardId"))
                        homeworkQuestionItemInfo.setHardId(json.getInt("hardId"));
                    if (json.has("subjectId"))
                        homeworkQuestionItemInfo.setSubjectId(json.getLong("subjectId"));
                    //获取answers
                    if (json.has("answers")) {
                        JSONArray jsonAnswers = json.getJSONArray("answers");

                        ArrayList<HomeworkQuestionAnswerInfo> arrayList_answers = new ArrayList<HomeworkQuestionAnswerInfo>();

                        // Answers are kept in server order; the right-answer list below is
                        // filtered from this same list.
                        for (int j = 0; j < jsonAnswers.length(); j++) {

                            HomeworkQuestionAnswerInfo homeworkQuestionAnswerInfo = new HomeworkQuestionAnswerInfo();

                            JSONObject jsonObject1 = (JSONObject) jsonAnswers.get(j);

                            if (jsonObject1.has("answerID"))
                                homeworkQuestionAnswerInfo.setAnswerID(jsonObject1.getLong("answerID"));
                            if (jsonObject1.has("content"))
                                homeworkQuestionAnswerInfo.setContent(jsonObject1.getString("content"));
                            if (jsonObject1.has("sign"))
                                homeworkQuestionAnswerInfo.setSign(jsonObject1.getString("sign"));
                            if (jsonObject1.has("isright"))
                                homeworkQuestionAnswerInfo.setIsright(jsonObject1.getInt("isright"));

                            arrayList_answers.add(homeworkQuestionAnswerInfo);
                        }

                        homeworkQuestionItemInfo.setAnswers(arrayList_answers);

                        // rightAnswer is set only when there is at least one answer, and it keeps
                        // the answers whose isright equals 2, in their original order. For
                        // example, isright values 1, 2, 2 give a list of the second and third
                        // answers.
                        if (arrayList_answers.size() > 0) {
                            ArrayList<HomeworkQuestionAnswerInfo> rightAnswer = new ArrayList<HomeworkQuestionAnswerInfo>();

                            for (int o = 0; o < arrayList_answers.size(); o++) {
                                HomeworkQuestionAnswerInfo homeworkQuestionAnswerInfo = arrayList_answers.get(o);
                                if (homeworkQuestionAnswerInfo.getIsright() == 2) {
                                    rightAnswer.add(arrayList_answers.get(o));
                                }
                            }

                            homeworkQuestionItemInfo.setRightAnswer(rightAnswer);
                        }
                    }

                    // Every question starts with right set to false, whatever the server sent.
                    homeworkQuestionItemInfo.setRight(false);

                    homeworkQuestionItemInfoList.add(homeworkQuestionItemInfo);
                }
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return homeworkQuestionItemInfoList;
    }

    /**
     * 获取当前下标
     *
     * @param data
     * @return
     */
    public static int getIndex(String data) {

        // Reads index from the top level of the text passed in; if the key is missing or the parse
        // fails, it returns 0.
        int index = 0;

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("index")) {
                index = jsonObject.getInt("index");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * 获取fillinBlanksCount
     *
     * @param data
     * @return
     */
    public static int getLength(String data) {

        // The value comes from fillinBlanksCount, not from a key named length; a missing key gives
        // 0.
        int length = 0;

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("fillinBlanksCount")) {
                length = jsonObject.getInt("fillinBlanksCount");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * 获取answerVal
     *
     * @param data
     * @return
     */
    public static String getAnswerVal(String data) {

        // getString returns non-string values such as numbers as text, so a numeric answerVal is
        // still returned.
        String answerVal = "";

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("answerVal")) {
                answerVal = jsonObject.getString("answerVal");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return answerVal;
    }

    /**
     * 获取作业提交结果
     *
     * @param response
     * @return
     */
    public static HomeworkSubmitResultInfo getHomeworkSubmitResult(String response) {

        HomeworkSubmitResultInfo homeworkSubmitResultInfo = new HomeworkSubmitResultInfo();

        try {
            JSONObject jsonObject = new JSONObject(response);
            //获取data
            if (jsonObject.has("data")) {

                // data must be an object. Here indate is kept as text, while getHomeWorkResult
                // reads the same key as a long.
                JSONObject json = jsonObject.getJSONObject("data");
                if (json.has("homeworkName")) {
                    homeworkSubmitResultInfo.setHomeworkName(json.getString("homeworkName"));
                }

                if (json.has("homeworkId"))
                    homeworkSubmitResultInfo.setHomeworkId(json.getLong("homeworkId"));

                if (json.has("indate"))
                    homeworkSubmitResultInfo.setIndate(json.getString("indate"));

                if (json.has("length")) {
                    homeworkSubmitResultInfo.setLength(json.getInt("length"));
                }

                if (json.has("rightCount")) {
                    homeworkSubmitResultInfo.setRightCount(json.getInt("rightCount"));
                }

                if (json.has("errorCount")) {
                    homeworkSubmitResultInfo.setErrorCount(json.getInt("errorCount"));
                }

                if (json.has("sort")) {
                    homeworkSubmitResultInfo.setSort(json.getInt("sort"));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return homeworkSubmitResultInfo;
    }

    /**
     * 获取作业做题结果
     *
     * @param response
     * @return
     */
    public static HomeworkResultInfo getHomeWorkResult(String response) {

        HomeworkResultInfo homeworkResultInfo = new HomeworkResultInfo();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("data")) {

                JSONObject json = jsonObject.getJSONObject("data");

                // The back info is attached only when homeWorkBack is present; otherwise the
                // result keeps its default.
                HomeworkBackInfo homeworkBackInfo = new HomeworkBackInfo();
                if (json.has("homeWorkBack")) {
                    JSONObject homeWorkBack = json.getJSONObject("homeWorkBack");

                    if (homeWorkBack.has("homeworkName")) {
                        homeworkBackInfo.setHomeworkName(homeWorkBack.getString("homeworkName"));
                    }

                    if (homeWorkBack.has("homeworkId"))
                        homeworkBackInfo.setHomeworkId(homeWorkBack.getLong("homeworkId"));

                    // indate is read as a long here, so a non-numeric value throws and skips
                    // length, the counts, sort and the question list.
                    if (homeWorkBack.has("indate"))
                        homeworkBackInfo.setIndate(homeWorkBack.getLong("indate"));

                    if (homeWorkBack.has("length")) {
                        homeworkBackInfo.setLength(homeWorkBack.getInt("length"));
                    }

                    if (homeWorkBack.has("rightCount")) {
                        homeworkBackInfo.setRightCount(homeWorkBack.getInt("rightCount"));
                    }

                    if (homeWorkBack.has("errorCount")) {
                        homeworkBackInfo.setErrorCount(homeWorkBack.getInt("errorCount"));
                    }

                    if (homeWorkBack.has("sort")) {
                        homeworkBackInfo.setSort(homeWorkBack.getInt("sort"));
                    }

                    homeworkResultInfo.setHomeWorkBack(homeworkBackInfo);
                }

                if (json.has("questionResultList")) {
                    JSONArray ja = json.getJSONArray("questionResultList");
                    ArrayList<HomeworkResultListInfo> array = new ArrayList<HomeworkResultListInfo>();
                    for (int i = 0; i < ja.length(); i++) {
                        // Each question result takes its content and type from the item itself.
                        // The submitted answer's content and isright come from the nested object
                        // under the key shown.
                        JSONObject jo = (JSONObject) ja.get(i);
                        HomeworkResultListInfo homeworkResultListInfo = new HomeworkResultListInfo();
                        if (jo.has("content")) {
                            homeworkResultListInfo.setContent(jo.getString("content"));
                        }
                        if (jo.has("typeID")) {
                            homeworkResultListInfo.setTypeID(jo.getInt("typeID"));
                        }
                        if (jo.has("userSubmietAnswer")) {

                            JSONObject jsonObject1 = jo.getJSONObject("userSubmietAnswer");
                            if (jsonObject1.has("content")) {
                                homeworkResultListInfo.setAnswerContent(jsonObject1.getString("content"));
                            }
                            if (jsonObject1.has("isright")) {
                                homeworkResultListInfo.setIsRight(jsonObject1.getInt("isright"));
                            }
                        }

                        if (jo.has("selectContentList")) {
                            ArrayList<SelectContent> SelectContentArray = new ArrayList<SelectContent>();
                            JSONArray jsonArray = jo.getJSONArray("selectContentList");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                SelectContent selectContent = new SelectContent();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                if (jsonObject1.has("answerID")) {
                                    // answerID is read as text here, even though the question
                                    // answers elsewhere read it as a long.
                                    selectContent.setAnswerID(jsonObject1.getString("answerID"));
                                }
                                if (jsonObject1.has("answerContentHtml")) {
                                    selectContent.setAnswerContentHtml(jsonObject1.getString("answerContentHtml"));
                                }
                                if (jsonObject1.has("answerContent")) {
                                    selectContent.setAnswerContent(jsonObject1.getString("answerContent"));
                                }
                                SelectContentArray.add(selectContent);
                            }
                            homeworkResultListInfo.setSelectContentList(SelectContentArray);
                        }

                        array.add(homeworkResultListInfo);
                    }
                    // The question list is attached only after every item parses.
                    homeworkResultInfo.setQuestionResultList(array);
                }
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return homeworkResultInfo;
    }

    /**
     * 获取错题数量
     *
     * @param response
     * @return
     */
    public static WrongCountInfo getWrongCount(String response) {

        // Both counts are optional inside the data object; a missing one keeps WrongCountInfo's
        // default.
        WrongCountInfo wrongCountInfo = new WrongCountInfo();

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {

                JSONObject json = jsonObject.getJSONObject("data");

                if (json.has("clearCount"))
                    wrongCountInfo.setClearCount(json.getInt("clearCount"));

                if (json.has("unClearCount"))
                    wrongCountInfo.setUnClearCount(json.getInt("unClearCount"));


            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return wrongCountInfo;
    }

    /**
     * 获取清错历史
     */
    public static ArrayList<WrongClearHistoryInfo> getWrongHistory(String json) {
        ArrayList<WrongClearHistoryInfo> wrongClearHistoryInfoList = new ArrayList<WrongClearHistoryInfo>();
        try {
            // data is an object whose keys each map to an array. Every array element becomes one
            // entry, with its key stored as the date. For example, {"k1":[a,b],"k2":[c]} gives
            // three entries, the first two dated k1. Entries follow the order in which keys()
            // returns the keys.
            JSONObject jsonObject = new JSONObject(JsonUtils.getData(json));
            Iterator<String> temp = jsonObject.keys();
            while (temp.hasNext()) {
                String key = temp.next();
                // A key whose value is not an array throws here, which drops that key and every
                // key after it.
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    WrongClearHistoryInfo wrongClearHistoryInfo = new WrongClearHistoryInfo();
                    if (jsonObject1.has("count"))
                        wrongClearHistoryInfo.setCount(jsonObject1.getInt("count"));
                    if (jsonObject1.has("itemTime"))
                        wrongClearHistoryInfo.setItemTime(jsonObject1.getString("itemTime"));
                    if (jsonObject1.has("score"))
                        wrongClearHistoryInfo.setScore(jsonObject1.getInt("score"));
                    wrongClearHistoryInfo.setDate(key);

                    wrongClearHistoryInfoList.add(wrongClearHistoryInfo);
                }
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }
        return wrongClearHistoryInfoList;
    }

    /**
     * 判断修复结果
     *
     * @param data
     * @return
     */
    public static boolean getFixResult(String data) {
        // Reads success from the top level, just like getSuccess.
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("success")) {
                isSuccess = jsonObject.getBoolean("success");
            }
        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 获取清错列表
     */
    public static WrongQuestionListInfo getWrongQuestionListInfo(String json) {
        WrongQuestionListInfo wrongQuestionListInfo = new WrongQuestionListInfo();
        try {
            // total and pageSize are read first, so they survive a later failure in the question
            // list.
            JSONObject jsonObject = new JSONObject(JsonUtils.getData(json));
            if (jsonObject.has("total"))
                wrongQuestionListInfo.setTotal(jsonObject.getInt("total"));
            if (jsonObject.has("pageSize"))
                wrongQuestionListInfo.setPageSize(jsonObject.getInt("pageSize"));

            if (jsonObject.has("wrongQuestionList")) {
                ArrayList<WrongQuestionList> wrongQuestionLists = new ArrayList<WrongQuestionList>();
                JSONArray jsonArray = jsonObject.getJSONArray("wrongQuestionList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    WrongQuestionList wrongQuestion = new WrongQuestionList();
                    // The question fields and answers sit in a nested quQuestion object; the
                    // user's answer and addTime sit on the outer item.
                    if (jsonObject1.has("quQuestion")) {
                        JSONObject jo = jsonObject1.getJSONObject("quQuestion");
                        if (jo.has("questionID"))
                            wrongQuestion.setQuestionID(jo.getLong("questionID"));
                        if (jo.has("content"))
                            wrongQuestion.setContent(jo.getString("content"));
                        if (jo.has("typeID"))
                            wrongQuestion.setTypeID(jo.getInt("typeID"));
                        // The difficulty key here is hardID, while getHomeworkQuestionList reads
                        // hardId, so each parser must match its own endpoint's key.
                        if (jo.has("hardID"))
                            wrongQuestion.setHardID(jo.getInt("hardID"));
                        if (jo.has("accuracy"))
                            wrongQuestion.setAccuracy(jo.getInt("accuracy"));
                        if (jo.has("answers")) {
                            JSONArray ja = jo.getJSONArray("answers");
                            ArrayList<HomeworkQuestionAnswerInfo> answers = new ArrayList<HomeworkQuestionAnswerInfo>();
                            for (int j = 0; j < ja.length(); j++) {
                                HomeworkQuestionAnswerInfo answerInfo = new HomeworkQuestionAnswerInfo();
                                JSONObject jsonObject2 = ja.getJSONObject(j);
                                if (jsonObject2.has("answerID"))
                                    answerInfo.setAnswerID(jsonObject2.getLong("answerID"));
                                if (jsonObject2.has("content"))
                                    answerInfo.setContent(jsonObject2.getString("content"));
                                if (jsonObject2.has("sign"))
                                    answerInfo.setSign(jsonObject2.getString("sign"));
                                if (jsonObject2.has("isright"))
                                    answerInfo.setIsright(jsonObject2.getInt("isright"));
                                answers.add(answerInfo);
                            }
                            wrongQuestion.setAnswers(answers);
                        }
                    }
                    if (jsonObject1.has("userAnswerContent")) {
                        String userAnswerContent = "";
                        // A JSON null or the literal null text becomes an empty answer, in the
                        // same way as headPath above.
                        if (jsonObject1.getString("userAnswerContent") != null && !jsonObject1.getString("userAnswerContent").equals("null")) {
                            userAnswerContent = jsonObject1.getString("userAnswerContent");
                        }
                        wrongQuestion.setUserAnswerContent(userAnswerContent);
                    }
                    if (jsonObject1.has("addTime")) {
                        wrongQuestion.setAddTime(jsonObject1.getLong("addTime"));
                    }
                    if (jsonObject1.has("selectUserAnswer")) {
                        ArrayList<SelectContent> selectUserAnswer = new ArrayList<SelectContent>();
                        JSONArray array = jsonObject1.getJSONArray("selectUserAnswer");
                        for (int j = 0; j < array.length(); j++) {
                            SelectContent selectContent = new SelectContent();
                            JSONObject jsonObject2 = array.getJSONObject(j);
                            if (jsonObject2.has("answerID"))
                                selectContent.setAnswerID(jsonObject2.getString("answerID"));
                            // Keys map onto different fields than in getHomeWorkResult: content
                            // goes to answerContentHtml and sign goes to answerContent.
                            if (jsonObject2.has("content"))
                                selectContent.setAnswerContentHtml(jsonObject2.getString("content"));
                            if (jsonObject2.has("sign"))
                                selectContent.setAnswerContent(jsonObject2.getString("sign"));
                            selectUserAnswer.add(selectContent);
                        }
                        wrongQuestion.setSelectUserAnswer(selectUserAnswer);
                    }
                    wrongQuestionLists.add(wrongQuestion);
                }
                // The list is attached only after every item parses.
                wrongQuestionListInfo.setWrongQuestionList(wrongQuestionLists);
            }
            // pageIndex is read last, so any earlier throw leaves it unset.
            if (jsonObject.has("pageIndex"))
                wrongQuestionListInfo.setPageIndex(jsonObject.getInt("pageIndex"));

        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return wrongQuestionListInfo;
    }

    /**
     * 获取JSONObject中某个整数值
     * @param json
     * @param key
     * @return
     */
    public static int getIntegerValue(JSONObject json, String key) {
        // Returns 0 when the key is missing, since get throws and the exception is caught; callers
        // check has first anyway.
        int value = 0;

        try {
            Object obj = json.get(key);
            // A JSON null has the text null and gives 0.
            if (obj == null || obj.toString().equals("null")) {
                value = 0;
            } else {
                // Any other value is converted through its text, so both 7 and the string 7 give
                // 7.
                value = Integer.valueOf(obj.toString());
            }

        } catch (JSONException e) {
            // TODO: 错误处理
            e.printStackTrace();
        }

        return value;
    }
}
