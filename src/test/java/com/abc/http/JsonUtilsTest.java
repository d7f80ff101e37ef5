/*
 * Checks JsonUtils' parsing fallbacks that the screens depend on: envelope fields from refusals,
 * empty objects and non-JSON. It also checks rank, grade and question parsing with null, missing
 * or string-typed fields, and page answers with missing keys. In these expectations, missing
 * numbers become 0 and missing strings become an empty string, while missing objects and lists
 * become null, or an empty list in some cases.
 */
package com.abc.http;

import com.abc.info.AdvanceInfo;
import com.abc.info.AdvancePassRankInfo;
import com.abc.info.HomeworkQuestionItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The parsing rules every screen rests on: missing, null and mistyped fields. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void envelopeFieldsFallBackWhenMissingOrNotJson() {
        // A refusal whose data is a plain string still yields its code and data, while the token
        // and uuid, which belong under a data object, come back empty.
        String refusal = "{\"success\":false,\"code\":20003,\"msg\":\"认证信息失效\",\"data\":\"认证信息失效\"}";
        assertFalse(JsonUtils.getSuccess(refusal));
        assertEquals(20003, JsonUtils.getCode(refusal));
        assertEquals("认证信息失效", JsonUtils.getData(refusal));
        assertEquals("", JsonUtils.getQcToken(refusal));
        assertEquals("", JsonUtils.getUuid(refusal));
        // Both an empty object and an HTML error page fall back to false, 0 and empty strings
        // instead of throwing.
        for (String broken : new String[]{"{}", "<html>502</html>"}) {
            assertFalse(JsonUtils.getSuccess(broken));
            assertEquals(0, JsonUtils.getCode(broken));
            assertEquals("", JsonUtils.getMsg(broken));
            assertEquals("", JsonUtils.getData(broken));
        }
        String login = "{\"success\":true,\"data\":{\"qcToken\":\"t1\",\"uuid\":\"u1\"}}";
        assertTrue(JsonUtils.getSuccess(login));
        assertEquals("t1", JsonUtils.getQcToken(login));
        assertEquals("u1", JsonUtils.getUuid(login));
    }

    @Test
    public void rankTreatsNullNumbersAsZeroAndMissingListAsEmpty() {
        // A null ranking parses as 0, the string "65000" parses as the number 65000, and an absent
        // userList becomes an empty list.
        AdvancePassRankInfo rank = JsonUtils.getPassRank("{\"data\":{\"myUserRank\":{\"userUuid\":\"u1\","
                + "\"ranking\":null,\"length\":\"65000\",\"rightCount\":2,\"totalCount\":3}}}");
        assertEquals("u1", rank.getUserUuid());
        assertEquals(0, rank.getRanking());
        assertEquals(65000, rank.getLength());
        assertEquals(2, rank.getRightCount());
        assertTrue(rank.getUserList().isEmpty());

        // An empty myUserRank leaves the uuid null, and a list user without a length gets 0.
        rank = JsonUtils.getPassRank("{\"data\":{\"myUserRank\":{},\"userList\":[{\"realName\":\"小红\",\"ranking\":1}]}}");
        assertNull(rank.getUserUuid());
        assertEquals("小红", rank.getUserList().get(0).getRealName());
        assertEquals(0, rank.getUserList().get(0).getLength());
    }

    @Test
    public void gradesAndQuestionsKeepWhatIsThere() {
        // A null headPath is accepted, and a missing orderID defaults to 0.
        AdvanceInfo grades = JsonUtils.getAdvanceGradeInfo("{\"data\":{\"subjects\":[{\"subjectId\":7,"
                + "\"subjectName\":\"初级（上）\",\"subCount\":3,\"alreadyPass\":1,\"headPath\":null}],"
                + "\"userPassRecord\":{\"subjectOrderId\":2}}}");
        assertEquals(7, grades.getSubjects().get(0).getSubjectId());
        assertEquals(1, grades.getSubjects().get(0).getAlreadyPass());
        assertEquals(0, grades.getSubjects().get(0).getOrderID());
        assertEquals(2, grades.getSubjectOrderId());
        // Missing subjects give null, not an empty list.
        assertNull(JsonUtils.getAdvanceGradeInfo("{\"data\":{}}").getSubjects());

        ArrayList<HomeworkQuestionItemInfo> questions = JsonUtils.getHomeworkQuestionList("{\"data\":[{\"questionID\":1,"
                + "\"typeID\":1,\"answers\":[{\"answerID\":10,\"sign\":\"A\",\"isright\":1},"
                + "{\"answerID\":11,\"sign\":\"B\",\"isright\":2}]},{\"questionID\":2,\"typeID\":3}]}");
        assertEquals(2, questions.size());
        // getRightAnswer keeps only answers with isright 2, so of answers 10 and 11 only 11
        // remains.
        assertEquals(1, questions.get(0).getRightAnswer().size());
        assertEquals(11, questions.get(0).getRightAnswer().get(0).getAnswerID());
        // A question without an answers key keeps answers null.
        assertNull(questions.get(1).getAnswers());
        // When data is a message string instead of an array, the question list is empty.
        assertTrue(JsonUtils.getHomeworkQuestionList("{\"data\":\"没有这个关卡\"}").isEmpty());
    }

    @Test
    public void pageAnswersDefaultWhenFieldsAreMissing() {
        // fillinBlanksCount supplies the length and defaults to 0, answerVal defaults to an empty
        // string, and index defaults to 0.
        assertEquals(2, JsonUtils.getLength("{\"fillinBlanksCount\":2}"));
        assertEquals(0, JsonUtils.getLength("{}"));
        assertEquals("7", JsonUtils.getAnswerVal("{\"answerVal\":\"7\"}"));
        assertEquals("", JsonUtils.getAnswerVal("not json"));
        assertEquals(1, JsonUtils.getIndex("{\"index\":1}"));
        assertEquals(0, JsonUtils.getIndex("{}"));
    }
}
