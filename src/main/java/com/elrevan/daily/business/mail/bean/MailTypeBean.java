package com.elrevan.daily.business.mail.bean;

/**
 * One question category of the mailbox. Its id is sent back as the message type.
 */
public class MailTypeBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
