/*
 * A serializable record of one question's detail. It holds content, create time and name, a like
 * count zanCount, two int flags is_attention and is_zan, and a list of DiscussBean comments. Each
 * DiscussBean links a comment text to a first and a second user, each by id and name. The
 * accessors only store and return values, so the int flags start at 0 until set.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class AskHD implements Serializable {
    private String content;
    private String create_time;
    /**
     * The list is stored and returned as is, so callers share it; it is null until set.
     */
    private List<DiscussBean> discuss;
    /**
     * These flags are plain ints, and nothing here limits them to 0 or 1.
     */
    private int is_attention;
    private int is_zan;
    private String name;
    private int zanCount;

    public AskHD() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<DiscussBean> getDiscuss() {
        return discuss;
    }

    public void setDiscuss(List<DiscussBean> discuss) {
        this.discuss = discuss;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    /**
     * The nested type is Serializable so the discuss list can be written with the outer bean. Its
     * ids default to 0 and its names to null.
     */
    public static class DiscussBean implements Serializable {
        private String commentString;
        private int firstUserId;
        private String firstUserName;
        /**
         * The second user's fields are independent of the first's, and nothing here requires them
         * to be set.
         */
        private int secondUserId;
        private String secondUserName;

        public DiscussBean() {
        }

        public String getCommentString() {
            return commentString;
        }

        public void setCommentString(String commentString) {
            this.commentString = commentString;
        }

        public int getFirstUserId() {
            return firstUserId;
        }

        public void setFirstUserId(int firstUserId) {
            this.firstUserId = firstUserId;
        }

        public String getFirstUserName() {
            return firstUserName;
        }

        public void setFirstUserName(String firstUserName) {
            this.firstUserName = firstUserName;
        }

        public int getSecondUserId() {
            return secondUserId;
        }

        public void setSecondUserId(int secondUserId) {
            this.secondUserId = secondUserId;
        }

        public String getSecondUserName() {
            return secondUserName;
        }

        public void setSecondUserName(String secondUserName) {
            this.secondUserName = secondUserName;
        }
    }
}
