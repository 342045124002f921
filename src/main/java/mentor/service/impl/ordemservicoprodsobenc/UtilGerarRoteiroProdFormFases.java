/*
 * Builds production-planning items for order grades whose ordered quantity is not yet fully
 * planned, and gives each one a production route and a phase formulation. getGradesItemPedido
 * loads the open grades for a date range and order situation. processarGrades turns each grade's
 * unplanned remainder into a planning item. It then adds one production plan per item, built from
 * the sales price analysis of that item's order line. The route and formulation are reused from
 * the analysis or, on request, created and saved, and they are written back to the analysis so
 * later runs find them.
 */
package mentor.service.impl.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.parametrizacaoctbgerencial.ServiceParametrizacaoCtbRequisicao;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Declares no fields, so calls share nothing except the database session and the DAO and service
 * singletons.
 */
class UtilGerarRoteiroProdFormFases {

    /**
     * Each element of pesq must be a GradeItemPedido or the cast fails; grades whose planned sum
     * already meets or exceeds the ordered quantity produce nothing.
     */
    private List processarGrPedidos(List pesq) {
        List r = new ArrayList();
        for (Object o : pesq) {
            GradeItemPedido g = (GradeItemPedido) o;
            double qtdPlan = g.getItensPlanProdEncProd().stream().mapToDouble(i -> i.getQuantidade()).sum();
            // For example, an ordered quantity of 100 with planned links of 60 and 10 leaves 30,
            // which becomes both the base and the production quantity.
            double dif = g.getQuantidade() - qtdPlan;
            if (dif > 0) {
                ItemPlanejamentoProdSobEnc io = null;
                io = new ItemPlanejamentoProdSobEnc();
                // Both lists start empty because processarPlanejamentoRoteiro later adds plans to
                // one and reads the grade link from the other.
                io.setItemPlanProducaoOS(new ArrayList<>());
                io.setGradeItemPedido(new ArrayList<>());
                io.setQuantidadeBasePedidos(dif);
                io.setQuantidadeProducao(dif);
                io.setGradeCor(g.getGradeCor());
                r.add(io);
                // This link records which order grade the remainder came from and how much of it,
                // and it is the only entry the planning step reads back.
                ItemPlanProdEncProdGrPedido aux = new ItemPlanProdEncProdGrPedido();
                aux.setGradeItemPedido(g);
                aux.setItemPlanejamentoProdEncProd(io);
                aux.setQuantidade(dif);
                io.getGradeItemPedido().add(aux);
            }
        }
        return r;
    }

    /**
     * Returns loaded GradeItemPedido entities, which is the list shape processarGrades expects as
     * its first argument.
     */
    public List getGradesItemPedido(Date dataIn, Date dataFim, SituacaoPedidos sit) throws ExceptionService, ExceptionDatabase {
        List res = findGradesPedidosPeriodoSitPedido(dataIn, dataFim, sit);
        return res;
    }

    private List findGradesPedidosPeriodoSitPedido(Date dataIn, Date dataFim, SituacaoPedidos sit) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // The left join keeps grades with no planning links, and coalesce turns their missing
        // quantity into 0. The having clause therefore keeps any grade whose planned sum is below
        // its ordered quantity.
        Query q = s.createQuery("select g.identificador from GradeItemPedido g "
                + " inner join g.itemPedido ies inner join ies.pedido p left join g.itensPlanProdEncProd ienc "
                + " where p.dataPrevisaoSaida between :dataIn and :dataFim and p.situacaoPedido=:sitPed "
                + " group by g.identificador,g.quantidade having sum(coalesce(ienc.quantidade,0))<g.quantidade");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("sitPed", sit);

        List<Long> temp = (List<Long>) q.list();
        List ret = new LinkedList();
        // Each identifier is loaded with its own lookup, one query per grade.
        for (Long idGrade : temp) {
            ret.add(DAOFactory.getInstance().getGradeItemPedidoDAO().findByPrimaryKey(idGrade));
        }
        return ret;
    }

    /**
     * A planning item gets a plan only when its order line came from a sales quote with a price
     * analysis. Items with no grade link, or whose line has no quote, are left without a plan.
     */
    private void processarPlanejamentoRoteiro(List res, Short criarRotFormAut, Short formulacaoLivre) throws ExceptionService, ExceptionDatabase {
        for (Object i : res) {
            ItemPlanejamentoProdSobEnc ii = (ItemPlanejamentoProdSobEnc) i;
            AnalisePrVendaProd first = null;
            // only the first pedido grade of each planning item is processed
            Iterator iterator = ii.getGradeItemPedido().iterator();
            if (iterator.hasNext()) {
                ItemPlanProdEncProdGrPedido g = (ItemPlanProdEncProdGrPedido) iterator.next();
                AnalisePrVendaProd it = getItemSimulacaoCotVendas(g);
                if (first == null && it != null) {
                    first = it;
                    ItemPlanProducaoOSSobEnc plan = new ItemPlanProducaoOSSobEnc();
                    plan.setItemPlanejamentoProducao(ii);
                    // Production runs from today up to the order's expected ship date.
                    plan.setDataFinalProd(g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida());
                    plan.setDataInicioProd(new Date());
                    plan.setQuantidade(ii.getQuantidadeProducao());
                    if (it != null) {
                        // A null flag counts as off, so a route is created only when the flag is
                        // exactly 1 and the analysis has no route yet.
                        if (it.getAnalisePrVendaPCPEnc().getRoteiroProducao() == null && criarRotFormAut != null && criarRotFormAut == 1) {
                            // The quantity passed is the remaining quantity from
                            // processarGrPedidos, which is always above zero, so the rates built in
                            // criarRoteiroProducao are not zero.
                            plan.setRoteiroProducao(criarRoteiroProducao(it, g.getQuantidade()));
                        } else {
                            plan.setRoteiroProducao(it.getAnalisePrVendaPCPEnc().getRoteiroProducao());
                        }
                        // The analysis route is still unchanged here, so this test picks the same
                        // case as the one above. It must run before the write-back below, which
                        // fills that route in.
                        if (it.getAnalisePrVendaPCPEnc().getRoteiroProducao() == null && criarRotFormAut != null && criarRotFormAut == 1) {
                            plan.setFormulacaoFases(criarFormulacoesFases(it, plan.getRoteiroProducao(), formulacaoLivre));
                        } else {
                            plan.setFormulacaoFases(it.getAnalisePrVendaPCPEnc().getFormulacaoFases());
                        }
                        // Storing the route and formulation on the analysis lets the next run take
                        // the reuse branch instead of creating new ones.
                        first.getAnalisePrVendaPCPEnc().setRoteiroProducao(plan.getRoteiroProducao());
                        first.getAnalisePrVendaPCPEnc().setFormulacaoFases(plan.getFormulacaoFases());
                    }
                    ii.getItemPlanProducaoOS().add(plan);
                }
                if (first != null) {
                    it.getAnalisePrVendaPCPEnc().setRoteiroProducao(first.getAnalisePrVendaPCPEnc().getRoteiroProducao());
                    it.getAnalisePrVendaPCPEnc().setFormulacaoFases(first.getAnalisePrVendaPCPEnc().getFormulacaoFases());
                    // Saving the analysis persists the route and formulation links just set on it.
                    DAOFactory.getInstance().getDAOCotacaoVendas().saveOrUpdate(it);
                }
            }
        }
    }

    private AnalisePrVendaProd getItemSimulacaoCotVendas(ItemPlanProdEncProdGrPedido g) {
        if (g.getGradeItemPedido().getItemPedido().getItemCotacaoVendas() == null) {
            return null;
        }
        return g.getGradeItemPedido().getItemPedido().getItemCotacaoVendas().getAnalisePrecoVenda();
    }

    /**
     * Builds an active route named after the product and color, tied to that one grade color, with
     * one phase per cell of the analysis, then saves it.
     */
    private RoteiroProducao criarRoteiroProducao(AnalisePrVendaProd it, Double quantidadeTotal) throws ExceptionDatabase {
        RoteiroProducao r = new RoteiroProducao();
        r.setAtivo((short) 1);
        r.setDataCadastro(new Date());
        r.setDescricao(it.getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + it.getGradeCor().getCor().getNome());
        r.setDividirTempoNrGrades((short) 0);
        r.setEmpresa(it.getEmpresa());
        RoteiroProducaoGrCor rr = new RoteiroProducaoGrCor();
        rr.setGradeCor(it.getGradeCor());
        rr.setRoteiroProducao(r);
        r.getRoteiroProducaoGrCor().add(rr);
        // Phase order numbers start at 5 and step by 5, so three cells get 5, 10 and 15.
        short cont = 5;
        for (AnalisePrVendaProdCelEnc item : it.getAnalisePrVendaPCPEnc().getItensCelulaAnalPreco()) {
            FaseProdutiva f = new FaseProdutiva();
            f.setCelulaProdutiva(item.getCelulaProdutiva());
            f.setNumeroOrdem(cont);
            // For example, a quantity of 50 over 10 execution hours stores 5.
            f.setQtdePorHora(quantidadeTotal / item.getHorasExecucao());
            f.setRoteiroProducao(r);
            r.getFasesProdutivas().add(f);
            cont += 5;
        }
        // The instance returned by saveOrUpdate is kept, since the formulation built next refers
        // to the route returned here.
        r = (RoteiroProducao) DAOFactory.getInstance().getRoteiroProducaoDAO().saveOrUpdate(r);
        return r;
    }

    /**
     * Creates one formulation item per route phase. The first analysis cell equal to the phase's
     * cell supplies that item's material lines; a phase with no matching cell gets an item without
     * materials.
     */
    private FormulacaoFases criarFormulacoesFases(AnalisePrVendaProd it, RoteiroProducao roteiroProducao, Short formulacaoLivre) throws ExceptionService, ExceptionDatabase {
        FormulacaoFases f = new FormulacaoFases();
        f.setDataCadastro(new Date());
        f.setEmpresa(roteiroProducao.getEmpresa());
        f.setRoteiroProducao(roteiroProducao);
        f.setFormulacaoLivre(formulacaoLivre);
        f.setDescricao(roteiroProducao.getDescricao());
        for (FaseProdutiva fa : roteiroProducao.getFasesProdutivas()) {
            ItemFormulacaoFases item = new ItemFormulacaoFases();
            item.setFormulacaoFases(f);
            item.setFaseProdutiva(fa);
            f.getItemFormulacaoFases().add(item);
            AnalisePrVendaProdCelEnc found = null;
            for (AnalisePrVendaProdCelEnc itCot : it.getAnalisePrVendaPCPEnc().getItensCelulaAnalPreco()) {
                if (itCot.getCelulaProdutiva().equals(item.getFaseProdutiva().getCelulaProdutiva())) {
                    found = itCot;
                    break;
                }
            }
            if (found != null) {
                for (AnalisePrVendaProdCelMatEnc ii : found.getItemMatCelulas()) {
                    ItemFormFasesProdutivas form = new ItemFormFasesProdutivas();
                    form.setGradeCor(ii.getGradeCor());
                    form.setItemFormulacaoFase(item);
                    form.setQuantidade(ii.getQuantidade());
                    // A material whose product has no requisition nature throws ExceptionService,
                    // so the formulation is not saved; the route saved earlier is not undone by
                    // this method.
                    form.setNaturezaRequisicao(getNatRequisicao(ii, it.getEmpresa()));
                    form.setProducaoPropria(isProducaoPropria(ii.getGradeCor()));
                    item.getItensFormFasesProdutivas().add(form);
                }
            }
        }
        f = (FormulacaoFases) DAOFactory.getInstance().getFormulacaoFasesDAO().saveOrUpdate(f);
        return f;
    }

    /**
     * Looks up the requisition nature by product and company group, and uses the first result when
     * several match.
     */
    private NaturezaRequisicao getNatRequisicao(AnalisePrVendaProdCelMatEnc ii, Empresa empresa) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("produto", ii.getGradeCor().getProdutoGrade().getProduto());
        c.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        List nat = (List) ((ServiceParametrizacaoCtbRequisicao) (Object) ServiceFactory.getServiceParametrizacaoCtbRequisicao()).findNaturezaRequisicaoProduto(c);
        if (nat == null || nat.isEmpty()) {
            throw new ExceptionService("Nenhuma parametrização contábil da requisição encontrada para o produto: " + ii.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + ii.getGradeCor().getProdutoGrade().getProduto().getNome());
        }
        return (NaturezaRequisicao) nat.get(0);
    }

    /**
     * Returns 1 when a formula record is found for the grade color, and 0 otherwise.
     */
    private Short isProducaoPropria(GradeCor gradeCor) throws ExceptionService {
        return Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOGradeFormulaProduto(), "gradeCor", gradeCor, 0) != null ? (short) 1 : (short) 0;
    }

    /**
     * Replaces the incoming grades with new planning items, then attaches plans to them. The
     * returned list holds only the new items, while the caller's list object is left as it was.
     */
    public List processarGrades(List res, Short criarRotFormAut, Short formulacaoLivre) throws ExceptionService, ExceptionDatabase {
        res = processarGrPedidos(res);
        processarPlanejamentoRoteiro(res, criarRotFormAut, formulacaoLivre);
        return res;
    }
}
