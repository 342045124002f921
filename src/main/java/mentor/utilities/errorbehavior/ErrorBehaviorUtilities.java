/*
 * Builds and sends a problem report from the desktop client by email. takeAPrint saves full-screen
 * PNG captures into a working directory. submiteError builds an HTML body from the logged-in
 * company, the user, the version and the selected menu node, attaches every file in that
 * directory, sends the message and then deletes the captures. Captures therefore pile up across
 * calls until a send succeeds or apagarImagens runs. Failures are logged rather than thrown, and a
 * failed send is also reported to the user in a dialog.
 */
package mentor.utilities.errorbehavior;

import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorservice.model.Email;

import contatocore.util.ZipUtils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;

import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ErrorBehaviorUtilities {

    /**
     * Relative path, resolved against the process working directory; capture, attachment and
     * cleanup all use it, so they see the same files.
     */
    private String IMAGES_DIR = "images_reporter";
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static ErrorBehaviorUtilities instance;
    private static Logger logger = Logger.getLogger(ErrorBehaviorUtilities.class);

    private ErrorBehaviorUtilities() {
    }

    public static ErrorBehaviorUtilities getInstance() {
        if (instance == null) {
            instance = new ErrorBehaviorUtilities();
        }
        return instance;
    }

    /**
     * The email argument only appears as text in the body; the message always goes to the fixed
     * support recipient. Captures are deleted and the success dialog is shown only when sendEmail
     * returns without throwing; on any exception the images stay on disk for another attempt.
     */
    public void submiteError(String descricaoPro, String email) {
        try {
            ServidorEmail ser = new ServidorEmail();
            ser.setEmail("suporte@helpdesk.example");
            ser.setPortaEmail(587);
            ser.setServidor("mail.helpdesk.example");
            ser.setSenha("<SMTP_PASSWORD>");
            Email em = new Email(true);
            em.setServidor(ser);
            em.setAssunto("Reportar Problema: " + StaticObjects.getLogedEmpresa().getPessoa().getNome());
            em.setCorpoMensagem(getFormattedAssunto(descricaoPro, email));
            HashSet h = new HashSet();
            h.add("suporte@helpdesk.example");
            em.setDestinatarios(h);
            // getImages yields null when the directory does not exist or cannot be listed, meaning
            // no capture has been taken yet.
            em.setAnexos(getImages());
            CoreUtilityFactory.getUtilityEmail().sendEmail(em);
            apagarImagens();
            DialogsHelper.showInfo("Dados enviados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao enviar os dados. Verifique se seu email está correto.");
        }
    }

    /**
     * Reads session state from StaticObjects, so a logged-in company and user must be set or this
     * throws and submiteError shows its error dialog. When no menu node is selected, the resource
     * label is left empty.
     */
    private String getFormattedAssunto(String descricaoPro, String email) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<h3>Envio de Problemas:</h3>");
        sb.append("<br><br><b>  Empresa: </b>");
        sb.append(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        sb.append("</br><b>  Usuário: </b>");
        sb.append(StaticObjects.getUsuario().getPessoa().getNome());
        sb.append("<br><b>  Email de envio: </b>");
        sb.append(email);
        sb.append("<br><b>  Versao: </b>");
        sb.append(MentorProperties.getInstance().getCodigoVersao());
        sb.append(" - ");
        sb.append(MentorProperties.getInstance().getSubCodigoVersao());
        sb.append("<br><b>  Recurso: </b>");
        if (MenuDispatcher.getSelectedNodo() != null) {
            sb.append(MenuDispatcher.getSelectedNodo().getIdentificador()).append(" - ").append(MenuDispatcher.getSelectedNodo().getDescricao());
        }
        sb.append("<br><b>  Problema relatado: </b>");
        sb.append(descricaoPro);
        sb.append("</html>");
        return sb.toString();
    }

    /**
     * Puts the log tail, if any, and the captures into one zip; returns null when neither exists,
     * because zipar rejects an empty list.
     */
    private File getAnexos() throws IOException {
        List anexos = new ArrayList();
        File tmp = getAnexoLog();
        if (tmp != null) {
            anexos.add(tmp);
        }
        List images = getImages();
        if (images != null) {
            anexos.addAll(images);
        }
        return zipar(anexos);
    }

    /**
     * An existing empty directory gives an empty list; a missing or unlistable one gives null, so
     * callers must tell the two apart.
     */
    private List getImages() {
        File dirImagens = new File(IMAGES_DIR);
        File[] files = dirImagens.listFiles();
        if (files != null) {
            List toRet = new ArrayList();
            for (File f : files) {
                toRet.add(f);
            }
            return toRet;
        } else {
            return null;
        }
    }

    /**
     * Copies the tail of log/mentor.log under user.dir into a new temp file; returns null when the
     * log is absent or on any read or write error.
     */
    private File getAnexoLog() {
        FileReader f = null;
        PrintWriter pw = null;
        try {
            File log = new File(System.getProperty("user.dir") + File.separator + "log" + File.separator + "mentor.log");
            if (log.exists() == false) {
                return null;
            }
            f = new FileReader(log);
            BufferedReader leitor = new BufferedReader(f);
            LinkedList linhas = new LinkedList();
            String linha;
            // keeps only the last lines of the log
            while ((linha = leitor.readLine()) != null) {
                // Once the list already holds 1001 lines, the oldest is dropped before each add,
                // so at most the last 1001 lines of the file are kept.
                if (linhas.size() > 1000) {
                    linhas.remove(0);
                }
                linhas.add(linha);
            }
            leitor.close();

            // createTempFile adds a unique part to the name, so repeated reports don't overwrite
            // each other's log copy.
            File tmp = File.createTempFile("error_reporter_log", ".txt");
            pw = new PrintWriter(tmp);
            for (Object o : linhas) {
                pw.write(o.toString() + "\n");
            }
            pw.close();
            return tmp;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    public void writeImageError() {
        takeAPrint();
    }

    /**
     * Captures an area the size of the default toolkit's screen; Robot cannot be built in a
     * headless environment, and that exception is only logged. The mkdir result is ignored because
     * the directory may already exist.
     */
    public void takeAPrint() {
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension screenSize = toolkit.getScreenSize();
            Rectangle screenRect = new Rectangle(screenSize);
            Robot robot = new Robot();
            BufferedImage screenCapturedImage = robot.createScreenCapture(screenRect);
            new File(IMAGES_DIR).mkdir();
            // The name embeds the current time in milliseconds, so each later capture gets its own
            // file.
            File f = new File(IMAGES_DIR + "/image" + new java.util.Date().getTime() + ".png");
            ImageIO.write(screenCapturedImage, "png", f);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Deletes only the files listed directly in the directory; the directory itself stays.
     */
    public void apagarImagens() {
        File[] fi = new File(IMAGES_DIR).listFiles();
        if (fi != null) {
            for (File f : fi) {
                f.delete();
            }
        }
    }

    /**
     * A null or empty list returns null without touching the disk. Otherwise a temp file is
     * created and renamed to anexo_email.zip in the temp directory, so every call writes to that
     * same path.
     */
    private static File zipar(List anexos) throws IOException {
        if ((anexos == null) || (anexos.isEmpty())) {
            return null;
        }
        File zip = File.createTempFile("anexoemail", ".zip");

        int i = 0;
        File[] ent = new File[anexos.size()];
        for (i = 0; i < anexos.size(); i++) {
            ent[i] = (File) anexos.get(i);
        }
        File aux = new File(zip.getParentFile().getAbsolutePath() + "/anexo_email.zip");
        zip.renameTo(aux);

        ZipUtils z = new ZipUtils();

        z.criarZip(aux, ent);

        return aux;
    }
}
