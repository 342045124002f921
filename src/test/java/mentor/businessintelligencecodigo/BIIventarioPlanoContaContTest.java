package mentor.businessintelligencecodigo;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the stock inventory by account: each product with stock in the company's own centres
 * at the date, with its quantity, average cost and value, the products of one account together
 * by the account's code.
 */
public class BIIventarioPlanoContaContTest {

    /**
     * Each object saveOrUpdate returned, in save order.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        // Keeps the object saveOrUpdate returns, which is the one later deleted.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * Each product gets a colour UNICA of its own, saved with it; the GradeCor is what the stock
     * entries point at.
     */
    private static GradeCor grade(String nome, UnidadeMedida un, PlanoConta conta) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setUnidadeMedida(un);
        p.setPlanoConta(conta);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(p));
        Cor cor = new Cor();
        cor.setNome("UNICA");
        GradeCor gc = new GradeCor();
        gc.setCor(salvar(cor));
        gc.setProdutoGrade(salvar(pg));
        return salvar(gc);
    }

    /**
     * One implantation per call, with one item for the centre and one grade line. The item and the
     * line are not passed to salvar, so they are not in criados.
     */
    private static void entrada(Empresa empresa, CentroEstoque centro, GradeCor g, double quantidade, double valor, int diasAtras) throws Exception {
        ImplantacaoSaldos imp = new ImplantacaoSaldos();
        imp.setEmpresa(empresa);
        // Counts diasAtras days back from now, at 86400000 ms a day as a long so the product does
        // not overflow int; each of these dates lies before P_DATA_SALDO.
        imp.setDataEntradaSaida(new Date(System.currentTimeMillis() - diasAtras * 86400000L));
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(imp);
        item.setCentroEstoque(centro);
        item.setProduto(g.getProdutoGrade().getProduto());
        item.setQuantidadeTotal(quantidade);
        GradeItemImpSaldo gi = new GradeItemImpSaldo();
        gi.setItemImplantaSaldo(item);
        gi.setGradeCor(g);
        gi.setQuantidade(quantidade);
        gi.setValorUnitario(valor);
        // The grade line's movement date matches the implantation's.
        gi.setDataMovimentacao(imp.getDataEntradaSaida());
        item.setGradeItem(new ArrayList<>(Arrays.asList(gi)));
        imp.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(item)));
        salvar(imp);
    }

    private static PlanoConta conta(Empresa empresa, String codigo) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        c.setDescricao("ESTOQUE " + codigo);
        c.setEmpresa(empresa);
        return salvar(c);
    }

    @Test
    public void inventarioPorContaAoCustoMedio() throws Exception {
        // The company is saved bare and owns the centre and both accounts.
        Empresa empresa = salvar(new Empresa());
        CentroEstoque centro = new CentroEstoque();
        centro.setEmpresa(empresa);
        centro.setTipoEstProprioTerceiros((short) 1);
        salvar(centro);
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "KG");
        GradeCor farinha = grade("FARINHA", un, conta(empresa, "1.1.4.02"));
        GradeCor acucar = grade("ACUCAR", un, conta(empresa, "1.1.4.01"));
        // Flour: 10 at 2.00 five days ago, then 30 at 3.00 three days ago; sugar: 4 at 5.00.
        entrada(empresa, centro, farinha, 10.0, 2.0, 5);
        entrada(empresa, centro, farinha, 30.0, 3.0, 3);
        entrada(empresa, centro, acucar, 4.0, 5.0, 3);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        // The balance date is now, after all three entries.
        p.put("P_DATA_SALDO", new Date());
        p.put("P_FILTRAR_PC", (short) 0);
        p.put("P_ID_EMPRESA", empresa.getIdentificador());
        BIIventarioPlanoContaCont bi = new BIIventarioPlanoContaCont();
        bi.setParams(params);
        bi.init();
        List<Map> linhas = bi.processData().getData();

        assertEquals(2, linhas.size());
        assertEquals("ACUCAR", linhas.get(0).get("F_PRODUTO"));
        // 4 × 5.00 = 20.00.
        assertEquals(20.0, (Double) linhas.get(0).get("F_SALDO_VLR"), 0.0001);
        Map f = linhas.get(1);
        assertEquals("1.1.4.02", f.get("F_CODIGO_PLANO_CONTA"));
        assertEquals(40.0, (Double) f.get("F_QUANTIDADE"), 0.0001);
        // 10 at 2.00 and 30 at 3.00: 110.00 for 40, 2.75 on average.
        assertEquals(2.75, (Double) f.get("F_VLR_MEDIO"), 0.0001);
        assertEquals(110.0, (Double) f.get("F_SALDO_VLR"), 0.0001);
    }
}
