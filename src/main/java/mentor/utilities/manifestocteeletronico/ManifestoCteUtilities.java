/*
 * Renders the manifest document as a Jasper print, and reads or creates and saves the stored XML
 * record of a manifest through a ServiceXMLManifestoCTe bean taken from the Spring context.
 * imprimirDamdfe gets the print from getJasperPrintManifesto and passes it to
 * RelatorioService.export with the caller's output option. Any failure inside
 * getJasperPrintManifesto is turned into an ExceptionService, which imprimirDamdfe logs and shows
 * to the user. The preview flag decides where the XML comes from: the manifest's own XML under the
 * "/mdfeProc" node, or a freshly built and marshalled TMDFe under "/MDFe".
 */
package mentor.utilities.manifestocteeletronico;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.logging.Level;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TMDFe;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCteLote;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

import utilities.MarshallerUtil;

public class ManifestoCteUtilities {

    private static Logger logger = Logger.getLogger(ManifestoCteUtilities.class);

    /**
     * Any exception is logged and shown in an error dialog, and null is returned, so callers must
     * handle a null result.
     */
    public static XMLManifestoCte findCreateXMLManifestoCte(ManifestoCteEletronico manifesto) {
        try {
            ServiceXMLManifestoCTe service = (ServiceXMLManifestoCTe) ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);
            return service.getOrCreateXMLManifestoCte(manifesto.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * Unlike the finder above, this method does not catch errors; every service failure reaches
     * the caller.
     */
    public static void saveOrUpdateXMLManifesto(XMLManifestoCte x) throws Exception {
        ServiceXMLManifestoCTe service = (ServiceXMLManifestoCTe) ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);
        service.saveOrUpdate(x);
    }

    /**
     * If the print cannot be built, the error is logged and shown; nothing is exported and the caller
     * is not told.
     */
    public static void imprimirDamdfe(ManifestoCteEletronico manifesto, int op, Boolean preVisualizacao) {
        try {
            JasperPrint jp = getJasperPrintManifesto(manifesto, preVisualizacao);
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(ManifestoCteUtilities.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    private static JasperPrint getJasperPrintManifesto(ManifestoCteEletronico manifesto, Boolean preVisualizacao) throws ExceptionService {
        String fileName = "";
        String defaultPath = System.getProperty("user.dir");
        // Printing is refused only when all three hold: status is not 100, the emission type code
        // is not 2, and this is not a preview. So status 100 passes, and a preview always passes.
        if ((manifesto.getStatus().shortValue() != 100) && (manifesto.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe().getCodigo().shortValue() != 2) && (!preVisualizacao)) {
            throw new ExceptionService("Dados insuficientes para imprimir relatório!");
        }
        // Any other print format leaves fileName empty, so the report path ends in just ".jasper",
        // or "_PRE_VISUALIZACAO.jasper" for a preview.
        if (manifesto.getFormatoImpressao().shortValue() == 1) {
            fileName = "OUTROS_XML_MANIFESTO_RETRATO";
        } else if (manifesto.getFormatoImpressao().shortValue() == 2) {
            fileName = "OUTROS_XML_MANIFESTO_PAISAGEM";
        }

        // The only parameter passed is DEFAULT_PATH, the report folder ending in a separator.
        HashMap params = new HashMap();
        try {

            String path = "";
            JasperPrint jp;
            if (!preVisualizacao) {
                // For a final print, the XML is built from the persisted manifest, and records are
                // read from the "/mdfeProc" node.
                String m = CoreUtilityFactory.getUtilityMDFe().toXMLString(manifesto);

                defaultPath += File.separator + "reports" + File.separator + "transportador" + File.separator + "manifestocte" + File.separator + "manifestocteeletronico" + File.separator;
                path = defaultPath + fileName + ".jasper";
                params.put("DEFAULT_PATH", defaultPath);

                // The XML is encoded as UTF-8.
                jp = RelatorioService.getJasperPrintXMLSource(path, params, new ByteArrayInputStream(m.getBytes(StandardCharsets.UTF_8)), "/mdfeProc");
            } else {
                // For a preview, a TMDFe is assembled using the environment type from the billing
                // options, marshalled, and matched to its own report. For example, format 2
                // resolves to OUTROS_XML_MANIFESTO_PAISAGEM_PRE_VISUALIZACAO.jasper under
                // user.dir/reports/transportador/manifestocte/manifestocteeletronico/.
                TMDFe tmdfe = new UtilSefazManifestoCteLote().getMdfe(manifesto, ManifestoCteConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAmbiente()));
                String m = MarshallerUtil.mashall(tmdfe);
                fileName += "_PRE_VISUALIZACAO";

                defaultPath += File.separator + "reports" + File.separator + "transportador" + File.separator + "manifestocte" + File.separator + "manifestocteeletronico" + File.separator;
                path = defaultPath + fileName + ".jasper";
                params.put("DEFAULT_PATH", defaultPath);

                jp = RelatorioService.getJasperPrintXMLSource(path, params, new ByteArrayInputStream(m.getBytes(StandardCharsets.UTF_8)), "/MDFe");
            }
            return jp;
        } catch (JAXBException ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ManifestoCteException ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (JRException ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao preencher relatório." + ex.getMessage());
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex.getMessage());
        }

    }

}
