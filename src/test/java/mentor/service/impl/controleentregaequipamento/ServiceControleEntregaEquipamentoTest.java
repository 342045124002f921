/*
 * Checks that saving an equipment delivery by the name saveControleEntregaEquipamento, with
 * gerarRequisicao 1, creates a requisition for it. The test saves a company, an employee with a
 * cost centre, a product with its own account and grade chain, and a requisition nature with its
 * accounting parametrization. It then sends an unsaved delivery of two units. The returned
 * delivery's requisition is checked for date, product, cost centre, debit and credit accounts and
 * quantity. All saved entities are deleted newest first after the class.
 */
package mentor.service.impl.controleentregaequipamento;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The delivery of safety equipment to an employee saved as its screen saves it, by name, asking
 * for the requisition: the equipment leaves the stock by a requisition of the delivery date,
 * charged to the employee's cost centre, from the product's account to the account of the
 * requisition nature's parametrization.
 */
public class ServiceControleEntregaEquipamentoTest {

    /**
     * Every saved entity in saving order, including the delivery and requisition the service
     * returns.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Reverse order, so the delivery is deleted before its requisition and each record before
        // what it refers to.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(CRIADOS.get(i));
        }
    }

    /**
     * Saves by saveOrUpdate and records the returned instance for deletion.
     */
    private static <T> T salvar(T o) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(o);
        CRIADOS.add(salvo);
        return salvo;
    }

    /**
     * Saves an account with the given code.
     */
    private static PlanoConta conta(String codigo) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        return salvar(c);
    }

    @Test
    public void entregaSaiDoEstoquePorRequisicao() throws Exception {
        EmpresaDados dados = new EmpresaDados();
        // Group, company data and company are saved from the innermost out, each setter taking the
        // saved instance.
        dados.setGrupoEmpresa(salvar(new GrupoEmpresa()));
        Empresa empresa = new Empresa();
        empresa.setEmpresaDados(salvar(dados));
        empresa = salvar(empresa);
        CentroCusto manutencao = new CentroCusto();
        manutencao.setNome("MANUTENCAO");
        Colaborador colaborador = new Colaborador();
        // The employee's cost centre, expected on the requisition item.
        colaborador.setCentroCusto(salvar(manutencao));
        colaborador = salvar(colaborador);
        Produto luva = new Produto();
        luva.setNome("LUVA DE SEGURANCA");
        // The product's account, expected as the item's credit account.
        luva.setPlanoConta(conta("1.1.4.01"));
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(luva));
        GradeCor grade = new GradeCor();
        // The grade chain ends in the GradeCor that the delivery item names.
        grade.setProdutoGrade(salvar(pg));
        grade = salvar(grade);
        NaturezaRequisicao epi = salvar(new NaturezaRequisicao());
        ParametrizacaoCtbRequisicao contas = new ParametrizacaoCtbRequisicao();
        contas.setNaturezaRequisicao(epi);
        // The parametrization of the nature, whose account is expected as the debit account.
        contas.setPlanoConta(conta("3.1.2.05"));
        salvar(contas);
        ControleEntregaEquipamento entrega = new ControleEntregaEquipamento();
        entrega.setEmpresa(empresa);
        entrega.setColaborador(colaborador);
        entrega.setDataEntrega(DateUtil.intToDate(2026, 3, 2));
        // The item points back to the delivery and is put in a mutable list.
        ItemControleEquipamento item = new ItemControleEquipamento();
        item.setControleEntregaEquipamento(entrega);
        item.setGradeCor(grade);
        item.setNaturezaRequisicao(epi);
        // Two units, expected as the item's total quantity.
        item.setQuantidade(2.0);
        entrega.setItemControleEquipamentos(new ArrayList<>(Arrays.asList(item)));

        // gerarRequisicao 1 asks the save to build the requisition.
        entrega = (ControleEntregaEquipamento) ServiceFactory.getServiceControleEntregaEquipamento().execute(new CoreRequestContext()
                .setAttribute("controleEntrega", entrega).setAttribute("gerarRequisicao", (short) 1), "saveControleEntregaEquipamento");
        // The requisition is recorded before the delivery, so the delivery is deleted first.
        CRIADOS.add(entrega.getRequisicao());
        CRIADOS.add(entrega);

        // The requisition takes the delivery date, 2 Mar 2026.
        assertEquals(DateUtil.intToDate(2026, 3, 2), entrega.getRequisicao().getDataRequisicao());
        ItemRequisicao saida = entrega.getRequisicao().getItensRequisicao().get(0);
        // A single comparison of two lists checks product, cost centre, debit account, credit
        // account and quantity in order, by equals.
        assertEquals(Arrays.asList(luva, manutencao, contas.getPlanoConta(), luva.getPlanoConta(), 2.0),
                Arrays.asList(saida.getProduto(), saida.getCentroCusto(), saida.getPlanoContaDeb(), saida.getPlanoContaCred(), saida.getQuantidadeTotal()));
    }
}
