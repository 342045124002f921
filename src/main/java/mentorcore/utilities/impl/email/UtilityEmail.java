/*
 * Builds and sends one MIME message per call from an Email. sendEmail checks the server and
 * recipients, then takes a session from getSession (host, port, optional SOCKS proxy and
 * authentication), the body from getCorpo and the attachments from getAnexos, and sends through
 * Transport. The message is multipart/mixed: the HTML text first, then the inline files, then the
 * attachments. A zip made by getAnexos is a temporary file that sendEmail deletes after sending,
 * whether or not the sending worked.
 */
package mentorcore.utilities.impl.email;

import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorservice.model.Email;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import mentorcore.exceptions.ExceptionEmail;

/**
 * Sends an e-mail through the SMTP server of its settings: the body in HTML (the template's
 * text when there is no body), the files shown in the body inline by their names, and the
 * attachments, zipped into one file when the e-mail asks so.
 */
public class UtilityEmail {

    public void sendEmail(Email email) throws ExceptionEmail {
        ServidorEmail servidor = email.getServidor();
        if (servidor == null) {
            throw new ExceptionEmail("Informe o servidor de e-mail.");
        }
        // Both checks run before any session is made, so nothing is sent without a server or at
        // least one recipient.
        if (email.getDestinatarios() == null || email.getDestinatarios().isEmpty()) {
            throw new ExceptionEmail("Informe os destinatários do e-mail.");
        }
        List<File> anexos = null;
        try {
            MimeMessage msg = new MimeMessage(getSession(email, servidor));
            // Without a sender the server's own address is used as From.
            String remetente = email.getRemetente() != null ? email.getRemetente() : servidor.getEmail();
            msg.setFrom(new InternetAddress(remetente));
            for (String d : email.getDestinatarios()) {
                // Each entry is parsed as an address list, so one string may hold several
                // comma-separated addresses, all added with the e-mail's recipient type.
                msg.addRecipients(email.getRecipientType(), InternetAddress.parse(d));
            }
            String assunto = email.getAssunto();
            // An explicit subject wins over the template's title; either one is encoded as UTF-8.
            if (assunto == null && email.getModeloEmail() != null) {
                assunto = email.getModeloEmail().getTituloEmail();
            }
            msg.setSubject(assunto, "UTF-8");

            Multipart corpo = new MimeMultipart("mixed");
            MimeBodyPart texto = new MimeBodyPart();
            texto.setContent(getCorpo(email), "text/html; charset=UTF-8");
            corpo.addBodyPart(texto);
            for (File f : email.getAnexosCorpoEmail()) {
                MimeBodyPart p = new MimeBodyPart();
                p.attachFile(f);
                // The Content-ID is the file name in angle brackets, so the HTML can refer to a
                // file called logo.png as cid:logo.png.
                p.setContentID("<" + f.getName() + ">");
                p.setDisposition(MimeBodyPart.INLINE);
                corpo.addBodyPart(p);
            }
            // Assigned before attaching, so the finally block still finds the zip when attaching
            // or sending fails.
            anexos = getAnexos(email);
            for (File f : anexos) {
                MimeBodyPart p = new MimeBodyPart();
                p.attachFile(f);
                corpo.addBodyPart(p);
            }
            msg.setContent(corpo);
            Transport.send(msg);
        } catch (MessagingException | IOException e) {
            throw new ExceptionEmail("Erro ao enviar o e-mail: " + e.getMessage(), e);
        } finally {
            if (anexos != null) {
                List<File> originais = email.getAnexos();
                for (File f : anexos) {
                    // Only files that are not among the e-mail's own attachments are deleted. This
                    // leaves the caller's files in place and removes just the temporary zip.
                    if (originais == null || !originais.contains(f)) {
                        f.delete();
                    }
                }
            }
        }
    }

    private Session getSession(Email email, final ServidorEmail servidor) {
        Properties props = new Properties();
        props.put("mail.smtp.host", servidor.getServidor());
        if (servidor.getPortaEmail() != null) {
            props.put("mail.smtp.port", servidor.getPortaEmail().toString());
        }
        Proxy proxy = email.getProxy();
        if (proxy != null && proxy.getHost() != null) {
            props.put("mail.smtp.socks.host", proxy.getHost());
            if (proxy.getPort() != null) {
                props.put("mail.smtp.socks.port", proxy.getPort().toString());
            }
        }
        Authenticator auth = email.getAuthenticator();
        // An authenticator set on the e-mail wins. Otherwise one is made from the server's address
        // and password, and only when a password is filled in.
        if (auth == null && servidor.getSenha() != null && !servidor.getSenha().isEmpty()) {
            auth = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(servidor.getEmail(), servidor.getSenha());
                }
            };
        }
        // Authentication and STARTTLS are turned on together, and only when there is an
        // authenticator; without one the session connects without either.
        if (auth != null) {
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.starttls.enable", "true");
        }
        // A new session is made on each call, not the shared default one.
        return Session.getInstance(props, auth);
    }

    private String getCorpo(Email email) {
        // The body text wins. Otherwise the template's bytes are decoded as UTF-8, and with
        // neither the body is an empty string.
        if (email.getCorpoMensagem() != null) {
            return email.getCorpoMensagem();
        }
        if (email.getModeloEmail() != null && email.getModeloEmail().getModelo() != null) {
            return new String(email.getModeloEmail().getModelo(), StandardCharsets.UTF_8);
        }
        return "";
    }

    private List<File> getAnexos(Email email) throws IOException {
        List<File> anexos = email.getAnexos();
        // Without zipping, or with no attachments, the e-mail's own list is returned as it is.
        if (!email.isZiparAnexos() || anexos.isEmpty()) {
            return anexos;
        }
        File zip = File.createTempFile("anexos", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buf = new byte[8192];
            for (File f : anexos) {
                // Each file becomes an entry named by its file name alone. Two attachments with
                // the same name make putNextEntry throw, which deletes the zip and fails the
                // sending.
                out.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            // A half-written zip is deleted before the error goes on to sendEmail.
            zip.delete();
            throw e;
        }
        return Collections.singletonList(zip);
    }
}
