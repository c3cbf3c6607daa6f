/*
 * Sends one HTML message built from a MailSenderInfo over SMTP with JavaMail, and reports success
 * as a boolean instead of throwing.
 */
package com.renvadex.email;

import java.util.Date;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * 邮件发送（JavaMail）
 */
public class SimpleMailSender {

    /**
     * 发送HTML邮件，validate为true时进行SMTP认证
     *
     * @return 是否发送成功
     */
    public static boolean sendHtmlMail(final MailSenderInfo mailInfo) {
        // Stays null when validate is false, so the session is created without credentials.
        Authenticator authenticator = null;
        if (mailInfo.isValidate()) {
            authenticator = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(mailInfo.getUserName(), mailInfo.getPassword());
                }
            };
        }
        // getInstance builds a new Session from these properties on every call, rather than
        // reusing a shared default one.
        Session session = Session.getInstance(mailInfo.getProperties(), authenticator);
        try {
            Message message = new MimeMessage(session);
            // A malformed address throws AddressException, a MessagingException subclass, so it
            // ends in the same false return as a send failure.
            message.setFrom(new InternetAddress(mailInfo.getFromAddress()));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(mailInfo.getToAddress()));
            message.setSubject(mailInfo.getSubject());
            message.setSentDate(new Date());
            // The body is a multipart that holds a single HTML part in UTF-8.
            MimeMultipart multipart = new MimeMultipart();
            MimeBodyPart html = new MimeBodyPart();
            html.setContent(mailInfo.getContent(), "text/html; charset=utf-8");
            multipart.addBodyPart(html);
            message.setContent(multipart);
            Transport.send(message);
            return true;
        } catch (MessagingException e) {
            e.printStackTrace();
            return false;
        }
    }
}
