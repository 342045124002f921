/*
 * Gathers helpers for transport documents (CTe): it finds or creates stored records, rebuilds
 * processed XML from the stored document and its approval, writes XML files and DACTE/DANFE PDFs
 * through Jasper reports, and fills a fiscal book entry. Stored XML is fetched from Spring beans
 * obtained through ConfApplicationContext. toXMLString or toXMLStringEventoNFe then wraps the
 * parsed roots in a cteProc or procEventoCTe element, and the file writers and print methods
 * consume that string. Database lookups go through ServiceFactory commands or BaseCriteria
 * searches. Errors are logged and rethrown as project exceptions, except in the four XML loaders,
 * which show an error dialog and return null.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import cteapplication2.exception.CteException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.cte.auxiliar.ExportarXMLCTeFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.ctesefaz.UtilSefazCte;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;
import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Holds no instance state, so the instance methods can be called on a throwaway object, as
 * getJasperPrintConhecimentos does with new UtilCte().
 */
public class UtilCte {

    /**
     * One static logger is shared by every method, and entries are written under the
     * ExportarXMLCTeFrame category rather than this class.
     */
    private static Logger logger = Logger.getLogger(ExportarXMLCTeFrame.class);

    /**
     * Pesquisa/Cria o ProdutoNFCte.
     *
     * @param pessoa
     * @param codProduto
     * @return
     * @throws ExceptionService
     */
    public static ItemProdNFCTe findOrSaveItemProdNFCte(Pessoa pessoa, String codProduto) throws ExceptionService {
        try {
            // The service command reads the person and product code from the request context by
            // these exact attribute names.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pessoa", pessoa);
            r.setAttribute("codProduto", codProduto);
            ItemProdNFCTe aux = (ItemProdNFCTe) ServiceFactory.getItemProdNFCteService().execute(r, "findProdNFCtePessoaProd");

            // When no record exists for this person and product code, a new one is built and
            // persisted, so the caller always gets a stored entity rather than null. A repeated
            // call with the same pair finds the saved row instead of creating a second one.
            if (aux == null) {
                aux = new ItemProdNFCTe();
                aux.setPessoa(pessoa);
                aux.setCodProduto(codProduto);

                // The instance returned by simpleSave is kept, not the local one, so the caller
                // receives the persisted entity.
                aux = (ItemProdNFCTe) Service.simpleSave(DAOFactory.getInstance().getItemProdNFCTeDAO(), aux);
            }

            return aux;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Only ExceptionService is caught; the original is kept as the cause, but callers see
            // the generic message.
            throw new ExceptionService("Erro ao pesquisar ou salvar os dados do Produto da Nota Fiscal.", ex);

        }

    }

    /**
     * Gerar um número aleatorio entre 0 e 99999999, para o Cod. Numerico da tag
     * CTe.
     *
     * @return
     */
    public static int getNrAleatorio() {
        int number = 99999999;
        Random r = new Random();
        // nextInt excludes its bound, so passing 99999999 + 1 = 100000000 makes the range 0 to
        // 99999999 inclusive, covering every eight-digit value.
        return r.nextInt(number + 1);
    }

    /**
     * Busca a unidade Federativa, onde será feito o calculo dos impostos na CTe
     * Rodoviario.
     *
     * @param rem
     * @param emp
     * @return
     * @throws ExceptionService
     */
    public UnidadeFederativa getUnidadeFiscalCTe(RemetenteDestinatarioFrete rem, Empresa emp) throws ExceptionService {
        // Picks the tax state from the sender, recipient and company states. Example: sender SP,
        // recipient MG, company SP fails the first test (SP vs MG) and passes the second, so SP
        // (the sender's state) is returned. With sender RJ and company SP, the recipient's state
        // is returned. A non-null rem requires both people to have an address with a city, or this
        // chain throws NullPointerException.
        if ((rem != null) && ((rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(rem.getPessoaDestinatario().getEndereco().getCidade().getUf())) && (rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(emp.getPessoa().getEndereco().getCidade().getUf())))) {
            return emp.getPessoa().getEndereco().getCidade().getUf();
        } else if ((rem != null) && (rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(emp.getPessoa().getEndereco().getCidade().getUf()))) {
            return rem.getPessoaRemetente().getEndereco().getCidade().getUf();
        } else if (rem != null) {
            return rem.getPessoaDestinatario().getEndereco().getCidade().getUf();
        } else {
            // A null rem falls back to the company's own state.
            return emp.getPessoa().getEndereco().getCidade().getUf();
        }
    }

    /**
     * busca as incidencias do icms de CTe.
     *
     * @return
     * @throws ExceptionService
     */
    public List getIncidenciasIcmsCTe() throws ExceptionService {
        // An empty request context is enough, because the named command takes no filter
        // attributes.
        return (List) ServiceFactory.getServiceIncidenciaIcms().execute(new CoreRequestContext(), "findIncidenciasIcmsCte");
    }

    /**
     * Conversor do cteProc para XML.
     *
     * @param cte
     * @param diretorio
     * @return
     * @throws ExceptionFileManipulation
     */
    public File gravarXMLCTeArquivo(Cte cte, String diretorio) throws ExceptionFileManipulation {
        String xml = toXMLString(cte);
        // The output file is named after the CTe access key, for example <dir>/<key>-procCTe.xml,
        // so a second export to the same directory targets the same path.
        String aux = diretorio + File.separator + cte.getChaveCte() + "-procCTe.xml";
        File f = new File(aux);
        // When the transport option ExcluirXmlSistema equals 1, the file is only scheduled for
        // deletion when the JVM exits; it is still written and returned now.
        if (StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getExcluirXmlSistema() == (short) 1) {
            f.deleteOnExit();
        }
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
    }

    /**
     * Conversor do cteProc Cancelamento para XML.
     *
     * @param eventoCancelamento
     * @param diretorio
     * @return
     * @throws ExceptionFileManipulation
     */
    public File gravarXMLCTeCancelamentoArquivo(EvtCTeCancelamento eventoCancelamento, String diretorio) throws ExceptionFileManipulation {
        // Cancellation files reuse the event serializer, so the content is a procEventoCTe wrapper
        // and the name ends in -cancCTe.xml.
        String xml = toXMLStringEventoNFe(eventoCancelamento);
        String aux = diretorio + File.separator + eventoCancelamento.getCte().getChaveCte() + "-cancCTe.xml";
        File f = new File(aux);
        if (StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte().getExcluirXmlSistema() == (short) 1) {
            f.deleteOnExit();
        }
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
    }

    /**
     * Rebuilds the processed CTe: it loads the stored XML by the CTe identifier, parses the signed
     * document and the optional approval, and nests both under a new cteProc element. Every
     * failure, including the missing-XML case thrown inside the try, ends as
     * ExceptionFileManipulation with the generic export message.
     */
    public String toXMLString(Cte cte) throws ExceptionFileManipulation {
        try {
            System.out.println("\n\n NR CTE: " + cte.getNumero() + " ID:" + cte.getIdentificador() + "\n\n");
            SAXBuilder builder = new SAXBuilder();
            SAXBuilder builderAprovado = new SAXBuilder();
            ServiceXMLCTe service = (ServiceXMLCTe) ConfApplicationContext.getBean(ServiceXMLCTe.class);
            XMLCTe xml = service.getXmlCTeIdCTe(cte.getIdentificador());
            if (xml == null) {
                throw new ExceptionFileManipulation("Nota sem arquivo xml.");
            }
            Document docCte = ToolJdom.getDocument(xml.getConteudoXML());

            Element aprovacao = null;

            // The approval is optional; without it the cteProc holds only the CTe root.
            if (xml.getConteudoAprovacao() != null) {
                Document docAprovado = ToolJdom.getDocument(xml.getConteudoAprovacao());
                Element rootApprovado = docAprovado.detachRootElement();
                // If the stored approval is not already a protCTe element, it is wrapped in one
                // that carries the CTe version and the approval's namespace, so the output always
                // nests a protCTe.
                if (!rootApprovado.getName().equals("protCTe")) {
                    aprovacao = new Element("protCTe");
                    Attribute at = new Attribute("versao", cte.getVersaoCte().getCodigo());
                    aprovacao.setAttribute(at);
                    aprovacao.setNamespace(rootApprovado.getNamespace());
                    aprovacao.addContent(rootApprovado);
                } else {
                    aprovacao = rootApprovado;
                }
            }

            Element nfeProc = new Element("cteProc");
            Attribute at = new Attribute("versao", cte.getVersaoCte().getCodigo());
            nfeProc.setAttribute(at);
            // detachRootElement is required because a JDOM element can have only one parent;
            // adding a root still attached to its Document throws IllegalAddException.
            Element root = docCte.detachRootElement();

            // Order matters for the layout: the CTe root is added first and the protCTe second.
            nfeProc.addContent(root);

            if (aprovacao != null) {
                nfeProc.addContent(aprovacao);
            }

            // The namespace is set on the wrapper only, and setNamespace in JDOM does not rewrite
            // the namespaces of the children already added.
            nfeProc.setNamespace(Namespace.getNamespace("http://www.portalfiscal.inf.br/cte"));
            XMLOutputter xmlOutput = new XMLOutputter();

            return xmlOutput.outputString(nfeProc);
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            throw new ExceptionFileManipulation("Erro ao exportar o arquivo.");
        }
    }

    /**
     * Renders a third-party NFe stored for a CTe into a PDF. The NFe is looked up by its access
     * key, its XML is passed as UTF-8 bytes to the Jasper report, and the report iterates over the
     * /nfeProc/NFe/infNFe nodes.
     */
    public File gerarDanfeXMlNFeCte(String chaveNfe) throws ExceptionService {
        String fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
        HashMap params = new HashMap();
        // DANFE_TERCEIROS = true is the report parameter that marks the output as a third-party
        // invoice.
        params.put("DANFE_TERCEIROS", true);
        try {
            ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
            XMLNFeCTe nota = service.getXMlNfeCTeChaveNFe(chaveNfe);
            if (nota == null) {
                // This ExceptionService is thrown inside the try but only IOException and
                // JRException are caught, so it reaches the caller with its own message naming the
                // key.
                throw new ExceptionService("Nota com a Chave: " + chaveNfe + " sem arquivo xml.");
            }
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params, new ByteArrayInputStream(nota.getConteudoXML().getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
            // createTempFile gives a unique name in the system temp directory on each call, so
            // repeated exports never overwrite each other.
            File f = File.createTempFile("danfe_de_terceiros", ".pdf");
            return RelatorioService.saveExport(f, 0, jp);
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        }
    }

    /**
     * Builds the single fiscal book entry for a CTe. It returns null, not an empty list, when the
     * CTe has no fiscal model or no freight operation type, so callers must check for null.
     * Otherwise it returns a one-element list whose values come from the CTe's tax totals, with
     * most other amounts fixed at zero.
     */
    public static List getLivroFiscaisResumo(Cte cte) throws ExceptionService {
        LivroFiscal vo = new LivroFiscal();

        if (cte.getModeloFiscalCte() != null && cte.getTipoOperacaoFrete() != null) {
            vo.setCfop(cte.getCfop());

            if (cte.getTipoOperacaoFrete().getPlanoConta() != null) {
                if (cte.getTipoOperacaoFrete().getPlanoConta() != null) {
                    vo.setPlanoConta(cte.getTipoOperacaoFrete().getPlanoConta());
                }
            }

            if (cte.getModeloFiscalCte() != null && cte.getModeloFiscalCte().getIncidenciaIcms() != null) {
                vo.setIncidenciaIcms(cte.getModeloFiscalCte().getIncidenciaIcms());
            }
            // PIS and COFINS share the model's single PIS/COFINS incidence.
            vo.setIncidenciaCofins(cte.getModeloFiscalCte().getIncidenciaPisCofins());
            vo.setIncidenciaPis(cte.getModeloFiscalCte().getIncidenciaPisCofins());

            // The IPI incidence comes from a database search on every call, see findIncidenciaIpi.
            vo.setIncidenciaIpi(findIncidenciaIpi());

            // getCteVlrImpostos() is dereferenced without a null check from here on, so a CTe
            // reaching this branch must already carry its tax values.
            vo.setAliquotaIcms(cte.getCteVlrImpostos().getAliqIcms());
            vo.setAliqutoaIcmsProduto(18d);

            vo.setValorIcmsTributado(cte.getCteVlrImpostos().getVrIcmsTributado());
            vo.setValorIcmsIsento(cte.getCteVlrImpostos().getVrIcmsIsento());
            vo.setValorIcmsOutros(cte.getCteVlrImpostos().getVrIcmsOutros());
            vo.setValorIcms(cte.getCteVlrImpostos().getVrIcms());
            vo.setValorIcmsSemAprov(0d);
            vo.setValorBCIcmsSt(0d);
            vo.setValorIcmsSt(0d);

            vo.setValorIpiTributado(0d);
            vo.setValorIpiTributado(0d);
            vo.setValorIpiIsento(0d);
            vo.setValorIpiOutros(cte.getCteVlrImpostos().getBaseCalcIcms());
            vo.setValorIpiIndustria(0d);
            vo.setValorIpiComercio(0d);
            vo.setValorIpiObservacao(0d);
            vo.setValorInss(0d);
            vo.setValorIrrf(0d);
            vo.setValorIss(0d);
            vo.setValorLei10833(0d);
            vo.setValorOutros(0d);
            vo.setValorFunrural(0d);
            // The service value (vrPrestacao) is used as the book total and as both the PIS and
            // COFINS base, so all three are always equal.
            vo.setValorTotal(cte.getCteVlrImpostos().getVrPrestacao());
            vo.setVrBCCofins(cte.getCteVlrImpostos().getVrPrestacao());
            vo.setVrBCPis(cte.getCteVlrImpostos().getVrPrestacao());
            vo.setValorPis(cte.getCteVlrImpostos().getVrPis());
            vo.setValorCofins(cte.getCteVlrImpostos().getVrCofins());
            vo.setValorContSocial(0d);
            vo.setDataLivro(cte.getDataEmissao());
            vo.setValorDifAliquota(0d);

            // The company is the logged-in one from StaticObjects, not the CTe's own company.
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setUf(cte.getUnidadeFedFiscal());
            // The city is chosen by the same sender/recipient/company rule as getUnidadeFiscalCTe,
            // through getCidadeCTe.
            vo.setCidade(getCidadeCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));

            if ((cte.getModeloFiscalCte() != null) && (cte.getNaturezaOperacao() != null)) {
                vo.setEntradaSaidaNaturezaOp(cte.getNaturezaOperacao().getEntradaSaida());
            }
            // A new book entry always starts as not cancelled (0).
            vo.setCancelado((short) 0);

            List livros = new ArrayList();
            livros.add(vo);

            return livros;
        }

        return null;
    }

    /**
     * Looks up the single IPI incidence whose codigo is "52" through a unique-result criteria
     * search.
     */
    private static IncidenciaIpi findIncidenciaIpi() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOIncidenciaIpi().getVOClass());
        b.and().equal("codigo", "52");
        return (IncidenciaIpi) Service.executeSearchUniqueResult(b);
    }

    /**
     * Returns the stored XML for the CTe's identifier. On any error it logs, shows an error dialog
     * and returns null, so it suits UI callers, and null means either no record or a failure.
     */
    public static XMLCTe findXMLCTe(Cte cte) {
        try {
            ServiceXMLCTe service = (ServiceXMLCTe) ConfApplicationContext.getBean(ServiceXMLCTe.class);
            return service.getXmlCTeIdCTe(cte.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do CTe");
            return null;
        }
    }

    /**
     * Loads an event XML by its own id, with the same dialog-and-null error handling as
     * findXMLCTe.
     */
    public static XMLEventoCTe findXMLEventoCTe(Long id) {
        try {
            ServiceXMLEventoCTe service = (ServiceXMLEventoCTe) ConfApplicationContext.getBean(ServiceXMLEventoCTe.class);
            return (XMLEventoCTe) service.get(id);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do CTe");
            return null;
        }
    }

    /**
     * Runs the same lookup as findXMLCTe (getXmlCTeIdCTe) with the same error handling.
     */
    public static XMLCTe findCreateXMLCTe(Cte cte) {
        try {
            ServiceXMLCTe service = (ServiceXMLCTe) ConfApplicationContext.getBean(ServiceXMLCTe.class);
            return service.getXmlCTeIdCTe(cte.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do CTe");
            return null;
        }
    }

    /**
     * Unlike findXMLEventoCTe, this asks the service for getOrCreateXMLEventoCTe, so an event id
     * with no stored XML still gets an object back. Null is returned only when an error occurs.
     */
    public static XMLEventoCTe findCreateXMLEventoCTe(Long id) {
        try {
            ServiceXMLEventoCTe service = (ServiceXMLEventoCTe) ConfApplicationContext.getBean(ServiceXMLEventoCTe.class);
            return service.getOrCreateXMLEventoCTe(id);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do CTe");
            return null;
        }
    }

    public static void deleteXMLXMLCTe(Cte cte) throws Exception {
        // A null CTe is silently ignored; otherwise the service deletes by the CTe identifier.
        if (cte != null) {
            ServiceXMLCTe service = (ServiceXMLCTe) ConfApplicationContext.getBean(ServiceXMLCTe.class);
            service.deleteXmlCTeByIDCte(cte.getIdentificador());
        }
    }

    /**
     * Thin wrapper that resolves the XML service bean and lets its exceptions propagate to the
     * caller.
     */
    public static void saveOrUpdateXMLCTe(XMLCTe x) throws Exception {
        ServiceXMLCTe service = (ServiceXMLCTe) ConfApplicationContext.getBean(ServiceXMLCTe.class);
        service.saveOrUpdate(x);
    }

    public static void saveOrUpdateXMLEventoCTe(XMLEventoCTe x) throws Exception {
        ServiceXMLEventoCTe service = (ServiceXMLEventoCTe) ConfApplicationContext.getBean(ServiceXMLEventoCTe.class);
        service.saveOrUpdate(x);
    }

    /**
     * Writes the DACTE PDF to <java.io.tmpdir>/<access key>-dacte.pdf and returns that File
     * object, not the return value of saveExport. Every failure is rethrown as ExceptionService
     * with one generic message, and the original exception is only logged.
     */
    public static File getFileDacte(Cte cte) throws ExceptionService {
        try {
            JasperPrint jp = getJasperPrintConhecimentos(cte);
            // The name is fixed by the access key, so exporting the same CTe again targets the
            // same path.
            File f = new File(System.getProperty("java.io.tmpdir") + "/" + cte.getChaveCte() + "-dacte.pdf");
            RelatorioService.saveExport(f, 0, jp);
            return f;
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DACTE's.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DACTE's.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DACTE's.");
        }
    }

    /**
     * Returns the billing customer (tomador) of the CTe with the highest identificador, or null
     * when there is no CTe at all.
     */
    public static UnidadeFatCliente getUltimoTomador() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOCte().getVOClass());
        // Descending order of identificador puts the most recently created CTe first, the only
        // row taken.
        b.descend("identificador");
        b.setMaxResults(1);

        Cte c = (Cte) Service.executeSearchUniqueResult(b);

        if (c != null) {
            return c.getClienteTomador();
        } else {
            return null;
        }
    }

    /**
     * Uses the same newest-CTe query as getUltimoTomador but returns its sender. That CTe must
     * have a RemetenteDestinatarioFrete, or getPessoaRemetente throws NullPointerException.
     */
    public static UnidadeFatTransporte getUltimoRemetente() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOCte().getVOClass());
        b.descend("identificador");
        b.setMaxResults(1);

        Cte c = (Cte) Service.executeSearchUniqueResult(b);

        if (c != null) {
            return c.getRemetenteDestinatario().getPessoaRemetente();
        } else {
            return null;
        }
    }

    /**
     * Fills the CTe report from an XML string. The REIMPRESSAO flag is passed through unchanged,
     * the XML is read as UTF-8, and the record path /cteProc/CTe matches the wrapper built by
     * toXMLString.
     */
    public static JasperPrint getJasperPrint(short reimpresssao, short formatoImpressao, String xml) throws JRException {
        String fileName = null;
        HashMap params = new HashMap();
        params.put("REIMPRESSAO", reimpresssao);

        // Print format 1 maps to the XML-sourced report under transportes/gestaocte/cte in the
        // reports path.
        if (formatoImpressao == (short) 1) {
            fileName = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "transportes" + File.separator + "gestaocte" + File.separator + "cte" + File.separator + "OUTROS_CTE_XML.jasper";
        }
        JasperPrint jp = RelatorioService.getJasperPrintXMLSource(fileName, params, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "/cteProc/CTe");
        return jp;
    }

    /**
     * Prints a stored CTe: it builds the cteProc XML through toXMLString, then calls
     * getJasperPrint with reprint flag 0 and the CTe's own print format. Both failure kinds become
     * the same ExceptionService, and only the message of the original is logged.
     */
    public static JasperPrint getJasperPrintConhecimentos(Cte cte) throws ExceptionService {
        try {
            String nota = new UtilCte().toXMLString(cte);
            return getJasperPrint((short) 0, cte.getCteInfo().getFormatoImpressao(), nota);
        } catch (JRException ex) {
            logger.error(ex.getMessage());
            throw new ExceptionService("Erro ao exportar os DACTE's");
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getMessage());
            throw new ExceptionService("Erro ao exportar os DACTE's");
        }
    }

    /**
     * Builds a preview DACTE from the CTe as it currently is, not from stored XML. The report
     * receives PREVIEW = 1, and the data comes from the unvalidated XML generated by UtilSefazCte.
     */
    public static JasperPrint getJasperPreviewPrintConhecimentos(Cte cte) throws ExceptionService {
        String fileName = null;
        if (cte.getCteInfo().getFormatoImpressao() == (short) 1) {
            fileName = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "transportes" + File.separator + "gestaocte" + File.separator + "cte" + File.separator + "OUTROS_CTE_XML.jasper";
        }
        HashMap params = new HashMap();
        params.put("PREVIEW", (short) 1);
        // An unnumbered CTe is changed in place: its number and check digit are set to zero and
        // its key to forty-four zeros. These values stay on the object the caller passed in.
        if (cte.getNumero() == null) {
            cte.setDigitoVerificador(0);
            cte.setNumero(0L);
            cte.setChaveCte("00000000000000000000000000000000000000000000");
        }
        try {
            String nota = UtilSefazCte.getInstance().gerarArquivoCteSemValidade(cte);
            // The record path here is /CTe, not /cteProc/CTe, because this generated document is
            // read from a root CTe element rather than from the cteProc wrapper.
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(fileName, params, new ByteArrayInputStream(nota.getBytes()), "/CTe");
            return jp;
        } catch (CteException ex) {
            logger.error(ex.getMessage());
            throw new ExceptionService("Erro ao exportar os DACTE's");
        } catch (JRException ex) {
            logger.error(ex.getMessage());
            throw new ExceptionService("Erro ao exportar os DACTE's");
        }
    }

    /**
     * Runs the findCTePorNumeroNota command with the note number and company as request
     * attributes.
     */
    public static List getCtePorNumeroNota(Integer numeroNota, Empresa empresa) throws ExceptionService {
        HashMap h = new HashMap();
        h.put("numeroNota", numeroNota);
        h.put("empresa", empresa);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("numeroNota", numeroNota);
        r.setAttribute("empresa", empresa);
        List ctes = (List) ServiceFactory.getCteService().execute(r, "findCTePorNumeroNota");
        // For a null or empty result, the error dialog is shown but the value is still returned
        // unchanged, so callers may receive null.
        if ((ctes == null) || (ctes.isEmpty())) {
            DialogsHelper.showError("Nenhum Cte Posui Nota Fiscal com este Numero");
        }
        return ctes;
    }

    /**
     * Applies the same three-way choice as getUnidadeFiscalCTe but returns the City instead of its
     * state: the company's city when all three states match, the sender's when only sender and
     * company match, otherwise the recipient's, and the company's when rem is null.
     */
    private static Cidade getCidadeCTe(RemetenteDestinatarioFrete rem, Empresa emp) throws ExceptionService {
        if ((rem != null) && ((rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(rem.getPessoaDestinatario().getEndereco().getCidade().getUf())) && (rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(emp.getPessoa().getEndereco().getCidade().getUf())))) {
            return emp.getPessoa().getEndereco().getCidade();
        } else if ((rem != null) && (rem.getPessoaRemetente().getEndereco().getCidade().getUf().equals(emp.getPessoa().getEndereco().getCidade().getUf()))) {
            return rem.getPessoaRemetente().getEndereco().getCidade();
        } else if (rem != null) {
            return rem.getPessoaDestinatario().getEndereco().getCidade();
        } else {
            return emp.getPessoa().getEndereco().getCidade();
        }
    }

    /**
     * Writes an event's procEventoCTe XML as <dir>/<prefix>-<access
     * key>-<sequence>-procEventoCTe.xml. The numeric prefix depends on whether the event is a
     * correction letter or a cancellation. Unlike the other writers, this one never schedules the
     * file for deletion at exit.
     */
    public File recordToFileEventoCTe(EventoCTe evento, String diretorio) throws ExceptionFileManipulation {
        String xml = toXMLStringEventoNFe(evento);
        String aux = "";

        if (evento instanceof EvtCTeCartaCorrecao) {
            EvtCTeCartaCorrecao evt = (EvtCTeCartaCorrecao) evento;
            aux = diretorio + File.separator + "110110" + "-" + evt.getCte().getChaveCte() + "-" + evt.getNumSeqEvento() + "-procEventoCTe.xml";
        } else if (evento instanceof EvtCTeCancelamento) {
            EvtCTeCancelamento evt = (EvtCTeCancelamento) evento;
            aux = diretorio + File.separator + "110111" + "-" + evt.getCte().getChaveCte() + "-" + evt.getNumSeqEvento() + "-procEventoCTe.xml";
        }

        return CoreUtilityFactory.getUtilityFile().writeStringInFile(aux, xml);
    }

    /**
     * Rebuilds a processed event. It loads the stored event XML by the event identifier, parses
     * the sent and received contents, and nests the sent root followed by the received root under
     * a procEventoCTe element with versao 3.00.
     */
    public String toXMLStringEventoNFe(EventoCTe evento) throws ExceptionFileManipulation {
        try {

            ServiceXMLEventoCTe service = (ServiceXMLEventoCTe) ConfApplicationContext.getBean(ServiceXMLEventoCTe.class);
            SAXBuilder builder = new SAXBuilder();
            SAXBuilder builderRecebido = new SAXBuilder();
            // os documentos do evento nao usam DTD; bloqueia entidades externas
            builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builderRecebido.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // A missing record is reported by the ExceptionFileManipulation thrown below; the
            // first catch rethrows it unchanged, so its message reaches the caller.
            XMLEventoCTe xml = (XMLEventoCTe) service.get(evento.getIdentificador());
            if (xml == null) {
                throw new ExceptionFileManipulation("Evento sem arquivo xml.");
            }
            Document docEnviado = builder.build(new ByteArrayInputStream(xml.getConteudoEnviado().getBytes()));
            Document docRecebido = builderRecebido.build(new ByteArrayInputStream(xml.getConteudoRecebido().getBytes()));
            // Both roots are detached before being added, because a JDOM element still attached to
            // its Document cannot take a new parent.
            Element eventoRecebido = docRecebido.detachRootElement();
            Element nfeProc = new Element("procEventoCTe");
            Attribute at = new Attribute("versao", "3.00");
            nfeProc.setAttribute(at);
            // Here the namespace is set before the children are added; it still applies to the
            // wrapper element alone.
            nfeProc.setNamespace(Namespace.getNamespace("http://www.portalfiscal.inf.br/cte"));
            Element root = docEnviado.detachRootElement();
            nfeProc.addContent(root);
            nfeProc.addContent(eventoRecebido);
            XMLOutputter xmlOutput = new XMLOutputter();
            return xmlOutput.outputString(nfeProc);
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionFileManipulation("Erro ao exportar o arquivo." + ex.getMessage());
        }
    }
}
