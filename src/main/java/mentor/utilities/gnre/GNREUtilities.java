/*
 * Builds GNRE tax-payment guides for an issued invoice, shows them in a wizard, and later has the
 * GNRE service write the guide files. generateAndOpenGNRE first groups the invoice items' ST
 * amounts by GNRE model through getModelosGnre and putOrUpdate. It then turns each positive total
 * into a guide with getGuiaGNRE, which also builds a payable title and, for NAO_DESTACADO guides,
 * a receivable title and an accounting lot. gerarArquivosAndOpenProgram splits finished guides
 * into the national and São Paulo layouts and picks an external program path or an output
 * directory from MentorProperties. Account plans, the carteira and the document type are read from
 * the shared StaticObjects settings.
 */
package mentor.utilities.gnre;

import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.exception.ContatoOpenToolsException;
import contato.swing.wizard.WizardFrame;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.gnreuf.GNREUFFrame;
import mentor.gui.frame.fiscal.guiagnre.GuiaGNREWizardFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;
import mentor.utilities.estnota.EstNotaUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Holds no instance state besides the static logger; every service call builds its own request
 * context. Raw List and HashMap are used throughout.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class GNREUtilities {

    // DESTACADO and NAO_DESTACADO are the tipoST values a guide is built with. DESTACADO totals
    // come from the ICMS ST already on the fiscal book item. NAO_DESTACADO totals are computed by
    // getValorICMSST for items whose fiscal model has calcularIcmsStCliente set to 1.
    public static final short DESTACADO = 0;
    public static final short NAO_DESTACADO = 1;
    // NACIONAL matches the tipoGNRE value 0 that gerarArquivosAndOpenProgram tests. Any other
    // value, or null, goes to the São Paulo path, not only SAO_PAULO.
    public static final short NACIONAL = 0;
    public static final short SAO_PAULO = 1;
    // Used only by validarNota to log a failed lookup.
    private static Logger logger = Logger.getLogger(GNREUtilities.class);

    // Entry point for one invoice. It stops with an error if the company finance settings lack the
    // GNRE managerial plan, because every title built later puts that plan on its managerial
    // entry. An existing guide for the same invoice also stops the run, through validarNota.
    public void generateAndOpenGNRE(NotaFiscalPropria vo) throws ExceptionService, ExceptionCategoriaSTNotFound {
        if (StaticObjects.getEmpresaFinanceiro().getPlanoGNRE() == null) {
            DialogsHelper.showError("Defina o plano de Conta Gerencial GNRE em Empresa Financeiro.");
            return;
        }
        // Each element is a map keyed by modelo, valorDest, valorNaoDest, valorFCPSt and origem,
        // with one map per distinct model.
        List mod = getModelosGnre(vo);
        List guiasGNRE;
        if (!mod.isEmpty()) {
            guiasGNRE = new ArrayList<>();
            if (validarNota(vo)) {
                // All DESTACADO guides are created first and the NAO_DESTACADO ones second, so the
                // wizard lists them in that order. A model with both totals yields two guides.
                for (Object o : mod) {
                    HashMap h = (HashMap) o;
                    ModeloGNREUF m = (ModeloGNREUF) h.get("modelo");
                    Double valorDest = (Double) h.get("valorDest");
                    Double valorFCPSt = (Double) h.get("valorFCPSt");
                    String origem = (String) h.get("origem");

                    // A model entry may carry only one kind of total, so zero amounts are skipped
                    // rather than turned into empty guides.
                    if (valorDest > 0) {
                        guiasGNRE.add(getGuiaGNRE(m, DESTACADO, valorDest, vo, origem, valorFCPSt));
                    }
                }
                for (Object o : mod) {
                    HashMap h = (HashMap) o;
                    ModeloGNREUF m = (ModeloGNREUF) h.get("modelo");
                    Double valorDest = (Double) h.get("valorNaoDest");
                    // The same FCP ST sum is passed in both passes, so a model flagged for the
                    // poverty fund gets that sum in each guide it produces.
                    Double valorFCPSt = (Double) h.get("valorFCPSt");
                    String origem = (String) h.get("origem");
                    if (valorDest > 0) {
                        guiasGNRE.add(getGuiaGNRE(m, NAO_DESTACADO, valorDest, vo, origem, valorFCPSt));
                    }
                }
                abrirWizard(guiasGNRE);
            }
        } else {
            // Reached when no model matched any item with a positive ST amount, including an
            // invoice with no ST at all. The dialog links to the UF model registration screen.
            DialogsHelper.showInfoGoTo(
                    LinkClass.newInstance(GNREUFFrame.class).setTexto("Não foi encontrado nenhum Modelo de GNRE para a UF do Cliente. Verifique o cadastro em GNRE por Unidades Federativas.")
            );
        }
    }

    // Builds one unsaved guide whose registration and due dates are both set to now; the guide UF
    // is that of the billing unit's address. With fundoPobrezaST set and non-zero, the value is
    // the FCP ST sum rounded to 2 places. Otherwise it is valor times the model percentage over
    // 100: 1234.567 at 100% gives 1234.57, and 800.00 at 50% gives 400.00. Throws ExceptionService
    // when the needed account plan is not found.
    private GuiaGNRE getGuiaGNRE(ModeloGNREUF m, Short dest, Double valor, NotaFiscalPropria vo, String origem, Double valorFCPSt) throws ExceptionService {
        GuiaGNRE g = new GuiaGNRE();
        g.setDataCadastro(new Date());
        g.setDataVencimento(new Date());
        g.setOrigemValores(origem);
        g.setEmpresa(vo.getEmpresa());
        g.setModeloGNREUF(m);
        g.setUnidadeFederativa(vo.getUnidadeFatCliente().getEndereco().getCidade().getUf());
        g.setNotaFiscal(vo);
        g.setObservacao(EstNotaUtilities.getInstrucaoBoleto(m.getModeloGNRE().getObservacao(), vo));
        // The rendered observation text is cut to its first 200 characters.
        if (g.getObservacao().length() > 200) {
            g.setObservacao(g.getObservacao().substring(0, 200));
        }
        g.setPercentualST(m.getPercentual().doubleValue());
        g.setTipoST(dest);
        if ((m.getFundoPobrezaST() != null) && (!m.getFundoPobrezaST().equals((short) 0))) {
            g.setValor(ContatoFormatUtil.arrredondarNumero(valorFCPSt, 2));
        } else {
            g.setValor(ContatoFormatUtil.arrredondarNumero(Double.valueOf(valor * (
                    m.getPercentual().doubleValue() / 100.0D)), 2));
        }

        // valorTotal starts equal to valor, and the titles and the accounting lot all take their
        // amount from valorTotal.
        g.setValorTotal(g.getValor());

        g.setGerarGuia(m.getGerarGuia());
        // NAO_DESTACADO ST is paid on the client's behalf. The client is the contributor, the
        // payable title uses the client's UF plan, and the client is charged back through a
        // receivable title plus an extra accounting lot. The plan is looked up by the UF of the
        // client's own address, which can differ from the billing unit's UF used for the guide.
        if (dest.shortValue() == NAO_DESTACADO) {
            g.setContribuinte(vo.getUnidadeFatCliente().getCliente().getPessoa());
            PlanoConta pcUf = getPcUf(vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), vo.getEmpresa());
            if (pcUf == null) {
                throw new ExceptionService(
                        "Informe o plano de contas para a UF " + vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf() + " em opções contábeis fiscal.");
            }
            PlanoConta pcCli = vo.getUnidadeFatCliente().getCliente().getPlanoConta();
            g.setTituloPagamento(getTituloPagamento(g, g.getValorTotal(), pcUf));
            g.setTituloRecebimento(getTituloRecebimento(g, g.getValorTotal()));
            g.getTituloRecebimento().getRepresentantes().addAll(new ArrayList());
            // Must follow setTituloRecebimento, since gerarContabilAdicional attaches its lot to
            // that title.
            gerarContabilAdicional(g, pcUf, pcCli);
        } else {
            // DESTACADO ST: the company is the contributor, and only a payable title is created,
            // against the ST plan found for the billing unit's UF.
            g.setContribuinte(vo.getEmpresa().getPessoa());
            PlanoConta pc = findPlanoContaST(vo.getUnidadeFatCliente().getEndereco().getCidade().getUf());
            if (pc == null) {
                throw new ExceptionService("Plano de Conta ST não encontrado para a UF " + vo.getUnidadeFatCliente().getEndereco().getCidade().getUf());
            }
            g.setTituloPagamento(getTituloPagamento(g, g.getValorTotal(), pc));
        }
        return g;
    }

    // Due date for both titles. It is the due date of the first title of the first payment info on
    // the invoice, so the guide falls due with that instalment. Without payment info or titles, it
    // falls back to the guide's own due date, which getGuiaGNRE sets to now.
    private Date getPrimeiraDataTitulo(GuiaGNRE vo) {
        if ((vo.getNotaFiscal().getInfPagamentoNfPropria() != null) && (vo.getNotaFiscal().getInfPagamentoNfPropria().size() > 0) && (
                (InfPagamentoNfPropria) vo.getNotaFiscal().getInfPagamentoNfPropria().get(0)).getTitulos() != null && (
                ((InfPagamentoNfPropria) vo.getNotaFiscal().getInfPagamentoNfPropria().get(0)).getTitulos().size() > 0)) {
            return ((Titulo) ((InfPagamentoNfPropria) vo.getNotaFiscal().getInfPagamentoNfPropria().get(0)).getTitulos().get(0)).getDataVencimento();
        }
        return vo.getDataVencimento();
    }

    // Payable title (pagRec 0): a single-instalment provision with no interest or conditional
    // discount, in the contributor's name and under the given plan. Its one managerial entry
    // (debCred 0) carries the full value on the company's GNRE managerial plan and runs from
    // emission date to due date.
    private Titulo getTituloPagamento(GuiaGNRE vo, Double valor, PlanoConta pc) throws ExceptionService {
        Titulo pag = new Titulo();
        pag.setDataCadastro(new Date());
        pag.setDataEmissao(vo.getDataCadastro());
        pag.setDataCompetencia(pag.getDataEmissao());
        pag.setDataVencimento(getPrimeiraDataTitulo(vo));
        pag.setDataVencimentoBase(pag.getDataVencimento());
        pag.setEmpresa(vo.getEmpresa());
        pag.setNumParcTituloEstnota((short) 1);
        pag.setObservacao("Guia GNRE. Nota nr: " + vo.getNotaFiscal().getNumeroNota());
        pag.setPagRec((short) 0);
        pag.setPercJurosMes(0.0D);
        pag.setPessoa(vo.getContribuinte());
        pag.setValor(valor);
        pag.setProvisao((short) 1);
        pag.setVrDescontoCondicional(0.0D);
        pag.setVrJurosDia(0.0D);
        pag.setPlanoConta(pc);

        List lanc = new ArrayList<>();

        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setDebCred((short) 0);
        l.setTipoLancamento((short) 0);
        l.setHistorico("Lanc. por guia GNRE, pago em nome da Empresa Exemplo. Nota(série/nr):" + vo.getNotaFiscal().getSerie() + "/" + vo.getNotaFiscal().getNumeroNota());
        l.setCentroCusto(null);
        l.setValor(pag.getValor());
        l.setPlanoContaGerencial(StaticObjects.getEmpresaFinanceiro().getPlanoGNRE());
        l.setDataCadastro(pag.getDataEmissao());
        l.setDataPrevista(pag.getDataVencimento());
        l.setEmpresa(vo.getEmpresa());
        lanc.add(l);
        pag.setLancCtbGerencial(lanc);

        // The carteira and document type come from the global financial options, not from the
        // guide or its model.
        pag.setCarteiraCobranca(StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
        pag.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroGuiaGnre());

        return pag;
    }

    // Receivable title (pagRec 1) that charges the client. Interest and fine percentages come from
    // the financial options, the destination carteira from the contributor's person, and the
    // account plan from the invoice client's plan. Its single managerial entry uses debCred 1 on
    // the same GNRE plan as the payable entry, for the same value.
    private Titulo getTituloRecebimento(GuiaGNRE vo, Double valor) {
        Titulo pag = new Titulo();
        pag.setDataCadastro(new Date());
        pag.setDataEmissao(vo.getDataCadastro());
        pag.setDataCompetencia(pag.getDataEmissao());
        pag.setDataVencimento(getPrimeiraDataTitulo(vo));
        pag.setDataVencimentoBase(pag.getDataVencimento());
        pag.setEmpresa(vo.getEmpresa());
        pag.setValor(valor);
        pag.setNumParcTituloEstnota((short) 1);
        pag.setObservacao("Guia GNRE. Nota nr: " + vo.getNotaFiscal().getNumeroNota());
        pag.setPagRec((short) 1);
        pag.setPercJurosMes(StaticObjects.getOpcaoFinanceira().getPercJurosMes());
        pag.setPercMulta(StaticObjects.getOpcaoFinanceira().getPercMulta());
        pag.setPessoa(vo.getContribuinte());
        pag.setCartCobrancaDestino(vo.getContribuinte().getCarteiraCobranca());
        pag.setProvisao((short) 1);
        pag.setCarteiraCobranca(StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
        pag.setVrDescontoCondicional(0.0D);
        pag.setVrJurosDia(0.0D);
        pag.setPlanoConta(vo.getNotaFiscal().getUnidadeFatCliente().getCliente().getPlanoConta());
        List lanc = new ArrayList<>();
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setTipoLancamento((short) 0);
        l.setDebCred((short) 1);
        l.setHistorico("Lanc. por guia GNRE, pago em nome do cliente. Nota(série/nr):" + vo.getNotaFiscal().getSerie() + "/" + vo.getNotaFiscal().getNumeroNota());
        l.setCentroCusto(null);
        l.setValor(pag.getValor());
        l.setPlanoContaGerencial(StaticObjects.getEmpresaFinanceiro().getPlanoGNRE());
        l.setDataCadastro(pag.getDataEmissao());
        l.setDataPrevista(pag.getDataVencimento());
        l.setEmpresa(vo.getEmpresa());
        lanc.add(l);
        pag.setLancCtbGerencial(lanc);
        pag.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroGuiaGnre());
        return pag;
    }

    // Asks the GNRE service for the models configured for the UF and product. getModelosGnre
    // passes 0 for DESTACADO amounts and 1 for NAO_DESTACADO ones.
    private List getModelosGNRE(UnidadeFederativa ufCliente, Produto prod, Short naoDestacado) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("uf", ufCliente);
        r.setAttribute("produto", prod);
        r.setAttribute("naoDestacado", naoDestacado);
        return (List) ServiceFactory.getGNREService().execute(r, "findModelosGNRE");
    }

    // Computes the ST owed for the client when the item's fiscal model has calcularIcmsStCliente
    // equal to 1; otherwise it returns 0. The category is the product's, replaced by the fiscal
    // model's when tipoTributacaoIcmsSt is 1. A null category also returns 0.
    private Double getValorICMSST(ItemNotaFiscalPropria item, UnidadeFederativa uf) throws ExceptionService, ExceptionCategoriaSTNotFound {
        ItemNotaLivroFiscal itLF = item.getItemNotaLivroFiscal();
        Double baseCalculo = itLF.getVrBcCalculoIcms();

        if ((item.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != null) && (item.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente().shortValue() == 1)) {
            double bcIcmsst = baseCalculo;
            CategoriaSt cat = item.getProduto().getCategoriaSutr();

            if ((item.getModeloFiscal().getModeloFiscalIcms().getTipoTributacaoIcmsSt() != null) && (item.getModeloFiscal().getModeloFiscalIcms().getTipoTributacaoIcmsSt().shortValue() == 1)) {

                cat = item.getModeloFiscal().getModeloFiscalIcms().getCategoriaST();
            }
            if (cat != null) {
                // Throws ExceptionCategoriaSTNotFound when no rate is registered for the category
                // and UF, which aborts generateAndOpenGNRE.
                AliquotaSt al = procurarAliquotaSt(cat, uf);
                Double indAlteracao = al.getIndiceAlteracao();
                Double aliquotaST = al.getAliquotaIcmsGnre();
                Double descPadrao = al.getDescontoPadrao();
                // The base is raised by the index and reduced by the default discount percent; the
                // rate is then applied and the ICMS already on the book item is subtracted.
                // Example: base 1000, index 1.4 and discount 10 give 1400 - 100 = 1300. At 18%
                // that is 234, and minus ICMS of 120 it gives 114.
                Double bc = Double.valueOf(bcIcmsst * indAlteracao.doubleValue() - bcIcmsst * (descPadrao.doubleValue() / 100.0D));
                Double valorIcmst = Double.valueOf(bc.doubleValue() * (aliquotaST.doubleValue() / 100.0D) - itLF.getVrIcms().doubleValue());
                // Negative results are clamped to 0, which makes getModelosGnre skip the item.
                if (valorIcmst.doubleValue() < 0.0D) {
                    valorIcmst = Double.valueOf(0.0D);
                }
                return valorIcmst;
            }
        }
        return Double.valueOf(0.0D);
    }

    // The wizard list holds the same frame once per guide, so it gets as many steps as there are
    // guides, all backed by one frame. Nothing opens for an empty list.
    private void abrirWizard(List guiasGNRE) {
        if (!guiasGNRE.isEmpty()) {
            GuiaGNREWizardFrame g = new GuiaGNREWizardFrame(guiasGNRE);
            List aux = new ArrayList<>();
            for (Object o : guiasGNRE) {
                aux.add(g);
            }
            WizardFrame.showWizard(aux, MainFrame.getInstance().getMaxSizeOnScreen());
        }
    }

    // Splits the guides by their model's tipoGNRE: 0 goes to the national layout, and any other
    // value or null goes to São Paulo. Each group is generated only when non-empty, national
    // first.
    public void gerarArquivosAndOpenProgram(List guias, boolean openDir) throws ExceptionService, ContatoOpenToolsException {
        List modelosNac = new ArrayList<>();
        List modelosSP = new ArrayList<>();
        for (Object o : guias) {
            GuiaGNRE guia = (GuiaGNRE) o;
            if ((guia.getModeloGNREUF().getModeloGNRE().getTipoGNRE() != null) && (guia.getModeloGNREUF().getModeloGNRE().getTipoGNRE().shortValue() == 0)) {
                modelosNac.add(guia);
            } else {
                modelosSP.add(guia);
            }
        }
        if (modelosNac.size() > 0) {
            gerarGuiasNacional(modelosNac, openDir);
        }
        if (modelosSP.size() > 0) {
            gerarGuiasSP(modelosSP, openDir);
        }
    }

    // Returns true only when no guide references this invoice yet. If a guide is found, an error
    // is shown; if the service fails, the error is logged and reported. Both cases return false,
    // so generation stops.
    private boolean validarNota(NotaFiscalPropria vo) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getGuiaGNREDAO().getVOClass());
            b.and().equal("notaFiscal", vo);
            Object aux = Service.executeSearchUniqueResult(b);
            if (aux == null) {
                return true;
            }
            DialogsHelper.showError("Já existem Guias de GNRE para esta Nota, para gerá-las novamente, exclua todas as outras.");
            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar por guias já emitidas para esta nota.");
        }
        return false;
    }

    // Output target: the configured GNRE program path when that file exists, which sets program to
    // true. Otherwise the configured directory is used; if that is missing too, the user picks
    // one, and the choice is stored back in the properties for later runs. Cancelling the chooser
    // returns without generating anything.
    private void gerarGuiasNacional(List modelosNac, boolean openDir) throws ExceptionService, ContatoOpenToolsException {
        String path = MentorProperties.getInstance().getPathProgramGNRE();
        boolean isProgram = true;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("guias", modelosNac);
        if ((path == null) || (!new File(path).exists())) {
            isProgram = false;
            path = MentorProperties.getInstance().getPathDirGNRE();
            if ((path == null) || (!new File(path).exists())) {
                // Offered to the chooser as the default name.
                String arquivo = "guias_gnre_";
                File f = ContatoFileChooserUtilities.getDirectoryToSave(arquivo);
                if (f == null) {
                    return;
                }
                path = f.getAbsolutePath();
                MentorProperties.getInstance().setPathDirGNRE(path);
            }
        }
        r.setAttribute("path", path);
        r.setAttribute("program", Boolean.valueOf(isProgram));
        // The service receives the guides, the path, and whether that path is a program.
        ServiceFactory.getGNREService().execute(r, "gerarGuiaNacional");
    }

    // Chooses the target the same way as gerarGuiasNacional but with the São Paulo properties, and
    // additionally decides between TXT and XML output.
    private void gerarGuiasSP(List modelosSP, boolean openDir) throws ExceptionService, ContatoOpenToolsException {
        String path = MentorProperties.getInstance().getPathProgramGNRESP();
        boolean isProgram = true;

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("guias", modelosSP);

        if ((path == null) || (!new File(path).exists())) {
            isProgram = false;
            path = MentorProperties.getInstance().getPathDirGNRESP();
            if ((path == null) || (!new File(path).exists())) {
                String arquivo = "guias_gnre";
                File f = ContatoFileChooserUtilities.getDirectoryToSave(arquivo);
                if (f == null) {
                    return;
                }
                path = f.getAbsolutePath();
                MentorProperties.getInstance().setPathDirGNRESP(path);
            }
        }
        // Both flags are read as numeric strings and are true only for 1. A non-numeric value
        // makes Short.parseShort throw NumberFormatException.
        String str = MentorProperties.getInstance().getGerarGNRETXT();
        boolean gerarTxt = false;
        boolean gerarXml = false;
        if (str != null) {
            gerarTxt = Short.parseShort(str) == 1;
        }
        str = MentorProperties.getInstance().getGerarGNREXML();
        if (str != null) {
            gerarXml = Short.parseShort(str) == 1;
        }
        // Sem nenhum formato configurado, gera o TXT
        if ((!gerarXml) && (!gerarTxt)) {
            gerarTxt = true;
        }

        r.setAttribute("path", path);
        r.setAttribute("program", Boolean.valueOf(isProgram));
        // With a program path, only the TXT service runs, whatever the XML flag says. With a
        // directory, TXT and XML are each generated when flagged, so both can be produced in one
        // call.
        if ((isProgram) || (gerarTxt)) {
            ServiceFactory.getGNREService().execute(r, "gerarGuiaSaoPauloTxt");
        }

        if ((!isProgram) && (gerarXml)) {
            ServiceFactory.getGNREService().execute(r, "gerarGuiaSaoPaulo");
        }
    }

    // Walks every invoice item and collects the ST totals per distinct model. Items without a
    // fiscal model, or whose model lacks calcularIcmsStCliente equal to 1, use the ICMS ST already
    // on the fiscal book item as a DESTACADO amount; the others use getValorICMSST as a
    // NAO_DESTACADO amount.
    private List getModelosGnre(NotaFiscalPropria vo) throws ExceptionService, ExceptionCategoriaSTNotFound {
        List modelos = new ArrayList<>();
        for (Object o : vo.getItensNotaPropria()) {
            ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) o;
            if ((item.getModeloFiscal() == null) || (item.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() == null)
                    || (item.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente().shortValue() != 1)) {

                Double aux = item.getItemNotaLivroFiscal().getVrIcmsSt();
                Double valorFCPSt = item.getItemNotaLivroFiscal().getValorFCPSt();
                // Models are queried only for positive amounts, so items without ST need no
                // matching model. Each query is specific to the item's product and the billing
                // unit's UF.
                if (aux.doubleValue() > 0.0D) {
                    List mod = getModelosGNRE(vo.getUnidadeFatCliente().getEndereco().getCidade().getUf(), item.getProduto(), Short.valueOf((short) 0));
                    putOrUpdate(modelos, mod, Double.valueOf(0.0D), aux, item.getProduto(), valorFCPSt);
                }
            } else {
                Double aux = getValorICMSST(item, vo.getUnidadeFatCliente().getEndereco().getCidade().getUf());
                Double valorFCPSt = item.getItemNotaLivroFiscal().getValorFCPSt();
                if (aux.doubleValue() > 0.0D) {
                    List mod = getModelosGNRE(vo.getUnidadeFatCliente().getEndereco().getCidade().getUf(), item.getProduto(), Short.valueOf((short) 1));
                    putOrUpdate(modelos, mod, aux, Double.valueOf(0.0D), item.getProduto(), valorFCPSt);
                }

            }
        }

        return modelos;
    }

    // Merges one item's amounts into the shared model list. For a model already present, its
    // totals and FCP sum are increased and the item is appended to origem; a new model gets a
    // fresh map. Example: item A with 100 DESTACADO, then item B with 50 on the same model, gives
    // valorDest 150 and origem "A: ST dest.:100.0,B: dest.:50.0", where A and B are the product
    // identifiers.
    private void putOrUpdate(List modelos, List mod, Double naoDest, double dest, Produto p, Double valorFCPST) {
        for (Object o : mod) {
            ModeloGNREUF m = (ModeloGNREUF) o;
            HashMap found = null;
            for (Object ob : modelos) {
                HashMap h = (HashMap) ob;
                // Matching relies on ModeloGNREUF.equals, keeping one map per distinct model.
                if ((h.get("modelo") != null) && (h.get("modelo").equals(m))) {
                    found = h;
                    break;
                }
            }
            if (found != null) {
                found.put("valorNaoDest",
                        Double.valueOf(((Double) found.get("valorNaoDest")).doubleValue() + naoDest.doubleValue()));
                found.put("valorDest", Double.valueOf(((Double) found.get("valorDest")).doubleValue() + dest));
                found.put("valorFCPSt", Double.valueOf(((Double) found.get("valorFCPSt")).doubleValue() + valorFCPST.doubleValue()));
                if (dest > 0.0D) {
                    found.put("origem", found.get("origem") + "," + p.getIdentificador() + ": dest.:" + dest);
                }
                if (naoDest.doubleValue() > 0.0D) {
                    found.put("origem", found.get("origem") + "," + p.getIdentificador() + ": Nao dest.:" + naoDest);
                }
            } else {
                found = new HashMap<>();
                found.put("modelo", m);
                found.put("valorNaoDest", naoDest);
                found.put("valorDest", Double.valueOf(dest));
                found.put("valorFCPSt", valorFCPST);
                if (dest > 0.0D) {
                    found.put("origem", p.getIdentificador() + ": ST dest.:" + dest);
                }
                if (naoDest.doubleValue() > 0.0D) {
                    found.put("origem", p.getIdentificador() + ": ST nao dest.:" + naoDest);
                }
                modelos.add(found);
            }
        }
    }

    // Asks the ST rate service for the account plan tied to the UF's ST rates. getGuiaGNRE treats
    // null as an error.
    private PlanoConta findPlanoContaST(UnidadeFederativa uf) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("uf", uf);
        PlanoConta al = (PlanoConta) CoreServiceFactory.getServiceAliquotaSt().execute(cq, "findPlanoContaFromAliquotaST");
        return al;
    }

    // Builds a lot with one generated entry that credits the UF plan from getPcUf and debits the
    // client's plan for the guide total, dated on the guide's registration date. The lot is
    // attached to the receivable title; if there is no receivable title, nothing is built.
    private void gerarContabilAdicional(GuiaGNRE g, PlanoConta pcUF, PlanoConta pcCliente) {
        Titulo t = g.getTituloRecebimento();
        if (t != null) {
            LoteContabil l = new LoteContabil();
            l.setDataCadastro(new Date());
            l.setDataLote(g.getDataCadastro());
            l.setEmpresa(g.getEmpresa());
            l.setIndicador(Integer.valueOf(0));
            Lancamento la = new Lancamento();
            la.setDataCadastro(l.getDataCadastro());
            // The result center comes from the company's data settings.
            la.setCentroResultadoContFin(l.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
            la.setGerado((short) 1);
            la.setHistorico("Lancamento sobre Guia GNRE ST sobre NF " + g.getNotaFiscal().getNumeroNota());
            la.setLoteContabil(l);
            la.setDataLancamento(la.getLoteContabil().getDataLote());
            la.setPlanoContaCred(pcUF);
            la.setPlanoContaDeb(pcCliente);
            la.setValor(g.getValorTotal());
            List lanc = new ArrayList<>();
            lanc.add(la);
            l.setLancamentos(lanc);
            t.setLoteAdLancamentos(l);
        }
    }

    // Looks up the account plan set for the UF and company in the fiscal accounting options. A
    // null result makes getGuiaGNRE throw with a message asking for it.
    private PlanoConta getPcUf(UnidadeFederativa uf, Empresa e) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("uf", uf);
        r.setAttribute("empresa", e);
        return (PlanoConta) CoreServiceFactory.getServiceOpcoesContabeisFiscal().execute(r, "findPlanoContaUf");
    }

    // Looks up the rate by ST category and UF. A missing rate becomes ExceptionCategoriaSTNotFound
    // naming the category and the UF sigla.
    private AliquotaSt procurarAliquotaSt(CategoriaSt cat, UnidadeFederativa uf) throws ExceptionService, ExceptionCategoriaSTNotFound {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("categoriaSt", cat);
        cq.setAttribute("unidadeFederativa", uf);
        AliquotaSt al = (AliquotaSt) CoreServiceFactory.getServiceAliquotaSt().execute(cq, "procurarAliquotaSt");
        if (al == null) {
            throw new ExceptionCategoriaSTNotFound("Alíquota de Substituição Tributária não encontrada para a Categoria " + (cat != null ? cat.getNome() : "") + " e UF " + uf.getSigla());
        }
        return al;
    }

    // Returns the fiscal data for the company and UF through a unique-result search. For a null uf
    // it returns null without querying.
    private DadosFiscaisUF getDAdosFiscaisUF(UnidadeFederativa uf, Empresa empresa) throws ExceptionService {
        if (uf != null) {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAODadosFiscaisUF().getVOClass());
            bc.and().equal("empresa", empresa);
            bc.and().equal("uf", uf);
            return (DadosFiscaisUF) CoreService.executeSearchUniqueResult(bc);
        }
        return null;
    }
}
