package mentorcore.utilities.impl.email;

import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorservice.model.Email;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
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
import mentorcore.exceptions.ExceptionEmail;

/**
 * Sends the e-mails of the program by SMTP through the e-mail server given (host, port, its
 * address and password), through the proxy when one is given: the body as HTML, the images of
 * the body inline and the attachments (in a single zip when asked).
 */
public class UtilityEmail {

    public void sendEmail(Email email) throws ExceptionEmail {
        ServidorEmail servidor = email.getServidor();
        if (servidor == null || servidor.getServidor() == null) {
            throw new ExceptionEmail("Servidor de e-mail não informado.");
        }
        if (email.getDestinatarios() == null || email.getDestinatarios().isEmpty()) {
            throw new ExceptionEmail("Nenhum destinatário informado para o e-mail " + (email.getAssunto() != null ? email.getAssunto() : "") + ".");
        }
        Properties p = new Properties();
        p.put("mail.transport.protocol", "smtp");
        p.put("mail.smtp.host", servidor.getServidor());
        p.put("mail.smtp.port", String.valueOf(servidor.getPortaEmail() != null ? servidor.getPortaEmail() : 25));
        boolean autentica = email.getAuthenticator() != null || servidor.getSenha() != null;
        p.put("mail.smtp.auth", String.valueOf(autentica));
        if (servidor.getPortaEmail() != null && servidor.getPortaEmail() == 465) {
            p.put("mail.smtp.ssl.enable", "true");
        } else {
            p.put("mail.smtp.starttls.enable", "true");
        }
        if (email.getProxy() != null && email.getProxy().getHost() != null) {
            p.put("mail.smtp.socks.host", email.getProxy().getHost());
            if (email.getProxy().getPort() != null) {
                p.put("mail.smtp.socks.port", String.valueOf(email.getProxy().getPort()));
            }
        }
        Authenticator auth = email.getAuthenticator();
        if (auth == null && servidor.getSenha() != null) {
            final String usuario = servidor.getEmail();
            final String senha = servidor.getSenha();
            auth = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(usuario, senha);
                }
            };
        }
        Session session = Session.getInstance(p, auth);
        try {
            MimeMessage m = new MimeMessage(session);
            m.setFrom(new InternetAddress(email.getRemetente() != null ? email.getRemetente() : servidor.getEmail()));
            for (String d : email.getDestinatarios()) {
                m.addRecipients(email.getRecipientType() != null ? email.getRecipientType() : Message.RecipientType.TO, InternetAddress.parse(d));
            }
            m.setSubject(email.getAssunto(), "UTF-8");
            m.setSentDate(new Date());
            MimeMultipart corpo = new MimeMultipart("related");
            MimeBodyPart texto = new MimeBodyPart();
            texto.setContent(email.getCorpoMensagem() != null ? email.getCorpoMensagem() : "", "text/html; charset=UTF-8");
            corpo.addBodyPart(texto);
            for (File f : email.getAnexosCorpoEmail()) {
                MimeBodyPart imagem = new MimeBodyPart();
                imagem.attachFile(f);
                imagem.setContentID("<" + f.getName() + ">");
                imagem.setDisposition(MimeBodyPart.INLINE);
                corpo.addBodyPart(imagem);
            }
            for (File f : anexos(email)) {
                MimeBodyPart anexo = new MimeBodyPart();
                anexo.attachFile(f);
                corpo.addBodyPart(anexo);
            }
            m.setContent(corpo);
            Transport.send(m);
        } catch (MessagingException | IOException e) {
            throw new ExceptionEmail("Erro ao enviar o e-mail " + (email.getAssunto() != null ? email.getAssunto() : "") + ": " + e.getMessage(), e);
        }
    }

    /**
     * The attachments, or a zip of them (named after the description, or "anexos") when asked.
     */
    private static List<File> anexos(Email email) throws IOException {
        if (!email.isZiparAnexos() || email.getAnexos().isEmpty()) {
            return email.getAnexos();
        }
        String nome = email.getDescricao() != null && !email.getDescricao().trim().isEmpty() ? email.getDescricao().trim().replaceAll("[^\\w.-]", "_") : "anexos";
        File zip = new File(System.getProperty("java.io.tmpdir"), nome + ".zip");
        zip.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buf = new byte[8192];
            for (File f : email.getAnexos()) {
                out.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    for (int n; (n = in.read(buf)) > 0;) {
                        out.write(buf, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
        List<File> ret = new ArrayList<>();
        ret.add(zip);
        return ret;
    }
}
