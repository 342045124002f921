/*
 * Builds and looks up made-to-order production service orders, together with their per-phase
 * subdivisions, production reports, material requisitions and capacity forecasts.
 * getOrdemServicoProducao fills a new or reused order and creates one subdivision per active route
 * phase. For each subdivision it derives material needs, cell occupation hours and resource use
 * from the planned quantity. criarComunicadoProdSobEnc then attaches or refreshes the order's
 * production report. The requisition builders split component quantities across open manufacturing
 * lots by stock balance. PCP and billing options read from StaticObjects switch several of these
 * rules, so results depend on the logged company's settings.
 */
package mentor.utilities.ordemservproducaosobenc;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutivaTpRecurso;
import com.touchcomp.basementor.model.vo.FichaTecOSProdSobEnc;
import com.touchcomp.basementor.model.vo.FichaTecRoteiroProducao;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemPerdaFormFasesProd;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.PrevOcupTipoRecursoPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.ValorFichaTecOSProdSobEnc;
import com.touchcomp.basementor.model.vo.ValorFichaTecRotProducao;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class OrdemServicoProdSobEncUtilities {

    private static Logger logger = Logger.getLogger(OrdemServicoProdSobEncUtilities.class);

    /**
     * With a null id the order comes from FinderFrame.findOne over the order DAO, otherwise from a
     * primary-key lookup. A null result raises OrdemServicoProducaoNotFoundException. Any
     * ExceptionService from either lookup is logged and replaced by a new ExceptionService with a
     * generic message, so the original cause reaches only the log.
     */
    public static OrdemServicoProdSobEnc findOrdemServicoProducaoSobEnc(Long identificadorOrdemServicoProducao) throws ExceptionService, OrdemServicoProducaoNotFoundException {
        OrdemServicoProdSobEnc ordemServicoProducao = null;

        try {
            if (identificadorOrdemServicoProducao == null) {
                ordemServicoProducao = (OrdemServicoProdSobEnc) FinderFrame.findOne(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
            } else {
                ordemServicoProducao = (OrdemServicoProdSobEnc) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO(), identificadorOrdemServicoProducao);
            }

            if (ordemServicoProducao == null) {
                throw new OrdemServicoProducaoNotFoundException("Ordem Servico de Produção Inexistente");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Ordem Servico Producao");
        }

        return ordemServicoProducao;
    }

    /**
     * Same lookup as findOrdemServicoProducaoSobEnc, but a missing order is returned as null
     * instead of raising the not-found exception.
     */
    public static OrdemServicoProdSobEnc findOrdemServicoProducaoSobEncSemValidar(Long identificadorOrdemServicoProducao) throws ExceptionService {
        OrdemServicoProdSobEnc ordemServicoProducao = null;

        try {
            if (identificadorOrdemServicoProducao == null) {
                ordemServicoProducao = (OrdemServicoProdSobEnc) FinderFrame.findOne(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
            } else {
                ordemServicoProducao = (OrdemServicoProdSobEnc) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO(), identificadorOrdemServicoProducao);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Ordem Servico Producao");
        }

        return ordemServicoProducao;
    }

    /**
     * Returns null when nothing is found. Otherwise it initializes the phase, the phase's cell and
     * the formulation item through Service.initialize before returning, so callers can read them
     * directly; the last call passes depth 1 instead of 0.
     */
    public static SubdivisaoOSProdSobEnc findSubDivOrdemServicoProducaoSobEnc(Long id) throws ExceptionService {
        SubdivisaoOSProdSobEnc subDivisaoOS = null;

        try {
            if (id == null) {
                subDivisaoOS = (SubdivisaoOSProdSobEnc) FinderFrame.findOne(DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO());
            } else {
                subDivisaoOS = (SubdivisaoOSProdSobEnc) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO(), id);
            }
            if (subDivisaoOS == null) {
                return null;
            }
            Service.initialize(BaseDAO.GENERIC_DAO, subDivisaoOS.getFaseProdutiva(), 0);
            // Reads getFaseProdutiva() without a null check, so a found subdivision is expected to
            // have a phase with a cell.
            Service.initialize(BaseDAO.GENERIC_DAO, subDivisaoOS.getFaseProdutiva().getCelulaProdutiva(), 0);
            Service.initialize(BaseDAO.GENERIC_DAO, subDivisaoOS.getItemFormulacaoFases(), 1);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Subdivisão da Ordem Servico Produção");
        }

        return subDivisaoOS;
    }

    /**
     * Both codes are required; if either is null no query runs and null is returned without
     * raising the not-found exception.
     */
    public static SubdivisaoOSProdSobEnc findSubDivOSProducao(Long codOS, Short codSubOS) throws OrdemServicoProducaoNotFoundException, ExceptionService {
        SubdivisaoOSProdSobEnc subDiviOSProd = null;

        try {
            if (codOS != null && codSubOS != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("codOS", codOS);
                r.setAttribute("codSubOS", codSubOS);
                // The lookup runs as the named service operation "procuarSubDivOsProducao"; the
                // string must match the service's registered operation name exactly.
                subDiviOSProd = (SubdivisaoOSProdSobEnc) ServiceFactory.getOrdemServicoProdSobEncService().execute(r, "procuarSubDivOsProducao");
                if (subDiviOSProd == null) {
                    throw new OrdemServicoProducaoNotFoundException("Ordem Servico de Produção Inexistente");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Ordem Servico Producao");
        }

        return subDiviOSProd;
    }

    /**
     * Takes the highest numeroOrdem among the route's active phases and checks the given phase
     * against it. For example, active phases numbered 1, 2 and 5 make only a phase numbered 5 the
     * last. With no active phases maxFase stays 0.
     */
    public static boolean ehUltimaFaseRoteiro(FaseProdutiva faseProd, SubdivisaoOSProdSobEnc subDivisaoOSProd) {
        int maxFase = 0;

        for (FaseProdutiva f : CompRoteiroProducao.getFasesAtivas(subDivisaoOSProd.getOrdemServicoProdSobEnc().getRoteiroProducao())) {
            if (f.getNumeroOrdem() > maxFase) {
                maxFase = f.getNumeroOrdem();
            }
        }

        return faseProd.getNumeroOrdem() == maxFase;
    }

    /**
     * Only the header is built here: both dates set to now, plus the order's company and SPED
     * production type. The items are added separately by criarComunicadoProdSobEnc.
     */
    public static ComunicadoProducao getComunicadoProducaoSobEncomenda(OrdemServicoProdSobEnc os, CentroCusto cc) throws ExceptionService {
        ComunicadoProducao c = new ComunicadoProducao();
        c.setDataCadastro(new Date());
        c.setDataEntradaSaida(new Date());
        c.setEmpresa(os.getEmpresa());
        c.setTipoProducaoSped(os.getTipoProducaoSped());
        return c;
    }

    /**
     * When the PCP option CriarItensLotesConfQtdSE equals 1, one item of quantity 1.0 is made per
     * planned unit. The loop runs while j is below the planned quantity, so 3.0 gives three items
     * and 2.5 also gives three. Any other value, including null, yields a single item carrying the
     * whole planned quantity.
     */
    private static List criarItensProducaoSobEncomenda(OrdemServicoProdSobEnc os, CentroCusto cc) throws ExceptionService {

        List dados = new ArrayList();

        if ((StaticObjects.getOpcoesPCP().getCriarItensLotesConfQtdSE() != null) && (StaticObjects.getOpcoesPCP().getCriarItensLotesConfQtdSE() == 1)) {
            for (int j = 0; j < os.getQuantidadePrevProd(); j++) {
                dados.add(newItem(os, cc, 1.0));
            }
        } else {
            dados.add(newItem(os, cc, os.getQuantidadePrevProd()));
        }

        return dados;
    }

    /**
     * Throws before any other field is set when the order has no stock center. The item's product
     * comes from the order's grade color. Its production type is the one with identifier 3, which
     * getItemComunicadoProdOS later matches on. The total quantity starts at 0 and only the
     * reference quantity carries qtde.
     */
    private static ItemComunicadoProducao newItem(OrdemServicoProdSobEnc os, CentroCusto cc, double qtde) throws ExceptionService {

        ItemComunicadoProducao i = new ItemComunicadoProducao();
        i.setCentroEstoque(os.getCentroEstoque());
        if (i.getCentroEstoque() == null) {
            throw new ExceptionService("Centro de estoque nao informado para gerar o comunicado de producao.");
        }
        i.setFormulacaoFases(os.getFormulacaoFases());
        i.setProduto(os.getGradeCor().getProdutoGrade().getProduto());
        i.setCentroCusto(cc);
        i.setValorAdCusto(0.0);
        i.setTipoProducao(TipoProducaoUtilities.getTipoProducao(3));
        i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
        i.setQuantidadeTotal(0.0);
        i.setQuantidadeTotalRef(qtde);
        i.setGradeItemComunicadoProducao(getGrades(os, i));

        // The product's accounting parameters are looked up by product and by the logged company's
        // group. When none exist the item's accounting fields are left unset.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", i.getProduto());
        cq.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        ParametrizacaoCtbComProd p = (ParametrizacaoCtbComProd) ServiceFactory.getServiceParametrizacaoCtbComProd().execute(cq, "findParametrizacaoComProduto");
        if (p != null) {
            i.setContabilizavel(p.getContabilizavel());
            i.setPlanoContaDeb(p.getPlanoConta());
            i.setPlanoContaCred(p.getPlanoContaCredito());
            i.setPlanoContaGerencial(p.getPlanoContaGerencial());
        }
        return i;
    }

    /**
     * Builds one grade line per item, tied to the order's lot and grade color. The reference
     * quantity is always the item's reference total. The effective quantity stays 0 until the
     * order has a closing date, after which it equals the reference.
     */
    private static List<GradeItemComunicadoProducao> getGrades(OrdemServicoProdSobEnc os, ItemComunicadoProducao i) {
        List grades = new ArrayList();
        GradeItemComunicadoProducao gi = new GradeItemComunicadoProducao();
        gi.setLoteFabricacao(os.getLoteFabricacao());
        gi.setGradeCor(os.getGradeCor());
        gi.setQuantidadeReferencia(i.getQuantidadeTotalRef());
        if (os.getDataFechamento() == null) {
            gi.setQuantidade(0.0);
        } else {
            gi.setQuantidade(i.getQuantidadeTotalRef());
        }
        gi.setItemComunicadoProducao(i);
        gi.setValorUnitario(0.0);
        gi.setValorUnitario(0.0);
        gi.setDataMovimentacao(os.getDataCadastro());
        grades.add(gi);
        return grades;
    }

    /**
     * Builds a loss or surplus item for a component of a phase. The stock center is the logged
     * company's default one, the cost center comes from the phase's cell, and the production type
     * comes from the loss item. Quantity is 0 and the lot is resolved per component product
     * through getLoteFabricacao.
     */
    public static ItemComunicadoProducao criarItensPerdaSobraSobEncomenda(SubdivisaoOSProdSobEnc subDivisaoOSProd, Double qtdProducao, ItemPerdaFormFasesProd it) throws ExceptionService {

        ItemComunicadoProducao i = new ItemComunicadoProducao();
        i.setFormulacaoFases(subDivisaoOSProd.getOrdemServicoProdSobEnc().getFormulacaoFases());
        i.setCentroEstoque((CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa"));
        i.setProduto(it.getGradeCor().getProdutoGrade().getProduto());
        i.setCentroCusto(subDivisaoOSProd.getFaseProdutiva().getCelulaProdutiva().getCentroCusto());
        i.setValorAdCusto(0.0);
        i.setTipoProducao(it.getTipoProducao());
        i.setUnidadeMedida(i.getProduto().getUnidadeMedida());

        List grades = new ArrayList();
        GradeItemComunicadoProducao gi = new GradeItemComunicadoProducao();
        gi.setLoteFabricacao(getLoteFabricacao(subDivisaoOSProd, it.getGradeCor()));
        gi.setGradeCor(it.getGradeCor());
        gi.setValorUnitario(0.0);
        gi.setQuantidade(0.0);
        gi.setValorUnitario(0.0);
        grades.add(gi);
        // Item totals are copied from the single grade line after it is filled, so they mirror
        // that line's values.
        i.setQuantidadeTotal(gi.getQuantidade());
        i.setQuantidadeTotalRef(gi.getQuantidadeReferencia());
        i.setGradeItemComunicadoProducao(grades);
        gi.setItemComunicadoProducao(i);

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", i.getProduto());
        cq.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        ParametrizacaoCtbComProd p = (ParametrizacaoCtbComProd) ServiceFactory.getServiceParametrizacaoCtbComProd().execute(cq, "findParametrizacaoComProduto");
        if (p != null) {
            i.setContabilizavel(p.getContabilizavel());
            i.setPlanoContaDeb(p.getPlanoConta());
            i.setPlanoContaCred(p.getPlanoContaCredito());
            i.setPlanoContaGerencial(p.getPlanoContaGerencial());
        }

        return i;
    }

    /**
     * Returns null when the order has no lot. Otherwise it looks for an existing lot with the same
     * lot code for the grade's product. If none exists it builds a new LoteFabricacao in memory
     * that copies the order lot's code and dates and the product's unique-lot flag. Lookup errors
     * are logged and turned into a null return.
     */
    private static LoteFabricacao getLoteFabricacao(SubdivisaoOSProdSobEnc subDivisaoOSProd, GradeCor gc) {
        try {
            if (subDivisaoOSProd.getOrdemServicoProdSobEnc().getLoteFabricacao() == null) {
                return null;
            }
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteFabricacao(subDivisaoOSProd.getOrdemServicoProdSobEnc().getLoteFabricacao().getLoteFabricacao(), gc.getProdutoGrade().getProduto());
            if (l == null) {
                l = new LoteFabricacao();
                l.setDataFabricacao(subDivisaoOSProd.getOrdemServicoProdSobEnc().getLoteFabricacao().getDataFabricacao());
                l.setDataValidade(subDivisaoOSProd.getOrdemServicoProdSobEnc().getLoteFabricacao().getDataValidade());
                l.setLoteFabricacao(subDivisaoOSProd.getOrdemServicoProdSobEnc().getLoteFabricacao().getLoteFabricacao());
                l.setProduto(gc.getProdutoGrade().getProduto());
                l.setUnico(gc.getProdutoGrade().getProduto().getLoteUnico());
            }
            return l;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }

        return null;
    }

    /**
     * Scans the report items for the first one whose production type identifier is 3, the type
     * newItem assigns, and whose product equals the order's product. Returns null when none match
     * or the list is empty.
     */
    public static ItemComunicadoProducao getItemComunicadoProdOS(SubdivisaoOSProdSobEnc subDivisaoOSProd, List itensComunicado) {
        for (Object o : itensComunicado) {
            ItemComunicadoProducao it = (ItemComunicadoProducao) o;
            Produto p = null;

            if (subDivisaoOSProd.getOrdemServicoProdSobEnc().getGradeCor() != null) {
                p = subDivisaoOSProd.getOrdemServicoProdSobEnc().getGradeCor().getProdutoGrade().getProduto();
            } else {
                p = subDivisaoOSProd.getOrdemServicoProdSobEnc().getGradeCor().getProdutoGrade().getProduto();
            }

            if (it.getTipoProducao().getIdentificador() == 3L && it.getProduto().equals(p)) {
                return it;
            }
        }

        return null;
    }

    /*
     * Objetivo: Gerar uma requisição vazia.
     */
    public static Requisicao getRequisicaoVazia(Date dataMov) {
        // A null movement date falls back to now. The creation date is always now, whatever date
        // is passed.
        if (dataMov == null) {
            dataMov = new Date();
        }

        Requisicao r = new Requisicao();
        r.setDataCadastro(new Date());
        r.setDataRequisicao(dataMov);
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setItensRequisicao(new ArrayList());
        return r;
    }

    /*
     * Objetivo: Gerar a requisição de estoque próprio de produção por encomenda.
     */
    public static Requisicao getRequisicaoEstProprioSobEncomenda(Date dataNov, ItemComunicadoProducao com1, SubdivisaoOSProdSobEnc subDivisaoOSProd, FaseProdutiva f) throws ExceptionService {
        // Returns null when the subdivision has no formulation item, and also when no requisition
        // items result. Otherwise it returns a new empty requisition dated dataNov holding those
        // items.
        if (subDivisaoOSProd.getItemFormulacaoFases() == null) {
            return null;
        }
        ItemFormulacaoFases itemFormFases = subDivisaoOSProd.getItemFormulacaoFases();
        if (itemFormFases == null) {
            return null;
        }
        List itens = getItensRequisicaoSobEnc(dataNov, com1, itemFormFases);
        Requisicao r = null;
        if (itens.size() > 0) {
            r = getRequisicaoVazia(dataNov);
            r.setItensRequisicao(itens);
        }
        return r;
    }

    /**
     * Wraps getItemReqSobEnc's result in a fresh list.
     */
    private static List getItensRequisicaoSobEnc(Date dataMov, ItemComunicadoProducao it, ItemFormulacaoFases form) throws ExceptionService {
        List itensReq = new ArrayList();
        itensReq.addAll(getItemReqSobEnc(dataMov, it, form));
        return itensReq;
    }

    /**
     * Spreads the needed quantity, qtd times the component's quantity per unit, over the grade
     * color's open lots in list order. Each lot takes at most its stock balance. For example, qtd
     * 10 and component quantity 2 need 20; with lots holding 15 and 10, under PEPS billing the
     * lines get 15 and 5. Without PEPS the loop stops after the first lot, and the remaining 5 is
     * added to that line, giving 20.
     */
    private static List<GradeItemRequisicao> getGradesRequisicaoSobEnc(Date dataMov, ItemRequisicao ir, ItemFormFasesProdutivas ig, Double qtd) throws ExceptionService {
        List ret = new ArrayList();
        List lotes = new ArrayList();
        try {
            // A NotFoundLotesException is only logged, and lotes stays an empty list, so the loop
            // below still runs once.
            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(ig.getGradeCor(), (short) 1);
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
        }

        int i = 0;
        double qtdRemas = (qtd * ig.getQuantidade());
        double qtdTotal = 0;
        do {
            GradeItemRequisicao gr = new GradeItemRequisicao();
            gr.setGradeCor(ig.getGradeCor());
            gr.setItemRequisicao(ir);
            gr.setDataMovimentacao(dataMov);
            ret.add(gr);
            LoteFabricacao l = null;
            // A product flagged with a unique lot uses that lot only when no open lots were found;
            // otherwise the lot at the current index is used.
            if ((gr.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                    && (gr.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) && lotes.isEmpty()) {
                l = LoteFabricacaoUtilities.findLoteUnico(gr.getGradeCor().getProdutoGrade().getProduto());
            } else if (lotes.size() > 0) {
                l = (LoteFabricacao) lotes.get(i);
            }

            if (l != null) {
                Produto produto = ig.getGradeCor() != null ? ig.getGradeCor().getProdutoGrade().getProduto() : null;
                // Balance is read for the component at this lot and the item's stock center. When
                // the item has no stock center the own/third-party type argument falls back to 1.
                SaldoEstoqueGeral sal = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, ig.getGradeCor(), new Date(), l, ir.getCentroEstoque(),
                        StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, ir.getCentroEstoque() != null ? ir.getCentroEstoque().getTipoEstProprioTerceiros() : 1, null);
                if (qtdRemas > sal.getQuantidade()) {
                    qtdRemas -= sal.getQuantidade();
                    gr.setQuantidade(sal.getQuantidade());
                } else {
                    gr.setQuantidade(qtdRemas);
                    qtdRemas = 0.0;
                }
                gr.setLoteFabricacao(l);
            }
            i++;
            // After the last lot, or at once when there are no lots, any quantity still unassigned
            // is added to the current line and the loop ends. This is how a line without a lot
            // gets the whole amount.
            if (i >= lotes.size()) {
                gr.setQuantidade(gr.getQuantidade() + qtdRemas);
                break;
            }

            // Under PEPS billing, continue jumps to the while test, so the next lot is tried only
            // while quantity remains. This is the only branch that adds to qtdTotal.
            if (StaticObjects.getOpcoesFaturamento().getFaturamentoPeps() != null && StaticObjects.getOpcoesFaturamento().getFaturamentoPeps() == 1) {
                qtdTotal += gr.getQuantidade();
                continue;
            }
            gr.setQuantidade(gr.getQuantidade() + qtdRemas);
            break;

        } while (qtdRemas > 0);

        // The total set here is replaced by both callers, which recompute the item total from the
        // grade lines right after this returns.
        ir.setQuantidadeTotal(qtdTotal);

        return ret;
    }

    /*
     * Objetivo: Gerar item de requisicao de produção por encomenda a partir do item de comunicado de produção.
     */
    private static List getItemReqSobEnc(Date dataMov, ItemComunicadoProducao i, ItemFormulacaoFases form) throws ExceptionService {
        List itens = new ArrayList();
        for (Object o : i.getGradeItemComunicadoProducao()) {
            for (Object ob : form.getItensFormFasesProdutivas()) {
                ItemFormFasesProdutivas ig = (ItemFormFasesProdutivas) ob;
                ItemRequisicao ir = new ItemRequisicao();
                // The stock center is the first one on the phase's cell that is marked for
                // requisitions, or null if none is.
                ir.setCentroEstoque(getCentroEstoque(form));
                ir.setCentroCusto(i.getCentroCusto());
                ir.setNaturezaRequisicao(ig.getNaturezaRequisicao());
                ir.setProduto(ig.getGradeCor().getProdutoGrade().getProduto());
                ir.setGradeItemRequisicao(getGradesRequisicaoSobEnc(dataMov, ir, ig, i.getQuantidadeTotal()));
                ir.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(ir));
                itens.add(ir);
            }
        }
        return itens;
    }

    /**
     * Single-item variant for one component, based on the order's planned quantity. The cost
     * center comes from the subdivision's phase cell. Debit and managerial accounts come from the
     * requisition accounting parameters when found. The credit account is always the product's own
     * account.
     */
    private static ItemRequisicao getItemReqSobEnc(Date dataMov, SubdivisaoOSProdSobEnc sub, ItemFormFasesProdutivas form) throws ExceptionService {
        ItemRequisicao ir = new ItemRequisicao();
        ir.setCentroEstoque(getCentroEstoque(form.getItemFormulacaoFase()));
        ir.setCentroCusto(sub.getFaseProdutiva().getCelulaProdutiva().getCentroCusto());
        ir.setNaturezaRequisicao(form.getNaturezaRequisicao());
        ir.setProduto(form.getGradeCor().getProdutoGrade().getProduto());
        ir.setGradeItemRequisicao(getGradesRequisicaoSobEnc(dataMov, ir, form, sub.getOrdemServicoProdSobEnc().getQuantidadePrevProd()));
        ir.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(ir));
        ParametrizacaoCtbRequisicao p = findParametrizacaoCtbRequisicao(ir.getProduto(), ir.getNaturezaRequisicao(), sub.getOrdemServicoProdSobEnc().getEmpresa());
        if (p != null) {
            ir.setPlanoContaDeb(p.getPlanoConta());
            ir.setPlanoContaGerencial(p.getPlanoCtbGerencial());
        }
        ir.setPlanoContaCred(ir.getProduto().getPlanoConta());
        return ir;
    }

    /*
     * Objetivo: Encontrar o item de formulação para uma determinada fase.
     */
    private static ItemFormulacaoFases getItemFormulacaoFases(FormulacaoFases formulacaoFases, FaseProdutiva f) {
        for (ItemFormulacaoFases i : formulacaoFases.getItemFormulacaoFases()) {
            if (i.getFaseProdutiva().equals(f)) {
                return i;
            }
        }
        return null;
    }

    /*
     * Objetivo: Gerar o comunicado de produção de produção por encomenda independente da fase produtiva.
     */
    public static ComunicadoProducao getComunicadoProducaoVazio(SubdivisaoOSProdSobEnc subDivisaoOSProd, CelulaProdutiva celulaProdutiva) {
        // The movement date is the same instance as the creation date. The item list starts empty
        // for callers to fill.
        ComunicadoProducao c = new ComunicadoProducao();
        c.setDataCadastro(new Date());
        c.setDataEntradaSaida(c.getDataCadastro());
        c.setEmpresa(subDivisaoOSProd.getOrdemServicoProdSobEnc().getEmpresa());
        c.setItemComunicadoProducao(new ArrayList());
        c.setTipoProducaoSped(subDivisaoOSProd.getOrdemServicoProdSobEnc().getTipoProducaoSped());
        return c;
    }

    /*
     * Objetivo: Gerar a Ordem de Serviço de Produção em um padrão único de acordo com requerimentos mínimos.
     */
    public static OrdemServicoProdSobEnc getOrdemServicoProducao(OrdemServicoProdSobEnc old, Date dataInicioProd, Date dataFinalProd, GradeCor gradeCor,
            Double quantidadeProducao, RoteiroProducao roteiroProducao, FormulacaoFases formulacaoFases, CentroCusto cc, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        // The steps run in a required order. Base fields come first because the subdivision
        // builder reads the order's start date and period, and it back-links each subdivision to
        // the order. Total hours are summed only after the subdivisions exist. The closing date is
        // finalized last.
        OrdemServicoProdSobEnc os = getOrdemServicoProducaoSobEnc(old, dataInicioProd, dataFinalProd, gradeCor, quantidadeProducao, gerarCom, centroEstoque, per);
        os.setRoteiroProducao(roteiroProducao);
        os.setDataPrevFechamento(dataFinalProd);
        os.setFormulacaoFases(formulacaoFases);
        os.setCentroCusto(cc);

        completarOSProducaoSobEncomenda(os, roteiroProducao, quantidadeProducao, formulacaoFases, dataFinalProd);
        setFichaTecRoteiro(os, roteiroProducao);

        os.setTotalHoras(calcularTotalHorasOS(os.getSubDivisoesOS()));
        // A lot is preset from the product's unique lot when either the PCP option
        // SugerirLoteFabUnicoSE is 1 or the product itself is flagged for a unique lot.
        if (((StaticObjects.getOpcoesPCP().getSugerirLoteFabUnicoSE() != null)
                && (StaticObjects.getOpcoesPCP().getSugerirLoteFabUnicoSE() == 1))
                || ((gradeCor.getProdutoGrade().getProduto().getLoteUnico() != null) && (gradeCor.getProdutoGrade().getProduto().getLoteUnico() == 1))) {
            os.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(gradeCor.getProdutoGrade().getProduto()));
        }
        // When the option NaoAtDtPorDtSubOSSobEnc is set to anything other than 1, the planned
        // closing becomes the latest final date among the subdivisions' cell occupations. A null
        // option leaves dataFinalProd in place.
        if ((StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != null) && (StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != 1)) {
            os.setDataPrevFechamento(getMaxDate(os.getSubDivisoesOS()));
        }
        // Falls back to the start date when no closing date could be derived, for example when
        // getMaxDate finds no occupations.
        if (os.getDataPrevFechamento() == null) {
            os.setDataPrevFechamento(dataInicioProd);
        }
        return os;
    }

    /**
     * Reuses old when given, overwriting its fields. The creation date is reset to now, and the
     * technical sheet list is replaced with an empty one, so setFichaTecRoteiro always starts from
     * an empty list on this path.
     */
    private static OrdemServicoProdSobEnc getOrdemServicoProducaoSobEnc(OrdemServicoProdSobEnc old, Date dataInicio, Date dataPrevFech, GradeCor gradeCor,
            Double quantidadeProducao, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) {
        OrdemServicoProdSobEnc os = old;
        if (old == null) {
            os = new OrdemServicoProdSobEnc();
        }
        os.setTipoProducaoSped(StaticObjects.getOpcoesPCP().getTipoProducaoSpedPadrao());
        os.setPeriodoProducao(per);
        os.setGerarComProd(gerarCom);
        os.setDataCadastro(new Date());
        os.setDataPrevInicio(dataInicio);
        os.setDataPrevFechamento(dataPrevFech);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setFichasTecnicas(new ArrayList<FichaTecOSProdSobEnc>());
        os.setGradeCor(gradeCor);
        os.setQuantidadePrevProd(quantidadeProducao);
        os.setCentroEstoque(centroEstoque);
        return os;
    }

    private static void completarOSProducaoSobEncomenda(OrdemServicoProdSobEnc os, RoteiroProducao rot, Double quantidadeProducao, FormulacaoFases form, Date dataPrevFech) throws ExceptionService {
        os.setSubDivisoesOS(getSubdivisoesOSSobEncomenda(rot, quantidadeProducao, form, dataPrevFech, os));
    }

    /**
     * Creates one subdivision per active route phase, described by the route description plus the
     * phase's auxiliary description when present. Initial hours are quantity per hour rate rounded
     * to 2 decimals, for example 100 / 30 = 3.33. With DividirTempoNrGrades equal to 1 this is
     * split over the route's grade colors, so 3.33 / 2 gives about 1.67. The later
     * setHorasPrevistas call replaces that value.
     */
    public static List getSubdivisoesOSSobEncomenda(RoteiroProducao roteiroProducao, Double quantidadeProducao, FormulacaoFases form, Date dataFinalPlanOS, OrdemServicoProdSobEnc os) throws ExceptionService {
        List<SubdivisaoOSProdSobEnc> aux = new LinkedList<>();
        for (FaseProdutiva fase : CompRoteiroProducao.getFasesAtivas(roteiroProducao)) {
            SubdivisaoOSProdSobEnc subOs = new SubdivisaoOSProdSobEnc();
            subOs.setFaseProdutiva(fase);
            subOs.setItemFormulacaoFases(getItemFormulacaoFases(form, fase));
            subOs.setDescricao(roteiroProducao.getDescricao());
            if (subOs.getItemFormulacaoFases() != null && subOs.getItemFormulacaoFases().getFaseProdutiva().getDescricaoAuxiliar() != null) {
                subOs.setDescricao(subOs.getDescricao() + " - " + subOs.getItemFormulacaoFases().getFaseProdutiva().getDescricaoAuxiliar());
            }
            subOs.setDataPrevFechamento(dataFinalPlanOS);
            subOs.setHorasPrevistas(ContatoFormatUtil.arrredondarNumero(quantidadeProducao / fase.getQtdePorHora(), 2));
            if (fase.getRoteiroProducao().getDividirTempoNrGrades() != null && fase.getRoteiroProducao().getDividirTempoNrGrades() == 1) {
                subOs.setHorasPrevistas(ContatoFormatUtil.arrredondarNumero(
                        subOs.getHorasPrevistas() / fase.getRoteiroProducao().getRoteiroProducaoGrCor().size(), 2));
            }
            // The order link must be set before material needs and resource use are computed,
            // because setPrevUsoRecursos reads the order's planned quantity through it.
            subOs.setOrdemServicoProdSobEnc(os);
            subOs.setNecessidadeProducao(gerarNecessidadeMateriais(subOs, quantidadeProducao));
            subOs.setHorasPrevistas(setHorasPrevistas(quantidadeProducao, subOs.getFaseProdutiva(), subOs, os.getDataPrevInicio(), os.getPeriodoProducao()));
            setPrevUsoRecursos(subOs, os.getPeriodoProducao());
            aux.add(subOs);
        }
        // Order numbers follow list order, starting at 1, matching the route's active phase order.
        for (int i = 1; i < aux.size() + 1; i++) {
            aux.get(i - 1).setNrOrdem((short) i);
        }
        // The returned hours are not stored here. The call rebuilds each subdivision's cell
        // occupation starting at dataFinalPlanOS instead of the order start, and it can also reset
        // the subdivision's planned closing date.
        for (SubdivisaoOSProdSobEnc s : aux) {
            setHorasPrevistas(quantidadeProducao, s.getFaseProdutiva(), s, dataFinalPlanOS, os.getPeriodoProducao());
        }
        return aux;
    }

    /**
     * Looks up the requisition recorded for this subdivision under the given event type, through
     * the order event service.
     */
    public static Requisicao findRequisicaoSubdivisaoOS(SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc, TipoEvento tipo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("subdivisao", subdivisaoOSProdSobEnc);
        r.setAttribute("tipoEvento", tipo);
        return (Requisicao) ServiceFactory.getEventoOSProdSobEncService().execute(r, "findRequisicaoSubdivisaoTpEvento");
    }

    /**
     * Plain sum of each subdivision's planned hours; an empty list gives 0. Each entry must be a
     * SubdivisaoOSProdSobEnc with non-null hours.
     */
    public static Double calcularTotalHorasOS(List sub) {
        double soma = 0;
        for (Object o : sub) {
            SubdivisaoOSProdSobEnc s = (SubdivisaoOSProdSobEnc) o;
            soma += s.getHorasPrevistas();
        }
        return soma;
    }

    public static ItemRequisicao getItemRequisicaoSobEncomenda(ItemFormFasesProdutivas ig, SubdivisaoOSProdSobEnc sub, Date dataReq) throws ExceptionService {
        return getItemReqSobEnc(dataReq, sub, ig);
    }

    /**
     * The first-phase check is done by the route service; the cast expects it to return a Boolean.
     */
    public static boolean isFirstFaseProdutiva(FaseProdutiva faseProdutiva) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("faseProdutiva", faseProdutiva);
        return (Boolean) ServiceFactory.getRoteiroProducaoService().execute(r, "isFirstFaseProdutiva");
    }

    /**
     * When GerarComProd is 1, the order's existing report is reused, or a new one is built with
     * items from criarItensProducaoSobEncomenda. In both cases updateComunicadoProducao then syncs
     * its dates and quantities. Any other value unlinks the report from the order, but the method
     * still returns the report the order held before.
     */
    public static ComunicadoProducao criarComunicadoProdSobEnc(OrdemServicoProdSobEnc vo) throws ExceptionService {
        ComunicadoProducao comProducao = vo.getComunicadoProducao();
        if ((vo.getGerarComProd() != null) && (vo.getGerarComProd() == 1)) {
            if (comProducao == null) {
                comProducao = getComunicadoProducaoSobEncomenda(vo, vo.getCentroCusto());
                comProducao.setItemComunicadoProducao(criarItensProducaoSobEncomenda(vo, vo.getCentroCusto()));
                vo.setComunicadoProducao(comProducao);
            }
            updateComunicadoProducao(vo);
            vo.setComunicadoProducao(comProducao);
        } else {
            vo.setComunicadoProducao(null);
        }

        // Re-links every item to the report, so items built before the report was attached point
        // back to it.
        if (vo.getComunicadoProducao() != null) {
            for (ItemComunicadoProducao it : vo.getComunicadoProducao().getItemComunicadoProducao()) {
                it.setComunicadoProducao(comProducao);
            }
        }
        return comProducao;
    }

    /**
     * Copies the order's closing date and planned start into the report. Every grade line gets the
     * order's creation date. Once the order is closed, each grade quantity takes its reference
     * quantity when positive, or else the order's planned quantity.
     */
    private static void updateComunicadoProducao(OrdemServicoProdSobEnc vo) {
        if (vo.getComunicadoProducao() != null) {
            vo.getComunicadoProducao().setDataFinal(vo.getDataFechamento());
            vo.getComunicadoProducao().setDataEntradaSaida(vo.getDataPrevInicio());
            for (Object o : vo.getComunicadoProducao().getItemComunicadoProducao()) {
                ItemComunicadoProducao i = (ItemComunicadoProducao) o;
                i.setComunicadoProducao(vo.getComunicadoProducao());
                Double qtde = 0.0, qtdeRef = 0.0;
                for (GradeItemComunicadoProducao g : i.getGradeItemComunicadoProducao()) {
                    g.setDataMovimentacao(vo.getDataCadastro());
                    if (vo.getDataFechamento() != null) {
                        if (g.getQuantidadeReferencia() > 0) {
                            g.setQuantidade(g.getQuantidadeReferencia());
                        } else {
                            g.setQuantidade(vo.getQuantidadePrevProd());
                        }
                    }

                    // These are overwritten on each grade line, not summed, so each item's totals
                    // come from its last grade line. Items built by getGrades have exactly one
                    // line.
                    qtde = g.getQuantidade().doubleValue();
                    qtdeRef = g.getQuantidadeReferencia().doubleValue();
                }
                i.setQuantidadeTotal(qtde);
                i.setQuantidadeTotalRef(qtdeRef);
            }
        }
    }

    /**
     * Merges a rebuilt route into an existing subdivision list, matching by phase. Matches keep
     * their object but take the new formulation item, closing date, hours, needs and number.
     * Unmatched new phases are appended, linked to the order of the first existing subdivision
     * when one exists. Existing subdivisions whose phase left the route stay in the list. The same
     * list is mutated and returned.
     */
    public static List getSubdivisoesOSSobEncomenda(RoteiroProducao roteiroProducao, Double quantidadeProducao, FormulacaoFases form, List<SubdivisaoOSProdSobEnc> subDivisao, Date dataInicio, PeriodoProducao per) throws ExceptionService {
        List<SubdivisaoOSProdSobEnc> aux = new LinkedList<>();
        for (FaseProdutiva fase : CompRoteiroProducao.getFasesAtivas(roteiroProducao)) {
            // Besides getFasesAtivas' own selection, only phases whose ativo flag is 1 are used.
            if (fase.getAtivo() == 1) {
                SubdivisaoOSProdSobEnc subOs = new SubdivisaoOSProdSobEnc();
                subOs.setFaseProdutiva(fase);
                subOs.setItemFormulacaoFases(getItemFormulacaoFases(form, fase));
                subOs.setDescricao(roteiroProducao.getDescricao() + " - " + fase.getDescricaoAuxiliar());
                subOs.setHorasPrevistas(ContatoFormatUtil.arrredondarNumero(quantidadeProducao / fase.getQtdePorHora(), 2));
                aux.add(subOs);
            }
        }
        // Algoritmo para vincular as subdivisões antigas com as novas de acordo com a Fase Produtiva.
        boolean exists = false;
        for (SubdivisaoOSProdSobEnc subNova : aux) {
            for (SubdivisaoOSProdSobEnc subAntiga : subDivisao) {
                if (subNova.getFaseProdutiva().equals(subAntiga.getFaseProdutiva())) {
                    exists = true;
                    subAntiga.setItemFormulacaoFases(subNova.getItemFormulacaoFases());
                    subAntiga.setDataPrevFechamento(subNova.getDataPrevFechamento());
                    subAntiga.setHorasPrevistas(subNova.getHorasPrevistas());
                    subAntiga.setNecessidadeProducao(subNova.getNecessidadeProducao());
                    subAntiga.setNrOrdem(subNova.getNrOrdem());
                    break;
                }
            }
            // exists is cleared after each new subdivision, so every one is matched independently.
            // With existing phases A and B and a route of A and C, A is updated, C is appended and
            // B remains, giving the order A, B, C.
            if (!exists) {
                if (!subDivisao.isEmpty()) {
                    subNova.setOrdemServicoProdSobEnc(subDivisao.get(0).getOrdemServicoProdSobEnc());
                }
                subDivisao.add(subNova);
            }
            exists = false;
        }
        // Needs, hours and resource use are recomputed for every subdivision in the merged list,
        // including kept ones, using dataInicio as the occupation start.
        for (SubdivisaoOSProdSobEnc s : subDivisao) {
            s.setNecessidadeProducao(gerarNecessidadeMateriais(s, quantidadeProducao));
            s.setHorasPrevistas(setHorasPrevistas(quantidadeProducao, s.getFaseProdutiva(), s, dataInicio, per));
            setPrevUsoRecursos(s, per);
        }
        // Renumbering runs last, so the numbers copied from the new subdivisions above are
        // replaced by 1..n in list order.
        for (int i = 1; i < subDivisao.size() + 1; i++) {
            subDivisao.get(i - 1).setNrOrdem((short) i);
        }
        return subDivisao;
    }

    /**
     * Builds one forecast per active resource of the phase, replacing the subdivision's previous
     * list. Both figures scale with the order's planned quantity. For example, 50 units with 2
     * resources and 0.1 hours each give 100 resources and 5 hours. The subdivision must already be
     * linked to its order.
     */
    private static void setPrevUsoRecursos(SubdivisaoOSProdSobEnc subOs, PeriodoProducao periodo) {
        List<PrevOcupTipoRecursoPCP> ocupacoes = new LinkedList<>();
        for (FaseProdutivaTpRecurso recurso : subOs.getFaseProdutiva().getRecursos()) {
            if (recurso.getAtivo() == 1) {
                PrevOcupTipoRecursoPCP p = new PrevOcupTipoRecursoPCP();
                p.setPeriodoProducao(periodo);
                p.setSubdivisaoOsSobEnc(subOs);
                p.setQuantidadeRecursos(subOs.getOrdemServicoProdSobEnc().getQuantidadePrevProd() * recurso.getQuantidadeRecursos());
                p.setNumeroHoras(subOs.getOrdemServicoProdSobEnc().getQuantidadePrevProd() * recurso.getQuantidadeHoras());
                p.setFaseProdTipoRecursoPCP(recurso);
                ocupacoes.add(p);
            }
        }
        subOs.setPrevOcupTipoRecursos(ocupacoes);
    }

    /**
     * Only components flagged as produced in-house create a need. Each need is qtd times the
     * component quantity, for example 10 × 0.5 = 5. A subdivision without a formulation item
     * throws, since its phase is missing from the formulation.
     */
    public static List gerarNecessidadeMateriais(SubdivisaoOSProdSobEnc s, Double qtd) throws ExceptionService {
        List l = new ArrayList();

        if (s.getItemFormulacaoFases() == null) {
            throw new ExceptionService("A formulação está com problemas. Algumas fases do roteiro não estão presentes na formulação. Corrija a formulação adicionando estas fases.");
        }

        for (ItemFormFasesProdutivas f : s.getItemFormulacaoFases().getItensFormFasesProdutivas()) {
            if ((f.getProducaoPropria() != null) && (f.getProducaoPropria() == 1)) {

                NecessidadeProducao np = new NecessidadeProducao();
                np.setQuantidade(qtd * f.getQuantidade());
                np.setSubdivisaoOSProdSobEnc(s);
                np.setGradeCor(f.getGradeCor());
                l.add(np);
            }
        }
        return l;
    }

    /*
     * Objetivo: Atualizar as horas previstas de tempo.
     */
    public static double setHorasPrevistas(Double quantidadePrevProd, FaseProdutiva f, SubdivisaoOSProdSobEnc vo, Date dataInicio, PeriodoProducao per) {
        Double d = 0.0;
        List ocList = new ArrayList();
        PrevOcupCelulaProdutiva oc = new PrevOcupCelulaProdutiva();
        oc.setCelulaProdutiva(f.getCelulaProdutiva());
        oc.setPeriodoProducao(per);
        oc.setSubdivisaoOsSobEnc(vo);
        oc.setDataInicial(dataInicio);

        double qtdHora = f.getQtdePorHora();
        double eficEsperada = f.getEficienciaEsperada();
        if (eficEsperada <= 0) {
            eficEsperada = 100;
        }
        // With a rate of 0 or below the hour figures are not set on the occupation.
        if (qtdHora > 0) {
            oc.setNumeroHoras(quantidadePrevProd / qtdHora);
            oc.setNumeroHorasEficEsperada(quantidadePrevProd / (qtdHora * (eficEsperada / 100)));
        }
        // The final date passes the expected hours as the offset to DateUtil.nextDays; without a
        // start date the final date stays null.
        if (oc.getDataInicial() != null) {
            oc.setDataFinal(DateUtil.nextDays(oc.getDataInicial(), oc.getNumeroHorasEficEsperada()));
        } else {
            oc.setDataFinal(oc.getDataInicial());
        }
        d += oc.getNumeroHorasEficEsperada();
        ocList.add(oc);
        vo.setPrevOcupCelProdutiva(ocList);

        // Under the same option test as getOrdemServicoProducao, the subdivision's planned closing
        // follows this occupation's final date.
        if ((StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != null) && (StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != 1)) {
            vo.setDataPrevFechamento(oc.getDataFinal());
        }
        return d;
    }

    /**
     * Latest final date across all occupations of all subdivisions; null when there are none.
     */
    public static Date getMaxDate(List<SubdivisaoOSProdSobEnc> subDivisoesOS) {
        Date aux = null;
        for (SubdivisaoOSProdSobEnc s : subDivisoesOS) {
            for (PrevOcupCelulaProdutiva p : s.getPrevOcupCelProdutiva()) {
                if ((aux == null) || ((aux != null) && aux.before(p.getDataFinal()))) {
                    aux = p.getDataFinal();
                }
            }
        }
        return aux;
    }

    /**
     * Latest final date in the given occupations; null for an empty list.
     */
    public static Date getMaxDatePrev(List<PrevOcupCelulaProdutiva> prev) {
        Date aux = null;
        for (PrevOcupCelulaProdutiva p : prev) {
            if ((aux == null) || ((aux != null) && aux.before(p.getDataFinal()))) {
                aux = p.getDataFinal();
            }
        }
        return aux;
    }

    /**
     * Earliest start date across all occupations. Because the test is "not before", a later entry
     * with an equal date replaces the held one. Null when there are none.
     */
    public static Date getMinDate(List<SubdivisaoOSProdSobEnc> subDivisoesOS) {
        Date aux = null;
        for (SubdivisaoOSProdSobEnc s : subDivisoesOS) {
            for (PrevOcupCelulaProdutiva p : s.getPrevOcupCelProdutiva()) {
                if ((aux == null) || ((aux != null) && (aux.before(p.getDataInicial()) == false))) {
                    aux = p.getDataInicial();
                }
            }
        }
        return aux;
    }

    /*
     * Objetivo: Encontrar Parametrização contábil de requisição de materiais.
     */
    private static ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(Produto produto, NaturezaRequisicao naturezaRequisicao, Empresa empresa) throws ExceptionService {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("naturezaRequisicao", naturezaRequisicao);
        r.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        ParametrizacaoCtbRequisicao p = (ParametrizacaoCtbRequisicao) CoreServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findParametrizacaoCtbRequisicao");
        return p;

    }

    /**
     * Copies each of the route's technical sheets whose model is not yet on the order, along with
     * all of its values. A model already present is skipped, so repeated calls add no duplicates.
     */
    private static void setFichaTecRoteiro(OrdemServicoProdSobEnc os, RoteiroProducao roteiroProducao) {

        for (FichaTecRoteiroProducao fichasTecnica : roteiroProducao.getFichasTecnicas()) {
            Optional<FichaTecOSProdSobEnc> found = os.getFichasTecnicas().stream().filter(f -> f.getModeloFichaTecnica().equals(fichasTecnica.getModeloFichaTecnica())).findFirst();
            if (!found.isPresent()) {
                FichaTecOSProdSobEnc f = new FichaTecOSProdSobEnc();
                f.setModeloFichaTecnica(fichasTecnica.getModeloFichaTecnica());
                f.setOrdemServicoProdSobEnc(os);
                for (ValorFichaTecRotProducao v : fichasTecnica.getValoresFichaTec()) {
                    ValorFichaTecOSProdSobEnc vos = new ValorFichaTecOSProdSobEnc();
                    vos.setChave(v.getChave());
                    vos.setFichaTecOSProducaoSobEnc(f);
                    vos.setItemModeloFichaTecnica(v.getItemModeloFichaTecnica());
                    vos.setValor(v.getValor());
                    vos.setValorObrigatorio(v.getValorObrigatorio());
                    vos.setVlrPadraoSelecionado(v.getVlrPadraoSelecionado());
                    f.getValoresFichaTecOSProd().add(vos);
                }
                os.getFichasTecnicas().add(f);
            }
        }

    }

    /**
     * Both product and lot code are required; otherwise null is returned without a query. A query
     * with no result raises the not-found exception.
     */
    public static SubdivisaoOSProdSobEnc findSubDivOSProducaoPorProdutoAndLote(Produto produto, String loteFab) throws OrdemServicoProducaoNotFoundException, ExceptionService {
        SubdivisaoOSProdSobEnc subDiviOSProd = null;

        try {
            if (produto != null && loteFab != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("produto", produto);
                r.setAttribute("loteFabricacao", loteFab);
                subDiviOSProd = (SubdivisaoOSProdSobEnc) ServiceFactory.getOrdemServicoProdSobEncService().execute(r, "findOsSobEncPorProdutoAndLote");
                if (subDiviOSProd == null) {
                    throw new OrdemServicoProducaoNotFoundException("Ordem Servico de Produção Inexistente");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Ordem Servico Producao");
        }

        return subDiviOSProd;
    }

    /**
     * Picks the first stock center linked to the phase's cell whose UtilizarReq flag equals 1,
     * compared with Objects.equals so a null flag never matches. Returns null when none qualifies.
     */
    private static CentroEstoque getCentroEstoque(ItemFormulacaoFases form) {
        Optional<CelulaProdCentroEstoque> aux = 
                form.getFaseProdutiva().getCelulaProdutiva().getCentroEstoque().stream()
                .filter(i -> Objects.equals(i.getUtilizarReq(), (short) 1)).findFirst();
        if(aux.isPresent()){
            return aux.get().getCentroEstoque();
        }
        return null;
    }
}
