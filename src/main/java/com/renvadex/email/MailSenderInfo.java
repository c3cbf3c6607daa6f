/*
 * Holds what is needed to send one mail: server, addresses, credentials, subject and HTML content.
 * It also turns the server settings into the Properties that SimpleMailSender passes to the
 * JavaMail session.
 */
package com.renvadex.email;

import java.util.Properties;

/**
 * 邮件发送信息
 */
public class MailSenderInfo {
    private String mailServerHost;
    /**
     * Defaults to 25. There is no setter, so only the renvadex.smtp.port system property changes
     * it.
     */
    private String mailServerPort = "25";
    private String fromAddress;
    private String toAddress;
    private String userName;
    private String password;
    /**
     * false by default, so authentication stays off unless setValidate(true) is called.
     */
    private boolean validate = false;
    private String subject;
    private String content;

    /**
     * JavaMail的SMTP属性；系统属性renvadex.smtp.host/renvadex.smtp.port设置时优先
     */
    public Properties getProperties() {
        Properties p = new Properties();
        // mailServerHost must be set unless the system property is given. Properties is a
        // Hashtable, and its put rejects a null value with NullPointerException.
        p.put("mail.smtp.host", System.getProperty("renvadex.smtp.host", mailServerHost));
        p.put("mail.smtp.port", System.getProperty("renvadex.smtp.port", mailServerPort));
        // validate becomes the text true or false, the form JavaMail reads for this key.
        p.put("mail.smtp.auth", validate ? "true" : "false");
        return p;
    }

    public void setMailServerHost(String mailServerHost) {
        this.mailServerHost = mailServerHost;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
