/*
 * Static helpers for fiscal notes: saving third-party notes and goods receptions, printing or
 * exporting DANFE reports, and finding, creating, deleting or saving the stored XML of notes and
 * events. The save methods persist the note first, then generate a requisition and save it linked
 * back to the note; requisition failures are logged and shown in a dialog without undoing the
 * save. DANFE output always goes through getJasperPrintNotaPropria, which picks a Jasper template
 * and feeds it the note's XML as the data source. Global state comes from StaticObjects
 * (accounting company, logged company, user, options), and the XML services are fetched as beans
 * from ConfApplicationContext on each call.
 */
package mentor.utilities.nota;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.requisicao.RequisicaoUtilities;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionParametrizacaoCtbRequisicaoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class NotaUtilities {

    /**
     * Every catch block in this class logs the exception class and stack trace here before
     * rethrowing or showing a dialog.
     */
    private static Logger logger = Logger.getLogger(NotaUtilities.class);

    /**
     * Saves a third-party note, integrating an accounting batch when required, then generates and
     * saves its requisition. Returns the saved instance, with the saved requisition attached when
     * one exists.
     */
    public static NotaFiscalTerceiros salvarNotaFiscalTerceiros(NotaFiscalTerceiros vo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("nota", vo);
        Requisicao r = vo.getRequisicao();
        // The requisition is taken off the note so the note is saved without it; the same object
        // is put back on the saved note afterwards.
        vo.setRequisicao(null);
        
        // An accounting batch is created only when an accounting company is configured, it belongs
        // to the note's company, and its lancNotaTerceiros flag is 0. For example, a flag of 1
        // skips integration and the note is saved without a LoteContabil.
        if (StaticObjects.getEmpresaContabil() != null 
                && (vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())) 
                && StaticObjects.getEmpresaContabil().getLancNotaTerceiros().shortValue() == (short) 0) {
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalTerceiros(vo); 
            vo.setLoteContabil(lote);                
        }  

        // The returned instance replaces vo, so all later steps work on the persisted note.
        vo = (NotaFiscalTerceiros) Service.simpleSave(DAOFactory.getInstance().getNotaFiscalTerceirosDAO(), vo);
        // The original requisition is restored before generation, so gerarRequisicoes receives the
        // note as it was passed in.
        vo.setRequisicao(r);
        // Generation errors are reported to the user and not rethrown; the note stays saved and
        // keeps the requisition restored above.
        try {
            vo.setRequisicao(RequisicaoUtilities.gerarRequisicoes(vo));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.");
        } catch (ExceptionParametrizacaoCtbRequisicaoNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.\n" + ex.getMessage());
        }
        // The requisition here is either the generated one or, when generation failed, the
        // restored original. A null value skips saving.
        r = vo.getRequisicao();
        try {
            if (r != null) {
                r.setNotaFiscalTerc(vo);
                // The note points to the requisition and the requisition back to the note before
                // saving; the saved instance returned by simpleSave then replaces it on the note.
                vo.setRequisicao(r);
                r = (Requisicao) Service.simpleSave(DAOFactory.getInstance().getRequisicoesDAO(), r);
                vo.setRequisicao(r);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.");
        }

        
        return vo;
    }

    /**
     * Saves a goods reception through the reception service, then generates and saves the
     * requisition of its nested third-party note, with the same error handling as
     * salvarNotaFiscalTerceiros.
     */
    public static RecepcaoMercadorias salvarRecepcaoMercadorias(RecepcaoMercadorias vo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("recepcao", vo);
        request.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        request.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
        // The nested note's requisition is cleared before the service call.
        Requisicao r = vo.getNotaFiscalTerceiros().getRequisicao();
        vo.getNotaFiscalTerceiros().setRequisicao(null);
        // Uses the same accounting-company test as salvarNotaFiscalTerceiros to pick the service
        // operation: salvarRecepcaoMercContabilidade when the test passes, salvarRecepcaoMerc
        // otherwise.
        if (StaticObjects.getEmpresaContabil() != null 
                && (vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())) 
                && StaticObjects.getEmpresaContabil().getLancNotaTerceiros().shortValue() == (short) 0) {            
            vo = (RecepcaoMercadorias) ServiceFactory.getRecepcaoMercadoriasService().execute(request, "salvarRecepcaoMercContabilidade");
        } else {
            vo = (RecepcaoMercadorias) ServiceFactory.getRecepcaoMercadoriasService().execute(request, "salvarRecepcaoMerc");
        }
        // Generation runs on the nested note of the reception returned by the service, not on the
        // object passed in.
        try {
            vo.getNotaFiscalTerceiros().setRequisicao(RequisicaoUtilities.gerarRequisicoes(vo.getNotaFiscalTerceiros()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.");
        } catch (ExceptionParametrizacaoCtbRequisicaoNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.\n" + ex.getMessage());
        }
        // Whatever requisition the nested note now holds is linked back to it and saved; null
        // skips this step.
        r = vo.getNotaFiscalTerceiros().getRequisicao();
        try {
            if (r != null) {
                r.setNotaFiscalTerc(vo.getNotaFiscalTerceiros());
                vo.getNotaFiscalTerceiros().setRequisicao(r);
                r = (Requisicao) Service.simpleSave(DAOFactory.getInstance().getRequisicoesDAO(), r);
                vo.getNotaFiscalTerceiros().setRequisicao(r);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.");
        }        
        return vo;
    }

    /**
     * Builds the DANFE print, exports it with the caller's op code, and returns the print so the
     * caller can reuse it.
     */
    public static JasperPrint imprimirDanfeNotaPropria(NotaFiscalPropria nf, int op) throws ExceptionService {        
        JasperPrint jp = getJasperPrintNotaPropria(nf);
        RelatorioService.export(op, jp);
        return jp;
    }

    /**
     * Esse método é responsável pela impressão do DANFE da NOTA PROPRIA
     *
     */
    public static void imprimirDanfeCanceladoNotaPropria(NotaFiscalPropria nf, int op) throws ExceptionService {
        // Does the same as imprimirDanfeNotaPropria but discards the print. Any ExceptionService
        // becomes a generic message; the original text reaches only the log.
        try {
            JasperPrint jp = getJasperPrintNotaPropria(nf);
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DANFE's.");
        }
    }

    /**
     * Esse método é responsável pela geração do DANFE da NOTA PROPRIA
     *
     */
    public static JasperPrint getJasperPrintNotaPropria(NotaFiscalPropria nf) throws ExceptionService {
        // Template choice: status 100, or emission type code 2, 4 or 5, gives the normal portrait
        // template when formatoImpressao is 1 and landscape otherwise. Otherwise only status 101
        // picks a template: portrait when the format is 1, else an exception. Example: status 101,
        // type code 1, format 1 gives the cancelled portrait template.
        String fileName = "";
        if (nf.getStatus().shortValue() != (short) 100 
                && nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() != (short) 2 
                && nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() != (short) 5
                && nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() != (short) 4) {
            if (nf.getStatus().shortValue() == (short) 101) {
                if (nf.getFormatoImpressao().shortValue() == (short) 1) {
                    fileName = "OUTROS_NFE_CANCELADO_RETRATO_A4_XML.jasper";
                } else {
                    throw new ExceptionService("Não há impressão disponível para DANFE cancelados em formato paisagem!");                
                }
            }
        } else if (nf.getFormatoImpressao().shortValue() == (short) 1) {
            fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
        } else {
            fileName = "OUTROS_NFE_PAISAGEM_A4_XML.jasper";
        }
        HashMap params = new HashMap();
        // The template always receives chaveAuxCont; the DPEC/EPEC protocol parameters are added
        // only when the note carries one of those records.
        params.put("chaveAuxCont", nf.getChaveNFEAuxCont());
        if (nf.getDpecNFe() != null) {
            params.put("PROTOCOLO_DPEC", nf.getDpecNFe().getNrProtocolo());
            params.put("DATA_PROTOCOLO_DPEC", nf.getDpecNFe().getDataHoraProt());
            params.put("DPEC_EPEC", 0);
        }
        // When both a DPEC and an EPEC record exist, these values overwrite the DPEC ones and
        // DPEC_EPEC ends as 1.
        if (nf.getEvtentoEpec() != null) {
            params.put("PROTOCOLO_DPEC", nf.getEvtentoEpec().getNrProtocolo());
            params.put("DATA_PROTOCOLO_DPEC", nf.getEvtentoEpec().getDataHoraProt());
            params.put("DPEC_EPEC", 1);
        }
        try {
            // The note is serialized to an XML string and passed as UTF-8 bytes. Each
            // /nfeProc/NFe/infNFe node is a report record.
            String nota = CoreUtilityFactory.getUtilityNFe().toXMLString(nf);
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName,
                    params, new ByteArrayInputStream(nota.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
            return jp;
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
        }

    }

    /**
     * Renders the DANFE to a temporary file and returns it renamed with the note's access key.
     * Every failure is turned into an ExceptionService.
     */
    public static File getFileDanfeNotaPropriaPDF(NotaFiscalPropria nf) throws ExceptionService {

        try {
            JasperPrint jp = getJasperPrintNotaPropria(nf);
            File file = File.createTempFile("xmlNFe", ".pdf");
            // saveExport returns the file that was actually written, which replaces the temp file
            // reference.
            file = RelatorioService.saveExport(file, 0, jp);
            // The PDF is moved next to the temp file as NFe-<chave>.pdf, and the renamed path is
            // returned when the move succeeds; otherwise the generated file itself is returned.
            File renamed = new File(file.getParent() + File.separator + "NFe-" + nf.getChaveNFE() + ".pdf");
            // The delete result is ignored. It removes an earlier file with the same name, because
            // File.renameTo may fail when the target exists.
            renamed.delete();
            if (!file.renameTo(renamed)) {
                return file;
            }
            return renamed;
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
        }
    }

    /**
     * Previews a DANFE from XML that the SEFAZ service generates without validity, so the note
     * does not need to be authorized. Portrait uses a preview-specific template; landscape reuses
     * the normal landscape one.
     */
    public static void preVisualizarDanfeNotaPropria(NotaFiscalPropria nf, int op) throws ExceptionService {
        String fileName;
        if (nf.getFormatoImpressao().shortValue() == (short) 1) {
            fileName = "OUTROS_PRE_VISUALIZAR_NFE_RETRATO_A4_XML.jasper";
        } else {
            fileName = "OUTROS_NFE_PAISAGEM_A4_XML.jasper";
        }
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("notaFiscal", nf);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("versaoNFe", nf.getVersaoNfe());

            // The access key is set to the literal text "null" on the caller's note before XML
            // generation and is not restored afterwards.
            nf.setChaveNFE("null");
            String sb = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeNF");

            // The XPath here starts at /NFe/infNFe, unlike the /nfeProc/NFe/infNFe root used for
            // stored notes.
            RelatorioService.exportXMLSource(CoreReportUtil.getPathOutros() + fileName, new HashMap(), op,
                    new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8)), "/NFe/infNFe");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DANFE's.\n" + ex.getMessage());
        }
    }

    /**
     * Loads the stored XML of a third-party note by its identifier. On any error it shows a dialog
     * and returns null, so callers must handle null.
     */
    public static XMLNfeTerceiros findXMLNfeTerceiros(final NotaFiscalTerceiros notaFiscalTerceiros) {
        try {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            return service.getXMlNfeTerceiros(notaFiscalTerceiros.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * Like findXMLNfeTerceiros, but uses the service's get-or-create lookup; errors still show a
     * dialog and yield null.
     */
    public static XMLNfeTerceiros findOrCreateXMLNfeTerceiros(final NotaFiscalTerceiros notaFiscalTerceiros) {
        try {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            return service.getOrCreateXMLNFeTerceiros(notaFiscalTerceiros.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * A null note does nothing; service errors are passed to the caller rather than shown in a
     * dialog.
     */
    public static void deleteXMLNfeTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) throws Exception {
        if (notaFiscalTerceiros != null) {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            service.deleteXMlNfeTerceirosByIdNota(notaFiscalTerceiros.getIdentificador());
        }
    }

    /**
     * Loads a note's own stored XML by identifier; on error it shows a dialog and returns null.
     */
    public static XMLNfePropria findXMLNfePropria(final NotaFiscalPropria notaFiscalPropria) {
        try {
            ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
            return service.getXMlNfePropria(notaFiscalPropria.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * Uses the service's generic get by identifier and casts the result to XMLEventoNFe; errors
     * show a dialog and return null.
     */
    public static XMLEventoNFe findXMLEventoNFe(final EventoNFe eventoNFe) {
        try {
            ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
            return (XMLEventoNFe) service.get(eventoNFe.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do evento");
            return null;
        }
    }

    /**
     * Get-or-create lookup of an event's XML; on error it shows a dialog and returns null.
     */
    public static XMLEventoNFe findOrCreateXMLEventoNFe(final EventoNFe eventoNFe) {
        try {
            ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
            return service.getOrCreateXMLEventoNFe(eventoNFe.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * Deletes the stored XML of a note by the note's identifier; a null note does nothing and
     * errors propagate.
     */
    public static void deleteXMLXMLNfePropria(NotaFiscalPropria notaFiscalPropria) throws Exception {
        if (notaFiscalPropria != null) {
            ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
            service.deleteXMlNfePropriaByIdNota(notaFiscalPropria.getIdentificador());
        }
    }

    /**
     * Persists an event XML through the Spring-managed service; exceptions reach the caller.
     */
    public static void saveOrUpdateXMLEventoNFe(XMLEventoNFe x) throws Exception {
        ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
        service.saveOrUpdate(x);
    }

    /**
     * Persists a third-party note XML through the Spring-managed service; exceptions reach the
     * caller.
     */
    public static void saveOrUpdateXMLNotaTerceiros(XMLNfeTerceiros x) throws Exception {
        ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        service.saveOrUpdate(x);
    }

    /**
     * Writes the note's XML into the JVM temp directory given by java.io.tmpdir and returns that
     * file.
     */
    public static File getNFeXMLFile(NotaFiscalPropria nf) throws ExceptionFileManipulation {
        return CoreUtilityFactory.getUtilityNFe().recordToFile(nf, System.getProperty("java.io.tmpdir"));
    }

    /**
     * Like getNFeXMLFile, but writes the cancellation XML into the temp directory.
     */
    public static File getNFeXMLCancelamentoFile(NotaFiscalPropria nf) throws ExceptionFileManipulation {
        return CoreUtilityFactory.getUtilityNFe().recordToFileCancelamento(nf, System.getProperty("java.io.tmpdir"));
    }

    /**
     * Writes the event's XML into the JVM temp directory.
     */
    public static File getNFeXMLEventoNFeFile(EventoNFe e) throws ExceptionFileManipulation {
        return CoreUtilityFactory.getUtilityNFe().recordToFileEventoNFe(e, System.getProperty("java.io.tmpdir"));
    }

    /**
     * Prints a third-party DANFE or DACTE from its stored XML. A missing XML only shows a dialog
     * with the note number and supplier name. Report errors become ExceptionService.
     */
    public static void imprimirDanfeNotaTerceiros(NotaFiscalTerceiros notaFiscalTerceiros, int op)
            throws ExceptionService {
        try {
            XMLNfeTerceiros nota = findXMLNfeTerceiros(notaFiscalTerceiros);
            if (nota != null) {
                printDanfeDacteInternal(nota, op, notaFiscalTerceiros);
            } else {
                DialogsHelper.showError(
                        "Nota nr: " + notaFiscalTerceiros.getNumeroNota()
                        + " de " + notaFiscalTerceiros.getUnidadeFatFornecedor()
                                .getFornecedor().getPessoa().getNome()
                        + " sem arquivo xml.");
            }
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        }
    }

    /**
     * Delegates to getFileDanfeNotaPropriaPDF, returning the renamed PDF file.
     */
    public static File gerarDANFE(NotaFiscalPropria nf) throws ExceptionService {
        return getFileDanfeNotaPropriaPDF(nf);
    }

    /**
     * Wraps file errors from getNFeXMLFile in an ExceptionService with a generic message.
     */
    public static File gerarXML(NotaFiscalPropria nf) throws ExceptionService {
        try {
            return getNFeXMLFile(nf);
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar o xml.");
        }
    }

    /**
     * The document model code selects the output: "55" prints a DANFE and "57" prints a CT-e print
     * from UtilCte. Any other code prints nothing.
     */
    private static void printDanfeDacteInternal(XMLNfeTerceiros nota, int op, NotaFiscalTerceiros notaFiscalTerceiros)
            throws JRException, ExceptionService {
        if(notaFiscalTerceiros.getModeloDocFiscal().getCodigo().equalsIgnoreCase("55")) {
            String fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
            HashMap params = new HashMap();
            params.put("DANFE_TERCEIROS", true); //Passa parâmetro para gerar DANFE con Ref. de notas de terceiros
            // Invalid UTF-8 characters are stripped from the stored XML before parsing, and the
            // DANFE_TERCEIROS flag is passed to the shared portrait template.
            String xml = ToolString.clearInvalidUTF8Char(nota.getConteudoXML());
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(
                    CoreReportUtil.getPathOutros() + fileName, params,
                    new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
            RelatorioService.export(op, jp);
        }else if(notaFiscalTerceiros.getModeloDocFiscal().getCodigo().equalsIgnoreCase("57")){
           // The raw stored XML goes to UtilCte without the UTF-8 cleanup used for model 55.
           JasperPrint jp = UtilCte.getJasperPrint((short)1, (short)1, nota.getConteudoXML());
           RelatorioService.export(op, jp);
        }
    }
}
