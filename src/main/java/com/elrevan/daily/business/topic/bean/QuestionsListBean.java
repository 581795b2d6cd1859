package com.elrevan.daily.business.topic.bean;

/**
 * One option of a topic vote, with its vote count and whether the current user chose it.
 */
public class QuestionsListBean {

    private int id;
    private String question;
    private int voteCount;
    private boolean voteStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public boolean isVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(boolean voteStatus) {
        this.voteStatus = voteStatus;
    }
}
