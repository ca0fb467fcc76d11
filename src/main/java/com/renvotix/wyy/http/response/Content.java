/*
 * A read-only list row: every field has a getter and none has a setter, so values come only from
 * deserialisation.
 */
package com.renvotix.wyy.http.response;

/**
 *    desc   : 列表内容(咨询、投诉、常见问题、消息)
 */
public class Content {

    /**
     * Primitive ints default to 0 when the JSON lacks them, so a 0 cannot be told apart from an
     * absent value.
     */
    private int id;
    // 1, 2, 3
    private int handleState;
    private int level;
    private String orderId;
    private String orderNo;
    /**
     * Problem type, category and customer text come as free strings, with no code table here.
     */
    private String problemType;
    private String consultingNo;
    private String describes;
    /**
     * Timestamps stay raw strings; nothing here parses them.
     */
    private String updateTime;
    private String createTime;
    private String categoryMess;
    private String custMess;
    // path starting with "/"
    private String replayMess;
    private String type;
    // html text
    private String content;

    public int getId() {
        return id;
    }

    public int getHandleState() {
        return handleState;
    }

    public int getLevel() {
        return level;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProblemType() {
        return problemType;
    }

    public String getConsultingNo() {
        return consultingNo;
    }

    public String getDescribes() {
        return describes;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCategoryMess() {
        return categoryMess;
    }

    public String getCustMess() {
        return custMess;
    }

    public String getReplayMess() {
        return replayMess;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
