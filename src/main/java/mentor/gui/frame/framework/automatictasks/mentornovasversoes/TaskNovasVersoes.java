/*
 * Checks for newer releases. It downloads an update XML, keeps each listed version whose number is
 * above the installed one, and, if any remain, waits thirty seconds and then shows a clickable
 * popup on the main frame that opens the release notes dialog. The trigger fires three times, an
 * hour apart, and every failure, from download to parsing, is only logged.
 */
package mentor.gui.frame.framework.automatictasks.mentornovasversoes;

import com.touchcomp.basementor.model.vo.Proxy;

import contato.swing.ContatoLabel;

import contatocore.util.CoreDownloadFile;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.framework.aboutmentor.VersaoURL;
import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.properties.LocalProperties;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SimpleScheduleBuilder;

public class TaskNovasVersoes extends DefaultJob {

    private static Logger logger = Logger.getLogger(TaskNovasVersoes.class);

    public TaskNovasVersoes() {
        JOB_NAME = "novas_versoes";
    }

    @Override
    public void execute(JobExecutionContext jec) throws JobExecutionException {
        try {
            // Reads the installed version's code and subcode from the local properties; a value
            // that is not a number throws here and ends the run through the catch below.
            Long codigoLocal = new Long(LocalProperties.getInstance().getCodigoVersao());
            Long subcodigoLocal = new Long(LocalProperties.getInstance().getSubCodigoVersao());
            SAXBuilder builder = new SAXBuilder();
            // the XML comes from the network: do not resolve external entities or DTDs
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder.setExpandEntities(false);
            Document document = builder.build(getFile());
            Element rootElement = document.getRootElement();
            // Only direct children of the root named versao are read. Each one needs numeric id
            // and subCodigo attributes, and a missing or non-numeric attribute ends the whole
            // check.
            List versaoElements = rootElement.getChildren("versao");
            List versoesUp = new ArrayList();
            int index = 0;
            for (Object item : versaoElements) {
                Element versaoElement = (Element) item;
                Integer subcodigoRem = new Integer(versaoElement.getAttributeValue("subCodigo"));
                Integer codigoRem = new Integer(versaoElement.getAttributeValue("id"));
                // The beta flag is true only for the text true in any letter case; a missing
                // attribute gives false.
                Boolean beta = new Boolean(versaoElement.getAttributeValue("beta"));
                String url = versaoElement.getChildText("url");
                // A remote version counts as newer when its id is higher, or when the ids are
                // equal and its subcode is higher. With local 5.3, remote 5.4 and 6.0 are kept,
                // while 5.3 and 4.9 are dropped.
                if ((codigoRem > codigoLocal) || ((codigoRem.intValue() == codigoLocal.longValue()) && (subcodigoRem > subcodigoLocal))) {
                    VersaoURL versao = new VersaoURL(codigoRem, subcodigoRem, url);
                    versao.setBeta(beta);
                    versoesUp.add(versao);
                }
            }
            if (!versoesUp.isEmpty()) {
                // The wait runs on the Quartz worker thread, so the popup appears thirty seconds
                // after the list of newer versions is built.
                Thread.sleep(30000);
                showBaloon(versoesUp);
            }
        } catch (JDOMException ex) {
            logger.error(ex.getMessage(), ex);
        } catch (Throwable ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private File getFile() throws IOException {
        // Each run downloads the XML into a new temporary file, which execute then parses.
        final File tempFile = File.createTempFile("temp", ".xml");
        // The proxy is used only when the logged company's proxy record has type code 2; with any
        // other type, or with no logged company or no proxy, the download goes out directly.
        if ((StaticObjects.getLogedEmpresa() != null) && (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null)
                && (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getTipoProxy() != null)
                && (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getTipoProxy() == (short) 2)) {
            Proxy p = StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP();
            CoreDownloadFile.InternalProxy internalProxy;
            // Credentials are passed only when the record's authentication flag is 1.
            if ((p.getRequerAutenticacao() != null) && (p.getRequerAutenticacao() == (short) 1)) {
                internalProxy = new CoreDownloadFile.InternalProxy(p.getHost(), p.getPort().intValue(), p.getUsuario(), p.getSenha());
            } else {
                internalProxy = new CoreDownloadFile.InternalProxy(p.getHost(), p.getPort().intValue());
            }
            CoreDownloadFile.downloadFileToServer(tempFile, "http://www.vendor.example/mentor/update/mentor/mentor_update.xml", internalProxy);
        } else {
            CoreDownloadFile.downloadFileToServer(tempFile, "http://www.vendor.example/mentor/update/mentor/mentor_update.xml");
        }
        return tempFile;
    }

    @Override
    public SimpleScheduleBuilder getSchedule() {
        // A repeat count of 2 means three firings: the first at once and two more one hour apart,
        // after which the trigger is done.
        return SimpleScheduleBuilder.simpleSchedule().withRepeatCount(2).withIntervalInHours(1);
    }

    /**
     * The listener captures the final list, so each click opens a new dialog with the same
     * versions.
     */
    private void showBaloon(final List versoes) {
        final ContatoLabel cl = new ContatoLabel("Nova versão disponível. Clique para ver o que mudou.");
        cl.setForeground(Color.BLUE);
        cl.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                DadosNovasVersoesFrame.showDialog(versoes);
            }

            public void mouseEntered(MouseEvent evt) {
                cl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            public void mouseExited(MouseEvent evt) {
                cl.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
        // The label is handed to the main frame's general popup.
        MainFrame.getInstance().showGeneralPopup(cl);
    }
}
