/*
 * Checks the BI of own fiscal notes that move stock outside the sales flow. The test saves a
 * company with an own stock centre and one product with a grade. It adds two stock implantations
 * at different unit values and two notes of that product dated 10/05/2017, one under a model with
 * compoeFluxoVenda 0 and one with 1. It then runs the BI for May 2017 and expects only the note of
 * the model with 0, valued at the average cost. Every record goes through salvar into CRIADOS and
 * is deleted after the class.
 */
package mentor.businessintelligencecodigo;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the own notes that move stock outside the sales flow: each such grade of the
 * company's notes of the period, valued at the product's average cost on the note's date; a note
 * of a model of the sales flow stays out.
 */
public class BINotasNaoIntegCustoProdVendMovEstTest {

    /**
     * The suffix, taken from nanoTime and kept below 10^8, keeps the names of the sub-species,
     * product, nature and models distinct between runs on the same database.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    /**
     * Holds the saved objects in save order for teardown. Static initialisers run when the class
     * loads, before iniciarBanco, so placing this field after that method changes nothing.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * Saves in its own unit of work, records the instance, and returns the same instance it
     * received.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * What the test saved goes, the last first, so that the other tests find no company of it.
     */
    @AfterClass
    public static void apagar() throws Exception {
        // One unit of work deletes everything. merge attaches each object saved in an earlier
        // session before it is deleted. The reverse walk removes notes and implantations before
        // the product, grade and company they point to.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        // Emptied so that a later run of teardown in the same JVM finds nothing left to delete.
        CRIADOS.clear();
    }

    /**
     * Every date falls in 2017. mes is 1-based and is shifted to GregorianCalendar's 0-based
     * month, so data(5, 10) is 10 May 2017 at midnight.
     */
    private static Date data(int mes, int dia) {
        return new GregorianCalendar(2017, mes - 1, dia).getTime();
    }

    /**
     * Implants a stock entry for one grade at a unit value, dated 1 April 2017. That is before the
     * notes of 10 May, so both entries are part of the stock history at the note date. The grade's
     * movement date copies the implantation date.
     */
    private static void entrada(Empresa empresa, CentroEstoque centro, GradeCor g, double quantidade, double valor) throws Exception {
        ImplantacaoSaldos imp = new ImplantacaoSaldos();
        imp.setEmpresa(empresa);
        imp.setDataEntradaSaida(data(4, 1));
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
        gi.setDataMovimentacao(imp.getDataEntradaSaida());
        item.setGradeItem(new ArrayList<>(Arrays.asList(gi)));
        imp.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(item)));
        salvar(imp);
    }

    /**
     * Saves a note dated 10 May 2017 with one item and one grade marked as physical movement (1)
     * carrying the quantity. The CFOP sits on the item's fiscal book entry.
     */
    private static void nota(Empresa empresa, Produto produto, ModeloFiscal modelo, NaturezaOperacao nat, Cfop cfop, double quantidade) throws Exception {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(empresa);
        n.setDataEmissaoNota(data(5, 10));
        n.setNaturezaOperacao(nat);
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setNotaFiscalPropria(n);
        i.setProduto(produto);
        i.setModeloFiscal(modelo);
        i.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        i.getItemNotaLivroFiscal().setCfop(cfop);
        GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
        g.setItemNotaFiscalPropria(i);
        g.setMovimentacaoFisica((short) 1);
        g.setQuantidade(quantidade);
        i.setGradesNotaFiscalPropria(new ArrayList<>(Arrays.asList(g)));
        n.setItensNotaPropria(new ArrayList<>(Arrays.asList(i)));
        salvar(n);
    }

    /**
     * Saves a fiscal model with the given sales-flow flag. The flag is part of the description, so
     * the test's two models get different descriptions.
     */
    private static ModeloFiscal modelo(short compoeFluxoVenda) throws Exception {
        ModeloFiscal m = new ModeloFiscal();
        m.setDescricao("MODELO " + compoeFluxoVenda + " " + SUFIXO);
        m.setCompoeFluxoVenda(compoeFluxoVenda);
        return salvar(m);
    }

    @Test
    public void gradesForaDoFluxoDeVendaAoCustoMedio() throws Exception {
        Empresa empresa = salvar(new Empresa());
        CentroEstoque centro = new CentroEstoque();
        centro.setEmpresa(empresa);
        centro.setTipoEstProprioTerceiros((short) 1);
        salvar(centro);
        SubEspecie sub = new SubEspecie();
        sub.setNome("BRINDES " + SUFIXO);
        Produto p = new Produto();
        p.setNome("CANETA BRINDE " + SUFIXO);
        p.setSubEspecie(salvar(sub));
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(p));
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        salvar(gc);
        // Two entries at different unit values, so the expected average differs from either value
        // alone.
        entrada(empresa, centro, gc, 10.0, 4.0);
        entrada(empresa, centro, gc, 30.0, 6.0);
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("REMESSA EM BONIFICACAO " + SUFIXO);
        salvar(nat);
        // The CFOP is looked up among seeded records by its code rather than created, so it is not
        // in CRIADOS and stays after teardown.
        Cfop cfop = semeado(Cfop.class, "codigo", "5.910");
        // Both notes share the product, nature and CFOP, and only the model's flag differs. The
        // single expected row with 3 units therefore shows that the note under flag 1 is excluded.
        nota(empresa, p, modelo((short) 0), nat, cfop, 3.0);
        nota(empresa, p, modelo((short) 1), nat, cfop, 7.0);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> m = params.getParameters().getParamsDadosAdicionais();
        // The period covers May 2017 and contains the notes' date. The 1 April implantations lie
        // outside it, yet the asserted price shows they still feed the cost.
        m.put("P_DATA_INICIAL", data(5, 1));
        m.put("P_DATA_FINAL", data(5, 31));
        m.put("P_ID_EMPRESA", empresa.getIdentificador());
        BINotasNaoIntegCustoProdVendMovEst bi = new BINotasNaoIntegCustoProdVendMovEst();
        bi.setParams(params);
        bi.init();
        List<Map> linhas = bi.processData().getData();

        // The total 16.5 is 3 units times 5.5. The row must also name the nature and the
        // sub-species.
        assertEquals(1, linhas.size());
        // (10 x 4.00 + 30 x 6.00) / 40 = 5.50 a unit, for the 3 units of the note
        assertEquals(Arrays.asList(p.getNome(), 3.0, 5.5, 16.5, nat.getDescricao(), sub.getNome()), Arrays.asList(linhas.get(0).get("F_NOME_PRODUTO"),
                linhas.get(0).get("F_QUANTIDADE"), linhas.get(0).get("F_PRECO_MEDIO"), linhas.get(0).get("F_VLR_TOTAL"), linhas.get(0).get("F_NATUREZA_OPERACAO"),
                linhas.get(0).get("F_SUBESPECIE")));
    }
}
