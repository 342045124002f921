/*
 * Handles deliveries of safety equipment to employees. Saving a delivery can also build a stock
 * requisition: each delivered item becomes a requisition item through getItem. The requisition is
 * saved before the delivery, which then stores it. Two queries support the delivery screen:
 * equipment due to the employee's function that was never delivered, and delivered items past due
 * and not yet replaced.
 */
package mentor.service.impl.controleentregaequipamento;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Deliveries of safety equipment to employees.
 */
public class ServiceControleEntregaEquipamento extends Service {

    /**
     * Saves the delivery "controleEntrega"; when "gerarRequisicao" is 1 the equipment delivered
     * leaves the stock by a requisition of the delivery date, charged to the employee's cost
     * centre with the accounts of the product's requisition parametrization (the delivery's
     * earlier requisition is replaced).
     */
    public ControleEntregaEquipamento saveControleEntregaEquipamento(CoreRequestContext request) throws ExceptionService {
        ControleEntregaEquipamento vo = (ControleEntregaEquipamento) request.getAttribute("controleEntrega");
        Short gerarRequisicao = (Short) request.getAttribute("gerarRequisicao");
        if (gerarRequisicao != null && gerarRequisicao == 1) {
            // The delivery's existing requisition is reused and its creation date kept, so saving
            // again updates it instead of creating another.
            Requisicao r = vo.getRequisicao() != null ? vo.getRequisicao() : new Requisicao();
            r.setDataCadastro(r.getDataCadastro() != null ? r.getDataCadastro() : new Date());
            r.setDataRequisicao(vo.getDataEntrega());
            r.setEmpresa(vo.getEmpresa());
            // The list is emptied and rebuilt from the current delivery items, so removed or
            // changed equipment does not linger; a missing list starts as a new ArrayList.
            List<ItemRequisicao> itens = r.getItensRequisicao() != null ? r.getItensRequisicao() : new ArrayList<>();
            itens.clear();
            for (ItemControleEquipamento i : vo.getItemControleEquipamentos()) {
                itens.add(getItem(r, i, vo));
            }
            r.setItensRequisicao(itens);
            // The requisition is saved first so that the delivery keeps the instance returned by
            // the save.
            vo.setRequisicao((Requisicao) simpleSave(DAOFactory.getInstance().getRequisicoesDAO(), r));
        }
        // With the flag null or other than 1, only the delivery is saved and any existing
        // requisition is left untouched.
        return (ControleEntregaEquipamento) simpleSave(CoreDAOFactory.getInstance().getDAOControleEntregaEquipamento(), vo);
    }

    /**
     * Builds one requisition item with a single grid line, whose quantity equals the delivered
     * quantity.
     */
    private ItemRequisicao getItem(Requisicao r, ItemControleEquipamento i, ControleEntregaEquipamento vo) throws ExceptionService {
        ItemRequisicao ir = new ItemRequisicao();
        ir.setRequisicao(r);
        ir.setProduto(i.getGradeCor().getProdutoGrade().getProduto());
        ir.setCentroEstoque(i.getCentroEstoque());
        ir.setNaturezaRequisicao(i.getNaturezaRequisicao());
        // The cost centre is the employee's, not one taken from the equipment item.
        ir.setCentroCusto(vo.getColaborador().getCentroCusto());
        // The accounting parametrization is looked up by product, requisition nature and the
        // company's group.
        ParametrizacaoCtbRequisicao p = (ParametrizacaoCtbRequisicao) CoreServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(CoreRequestContext.newInstance()
                .setAttribute("produto", ir.getProduto()).setAttribute("naturezaRequisicao", i.getNaturezaRequisicao())
                .setAttribute("grupoEmpresa", vo.getEmpresa().getEmpresaDados().getGrupoEmpresa()), "findParametrizacaoCtbRequisicao");
        // Without a parametrization, the managerial and debit accounts stay unset; the credit
        // account is always the product's.
        if (p != null) {
            ir.setPlanoContaGerencial(p.getPlanoCtbGerencial());
            ir.setPlanoContaDeb(p.getPlanoConta());
        }
        ir.setPlanoContaCred(ir.getProduto().getPlanoConta());
        GradeItemRequisicao g = new GradeItemRequisicao();
        g.setItemRequisicao(ir);
        g.setGradeCor(i.getGradeCor());
        g.setLoteFabricacao(i.getLoteFabricacao());
        // The delivery date becomes the stock movement date.
        g.setDataMovimentacao(vo.getDataEntrega());
        g.setQuantidade(i.getQuantidade());
        // Wrapped in a new ArrayList so the list can grow, which the singletonList alone cannot.
        ir.setGradeItemRequisicao(new ArrayList<>(Collections.singletonList(g)));
        ir.setQuantidadeTotal(i.getQuantidade());
        return ir;
    }

    /**
     * The equipment that the safety parametrizations give to the function of the employee
     * ("colaborador") and that was never delivered to the employee.
     */
    public List buscarEquipamentoPorColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        // Distinct keeps each item once even when several parametrizations of the function list
        // it. The exclusion counts any delivery ever made to this employee, expired or not.
        return CoreBdUtil.getInstance().getSession().createQuery("select distinct i from ItemEquipamento i join i.parametrizacaoEquipamentoSeguranca p join p.funcao f"
                + " where f = :funcao and not exists (select c from ItemControleEquipamento c where c.itemEquipamento = i"
                + " and c.controleEntregaEquipamento.colaborador = :colaborador) order by i.identificador")
                .setParameter("funcao", colaborador.getFuncao()).setParameter("colaborador", colaborador).list();
    }

    /**
     * The items delivered to the employee ("colaborador") whose due date is before the delivery
     * date ("dataEntrega") and that no later delivery has replaced yet.
     */
    public List buscarEquipamentosVencidos(CoreRequestContext request) {
        // An item counts as replaced when another delivery item names it as itemAnterior. The
        // comparison is strict, so an item due exactly at the delivery date is not listed.
        return CoreBdUtil.getInstance().getSession().createQuery("from ItemControleEquipamento c where c.controleEntregaEquipamento.colaborador = :colaborador"
                + " and c.dataVencimento < :data and not exists (select n from ItemControleEquipamento n where n.itemAnterior = c) order by c.identificador")
                .setParameter("colaborador", request.getAttribute("colaborador")).setParameter("data", request.getAttribute("dataEntrega")).list();
    }
}
