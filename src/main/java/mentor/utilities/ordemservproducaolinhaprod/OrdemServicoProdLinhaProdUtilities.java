package mentor.utilities.ordemservproducaolinhaprod;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutivaTpRecurso;
import com.touchcomp.basementor.model.vo.FichaTecItemComProducao;
import com.touchcomp.basementor.model.vo.FichaTecOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.FichaTecRoteiroProducao;
import com.touchcomp.basementor.model.vo.FichaTecSubOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormProdModFichaTec;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComProdOutrosCustos;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.PrevOcupTipoRecursoPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.ValorFichaTecOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.ValorFichaTecRotProducao;
import com.touchcomp.basementor.model.vo.ValorFichaTecSUBOSProdLinhaProd;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.formulacaoprodutos.FormulacaoProdutosUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaProducao;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaResultado;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * All members are static and only the logger is held as a field, but many methods read the logged
 * company and the PCP options from StaticObjects, so results depend on that session state.
 */
public class OrdemServicoProdLinhaProdUtilities {

    private static Logger logger = Logger.getLogger(OrdemServicoProdLinhaProdUtilities.class);

    /**
     * Throws the not-found exception when the finder or the key lookup yields null, so callers can
     * rely on a non-null result. Any ExceptionService raised by the lookup is logged with its
     * cause and replaced by a new one with a generic message, so the original detail appears only
     * in the log.
     */
    public static OrdemServicoProdLinhaProd findOrdemServicoProducao(Long identificadorOrdemServicoProducao) throws ExceptionService, OrdemServicoProducaoNotFoundException {
        OrdemServicoProdLinhaProd ordemServicoProducao = null;
        try {
            // A null id lets the user pick an order in the finder dialog instead of loading one
            // directly by key.
            if (identificadorOrdemServicoProducao == null) {
                ordemServicoProducao = (OrdemServicoProdLinhaProd) FinderFrame.findOne(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
            } else {
                ordemServicoProducao = (OrdemServicoProdLinhaProd) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO(), identificadorOrdemServicoProducao);
            }
            if (ordemServicoProducao == null) {
                throw new OrdemServicoProducaoNotFoundException("Ordem Servico de Produção Inexistente");
            }
            return ordemServicoProducao;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Ordem Servico Producao");
        }
    }

    /**
     * Same two lookup paths as findOrdemServicoProducao, but a null result is returned to the
     * caller instead of being turned into an exception.
     */
    public static OrdemServicoProdLinhaProd findOrdemServicoProducaoSemValidar(Long identificadorOrdemServicoProducao) throws ExceptionService {
        OrdemServicoProdLinhaProd ordemServicoProducao = null;
        try {
            if (identificadorOrdemServicoProducao == null) {
                ordemServicoProducao = (OrdemServicoProdLinhaProd) FinderFrame.findOne(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
            } else {
                ordemServicoProducao = (OrdemServicoProdLinhaProd) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO(), identificadorOrdemServicoProducao);
            }
            return ordemServicoProducao;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Ordem Servico Producao");
        }
    }

    /**
     * Same pattern for a SubOS: a null id opens the finder, otherwise the SubOS is loaded by key,
     * and a null result is passed back as is.
     */
    public static SubdivisaoOSProdLinhaProd findSubDivOrdemServicoProducao(Long id) throws ExceptionService {
        SubdivisaoOSProdLinhaProd subDivisaoOS = null;
        try {
            if (id == null) {
                subDivisaoOS = (SubdivisaoOSProdLinhaProd) FinderFrame.findOne(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO());
            } else {
                subDivisaoOS = (SubdivisaoOSProdLinhaProd) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO(), id);
            }
            return subDivisaoOS;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Subdivisão da Ordem Servico Produção");
        }
    }

    /**
     * Looks up a SubOS by the OS code plus the SubOS code through the service command
     * "procuarSubDivOsProducao". If either argument is null no query runs and null is returned;
     * only a query that finds nothing raises the not-found exception.
     */
    public static SubdivisaoOSProdLinhaProd findSubDivOSProducao(Long codOS, Short codSubOS) throws OrdemServicoProducaoNotFoundException, ExceptionService {
        SubdivisaoOSProdLinhaProd subDiviOSProd = null;
        try {
            if (codOS != null && codSubOS != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("codOS", codOS);
                r.setAttribute("codSubOS", codSubOS);
                subDiviOSProd = (SubdivisaoOSProdLinhaProd) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "procuarSubDivOsProducao");
                if (subDiviOSProd == null) {
                    throw new OrdemServicoProducaoNotFoundException("Ordem Servico de Produção Inexistente");
                }
            }
            return subDiviOSProd;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Ordem Servico Producao");
        }

    }

    /*Metodos Comunicado de Producao Linha dE PRODUCAO*/
    public static boolean ehUltimaFaseRoteiro(FaseProdutiva faseProd, SubdivisaoOSProdLinhaProd subDivisaoOSProd) {
        // Finds the highest numeroOrdem among the active phases of the SubOS route and tells
        // whether the given phase carries it. For example, with active phases numbered 1, 2 and 5,
        // only phase 5 counts as the last. With no active phases the maximum stays 0, so only a
        // phase numbered 0 would match.
        int maxFase = 0;
        for (FaseProdutiva f : CompRoteiroProducao.getFasesAtivas(subDivisaoOSProd.getRoteiroProducao())) {
            if (f.getNumeroOrdem() > maxFase)
                maxFase = f.getNumeroOrdem();
        }
        return faseProd.getNumeroOrdem() == maxFase;
    }

    /**
     * Reuses the notice passed in, or creates one with an empty item list, then overwrites its
     * header from the OS on every call. Items are built in three passes (production, then loss,
     * then surplus), and each pass appends to the same list that c already holds. With
     * createNewItens set, every result line gets a new item, even when an item of the same type
     * and grade already exists. The finished notice is also stored on temp, which the requisition
     * methods later read.
     */
    public static ComunicadoProducao getComunicadoProducaoLinhaProducao(ComunicadoProducao c, TempOSLinhaResultado temp, FaseProdutiva faseProdutiva, Date data, List<ParametrizacaoCtbComProd> param, boolean createNewItens)
            throws ExceptionService {
        if (c == null) {
            c = new ComunicadoProducao();
            c.setItemComunicadoProducao(new ArrayList<>());
        }
        // The SPED production type and the company come from the parent OS of the SubOS, not from
        // the logged session.
        c.setTipoProducaoSped(temp.getSubOS().getOrdemServicoProdLinhaProd().getTipoProducaoSped());
        // The registration date is the current time, while the movement and final dates take the
        // date supplied for the event.
        c.setDataCadastro(new Date());
        c.setDataEntradaSaida(data);
        c.setDataFinal(data);
        c.setEmpresa(temp.getSubOS().getOrdemServicoProdLinhaProd().getEmpresa());
        // Each builder returns the list it received from c after appending to it, so these setters
        // hand back the same list; the call order only decides the order of the items.
        c.setItemComunicadoProducao(criarItensProducaoLinhaProducao(temp, faseProdutiva.getCelulaProdutiva(), c, param, createNewItens));
        c.setItemComunicadoProducao(criarItensPerdaLinhaProducao(faseProdutiva.getCelulaProdutiva(), c, temp, createNewItens));
        c.setItemComunicadoProducao(criarItensSobraLinhaProducao(faseProdutiva.getCelulaProdutiva(), c, temp, createNewItens));
        // Back-links are set for every item, old and new, and each grade line takes the notice's
        // movement date, so reused lines follow a changed event date.
        for (ItemComunicadoProducao i : c.getItemComunicadoProducao()) {
            i.setComunicadoProducao(c);
            for (GradeItemComunicadoProducao g : i.getGradeItemComunicadoProducao()) {
                g.setItemComunicadoProducao(i);
                g.setDataMovimentacao(c.getDataEntradaSaida());
            }
        }
        temp.setComProducaoGerado(c);
        return c;
    }

    /**
     * Returns the first item whose production type matches and which already holds a grade line
     * for the same GradeCor id; items with no type are skipped. A null result makes the caller
     * create a new item.
     */
    private static ItemComunicadoProducao getItemComunicadoProducao(short tipoProducao, List itens, GradeCor p) {
        for (Object o : itens) {
            ItemComunicadoProducao i = (ItemComunicadoProducao) o;
            if (i.getTipoProducao() != null && i.getTipoProducao().getTipo() == tipoProducao) {
                for (GradeItemComunicadoProducao g : i.getGradeItemComunicadoProducao()) {
                    if (g.getGradeCor().getIdentificador().equals(p.getIdentificador())) {
                        return i;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Within one item, a grade line is identified by the pair of GradeCor and manufacturing lot,
     * both compared with equals. A second result line for the same pair therefore updates the
     * existing line instead of adding another.
     */
    private static GradeItemComunicadoProducao getGradeItemComunicado(GradeCor gradeCor, LoteFabricacao lote, List<GradeItemComunicadoProducao> grades) {
        for (GradeItemComunicadoProducao g : grades) {
            if (g.getGradeCor().equals(gradeCor) && g.getLoteFabricacao().equals(lote)) {
                return g;
            }
        }
        return null;
    }

    /*Producao*/
    public static List criarItensProducaoLinhaProducao(TempOSLinhaResultado temp, CelulaProdutiva cel, ComunicadoProducao c, List<ParametrizacaoCtbComProd> param, boolean createNewItem) throws ExceptionService {
        // Builds or updates the type 3 (production) items: one per grade, found through
        // getItemComunicadoProducao unless createNewItem forces a new one. Each matching result
        // line writes its grade and lot line and then recomputes the item totals. The generated
        // item is stored back on the result line for gerarRequisicaoCompletaItemCom.
        List dados = c.getItemComunicadoProducao();
        // When the result has no production quantity, the list is returned untouched, so no type 3
        // item is created or updated at all.
        if (temp.getQuantidadeTipoProducao() <= 0) {
            return dados;
        }

        for (TempOSLinhaProducao item : temp.getProducao()) {
            if (item.getTipoProducao().getTipo() == 3) {
                CentroEstoque centro = item.getCentroEstoque();
                // Lookup is limited to type 3 items, so a loss or surplus item for the same grade
                // is never reused here.
                ItemComunicadoProducao i = getItemComunicadoProducao((short) 3, c.getItemComunicadoProducao(), item.getGradeCor());
                if (i == null || createNewItem) {
                    i = new ItemComunicadoProducao();
                    dados.add(i);
                }

                // The stock centre falls back to the first own-stock centre of the cell flagged
                // for notices; if the cell has none, the item keeps a null centre.
                if (centro == null) {
                    centro = getCentroEstoqueComProd(cel, temp.getSubOS().getOrdemServicoProdLinhaProd().getEmpresa());
                }

                i.setGradeFormulaProduto(item.getGradeFormulaProduto());
                i.setProduto(item.getGradeCor().getProdutoGrade().getProduto());

                // The preloaded param list is handed to the service; the accounting flag and
                // accounts are changed only when a parametrization is found, so a reused item
                // keeps its earlier accounts otherwise.
                ParametrizacaoCtbComProd p = getParametrizacoCTBComProducao(i, param);
                if (p != null) {
                    i.setContabilizavel(p.getContabilizavel());
                    i.setPlanoContaDeb(p.getPlanoConta());
                    i.setPlanoContaCred(p.getPlanoContaCredito());
                    i.setPlanoContaGerencial(p.getPlanoContaGerencial());
                }
                i.setCentroEstoque(centro);
                // The SubOS cost centre takes precedence, and the cell's cost centre is used only
                // when the SubOS has none.
                i.setCentroCusto(temp.getSubOS().getCentroCusto());
                if (i.getCentroCusto() == null) {
                    i.setCentroCusto(cel.getCentroCusto());
                }

                i.setValorAdCusto(0.0);
                // The type is set to the fixed type 3 record, whereas the loss and surplus
                // builders copy the type object from the result line itself.
                i.setTipoProducao(TipoProducaoUtilities.getTipoProducao(3));
                i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
                // An existing other-cost entry for the same note line is updated instead of being
                // added again.
                setOutrosCustos(i, temp);

                /*Itens*/
                List grades = i.getGradeItemComunicadoProducao();
                GradeItemComunicadoProducao gi = getGradeItemComunicado(item.getGradeCor(), item.getLoteFabricacao(), grades);
                if (gi == null) {
                    gi = new GradeItemComunicadoProducao();
                    grades.add(gi);
                }

                gi.setLoteFabricacao(item.getLoteFabricacao());
                gi.setGradeCor(item.getGradeCor());
                // Quantities overwrite rather than add, so running again with the same grade and
                // lot replaces the earlier figures.
                gi.setQuantidade(item.getQuantidadeReal());
                gi.setQuantidadeReferencia(item.getQuantidadeReferencia());
                gi.setValorUnitario(0.0);
                gi.setItemComunicadoProducao(i);
                // The item totals are the sums over all of the item's grade lines.
                setQuantidadesTotais(i, grades);

                i.setGradeItemComunicadoProducao(grades);
                // The item's technical sheets become the result line's specifications, and each
                // sheet is pointed back at this item.
                i.setFichasTecnicas(item.getEspecificacoes());
                for (FichaTecItemComProducao fichasTecnica : i.getFichasTecnicas()) {
                    fichasTecnica.setItemComunicadoProducao(i);
                }
                /*Itens*/
                item.setItemComunicadoGerado(i);
            }
        }
        return dados;
    }

    /**
     * Recomputes both totals from scratch over all grade lines of the item, so lines kept from
     * earlier runs are counted too. For example, lines of 4 and 6 with reference quantities 2 and
     * 3 give a total of 10 and a reference total of 5.
     */
    private static void setQuantidadesTotais(ItemComunicadoProducao i, List grades) {
        double qtdTotal = 0.0;
        double qtdTotalRef = 0.0;
        for (Object o : grades) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
            qtdTotal += g.getQuantidade();
            qtdTotalRef += g.getQuantidadeReferencia();
        }
        i.setQuantidadeTotal(qtdTotal);
        i.setQuantidadeTotalRef(qtdTotalRef);
    }

    /*Sobras*/
    private static List criarItensSobraLinhaProducao(CelulaProdutiva cel, ComunicadoProducao c, TempOSLinhaResultado temp, boolean createNewItens) throws ExceptionService {
        // Builds or updates the type 1 (surplus) items in the same way as production, but without
        // the early return on quantity. The accounting lookup here sends no preloaded
        // parametrization list, and the fallback stock centre uses the logged company.
        List dados = c.getItemComunicadoProducao();

        for (TempOSLinhaProducao item : temp.getProducao()) {
            // Only result lines whose production type is 1 become surplus items; the other types
            // are handled by their own builders.
            if (item.getTipoProducao().getTipo() == 1) {
                ItemComunicadoProducao i = getItemComunicadoProducao((short) 1, c.getItemComunicadoProducao(), item.getGradeCor());
                if (i == null || createNewItens) {
                    i = new ItemComunicadoProducao();
                    dados.add(i);
                }

                CentroEstoque cc = item.getCentroEstoque();
                if (cc == null) {
                    // Passes the logged company, not the OS company, to the fallback centre
                    // lookup.
                    cc = getCentroEstoqueComProd(cel, StaticObjects.getLogedEmpresa());
                }

                i.setGradeFormulaProduto(item.getGradeFormulaProduto());
                i.setCentroEstoque(cc);
                i.setProduto(item.getGradeCor().getProdutoGrade().getProduto());
                i.setCentroCusto(temp.getSubOS().getCentroCusto());
                if (i.getCentroCusto() == null) {
                    i.setCentroCusto(cel.getCentroCusto());
                }
                i.setValorAdCusto(0.0);
                // Only surplus items carry the disassembly cost percentage, copied from the result
                // line.
                i.setPercentualCustoDesmanche(item.getPercentualCustoDesmanche());
                i.setTipoProducao(item.getTipoProducao());
                i.setUnidadeMedida(i.getProduto().getUnidadeMedida());

                // The parametrization is looked up by product and by the company group of the
                // logged company, and it is found by the service alone, with no list supplied by
                // the caller.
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


                /*Itens*/
                List grades = i.getGradeItemComunicadoProducao();
                GradeItemComunicadoProducao gi = getGradeItemComunicado(item.getGradeCor(), item.getLoteFabricacao(), grades);
                if (gi == null) {
                    gi = new GradeItemComunicadoProducao();
                    grades.add(gi);
                }

                gi.setLoteFabricacao(item.getLoteFabricacao());
                gi.setGradeCor(item.getGradeCor());
                gi.setQuantidade(item.getQuantidadeReal());
                gi.setQuantidadeReferencia(item.getQuantidadeReferencia());
                gi.setValorUnitario(0.0);
                gi.setItemComunicadoProducao(i);
                setQuantidadesTotais(i, grades);

                i.setGradeItemComunicadoProducao(grades);
                i.setFichasTecnicas(item.getEspecificacoes());
                /*Itens*/
                item.setItemComunicadoGerado(i);
            }
        }
        return dados;
    }

    /*Perdas*/
    private static List criarItensPerdaLinhaProducao(CelulaProdutiva cel, ComunicadoProducao c, TempOSLinhaResultado temp, boolean createNewItens) throws ExceptionService {
        // Builds or updates the type 2 (loss) items. The steps match the surplus builder, except
        // that no disassembly percentage is copied.
        List dados = c.getItemComunicadoProducao();

        for (TempOSLinhaProducao item : temp.getProducao()) {
            // Loss lines are picked by production type 2; gerarRequisicaoCompletaItemCom later
            // requisitions components for these as well as for type 3.
            if (item.getTipoProducao().getTipo() == 2) {
                ItemComunicadoProducao i = getItemComunicadoProducao((short) 2, c.getItemComunicadoProducao(), item.getGradeCor());
                if (i == null || createNewItens) {
                    i = new ItemComunicadoProducao();
                    dados.add(i);
                }

                CentroEstoque cc = item.getCentroEstoque();
                if (cc == null) {
                    cc = getCentroEstoqueComProd(cel, StaticObjects.getLogedEmpresa());
                }
                i.setGradeFormulaProduto(item.getGradeFormulaProduto());
                i.setCentroEstoque(cc);
                i.setProduto(item.getGradeCor().getProdutoGrade().getProduto());
                i.setCentroCusto(temp.getSubOS().getCentroCusto());
                if (i.getCentroCusto() == null) {
                    i.setCentroCusto(cel.getCentroCusto());
                }
                i.setValorAdCusto(0.0);
                i.setTipoProducao(item.getTipoProducao());
                i.setUnidadeMedida(i.getProduto().getUnidadeMedida());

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

                /*Itens*/
                List grades = i.getGradeItemComunicadoProducao();
                GradeItemComunicadoProducao gi = getGradeItemComunicado(item.getGradeCor(), item.getLoteFabricacao(), grades);
                if (gi == null) {
                    gi = new GradeItemComunicadoProducao();
                    grades.add(gi);
                }

                gi.setLoteFabricacao(item.getLoteFabricacao());
                gi.setGradeCor(item.getGradeCor());
                gi.setQuantidade(item.getQuantidadeReal());
                gi.setQuantidadeReferencia(item.getQuantidadeReferencia());
                gi.setValorUnitario(0.0);
                gi.setItemComunicadoProducao(i);
                setQuantidadesTotais(i, grades);

                i.setGradeItemComunicadoProducao(grades);
                i.setFichasTecnicas(item.getEspecificacoes());
                /*Itens*/
                item.setItemComunicadoGerado(i);
            }
        }
        return dados;
    }


    /*Metodos de Requisicao de Estoque Proprio da Celula*/
    public static void getRequisicaoEstProprio(TempOSLinhaResultado temp, Date data,
                                               OrdemServicoProdLinhaProd os, FaseProdutiva fase,
                                               List<ParametrizacaoCtbRequisicao> parametrizacoes,
                                               List<LoteFabricacao> lotes, List<SaldoEstoqueGeralBasico> cacheSaldo, HashMap info)
            throws ExceptionService {

        // Delegates unchanged to gerarRequisicaoLinhaProd; both names accept the same arguments.
        gerarRequisicaoLinhaProd(temp, data, os, fase, parametrizacoes, lotes, cacheSaldo, info);
    }

    /**
     * Needs temp.getComProducaoGerado() to be set, so the notice must be built first. For a
     * disassembly SPED type, one requisition covers the whole SubOS: it is sized from the SubOS
     * forecast quantities and formula and attached to the notice itself rather than to an item.
     * Every other type requisitions per result line, attaching the requisitions to the generated
     * notice items.
     */
    public static void gerarRequisicaoLinhaProd(TempOSLinhaResultado temp, Date data,
                                                OrdemServicoProdLinhaProd os, FaseProdutiva fase,
                                                List<ParametrizacaoCtbRequisicao> parametrizacoes, List<LoteFabricacao> lotes,
                                                List<SaldoEstoqueGeralBasico> cacheSaldo, HashMap info) throws ExceptionService {
        TipoProducaoSped tp = temp.getSubOS().getOrdemServicoProdLinhaProd().getTipoProducaoSped();
        // The SPED production type code is compared with the value of the disassembly constant.
        if (tp.getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_INTERNA_DESMANCHE.value)) {
            List itensReq = getItemReqLinhaProd(
                    temp.getSubOS().getQuantidadePrevista(),
                    temp.getSubOS().getQuantidadeRefPrevProd(),
                    temp.getSubOS().getGradeFormulaProduto(),
                    data, os, fase, os.getEmpresa(), parametrizacoes, lotes,
                    cacheSaldo, temp.getComProducaoGerado().getRequisicao(), info, temp.getSubOS());
            // The notice's current requisition is passed in as the base, so a repeated run only
            // adds or removes the difference. novaRequisicao runs even when no items resulted.
            temp.getComProducaoGerado().setRequisicao(
                    novaRequisicao(temp.getComProducaoGerado().getRequisicao(), null, data, itensReq));
        } else {
            // Each result line is handed on, and gerarRequisicaoCompletaItemCom decides by type
            // and formula whether it needs a requisition.
            for (TempOSLinhaProducao item : temp.getProducao()) {
                gerarRequisicaoCompletaItemCom(item, temp, data, os, fase, parametrizacoes, lotes, cacheSaldo, info);
            }
        }
    }

    /**
     * Takes the item's first existing requisition as the base, so
     * buildItensGradesRequisicaoLinhaProd compares the new need with what that requisition already
     * holds. Quantities come from the item totals, which the notice builders have already filled
     * in.
     */
    public static void gerarRequisicaoItemComProducao(ItemComunicadoProducao i, GradeFormulaProduto form, Date data, OrdemServicoProdLinhaProd os,
                                                      FaseProdutiva fase, List<ParametrizacaoCtbRequisicao> parametrizacoes,
                                                      List<LoteFabricacao> lotes, List<SaldoEstoqueGeralBasico> cacheSaldo, HashMap info, SubdivisaoOSProdLinhaProd sub)
            throws ExceptionService {
        Requisicao r = null;
        if (i.getRequisicoes() != null && i.getRequisicoes().size() > 0) {
            r = i.getRequisicoes().get(0);
        }
        // When the need has dropped, removeItensReq cuts the base requisition in place and no new
        // items come back, so the change is already made without reaching novaRequisicao.
        List itensReq = getItemReqLinhaProd(i.getQuantidadeTotal(), i.getQuantidadeTotalRef(),
                form, data, os, fase, os.getEmpresa(), parametrizacoes, lotes,
                cacheSaldo, r, info, sub);

        // novaRequisicao gives the requisition exactly the items just built and links it to the
        // notice item.
        if (!itensReq.isEmpty()) {
            r = novaRequisicao(r, i, data, itensReq);
            // When the base requisition was reused it is already in the list, so the contains
            // check stops it being added twice.
            if (!i.getRequisicoes().contains(r)) {
                i.getRequisicoes().add(r);
            }
        }
    }

    /**
     * Runs the same steps as gerarRequisicaoItemComProducao, using the item's first requisition as
     * the base and attaching the result only when new items were produced.
     */
    public static void gerarRequisicaoItemComProducaoRefugo(ItemComunicadoProducao i, GradeFormulaProduto form, Date data, OrdemServicoProdLinhaProd os,
                                                            FaseProdutiva fase, List<ParametrizacaoCtbRequisicao> parametrizacoes,
                                                            List<LoteFabricacao> lotes, List<SaldoEstoqueGeralBasico> cacheSaldo, HashMap info, SubdivisaoOSProdLinhaProd sub)
            throws ExceptionService {
        Requisicao r = null;
        if (i.getRequisicoes() != null && i.getRequisicoes().size() > 0) {
            r = i.getRequisicoes().get(0);
        }
        List itensReq = getItemReqLinhaProd(i.getQuantidadeTotal(), i.getQuantidadeTotalRef(),
                form, data, os, fase, os.getEmpresa(), parametrizacoes, lotes,
                cacheSaldo, r, info, sub);

        if (!itensReq.isEmpty()) {
            r = novaRequisicao(r, i, data, itensReq);
            if (!i.getRequisicoes().contains(r)) {
                i.getRequisicoes().add(r);
            }
        }
    }

    /**
     * Only production (3) and loss (2) lines with a formula are requisitioned, so surplus lines
     * never consume components. It relies on the item that the notice builders stored on the line.
     */
    public static void gerarRequisicaoCompletaItemCom(TempOSLinhaProducao item, TempOSLinhaResultado temp,
                                                      Date data, OrdemServicoProdLinhaProd os,
                                                      FaseProdutiva fase, List<ParametrizacaoCtbRequisicao> parametrizacoes,
                                                      List<LoteFabricacao> lotes, List<SaldoEstoqueGeralBasico> cacheSaldo, HashMap info)
            throws ExceptionService {
        if (item.getTipoProducao() != null
                && item.getGradeFormulaProduto() != null
                && (item.getTipoProducao().getTipo() == 3 || item.getTipoProducao().getTipo() == 2)) {
            gerarRequisicaoItemComProducao(item.getItemComunicadoGerado(), item.getGradeFormulaProduto(), data, os, fase, parametrizacoes, lotes, cacheSaldo, info, temp.getSubOS());
        }
    }

    /**
     * A null formula yields an empty list. The formula items are sorted in place by ascending
     * indice, which also changes the order of the formula's own list, and the requisition items
     * are collected in that order.
     */
    private static List<ItemRequisicao> getItemReqLinhaProd(Double qtd, Double qtdRef, GradeFormulaProduto form, Date data, OrdemServicoProdLinhaProd os,
                                                            FaseProdutiva fase, Empresa empresa, List<ParametrizacaoCtbRequisicao> parametrizacoes,
                                                            List<LoteFabricacao> lotes, List<SaldoEstoqueGeralBasico> cacheSaldo, Requisicao r, HashMap info, SubdivisaoOSProdLinhaProd sub)
            throws ExceptionService {
        if (form == null) {
            return new ArrayList<>();
        }
        List itens = new ArrayList();

        List<ItemGradeFormulaProduto> itensForm = form.getItemGradeFormulaProduto();
        // When the first item's indice is null the comparator reports the pair as equal.
        Collections.sort(itensForm, (f1, f2) -> f1.getIndice() != null ? f1.getIndice().compareTo(f2.getIndice()) : 0);
        for (ItemGradeFormulaProduto ig : itensForm) { // Ordem Indice
            itens.addAll(buildItensReqForm(qtd, qtdRef, data, os, fase, empresa, parametrizacoes, lotes, ig, cacheSaldo, r, info, sub));
        }
        return itens;
    }

    /**
     * Returns nothing for formula items marked not to be requisitioned automatically.
     */
    public static List buildItensReqForm(
            Double qtd, Double qtdRef, Date data, OrdemServicoProdLinhaProd os, FaseProdutiva fase, Empresa empresa,
            List<ParametrizacaoCtbRequisicao> parametrizacoes, List<LoteFabricacao> lotes, ItemGradeFormulaProduto ig,
            List<SaldoEstoqueGeralBasico> cacheSaldo, Requisicao r, HashMap info, SubdivisaoOSProdLinhaProd sub) throws ExceptionService {
        if (ig.getNaoRequisitarAutomatico() != null && ig.getNaoRequisitarAutomatico() == 1) {
            return new ArrayList();
        }

        List itensReq = new ArrayList();
        // When the OS is flagged not to generate SubOS, an intermediate component is not
        // requisitioned itself; its own best formula is expanded instead, with the same qtd and
        // qtdRef, so its raw materials are requisitioned.
        if (os.getNaoGerarSubOS() != null && os.getNaoGerarSubOS() == 1) {
            GradeFormulaProduto g = FormulacaoProdutosUtilities.findMelhorGradeFormulaProduto(ig.getGradeCor());
            // The component is requisitioned directly when it has no best formula, or when that
            // formula also suppresses SubOS generation.
            if (g == null || (g.getNaoGerarSubOS() != null && g.getNaoGerarSubOS() == 1))
                itensReq.addAll(buildItensGradesRequisicaoLinhaProd(data, ig, qtd, qtdRef, empresa, cacheSaldo,
                        parametrizacoes, fase.getCelulaProdutiva(), os, r, info, sub));
            else itensReq.addAll(getItemReqLinhaProd(qtd, qtdRef, g, data, os, fase, empresa, parametrizacoes, lotes,
                    cacheSaldo, r, info, sub));
        } else {
            // With SubOS generation on, each component is requisitioned directly, since its own
            // SubOS produces it.
            itensReq.addAll(buildItensGradesRequisicaoLinhaProd(data, ig, qtd, qtdRef, empresa, cacheSaldo,
                    parametrizacoes, fase.getCelulaProdutiva(), os, r, info, sub));
        }
        return itensReq;
    }

    /**
     * Asks the service command "procurarComunicadoProdLinhaProd" for the notice linked to the
     * SubOS; findComunicadoProducaoLinProd issues the same command.
     */
    public static ComunicadoProducao findComunicadoProducaoSobEncomenda(SubdivisaoOSProdLinhaProd subDivisaoOSProd) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("subDivOrdemProd", subDivisaoOSProd);
        return (ComunicadoProducao) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "procurarComunicadoProdLinhaProd");
    }

    /**
     * Returns a new notice with no items whose registration, movement and final dates are all the
     * same current instant, with company and SPED type taken from the OS; the cell argument is not
     * read.
     */
    public static ComunicadoProducao getComunicadoProducaoVazio(SubdivisaoOSProdLinhaProd subDivisaoOSProd, CelulaProdutiva celulaProdutiva) throws ExceptionService {

        ComunicadoProducao c = new ComunicadoProducao();
        c.setDataCadastro(new Date());
        c.setDataEntradaSaida(c.getDataCadastro());
        c.setDataFinal(c.getDataCadastro());
        c.setEmpresa(subDivisaoOSProd.getOrdemServicoProdLinhaProd().getEmpresa());
        c.setItemComunicadoProducao(new ArrayList());
        c.setTipoProducaoSped(subDivisaoOSProd.getOrdemServicoProdLinhaProd().getTipoProducaoSped());
        return c;
    }

    /*Sub ordens*/
    public static OrdemServicoProdLinhaProd getOrdemServicoProducao(OrdemServicoProdLinhaProd old, PeriodoProducao periodo, GradeCor gradeCor,
                                                                    Double quantidadeProducao, RoteiroProducao roteiroProducao, GradeFormulaProduto gradeFormula,
                                                                    Short naoGerarSubOs, Short tipoPlanejamento, PeriodoProducao per, Date dataInicio,
                                                                    Date dataPrevisao, Short avaliarEstoque, List<HashMap> saldos,
                                                                    ItemPlanProducaoOSLinProd itemPlan, CentroCusto centroCusto) throws ExceptionService {
        // The OS starts on the start date of periodo and ends on the end date of per, so two
        // different periods can set the two dates.
        OrdemServicoProdLinhaProd os = getOrdemServicoProducao(old, periodo.getDataInicial(), per.getDataFinal(), gradeFormula, per);
        List<SubdivisaoOSProdLinhaProd> subGeradas;
        // With planning type 1, naoGerarSubOs is forced to 1, so only the top-level SubOS is
        // created, and the components become production needs on it. Every other planning type
        // builds the full SubOS tree under the caller's flag.
        if (tipoPlanejamento != null && tipoPlanejamento == 1) {
            subGeradas = getSubdivisoesOSLinhaProducao(os, periodo, roteiroProducao, quantidadeProducao, gradeFormula, dataInicio, dataPrevisao, (short) 1,
                    avaliarEstoque, saldos, itemPlan, centroCusto);
            for (SubdivisaoOSProdLinhaProd subGerada : subGeradas) {
                gerarNecessidadesProducao(subGerada, roteiroProducao, quantidadeProducao, gradeFormula, naoGerarSubOs);
            }
        } else {
            subGeradas = getSubdivisoesOSLinhaProducao(os, periodo, roteiroProducao, quantidadeProducao, gradeFormula, dataInicio,
                    dataPrevisao, naoGerarSubOs, avaliarEstoque, saldos, itemPlan, centroCusto);
        }
        // Numbers the SubOS 1..n in list order; the tree builder already sorted them by that
        // number, so the order does not change.
        setNrOrdem(subGeradas);
        os.setSubDivisoesOS(subGeradas);
        os.setRoteiroProducao(roteiroProducao);
        os.setGradeFormulaProduto(gradeFormula);
        // The total hours are the sum of the SubOS forecast hours, so the subdivisions have to be
        // attached first.
        setTempoTotalHoras(os);
        os.setQuantidadeRefPrevProd(quantidadeProducao);
        // The forecast quantity is the planned reference quantity times the formula's reference
        // production quantity; for example, 10 at a reference of 2.5 gives 25.
        os.setQuantidadePrevProd((quantidadeProducao * gradeFormula.getQuantidadeReferenciaProd()));
        // itemPlan must not be null here, because setObsPedidos reads it without checking.
        setObsPedidos(itemPlan, os);
        return os;
    }

    /**
     * Reuses old, or creates an OS with the default SPED type from the PCP options and the period.
     * On every call it resets the registration date, dates, company and grade, and replaces the
     * technical sheet list with a new empty one before adding the formula's type 0 sheets. Sheets
     * from an earlier run are therefore dropped.
     */
    private static OrdemServicoProdLinhaProd getOrdemServicoProducao(OrdemServicoProdLinhaProd old, Date dataInicio, Date data, GradeFormulaProduto formulacao, PeriodoProducao per) {
        OrdemServicoProdLinhaProd os = null;
        if (old == null) {
            os = new OrdemServicoProdLinhaProd();
            os.setTipoProducaoSped(StaticObjects.getOpcoesPCP().getTipoProducaoSpedPadrao());
            os.setPeriodoProducao(per);
        } else {
            os = old;
        }
        os.setDataCadastro(new Date());
        os.setDataEmissao(dataInicio);
        os.setDataPrevisaoInicio(dataInicio);
        os.setDataPrevisao(data);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setFichasTecnicas(new ArrayList());
        os.setGradeCor(formulacao.getGradeCor());
        os.setCodigoManual(0l);
        setFichasTecnicas(os, formulacao);
        return os;
    }

    /**
     * Works in pre-order: it adds the SubOS for this formula level to aux first, then recurses
     * into each eligible component. Components are sized from the reference quantity that
     * createAndAddSubOS returns after the stock deduction, so covered stock also shrinks the whole
     * subtree below. The cont argument tracks depth: it starts at -1, becomes 1 at the first
     * component, and grows by one per level.
     */
    private static void getSubdivisoesOSLinhaProducaoInternal2(GradeCor gradeCorOS, OrdemServicoProdLinhaProd os, PeriodoProducao periodo, RoteiroProducao roteiroProducao,
                                                               Double quantidadeRef,
                                                               GradeFormulaProduto gradeFormula, int cont, Short naoGerarSubOs, Date dataInicio, Date dataPrevisao, Short avaliarEstoque, List<HashMap> saldos, ItemPlanProducaoOSLinProd itemPlan, CentroCusto centroCusto,
                                                               List<SubdivisaoOSProdLinhaProd> aux, short nrOrdem) throws ExceptionService {

        quantidadeRef = createAndAddSubOS(gradeCorOS, os, periodo, roteiroProducao, quantidadeRef, gradeFormula, dataInicio, dataPrevisao, avaliarEstoque, saldos, itemPlan, centroCusto, nrOrdem, aux);

        // A null flag or a value of 1 stops the expansion at this level, after its own SubOS has
        // been created.
        if (naoGerarSubOs == null || naoGerarSubOs == 1) return;
        cont = cont >= 0 ? cont + 1 : cont;

        List<ItemGradeFormulaProduto> itens = gradeFormula.getItemGradeFormulaProduto();
        // Components are sorted by descending indice, in place on the formula's list. Because aux
        // is numbered in reverse later on, the final order lists them by ascending indice.
        Collections.sort(itens, (i1, i2) -> i2.getIndice().compareTo(i1.getIndice()));

        for (ItemGradeFormulaProduto ig : itens) { // Ordem Indice
            //item deve ser do tipo 03, 04, 05 ou 06 do Tipo Item Sped
            Produto p = ig.getGradeCor().getProdutoGrade().getProduto();
            // Only products whose SPED item type is 03, 04, 05 or 06 can become a SubOS; every
            // other component is skipped without error.
            if (tipoItemSpedProdValido(p)) {
                RoteiroProducao r = RoteiroProducaoUtilites.findMelhorRoteiroProducao(ig.getGradeCor());
                GradeFormulaProduto g = FormulacaoProdutosUtilities.findMelhorGradeFormulaProduto(ig.getGradeCor());
                // A depth above 100 is taken as a circular formula, for example A containing B
                // that contains A, and is reported with the product id.
                if (cont > 100) {
                    throw new ExceptionService("Redundância identificada nas formulações. Verifique o produto: "
                            + (p.getIdentificador()));
                } else if (cont < 0) {
                    cont = 1;
                }
                validarItemSpedRotForm(r, g, p);

                // A component turns into a SubOS only when it has both a best route and a best
                // formula and that formula does not suppress SubOS generation.
                if (isValidGerarSubos(r, g)) {
                    // Component quantity per parent reference is the base quantity plus its additional
                    // percentage. For example, 2 with 5% gives 2.1, so a parent reference of 10 needs 21.
                    double qtdTmp = quantidadeRef * (ig.getQuantidade() + (ig.getPercAdicional() / 100.0) * (ig.getQuantidade()));
                    System.out.println("contador: " + cont + ": " + ig.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + ig.getGradeCor().getProdutoGrade().getProduto() + "\n");
                    // The incremented number belongs to this call only and is overwritten by the
                    // renumbering in getSubdivisoesOSLinhaProducao.
                    nrOrdem++;
                    // Recursao
                    getSubdivisoesOSLinhaProducaoInternal2(gradeCorOS, os, periodo, r, qtdTmp,
                            g, cont, naoGerarSubOs, dataInicio, dataPrevisao, avaliarEstoque, saldos, itemPlan, centroCusto, aux, nrOrdem);
                }
            }
        }
    }

    /**
     * Creates one SubOS for a formula level, sized as quantidadeRef × the formula's reference
     * quantity. Only components, not the OS's own grade, are reduced by the available stock. The
     * value returned is the reference quantity of that production after the stock deduction, and
     * the caller uses it as the base for the component quantities.
     */
    private static double createAndAddSubOS(GradeCor gradeCorOS, OrdemServicoProdLinhaProd os, PeriodoProducao periodo, RoteiroProducao roteiroProducao, Double quantidadeRef, GradeFormulaProduto gradeFormula, Date dataInicio, Date dataPrevisao, Short avaliarEstoque, List<HashMap> saldos, ItemPlanProducaoOSLinProd itemPlan, CentroCusto centroCusto, short contador, List aux) throws ExceptionService {
        // Worked example: a reference of 10 with a formula reference quantity of 2 needs 20. If
        // stock covers 5 of a component, 15 is produced and 7.5 is returned, so the next level is
        // sized from 7.5.
        Double qtdProducaoInicial = quantidadeRef * gradeFormula.getQuantidadeReferenciaProd();
        Double qtdProducao = qtdProducaoInicial;
        // The OS's own grade is never reduced by stock; only component levels are.
        if (!gradeCorOS.equals(gradeFormula.getGradeCor())) {
            qtdProducao = getQtdSubOSDeAcordoEstoque(gradeFormula.getGradeCor(), qtdProducaoInicial, avaliarEstoque, saldos);
        }
        quantidadeRef = qtdProducao / gradeFormula.getQuantidadeReferenciaProd();
        // A SubOS is created only for a positive quantity. Otherwise, when a planning item is
        // present, its observation gets a note that stock or a zero reference quantity left
        // nothing to produce.
        if (qtdProducao > 0) {
            SubdivisaoOSProdLinhaProd subOs = new SubdivisaoOSProdLinhaProd();
            subOs.setCentroCusto(centroCusto);
            subOs.setInfLoteFabricaoEvt(StaticObjects.getOpcoesPCP().getInfLoteProdEvt());
            subOs.setRoteiroProducao(roteiroProducao);
            subOs.setGradeCor(gradeFormula.getGradeCor());
            subOs.setGradeFormulaProduto(gradeFormula);
            subOs.setQuantidadeRefPrevProd(quantidadeRef);
            subOs.setQuantidadePrevista(qtdProducao);
            // The order number given here is temporary, since the caller renumbers the whole list
            // afterwards.
            subOs.setNrOrdem(contador);
            // setHorasPrevistas also fills the cell occupations and sets a forecast date, but that
            // date is replaced by the period's end date a few steps further on.
            subOs.setHorasPrevistas(setHorasPrevistas(quantidadeRef, roteiroProducao, periodo, subOs, dataInicio, dataPrevisao));
            subOs.setDescricao(roteiroProducao != null ? roteiroProducao.getDescricao() : "");
            // Products flagged for a single lot, or not flagged at all, get that single lot. Other
            // products get an automatically created lot only when the PCP lot option is set and is
            // not 1; otherwise the SubOS has no lot.
            if (gradeFormula.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || gradeFormula.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                subOs.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(gradeFormula.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                if (subOs.getInfLoteFabricaoEvt() != null && subOs.getInfLoteFabricaoEvt() != 1) {
                    LoteFabricacao l = CoreUtilityFactory.getUtilityLoteFabricacao().verificaCriaLoteAutoProduto(subOs.getGradeCor().getProdutoGrade().getProduto(), null);
                    subOs.setLoteFabricacao(l);
                }
            }
            subOs.setDataPrevisao(periodo.getDataFinal());
            subOs.setOrdemServicoProdLinhaProd(os);
            setFichasTecnicas(subOs, gradeFormula);
            // Copies the route's technical sheets onto the OS header, skipping any model the OS
            // already has.
            setFichaTecRoteiro(os, roteiroProducao);
            setModelosFichaTec(gradeFormula, subOs.getLoteFabricacao());
            // Resource forecasts are scaled by the forecast quantity, so this call must follow
            // setQuantidadePrevista.
            setPrevUsoRecursos(subOs, periodo);
            aux.add(subOs);
        } else if (itemPlan!= null) {
            if (qtdProducao <= 0) {
                itemPlan.setObservacao(itemPlan.getObservacao() + "Não foi gerada SubOS para o item "
                        + gradeFormula.getGradeCor().getProdutoGrade().getProduto().getIdentificador()
                        + " "
                        + gradeFormula.getGradeCor().getProdutoGrade().getProduto().getNome() + " "
                        + " pois há estoque disponível ou a quantidade a produzir é zero(Verifique qtd ref. formulação).\n");

            } else if ((qtdProducao - qtdProducaoInicial) != 0) {
                itemPlan.setObservacao(itemPlan.getObservacao() + "Não foi gerada SubOS completa para o item "
                        + gradeFormula.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " "
                        + gradeFormula.getGradeCor().getProdutoGrade().getProduto().getNome()
                        + " pois há estoque disponível. Qtd necessária: " + ContatoFormatUtil.arrredondarNumero(qtdProducaoInicial, 6) + " Qtd gerada: " + ContatoFormatUtil.arrredondarNumero(qtdProducao, 6) + "\n");
            }
        }
        return quantidadeRef;
    }

    /**
     * Only an explicit 1 in naoGerarSubOs is honoured as given; any other value is replaced by the
     * top formula's own flag. The tree is built in pre-order, then numbered in reverse and sorted.
     * For example, top product A with components B (indice 1) and C (indice 2) is added as A, C,
     * B; the numbering gives B=1, C=2, A=3, so the result is B, C, A and the finished product
     * comes last.
     */
    public static List getSubdivisoesOSLinhaProducao(OrdemServicoProdLinhaProd os, PeriodoProducao periodo, RoteiroProducao roteiroProducao,
                                                     Double quantidadeProducao, GradeFormulaProduto gradeFormula, Date dataInicio,
                                                     Date dataPrevisao, Short naoGerarSubOs, Short avaliarEstoque, List<HashMap> saldos, ItemPlanProducaoOSLinProd itemPlan, CentroCusto centroCusto) throws ExceptionService {
        if (naoGerarSubOs == null || naoGerarSubOs != 1) {
            naoGerarSubOs = gradeFormula.getNaoGerarSubOS();
        }

        List<SubdivisaoOSProdLinhaProd> aux = new LinkedList<>();
        getSubdivisoesOSLinhaProducaoInternal2(gradeFormula.getGradeCor(), os, periodo, roteiroProducao, quantidadeProducao, gradeFormula,
                -1, naoGerarSubOs, dataInicio, dataPrevisao, avaliarEstoque, saldos, itemPlan, centroCusto, aux, (short) 1);

        short j = 1;
        for (int i = aux.size(); i > 0; i--) {
            aux.get((i - 1)).setNrOrdem(j);
            j++;
        }
        Collections.sort(aux, (i1, i2) -> i1.getNrOrdem().compareTo(i2.getNrOrdem()));
        return aux;
    }

    /**
     * Post-order variant: it expands the components first and adds this level's SubOS after them,
     * returning a new list per call with no order numbers. Components are visited in formula order
     * without sorting. Children are sized from the reference quantity before this level's stock
     * deduction.
     */
    private static List getSubdivisoesOSLinhaProducaoInternal(GradeCor gradeCorOS, OrdemServicoProdLinhaProd os, PeriodoProducao periodo, RoteiroProducao roteiroProducao,
                                                              Double quantidadeRef,
                                                              GradeFormulaProduto gradeFormula, int cont, Short naoGerarSubOs, Date dataInicio, Date dataPrevisao, Short avaliarEstoque, List<HashMap> saldos, ItemPlanProducaoOSLinProd itemPlan, CentroCusto centroCusto) throws ExceptionService {
        List<SubdivisaoOSProdLinhaProd> aux = new LinkedList<>();
        // Expansion happens only for a non-null flag other than 1, the same condition Internal2
        // checks in reverse.
        if (naoGerarSubOs != null && naoGerarSubOs != 1) {
            cont = cont >= 0 ? cont + 1 : cont;

            for (Object o : gradeFormula.getItemGradeFormulaProduto()) {
                ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) o;

                //item deve ser do tipo 03, 04, 05 ou 06 do Tipo Item Sped
                Produto p = ig.getGradeCor().getProdutoGrade().getProduto();
                if (tipoItemSpedProdValido(p)) {
                    RoteiroProducao r = RoteiroProducaoUtilites.findMelhorRoteiroProducao(ig.getGradeCor());
                    GradeFormulaProduto g = FormulacaoProdutosUtilities.findMelhorGradeFormulaProduto(ig.getGradeCor());
                    if (cont > 100) {
                        throw new ExceptionService("Redundância identificada nas formulações. Verifique o produto: "
                                + (p.getIdentificador()));
                    } else if (cont < 0) {
                        cont = 1;
                    }
                    validarItemSpedRotForm(r, g, p);

                    if (isValidGerarSubos(r, g)) {
                        // The component need is the base quantity plus its additional percentage,
                        // times the reference quantity of this level before any stock reduction.
                        double qtdTmp = quantidadeRef * (ig.getQuantidade() + (ig.getPercAdicional() / 100.0) * (ig.getQuantidade()));
                        System.out.println("contador: " + cont + ": " + ig.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + ig.getGradeCor().getProdutoGrade().getProduto() + "\n");
                        List tmp = getSubdivisoesOSLinhaProducaoInternal(gradeCorOS, os, periodo, r, qtdTmp,
                                g, cont, naoGerarSubOs, dataInicio, dataPrevisao, avaliarEstoque, saldos, itemPlan, centroCusto);
                        aux.addAll(tmp);
                    }
                }
            }
        }
        Double qtdProducaoInicial = quantidadeRef * gradeFormula.getQuantidadeReferenciaProd();
        Double qtdProducao = qtdProducaoInicial;
        if (!gradeCorOS.equals(gradeFormula.getGradeCor())) {
            qtdProducao = getQtdSubOSDeAcordoEstoque(gradeFormula.getGradeCor(), qtdProducaoInicial, avaliarEstoque, saldos);
        }
        quantidadeRef = qtdProducao / gradeFormula.getQuantidadeReferenciaProd();
        if (qtdProducao > 0) {
            SubdivisaoOSProdLinhaProd subOs = new SubdivisaoOSProdLinhaProd();
            subOs.setCentroCusto(centroCusto);
            subOs.setInfLoteFabricaoEvt(StaticObjects.getOpcoesPCP().getInfLoteProdEvt());
            subOs.setRoteiroProducao(roteiroProducao);
            subOs.setGradeCor(gradeFormula.getGradeCor());
            subOs.setGradeFormulaProduto(gradeFormula);
            subOs.setQuantidadeRefPrevProd(quantidadeRef);
            subOs.setQuantidadePrevista(qtdProducao);
            subOs.setHorasPrevistas(setHorasPrevistas(quantidadeRef, roteiroProducao, periodo, subOs, dataInicio, dataPrevisao));
            subOs.setDescricao(roteiroProducao != null ? roteiroProducao.getDescricao() : "");
            if (gradeFormula.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || gradeFormula.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                subOs.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(gradeFormula.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                if (subOs.getInfLoteFabricaoEvt() != null && subOs.getInfLoteFabricaoEvt() != 1) {
                    LoteFabricacao l = CoreUtilityFactory.getUtilityLoteFabricacao().verificaCriaLoteAutoProduto(subOs.getGradeCor().getProdutoGrade().getProduto(), null);
                    subOs.setLoteFabricacao(l);
                }
            }
            subOs.setDataPrevisao(periodo.getDataFinal());
            subOs.setOrdemServicoProdLinhaProd(os);
            setFichasTecnicas(subOs, gradeFormula);
            setFichaTecRoteiro(os, roteiroProducao);
            setModelosFichaTec(gradeFormula, subOs.getLoteFabricacao());
            setPrevUsoRecursos(subOs, periodo);
            aux.add(subOs);
        }

        // Unlike createAndAddSubOS, these notes run whether or not a SubOS was created. A quantity
        // that stock covers only in part therefore records the needed and generated amounts,
        // rounded to 6 places.
        if (itemPlan != null) {
            if (qtdProducao <= 0) {
                itemPlan.setObservacao(itemPlan.getObservacao() + "Não foi gerada SubOS para o item "
                        + gradeFormula.getGradeCor().getProdutoGrade().getProduto().getIdentificador()
                        + " "
                        + gradeFormula.getGradeCor().getProdutoGrade().getProduto().getNome() + " "
                        + " pois há estoque disponível ou a quantidade a produzir é zero(Verifique qtd ref. formulação).\n");

            } else if ((qtdProducao - qtdProducaoInicial) != 0) {
                itemPlan.setObservacao(itemPlan.getObservacao() + "Não foi gerada SubOS completa para o item "
                        + gradeFormula.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " "
                        + gradeFormula.getGradeCor().getProdutoGrade().getProduto().getNome()
                        + " pois há estoque disponível. Qtd necessária: " + ContatoFormatUtil.arrredondarNumero(qtdProducaoInicial, 6) + " Qtd gerada: " + ContatoFormatUtil.arrredondarNumero(qtdProducao, 6) + "\n");
            }
        }
        return aux;
    }

    /*Horas por Sub OS*/
    public static Double setHorasPrevistas(Double quantidadeProducao, RoteiroProducao roteiroProducao, PeriodoProducao per, SubdivisaoOSProdLinhaProd sub, Date dataInicio, Date dataPrevisao)
            throws ExceptionService {
        // Builds one cell occupation per active phase of the route, all starting at dataInicio,
        // and returns the sum of the efficiency-adjusted hours. Plain hours are quantity / units
        // per hour, and adjusted hours are quantity / (units per hour × efficiency / 100). For
        // example, 120 units at 40 per hour and 80% give 3 and 3.75 hours. When dataInicio is
        // null, no occupations are made and the result is 0.
        Double d = 0.0D;
        List ocList = new ArrayList();
        for (FaseProdutiva f : CompRoteiroProducao.getFasesAtivas(roteiroProducao)) {
            if (dataInicio != null) {
                PrevOcupCelulaProdutiva oc = new PrevOcupCelulaProdutiva();
                oc.setCelulaProdutiva(f.getCelulaProdutiva());
                oc.setPeriodoProducao(per);
                oc.setSubdivisaoOsLinProd(sub);
                oc.setDataInicial(dataInicio);
                double qtdHora = f.getQtdePorHora();
                double eficEsperada = f.getEficienciaEsperada();
                // Any efficiency of zero or less is treated as 100%, so the adjusted hours equal
                // the plain hours.
                if (eficEsperada <= 0.0)
                    eficEsperada = 100.0;
                // With no units-per-hour figure, the phase's hour fields are not set by this
                // method.
                if (qtdHora > 0.0) {
                    oc.setNumeroHoras(quantidadeProducao / qtdHora);
                    oc.setNumeroHorasEficEsperada(quantidadeProducao / (qtdHora * (eficEsperada / 100.0)));
                }
                // The end date is the start date moved forward by DateUtil.nextDays using the
                // adjusted hours.
                oc.setDataFinal(DateUtil.nextDays(dataInicio, oc.getNumeroHorasEficEsperada()));
                d += oc.getNumeroHorasEficEsperada();
                ocList.add(oc);
            }
        }
        sub.setOcupacoesCelulaProd(ocList);
        // When this PCP option is present and not 1, the SubOS forecast is the latest occupation
        // end date; when the option is null or 1, the given forecast date is used instead.
        if (StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOS() != null && StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOS() != 1) {
            sub.setDataPrevisao(getMaxDatePrev(sub.getOcupacoesCelulaProd()));
        } else {
            sub.setDataPrevisao(dataPrevisao);
        }
        return d;

    }

    /**
     * Returns the latest occupation end date over all SubOS. Only when no SubOS has any occupation
     * does it fall back to the latest SubOS forecast date, and an empty list gives null.
     */
    public static Date getMaxDate(List<SubdivisaoOSProdLinhaProd> subDivisoesOS) {
        Date aux = null;
        for (SubdivisaoOSProdLinhaProd s : subDivisoesOS) {
            for (PrevOcupCelulaProdutiva p : s.getOcupacoesCelulaProd()) {
                if (aux == null || aux.before(p.getDataFinal())) {
                    aux = p.getDataFinal();
                }
            }
        }
        if (aux == null) {
            for (SubdivisaoOSProdLinhaProd s : subDivisoesOS) {
                if (aux == null || aux.before(s.getDataPrevisao())) {
                    aux = s.getDataPrevisao();
                }
            }
        }
        return aux;
    }

    /**
     * Returns the earliest occupation start date; with no occupations at all it falls back to the
     * earliest SubOS forecast date, and an empty list gives null.
     */
    public static Date getMinDate(List<SubdivisaoOSProdLinhaProd> subDivisoesOS) {
        Date aux = null;
        for (SubdivisaoOSProdLinhaProd s : subDivisoesOS) {
            for (PrevOcupCelulaProdutiva p : s.getOcupacoesCelulaProd()) {
                if (aux == null || aux.after(p.getDataInicial())) {
                    aux = p.getDataInicial();
                }
            }
        }
        if (aux == null) {
            for (SubdivisaoOSProdLinhaProd s : subDivisoesOS) {
                if (aux == null || aux.after(s.getDataPrevisao())) {
                    aux = s.getDataPrevisao();
                }
            }
        }
        return aux;
    }

    /**
     * Returns the latest end date in a single occupation list, or null for an empty list, which
     * setHorasPrevistas then stores as the forecast.
     */
    public static Date getMaxDatePrev(List<PrevOcupCelulaProdutiva> s) {
        Date aux = null;
        for (PrevOcupCelulaProdutiva p : s) {
            if (aux == null || aux.before(p.getDataFinal())) {
                aux = p.getDataFinal();
            }
        }
        return aux;
    }

    /**
     * Returns the earliest start date in a single occupation list, or null for an empty list.
     */
    public static Date getMinDatePrev(List<PrevOcupCelulaProdutiva> s) {
        Date aux = null;
        for (PrevOcupCelulaProdutiva p : s) {
            if (aux == null || aux.after(p.getDataInicial())) {
                aux = p.getDataInicial();
            }
        }
        return aux;
    }

    /**
     * Monta uma itemRequisicao para cada grade cor.(apenas se quantidade for
     * maior que zero)
     */
    public static List<ItemRequisicao> buildItensGradesRequisicaoLinhaProd(HashMap info, Requisicao r, Date data,
                                                                           ItemGradeFormulaProduto ig, Double qtd, Double qtdRef, Empresa empresa, List<SaldoEstoqueGeralBasico> cacheSaldo, List<ParametrizacaoCtbRequisicao> parametrizacoes, CelulaProdutiva c, OrdemServicoProdLinhaProd os, SubdivisaoOSProdLinhaProd sub) throws ExceptionService {
        // Runs the core overload and then links each returned item to r, which the core overload
        // itself does not do.
        List<ItemRequisicao> ir;
        ir = buildItensGradesRequisicaoLinhaProd(data, ig, qtd, qtdRef, empresa, cacheSaldo, parametrizacoes, c, os, r, info, sub);
        for (ItemRequisicao ir1 : ir) {
            ir1.setRequisicao(r);
        }
        return ir;
    }

    /**
     * The need is the component quantity times qtdRef when the formula has a non-zero
     * stock-write-off type, and times qtd otherwise, rounded to 6 places. Only the difference from
     * what r already holds for that grade is acted on. For example, 0.5 per unit with qtd 30 needs
     * 15: with 10 already requisitioned, 5 is added, while with 18 already there, 3 is removed
     * from r and an empty list is returned.
     */
    public static List<ItemRequisicao> buildItensGradesRequisicaoLinhaProd(
            Date data, ItemGradeFormulaProduto ig, Double qtd, Double qtdRef,
            Empresa empresa, List<SaldoEstoqueGeralBasico> cacheSaldo, List<ParametrizacaoCtbRequisicao> parametrizacoes,
            CelulaProdutiva c, OrdemServicoProdLinhaProd os, Requisicao r, HashMap info, SubdivisaoOSProdLinhaProd sub) throws ExceptionService {
        List<ItemRequisicao> ret = new ArrayList<ItemRequisicao>();
        double qtdRemas = 0;

        if (ig.getGradeFormulaProduto().getTipoBaixaEstoque() != null && ig.getGradeFormulaProduto().getTipoBaixaEstoque() != 0) {
            qtdRemas = ContatoFormatUtil.arrredondarNumero((ig.getQuantidade() * qtdRef), 6);
        } else {
            qtdRemas = ContatoFormatUtil.arrredondarNumero((ig.getQuantidade() * qtd), 6);
        }

        // A null requisition or a requisition with no items counts as zero already requisitioned,
        // so the full need is created.
        Double qtdeJaReq = getItemReqProd(r, ig.getGradeCor());
        Double dif = ContatoFormatUtil.arrredondarNumero((qtdRemas - qtdeJaReq), 6);

        // Differences below one millionth are treated as none, so rounding noise does not create
        // or remove lines.
        if (dif == 0 || Math.abs(dif) < 0.000001) {
            return ret;
        } else if (dif > 0) {
            createItensReq(info, data, ig, dif, empresa, cacheSaldo, parametrizacoes, c, os, r, ret, sub);
        } else {
            // The reduction is applied directly to r's existing lines, which is why the returned
            // list stays empty in this case.
            removeItensReq(dif, r, ig.getGradeCor());
        }
        // The totals are recalculated for the new items only.
        for (ItemRequisicao aux : ret) {
            CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(aux);
        }
        return ret;
    }

    /**
     * Spreads qtdRemas over stock lots found in the cell's requisition centres, using the shared
     * cacheSaldo. It can group balances into several items, one per run of the same stock centre.
     * Any shortage is recorded in info and then added to the last line, so the requisition still
     * asks for the whole need.
     */
    private static void createItensReq(
            HashMap info, Date data, ItemGradeFormulaProduto ig, Double qtdRemas,
            Empresa empresa, List<SaldoEstoqueGeralBasico> cacheSaldo,
            List<ParametrizacaoCtbRequisicao> parametrizacoes, CelulaProdutiva celulaProd,
            OrdemServicoProdLinhaProd os, Requisicao r, List<ItemRequisicao> ret, SubdivisaoOSProdLinhaProd sub) throws ExceptionService {
        // Each call adds a detail entry for the grade, even when the stock in the end covers the
        // whole quantity.
        putInfo(info, qtdRemas, ig, sub);
        CentroCusto centroCusto = celulaProd.getCentroCusto();
        if (sub.getCentroCusto() != null) {
            centroCusto = sub.getCentroCusto();
        }
        List<SaldoEstoqueGeralBasico> saldosTemp = new ArrayList<>();
        GradeItemRequisicao gr = null;
        CentroEstoque centro = null;
        ItemRequisicao current = null;

        // Lots are suggested from stock only when the PCP option is 0; any other value goes
        // straight to a single line with no stock drawn.
        if (StaticObjects.getOpcoesPCP().getNaoSugerirLoteEvtLinhaProd().equals((short) 0)) {
            // Balances for the grade are loaded only when the cache holds no entry for it. A null
            // cache is replaced by a list that belongs to this call only.
            if (cacheSaldo == null || !isNotLoadedGrade(ig.getGradeCor(), cacheSaldo)) {

                if (cacheSaldo == null) {
                    cacheSaldo = new LinkedList<>();
                }
                Pessoa parceiro = os != null ? os.getPessoaParceiro() : null;
                cacheSaldo.addAll(
                        getCacheSaldo(ig.getGradeCor(),
                                empresa,
                                ig.getGradeCor().getProdutoGrade().getProduto(), data,
                                ig.getTipoEstoque(),
                                parceiro, sub.getOrdemServicoProdLinhaProd()));
            }
            // Only balances of this grade in centres the cell flags for requisitions are used,
            // taken in cache order.
            saldosTemp = filtrarSaldos(cacheSaldo, celulaProd, ig.getGradeCor());
            for (SaldoEstoqueGeralBasico sal : saldosTemp) {
                Double qtde = ContatoFormatUtil.arrredondarNumero(sal.getQuantidade(), 6);
                if (qtde > 0) {
                    // A change of stock centre starts a new requisition item, so each item holds
                    // lots from one centre.
                    if (centro != null && !centro.getIdentificador().equals(sal.getIdCentroEstoque())) {
                        current = null;
                    }
                    if (current == null) { // Aux. Item Requisicao
                        current = getItemRequisicao(ig.getGradeCor(),
                                ig.getNaturezaRequisicao(),
                                centroCusto, parametrizacoes,
                                empresa, ig.getGradeCorSubstituto());
                        ret.add(current);
                    }
                    gr = new GradeItemRequisicao();
                    //informações sobre a grade
                    gr.setGradeCor(ig.getGradeCor());
                    gr.setDataMovimentacao(data);
                    gr.setItemRequisicao(current);
                    gr.setLoteFabricacao(
                            (LoteFabricacao) loadEntity(DAOFactory.getInstance().getDAOLoteFabricacao(), sal.getIdLoteFabricacao()));
                    // When the last-appointment option supplies a centre, it overrides the centre
                    // of the balance for the item.
                    CentroEstoque cen = getCentroEstoqueRequisicao(os, ig.getGradeCor().getProdutoGrade().getProduto());
                    if (cen == null) {
                        cen = (CentroEstoque) loadEntity(DAOFactory.getInstance().getDAOCentroEstoque(), sal.getIdCentroEstoque());
                    }
                    current.setCentroEstoque(cen);
                    centro = current.getCentroEstoque();
                    current.getGradeItemRequisicao().add(gr);
                    double temp;
                    // Takes the smaller of the balance and the remaining need and lowers the
                    // cached balance by that amount, so later calls in the same run do not reuse
                    // it. For example, a need of 10 against lots of 6 and 8 takes 6, then 4, and
                    // leaves 4 on the second lot.
                    if (qtde > qtdRemas) {
                        temp = qtdRemas;
                        sal.setQuantidade(qtde - qtdRemas);
                        findAtualizaCache(cacheSaldo, sal);
                    } else {
                        temp = qtde;
                        sal.setQuantidade(0.0);
                        findAtualizaCache(cacheSaldo, sal);
                    }
                    gr.setQuantidade(temp);
                    qtdRemas = qtdRemas - temp;
                    if (qtdRemas <= 0)
                        break;
                }
            }
        }

        // When no usable balance exists, a single item is made with one line: a single lot if the
        // product uses one, and a centre only if the last-appointment option supplies it.
        if (saldosTemp.isEmpty()) {
            current = getItemRequisicao(ig.getGradeCor(),
                    ig.getNaturezaRequisicao(),
                    centroCusto, parametrizacoes,
                    empresa, ig.getGradeCorSubstituto());
            ret.add(current);
            gr = newGradeItemRequisicao(ig.getGradeCor(), data);
            gr.setItemRequisicao(current);
            CentroEstoque cen = getCentroEstoqueRequisicao(os, ig.getGradeCor().getProdutoGrade().getProduto());
            current.setCentroEstoque(cen);
            current.getGradeItemRequisicao().add(gr);
        }
        // The remaining need is rounded to 3 places, and a positive remainder is added to the
        // grade's running shortage in info. For example, 2.5 recorded earlier plus 1.25 now
        // becomes 3.75.
        qtdRemas = ContatoFormatUtil.arrredondarNumero(qtdRemas, 3);
        if (qtdRemas > 0) {
            Double qtdSoma = 0.0;
            if (info.containsKey(ig.getGradeCor())) {
                qtdSoma = (Double) info.get(ig.getGradeCor());
                qtdSoma = qtdSoma == null ? 0.0 : qtdSoma;
            }
            info.put(ig.getGradeCor(), qtdRemas + qtdSoma);
        }
        // The shortage is added onto the last line created; for example, a need of 10 with 6 in
        // stock leaves that lot's line at 10.
        if (gr != null) {
            gr.setQuantidade(ContatoFormatUtil.arrredondarNumero(gr.getQuantidade() + qtdRemas, 3));
        }
        // With the zero-requisition option set to 1, the last line's quantity is forced to 0,
        // while the lines filled from stock keep their quantities.
        if (gr != null && StaticObjects.getOpcoesPCP().getGerarRequisicaoZerada().equals((short) 1)) {
            gr.setQuantidade(0.0);
        }
    }

    /**
     * Returns the stock centre of the last appointment for the product, through the service, only
     * when an OS is given and the PCP option is 1; otherwise it returns null.
     */
    private static CentroEstoque getCentroEstoqueRequisicao(OrdemServicoProdLinhaProd os, Produto p) throws ExceptionService {
        CentroEstoque cc = null;
        if (os != null && StaticObjects.getOpcoesPCP().getSugCentroEstApAnteriorLP() != null
                && StaticObjects.getOpcoesPCP().getSugCentroEstApAnteriorLP() == 1) {
            cc = (CentroEstoque) ServiceFactory.getOrdemServicoProdLinhaProdService()
                    .execute(
                            CoreRequestContext.newInstance()
                                    .setAttribute("os", os)
                                    .setAttribute("produto", p),
                            "findCentroEstoqueUltApt");
        }
        return cc;
    }

    /**
     * Uses the same service command as findComunicadoProducaoSobEncomenda.
     */
    public static ComunicadoProducao findComunicadoProducaoLinProd(SubdivisaoOSProdLinhaProd subdivisaoOSProd) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("subDivOrdemProd", subdivisaoOSProd);
        return (ComunicadoProducao) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "procurarComunicadoProdLinhaProd");
    }

    /*Utilitario simples para numerar sub ordens*/
    private static List<SubdivisaoOSProdLinhaProd> setNrOrdem(List aux) {
        // Assigns 1-based numbers in list order and returns the same list it was given.
        for (int i = 1; i < aux.size() + 1; i++) {
            SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) aux.get(i - 1);
            s.setNrOrdem((short) i);
        }
        return aux;
    }

    /*Total de Horas da Ordem Servico*/
    private static void setTempoTotalHoras(OrdemServicoProdLinhaProd os) {
        // Sums the forecast hours of every SubOS on the OS and overwrites the OS total.
        double tmp = 0.d;
        for (SubdivisaoOSProdLinhaProd s : os.getSubDivisoesOS()) {
            tmp += s.getHorasPrevistas();
        }
        os.setTotalHoras(tmp);
    }

    /**
     * With no partner, or when the partner is the company's own person, the first own-stock centre
     * (type 1) enabled for requisitions wins. Otherwise, or if there is no such centre, the first
     * enabled third-party centre (type 2) whose partner equals the given one is used. If neither
     * exists the method throws, and the message hints at the partner on the OS.
     */
    private static CentroEstoque getCentroEstoqueRequisicao(CelulaProdutiva cel, Empresa e, Pessoa parceiro) throws ExceptionService {
        if (parceiro == null || parceiro.equals(e.getPessoa())) {
            for (CelulaProdCentroEstoque c : cel.getCentroEstoque()) {
                if ((c.getUtilizarReq() != null && c.getUtilizarReq() == 1) &&
                        c.getCentroEstoque().getTipoEstProprioTerceiros() == 1) {
                    CentroEstoque cen = c.getCentroEstoque();
                    return cen;
                }
            }
        }
        for (CelulaProdCentroEstoque c : cel.getCentroEstoque()) {
            if ((c.getUtilizarReq() != null && c.getUtilizarReq() == 1) &&
                    c.getCentroEstoque().getTipoEstProprioTerceiros() == 2 &&
                    c.getCentroEstoque().getParceiro() != null && c.getCentroEstoque().getParceiro().equals(parceiro)) {
                CentroEstoque cen = c.getCentroEstoque();
                return cen;
            }
        }
        throw new ExceptionService("Nenhum centro de estoque encontrado para a celula " + cel.getDescricao()
                + " - " + ((parceiro != null) ? parceiro.getNome() : " Verifique se o parceiro informado na OS está correto."));
    }

    /**
     * Returns the first own-stock centre the cell enables for notices, or null when there is none.
     */
    private static CentroEstoque getCentroEstoqueComProd(CelulaProdutiva cel, Empresa e) throws ExceptionService {
        for (CelulaProdCentroEstoque c : cel.getCentroEstoque()) {
            if (c.getUtilizarCom() != null && c.getUtilizarCom() == 1) {
                CentroEstoque cen = c.getCentroEstoque();
                if (cen.getTipoEstProprioTerceiros() == 1)
                    return cen;
            }
        }
        return null;
    }

    /**
     * Lists the notice-enabled centres of the cell that belong to the logged company, sorted by
     * identifier. A null cell gives an empty list.
     */
    public static List getCentrosEstoqueComunicado(CelulaProdutiva fase) {
        //Celula
        List<CentroEstoque> d = new ArrayList();
        if (fase != null) {
            for (CelulaProdCentroEstoque c : fase.getCentroEstoque()) {
                if (c.getUtilizarCom() != null && c.getUtilizarCom() == 1 && c.getCentroEstoque().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    d.add(c.getCentroEstoque());
                }
            }
        }
        Collections.sort(d, new Comparator<CentroEstoque>() {
            @Override
            public int compare(CentroEstoque o1, CentroEstoque o2) {
                return o1.getIdentificador().compareTo(o2.getIdentificador());
            }
        });
        return d;
    }

    /**
     * Lists the requisition-enabled centres of the cell that belong to the logged company, in the
     * cell's order and without sorting.
     */
    public static List getCentrosEstoqueRequisicao(CelulaProdutiva fase) {
        // Celula
        List d = new ArrayList();
        if (fase != null) {
            for (CelulaProdCentroEstoque c : fase.getCentroEstoque()) {
                if (c.getUtilizarReq() != null && c.getUtilizarReq() == 1 && c.getCentroEstoque().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    d.add(c.getCentroEstoque());
                }
            }
        }
        return d;
    }

    /**
     * The service picks the parametrization by product, requisition nature and company group, and
     * may use the preloaded list that is passed along.
     */
    private static ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(Produto produto,
                                                                               NaturezaRequisicao naturezaRequisicao, Empresa empresa, List<ParametrizacaoCtbRequisicao> parametrizacoes) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("naturezaRequisicao", naturezaRequisicao);
        r.setAttribute("parametrizacoes", parametrizacoes);
        r.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        ParametrizacaoCtbRequisicao p =
                (ParametrizacaoCtbRequisicao) CoreServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findParametrizacaoCtbRequisicao");
        return p;
    }

    /**
     * The accounting parametrization for notices is found by product and the logged company's
     * group, with the caller's preloaded list offered to the service.
     */
    private static ParametrizacaoCtbComProd getParametrizacoCTBComProducao(ItemComunicadoProducao i, List<ParametrizacaoCtbComProd> param) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", i.getProduto());
        cq.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        cq.setAttribute("parametrizacoes", param);
        return (ParametrizacaoCtbComProd) ServiceFactory
                .getServiceParametrizacaoCtbComProd().execute(cq, "findParametrizacaoComProduto");
    }

    /**
     * Applies only when avaliarEstoque is 1. It finds the first map with a matching ID_GRADE_COR
     * and uses up its SALDO_QTD_AUX, so later SubOS of the same grade see less stock. For example,
     * with a stock of 30, a need of 20 returns 0 and leaves 10; a later need of 15 then returns 5
     * and leaves 0. When the grade or the balance field is missing, the full quantity is returned.
     */
    private static Double getQtdSubOSDeAcordoEstoque(GradeCor gc, Double quantidadePrev, Short avaliarEstoque, List<HashMap> saldos) {
        if (avaliarEstoque != null && avaliarEstoque == 1) {
            HashMap found = null;
            for (HashMap saldo : saldos) {
                Number idGradeCor = (Number) saldo.get("ID_GRADE_COR");
                if (idGradeCor != null && idGradeCor.longValue() == gc.getIdentificador()) {
                    found = saldo;
                    break;
                }
            }
            if (found == null)
                return quantidadePrev;
            Number saldoQtd = (Number) found.get("SALDO_QTD_AUX");
            if (saldoQtd == null)
                return quantidadePrev;
            double aux = saldoQtd.doubleValue() - quantidadePrev;
            if (aux > 0) {
                found.put("SALDO_QTD_AUX", aux);
                return 0.0D;
            }
            found.put("SALDO_QTD_AUX", 0.0D);
            return quantidadePrev - saldoQtd.doubleValue();
        }

        return quantidadePrev;
    }

    /**
     * Reuses r or creates a new requisition, then resets its dates and company and links it to the
     * notice item, which may be null for a SubOS-level requisition. It sets the item list to
     * exactly the given items, points each one back at r, and recalculates the totals.
     */
    public static Requisicao novaRequisicao(Requisicao r, ItemComunicadoProducao i, Date data, List itens) {
        if (r == null)
            r = new Requisicao();
        r.setDataCadastro(new Date());
        r.setDataRequisicao(data);
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setItemComunicadoProducao(i);
        r.setItensRequisicao(itens);
        for (ItemRequisicao item : r.getItensRequisicao()) {
            item.setRequisicao(r);
        }
        CoreUtilityFactory.getUtilityRequisicao().calcQuantidadeTotalItensRequisicao(r);
        return r;
    }

    /**
     * A null stock type counts as 1 (own stock). Type 2 (third-party stock) requires a partner on
     * the OS and throws without one, and the query is then limited to that partner. Balances come
     * per manufacturing lot, quantity only and above zero, for this one product and grade, for the
     * company up to the given date.
     */
    private static List<SaldoEstoqueGeralBasico> getCacheSaldo(GradeCor gc, Empresa empresa,
                                                               Produto pr, Date data, Short tipoEstoque, Pessoa parceiro, OrdemServicoProdLinhaProd os) throws ExceptionService {
        Long idParceiro = null;
        if (tipoEstoque == null)
            tipoEstoque = 1;
        if (tipoEstoque == 2 && parceiro == null) {
            throw new ExceptionService("Quando na formulação houver itens marcados como terceiros, "
                    + "é obrigatório informar o parceiro na OS. Verifique a OS " + os);
        } else if (tipoEstoque == 2) {
            idParceiro = parceiro.getIdentificador();
        }

        return SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueListaBasico(pr, pr, gc, gc, data,
                null, null, empresa, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                (short) 2, tipoEstoque, idParceiro);
    }

    /**
     * Keeps only the balances of the given grade that sit in centres the cell enables for
     * requisitions. The returned objects are the cached ones themselves, so changing a quantity
     * changes the cache too.
     */
    private static List<SaldoEstoqueGeralBasico> filtrarSaldos(List<SaldoEstoqueGeralBasico> cacheSaldo, CelulaProdutiva c,
                                                               GradeCor gc) {
        List<Long> centrosLiberados = new LinkedList<>();
        for (CelulaProdCentroEstoque centroEstoque : c.getCentroEstoque()) {
            if (centroEstoque.getUtilizarReq() != null && centroEstoque.getUtilizarReq() == 1) {
                centrosLiberados.add(centroEstoque.getCentroEstoque().getIdentificador());
            }
        }

        List<SaldoEstoqueGeralBasico> ret = new LinkedList<>();
        for (SaldoEstoqueGeralBasico cacheSaldo1 : cacheSaldo) {
            if (centrosLiberados.contains(cacheSaldo1.getIdCentroEstoque())
                    && cacheSaldo1.getIdGradeCor().equals(gc.getIdentificador())) {
                ret.add(cacheSaldo1);
            }
        }
        return ret;
    }

    /**
     * Builds an empty requisition item whose total is computed before it has any grade lines. The
     * debit and managerial accounts come from the parametrization when one exists, while the
     * credit account is always the product's own account. A substitute grade only sets the
     * substitute product.
     */
    public static ItemRequisicao getItemRequisicao(GradeCor gc, NaturezaRequisicao nat, CentroCusto cc, List<ParametrizacaoCtbRequisicao> parametrizacoes, Empresa empresa, GradeCor gcSubstituto) throws ExceptionService {
        ItemRequisicao ir = new ItemRequisicao();
        ir.setNaturezaRequisicao(nat);
        ir.setCentroCusto(cc);
        ir.setProduto(gc.getProdutoGrade().getProduto());
        ir.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(ir));
        ParametrizacaoCtbRequisicao p = findParametrizacaoCtbRequisicao(ir.getProduto(), ir.getNaturezaRequisicao(), empresa, parametrizacoes);
        if (p != null) {
            ir.setPlanoContaDeb(p.getPlanoConta());
            ir.setPlanoContaGerencial(p.getPlanoCtbGerencial());
        }
        ir.setPlanoContaCred(ir.getProduto().getPlanoConta());
        if (gcSubstituto != null) {
            ir.setProdutoSubstituto(gcSubstituto.getProdutoGrade().getProduto());
        }
        return ir;
    }

    /**
     * Loads any entity by primary key through the given DAO; it is used for both lots and stock
     * centres.
     */
    private static Object loadEntity(CoreBaseDAO dao, Long idLoteFabricacao) throws ExceptionService {
        return Service.simpleFindByPrimaryKey(dao, idLoteFabricacao);
    }

    /**
     * Sums the quantity of every line of the same GradeCor across all items of the requisition; a
     * null requisition or a null item list gives 0.
     */
    private static Double getItemReqProd(Requisicao r, GradeCor gradeCor) {
        double d = 0.0;
        if (r == null || r.getItensRequisicao() == null) {
            return d;
        }
        for (ItemRequisicao item : r.getItensRequisicao()) {
            for (GradeItemRequisicao gc : item.getGradeItemRequisicao()) {
                if (gc.getGradeCor().equals(gradeCor)) {
                    d += gc.getQuantidade();
                }
            }
        }
        return d;
    }

    private static void removeItensReq(Double dif, Requisicao r, GradeCor gc) throws ExceptionService {
        if (r == null || r.getItensRequisicao().isEmpty()) {
            throw new ExceptionService("Erro ao remover itens requisicao. Existe quantidade a cancelar, porem nao existe requisicao/itens. Exclua e refaça o lancamento.");
        }
        dif = Math.abs(dif);
        for (ItemRequisicao item : r.getItensRequisicao()) {
            for (int i = item.getGradeItemRequisicao().size() - 1; i >= 0; i--) {
                GradeItemRequisicao gr = item.getGradeItemRequisicao().get(i);
                if (gr.getGradeCor().equals(gc)) {
                    if (gr.getQuantidade() > dif) {
                        gr.setQuantidade(gr.getQuantidade() - dif);
                        dif = 0d;
                    } else {
                        dif = dif - gr.getQuantidade();
                        item.getGradeItemRequisicao().remove(i);
                    }
                }
            }
        }
        if (dif > 0) {
            throw new ExceptionService("Erro ao remover itens requisicao. Existe quantidade a cancelar, porem nao existe requisicao/itens. Exclua e refaça o lancamento.");
        }
        for (int i = r.getItensRequisicao().size() - 1; i >= 0; i--) {
            ItemRequisicao item = r.getItensRequisicao().get(i);
            if (item.getGradeItemRequisicao().isEmpty()) {
                r.getItensRequisicao().remove(i);
            }
            CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(item);
        }
    }

    /**
     * Returns true when the cache already holds a balance for the grade id; createItensReq loads
     * balances only when this is false.
     */
    private static boolean isNotLoadedGrade(GradeCor gradeCor, List<SaldoEstoqueGeralBasico> cacheSaldo) {
        for (SaldoEstoqueGeralBasico cacheSaldo1 : cacheSaldo) {
            if (cacheSaldo1.getIdGradeCor().equals(gradeCor.getIdentificador())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores under info["detail"] a map from GradeCor to a list. Each call appends a map holding
     * the quantity, the SubOS and the formula item, so one grade can collect several entries.
     */
    private static void putInfo(HashMap info, Double qtdRemas, ItemGradeFormulaProduto ig, SubdivisaoOSProdLinhaProd sub) {
        HashMap h = (HashMap) info.get("detail");
        List<Map> details = new LinkedList<>();
        if (h == null) {
            h = new HashMap();
            info.put("detail", h);
        }
        if (!h.containsKey(ig.getGradeCor())) {
            h.put(ig.getGradeCor(), details);
        }
        details = (List) h.get(ig.getGradeCor());
        HashMap aux = new HashMap();
        aux.put("qtde", qtdRemas);
        aux.put("sub", sub);
        aux.put("ig", ig);
        details.add(aux);
    }

    /**
     * The service command "findCreateLoteUnico" either looks up or creates the product's single
     * lot.
     */
    private static LoteFabricacao getLoteFabricacaoUnico(Produto produto) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        return (LoteFabricacao) ServiceFactory.getServiceLoteFabricacao().execute(r, "findCreateLoteUnico");
    }

    /**
     * Delegates to the lot utility, which applies the formula's technical sheet models to the lot.
     */
    private static void setModelosFichaTec(GradeFormulaProduto gradeFormula, LoteFabricacao lote) {
        CoreUtilityFactory.getUtilityLoteFabricacao().setModelosFichaTecnica(gradeFormula, lote);
    }

    /**
     * Copies each route sheet whose model the OS does not yet have, together with its values and
     * flags. A null OS is ignored, and models already present are not updated.
     */
    private static void setFichaTecRoteiro(OrdemServicoProdLinhaProd os, RoteiroProducao roteiroProducao) {
        if (os == null)
            return;
        for (FichaTecRoteiroProducao fichasTecnica : roteiroProducao.getFichasTecnicas()) {
            Optional<FichaTecOSProdLinhaProd> found = os.getFichasTecnicas().stream().filter(f1 -> f1.getModeloFichaTecnica().equals(fichasTecnica.getModeloFichaTecnica())).findFirst();
            if (found.isPresent())
                continue;
            FichaTecOSProdLinhaProd f = new FichaTecOSProdLinhaProd();
            f.setModeloFichaTecnica(fichasTecnica.getModeloFichaTecnica());
            f.setOrdemServicoProdLinhaProd(os);
            for (ValorFichaTecRotProducao v : fichasTecnica.getValoresFichaTec()) {
                ValorFichaTecOSProdLinhaProd vos = new ValorFichaTecOSProdLinhaProd();
                vos.setChave(v.getChave());
                vos.setFichaTecOSProducao(f);
                vos.setItemModeloFichaTecnica(v.getItemModeloFichaTecnica());
                vos.setValor(v.getValor());
                vos.setValorObrigatorio(v.getValorObrigatorio());
                vos.setVlrPadraoSelecionado(v.getVlrPadraoSelecionado());
                f.getValoresFichaTecOSProd().add(vos);
            }
            os.getFichasTecnicas().add(f);
        }
    }

    /**
     * Adds only the formula's type 0 sheets to the OS header, skipping models already present, and
     * fills the values with each model item's suggested value.
     */
    private static void setFichasTecnicas(OrdemServicoProdLinhaProd os, GradeFormulaProduto formulacao) {
        for (GradeFormProdModFichaTec ft : formulacao.getFichasTecnicas()) {
            if (ft.getTipoFichaTec() == 0) {
                Optional found = os.getFichasTecnicas().stream().filter(i -> i.getModeloFichaTecnica().equals(ft.getModeloFichaTecnica())).findFirst();
                if (!found.isPresent()) {
                    FichaTecOSProdLinhaProd f = new FichaTecOSProdLinhaProd();
                    f.setModeloFichaTecnica(ft.getModeloFichaTecnica());
                    f.setOrdemServicoProdLinhaProd(os);
                    for (ItemModeloFichaTecnica item : ft.getModeloFichaTecnica().getItensModeloFichaTecnica()) {
                        ValorFichaTecOSProdLinhaProd v = new ValorFichaTecOSProdLinhaProd();
                        v.setChave(item.getDescricao());
                        v.setFichaTecOSProducao(f);
                        v.setItemModeloFichaTecnica(item);
                        v.setValor(item.getValorSugerido());
                        v.setValorObrigatorio(item.getCampoObrigatorio());
                        f.getValoresFichaTecOSProd().add(v);
                    }
                    os.getFichasTecnicas().add(f);
                }
            }
        }
    }

    /**
     * Adds only the formula's type 2 sheets to the SubOS, in the same way: one per missing model,
     * with the suggested values.
     */
    private static void setFichasTecnicas(SubdivisaoOSProdLinhaProd os, GradeFormulaProduto formulacao) {
        for (GradeFormProdModFichaTec ft : formulacao.getFichasTecnicas()) {
            if (ft.getTipoFichaTec() == 2) {
                Optional found = os.getFichasTecnicas().stream().filter(i -> i.getModeloFichaTecnica().equals(ft.getModeloFichaTecnica())).findFirst();
                if (!found.isPresent()) {
                    FichaTecSubOSProdLinhaProd f = new FichaTecSubOSProdLinhaProd();
                    f.setModeloFichaTecnica(ft.getModeloFichaTecnica());
                    f.setSubOSProdLinhaProd(os);
                    for (ItemModeloFichaTecnica item : ft.getModeloFichaTecnica().getItensModeloFichaTecnica()) {
                        ValorFichaTecSUBOSProdLinhaProd v = new ValorFichaTecSUBOSProdLinhaProd();
                        v.setChave(item.getDescricao());
                        v.setFichaTecSUBOSProducao(f);
                        v.setItemModeloFichaTecnica(item);
                        v.setValor(item.getValorSugerido());
                        v.setValorObrigatorio(item.getCampoObrigatorio());
                        f.getValoresFichaTecOSProd().add(v);
                    }
                    os.getFichasTecnicas().add(f);
                }
            }
        }
    }

    /**
     * Products flagged with a unique lot, or with no flag, get that lot, looked up or created by the
     * service. Other products get a line with no lot.
     */
    public static GradeItemRequisicao newGradeItemRequisicao(GradeCor ig, Date data) throws ExceptionService {
        GradeItemRequisicao gr;
        gr = new GradeItemRequisicao();
        gr.setGradeCor(ig);
        gr.setDataMovimentacao(data);
        // The line starts with no lot, so products that do not use a single lot keep a null lot.
        gr.setLoteFabricacao(null);
        if (ig.getProdutoGrade().getProduto().getLoteUnico() == null || ig.getProdutoGrade().getProduto().getLoteUnico().equals((short) 1)) {
            gr.setLoteFabricacao(getLoteFabricacaoUnico(ig.getProdutoGrade().getProduto()));
        }
        return gr;
    }

    /**
     * Creates or updates one need per component grade that has both a best route and a best
     * formula. The quantity is (base + base × percentage/100) × production quantity. For example,
     * (2 + 0.1) × 10 = 21.
     */
    private static void gerarNecessidadesProducao(SubdivisaoOSProdLinhaProd sub, RoteiroProducao roteiroProducao, Double quantidadeProducao, GradeFormulaProduto gradeFormula, Short naoGerarSubOs) throws ExceptionService {
        // Updates the SubOS's own needs list, so needs from an earlier run are kept and those for
        // the same grade are overwritten.
        List<NecessidadeProducao> necessidades = sub.getNecessidadesProducao();
        for (ItemGradeFormulaProduto ig : gradeFormula.getItemGradeFormulaProduto()) {
            RoteiroProducao r = RoteiroProducaoUtilites.findMelhorRoteiroProducao(ig.getGradeCor());
            GradeFormulaProduto g = FormulacaoProdutosUtilities.findMelhorGradeFormulaProduto(ig.getGradeCor());
            // Components lacking a best route or a best formula get no need, and the caller's
            // naoGerarSubOs set to 1 suppresses all needs.
            if (r != null && g != null &&
                    (naoGerarSubOs == null || naoGerarSubOs != 1)) {
                Optional<NecessidadeProducao> found = necessidades.stream().filter(n -> n.getGradeCor().equals(ig.getGradeCor())).findFirst();
                NecessidadeProducao nec;
                if (found.isPresent()) {
                    nec = found.get();
                } else {
                    nec = new NecessidadeProducao();
                    necessidades.add(nec);
                }
                nec.setGradeCor(ig.getGradeCor());
                nec.setQuantidade((ig.getQuantidade() + (ig.getPercAdicional() / 100.0) * ig.getQuantidade()) * quantidadeProducao);
                nec.setSubdivisaoOSLinhaProd(sub);
            }
        }
    }

    /**
     * A product with no SPED item type, or any code other than 03 to 06, is not eligible.
     */
    private static boolean tipoItemSpedProdValido(Produto p) {
        return p.getTipoIemSped() != null
                && (p.getTipoIemSped().getCodigo().equals("04")
                || p.getTipoIemSped().getCodigo().equals("03")
                || p.getTipoIemSped().getCodigo().equals("06")
                || p.getTipoIemSped().getCodigo().equals("05"));
    }

    /**
     * Replaces the SubOS resource forecasts with one entry per active resource of each active
     * phase. Both figures are scaled by the forecast quantity; for example, 50 units at 0.2 hours
     * per unit give 10 hours.
     */
    private static void setPrevUsoRecursos(SubdivisaoOSProdLinhaProd subOs, PeriodoProducao periodo) {
        List<PrevOcupTipoRecursoPCP> ocupacoes = new LinkedList<>();
        for (FaseProdutiva fa : CompRoteiroProducao.getFasesAtivas(subOs.getRoteiroProducao())) {
            for (FaseProdutivaTpRecurso recurso : fa.getRecursos()) {
                if (recurso.getAtivo() == 1) {
                    PrevOcupTipoRecursoPCP p = new PrevOcupTipoRecursoPCP();
                    p.setPeriodoProducao(periodo);
                    p.setSubdivisaoOsLinProd(subOs);
                    p.setQuantidadeRecursos(subOs.getQuantidadePrevista() * recurso.getQuantidadeRecursos());
                    p.setNumeroHoras(subOs.getQuantidadePrevista() * recurso.getQuantidadeHoras());
                    p.setFaseProdTipoRecursoPCP(recurso);
                    ocupacoes.add(p);
                }
            }

        }

        subOs.setPrevOcupTipoRecursos(ocupacoes);
    }

    /**
     * Only codes 03 and 06 require a route and a formula. The route is checked before the formula,
     * so a product missing both reports only the missing route.
     */
    private static void validarItemSpedRotForm(RoteiroProducao r, GradeFormulaProduto g, Produto p) throws ExceptionService {
        TipoItemSped tipo = p.getTipoIemSped();
        if (tipo != null
                && (tipo.getCodigo().equalsIgnoreCase("03") || tipo.getCodigo().equalsIgnoreCase("06"))
                && r == null) {
            throw new ExceptionService("O Tipo Item Sped do produto " + p.getIdentificador() + " - "
                    + p.getNome() + " está cadastrado como intermediario ou "
                    + "em processo mas nao possui roteiro de producao.");
        }

        if (tipo != null
                && (tipo.getCodigo().equalsIgnoreCase("03") || tipo.getCodigo().equalsIgnoreCase("06"))
                && g == null) {
            throw new ExceptionService("O Tipo Item Sped do produto " + p.getIdentificador() + " - "
                    + p.getNome() + " está cadastrado como intermediario ou "
                    + "em processo mas nao possui formulacao.");
        }
    }

    /**
     * A null flag on the formula counts as allowing SubOS generation; only a value of 1 blocks it.
     */
    private static boolean isValidGerarSubos(RoteiroProducao r, GradeFormulaProduto g) {
        return g != null && r != null && (g.getNaoGerarSubOS() == null
                || (g.getNaoGerarSubOS() != null && g.getNaoGerarSubOS() != 1));
    }

    /**
     * When the plan item is linked to order lines, the observations are reset to empty and each
     * non-empty additional info is appended. A ". " is inserted when the text so far does not end
     * in a period, comma or space; for example, "A" then "B" gives "A. B", but "A," then "B" gives
     * "A,B". Without linked order lines the observations are left untouched.
     */
    private static void setObsPedidos(ItemPlanProducaoOSLinProd itemPlan, OrdemServicoProdLinhaProd os) {
        if (itemPlan.getItemPlanejamentoProducao() != null && itemPlan.getItemPlanejamentoProducao().getGradeItemPedido() != null) {
            os.setObservacoesPedidos("");
            itemPlan.getItemPlanejamentoProducao().getGradeItemPedido().forEach((i) -> {
                if (i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux() != null
                        && i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux().length() > 0) {
                    String aux = os.getObservacoesPedidos();
                    if (aux != null && aux.length() > 0 && !(aux.endsWith(".") || aux.endsWith(",") || aux.endsWith(" "))) {
                        aux += ". ";
                    }
                    aux += i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux();
                    os.setObservacoesPedidos(aux);
                }
            });
        }
    }

    /**
     * Writes the new quantity into the first cached balance with the same lot, centre, grade and
     * company. When saldoTemp is itself the cached object, the same value is written back.
     */
    private static void findAtualizaCache(List<SaldoEstoqueGeralBasico> cacheSaldo, SaldoEstoqueGeralBasico saldoTemp) {
        for (SaldoEstoqueGeralBasico s : cacheSaldo) {
            if (saldoTemp.getIdLoteFabricacao().equals(s.getIdLoteFabricacao())
                    && saldoTemp.getIdCentroEstoque().equals(s.getIdCentroEstoque())
                    && saldoTemp.getIdGradeCor().equals(s.getIdGradeCor())
                    && saldoTemp.getIdEmpresa().equals(s.getIdEmpresa())) {
                s.setQuantidade(saldoTemp.getQuantidade());
                break;
            }
        }
    }

    /**
     * Applies only when the OS has a third-party invoice grade. The other-cost entry copies that
     * grade's date and quantity, and its value is unit cost × quantity; for example, 2.5 × 40 =
     * 100.
     */
    private static void setOutrosCustos(ItemComunicadoProducao i, TempOSLinhaResultado temp) {
        if (temp.getSubOS().getOrdemServicoProdLinhaProd().getGradeItemNotaTerceiros() != null) {
            ItemComProdOutrosCustos aux = null;
            for (Object o : i.getItensOutrosCustos()) {
                ItemComProdOutrosCustos oc = (ItemComProdOutrosCustos) o;
                if (temp.getSubOS().getOrdemServicoProdLinhaProd().getGradeItemNotaTerceiros().equals(oc.getGradeItemNFTerceirosOrigem())) {
                    aux = oc;
                    break;
                }
            }
            if (aux == null) {
                aux = new ItemComProdOutrosCustos();
                i.getItensOutrosCustos().add(aux);
            }
            aux.setGradeItemNFTerceirosOrigem(temp.getSubOS().getOrdemServicoProdLinhaProd().getGradeItemNotaTerceiros());
            aux.setItemComunicadoProducao(i);
            aux.setDataReferencia(aux.getGradeItemNFTerceirosOrigem().getDataEntradaSaida());
            aux.setQuantidade(aux.getGradeItemNFTerceirosOrigem().getQuantidade());
            aux.setValor(aux.getGradeItemNFTerceirosOrigem().getValorCusto() * aux.getGradeItemNFTerceirosOrigem().getQuantidade());
        }
    }

    /**
     * Runs the service command "findOsSobEncPorProdutoAndLote" only when both the product and the
     * lot text are given, and returns null otherwise. A query that finds nothing raises the
     * not-found exception.
     */
    public static SubdivisaoOSProdLinhaProd findSubDivOSProducaoPorProdutoAndLote(Produto produto, String loteFab) throws OrdemServicoProducaoNotFoundException, ExceptionService {
        SubdivisaoOSProdLinhaProd subDiviOSProd = null;
        try {
            if (produto != null && loteFab != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("produto", produto);
                r.setAttribute("loteFabricacao", loteFab);
                subDiviOSProd = (SubdivisaoOSProdLinhaProd) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "findOsSobEncPorProdutoAndLote");
                if (subDiviOSProd == null) {
                    throw new OrdemServicoProducaoNotFoundException("Ordem Servico de Produção Inexistente");
                }
            }
            return subDiviOSProd;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Ordem Servico Producao");
        }
    }
}
