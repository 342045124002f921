/*
 * Checks that UtilityFinanceiro.gerarMovimentosBancarios turns a settlement form into one bank
 * movement with counterparts, and that integrarGrupoDeBaixa makes accounting entries from the same
 * form. The interest and discount accounts come from the company's EmpresaFinanceiro. Without one,
 * the interest counterpart has no account, and without a value account no movement is made. Saved
 * objects are deleted in reverse order after each test. The title and bank accounts are never
 * saved and are checked by identity.
 */
package mentorcore.service.impl.financeiro.utility;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.auxmain.SpringMain;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.service.CoreServiceFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bank movement a CNAB return or a payroll return makes of each form of its settlement
 * group: the titles' values and their interest and discounts as counterparts on the company's
 * financial accounts.
 */
public class UtilityFinanceiroTest {

    private final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() {
        // Spring is started only when it is not already loaded, so sharing a run with other tests
        // does not start it twice.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @After
    public void apagar() throws Exception {
        // Reverse order deletes EmpresaFinanceiro before the company and accounts it references.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void recebimentoComJurosEDesconto() throws Exception {
        Empresa empresa = salvar(new Empresa());
        // These accounts reach the movement through the saved EmpresaFinanceiro, so the assertions
        // compare their identifiers rather than instances.
        PlanoConta juros = salvar(conta("31901"));
        PlanoConta descontos = salvar(conta("41901"));
        EmpresaFinanceiro ef = new EmpresaFinanceiro();
        ef.setEmpresa(empresa);
        ef.setPlanoContaJuros1(juros);
        ef.setPlanoContaDesc1(descontos);
        salvar(ef);

        // Never saved; it reaches the counterpart through the title, so assertSame holds.
        PlanoConta clientes = conta("11201");
        Titulo t = new Titulo();
        t.setPlanoConta(clientes);
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(t);
        b.setValor(1000.0);
        b.setVrJuros(12.5);
        b.setVrDesconto(30.0);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setPagRec((short) 1);
        grupo.setEmpresa(empresa);
        grupo.setDataLiquidacao(new Date());
        GrupoDeBaixaFormas gbf = new GrupoDeBaixaFormas();
        gbf.setGrupoDeBaixa(grupo);
        // An empty value account is enough for the movement to be made; the second test shows null
        // gives none.
        gbf.setContaValor(new ContaValores());
        gbf.setBaixaTitulo(Arrays.asList(b));

        UtilityFinanceiro.gerarMovimentosBancarios(gbf, empresa);

        assertEquals(1, gbf.getMovimentoBancario().size());
        MovimentoBancario m = gbf.getMovimentoBancario().get(0);
        // money comes in: 1000 + 12.50 - 30
        assertEquals((short) 1, (short) m.getDebCred());
        assertEquals(982.5, m.getValor(), 0.001);
        List<ContraPartMovimentoBancario> c = m.getContraPartMovimentoBancario();
        // The title's account comes first, then interest on the same side as the movement, then
        // the discount on the opposite side.
        assertEquals(3, c.size());
        assertSame(clientes, c.get(0).getPlanoConta());
        assertEquals((short) 1, (short) c.get(0).getDebCred());
        assertEquals(juros.getIdentificador(), c.get(1).getPlanoConta().getIdentificador());
        assertEquals(12.5, c.get(1).getValor(), 0.001);
        assertEquals(descontos.getIdentificador(), c.get(2).getPlanoConta().getIdentificador());
        assertEquals((short) 0, (short) c.get(2).getDebCred());

        // the settlement's accounting: the bank's account takes what came in
        PlanoConta banco = conta("11102");
        gbf.getContaValor().setPlanoConta(banco);
        // Called with null for its last two arguments.
        LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarGrupoDeBaixa(gbf, null, null);
        // Entry 0 moves the 1000 from the bank to the clients account and entry 2 charges the 30
        // discount against the bank.
        assertEquals(3, lote.getLancamentos().size());
        assertSame(banco, lote.getLancamentos().get(0).getPlanoContaDeb());
        assertSame(clientes, lote.getLancamentos().get(0).getPlanoContaCred());
        assertEquals(1000.0, lote.getLancamentos().get(0).getValor(), 0.001);
        assertEquals(descontos.getIdentificador(), lote.getLancamentos().get(2).getPlanoContaDeb().getIdentificador());
        assertSame(banco, lote.getLancamentos().get(2).getPlanoContaCred());
        // The three entries' values add up to 1000 + 12.5 + 30 = 1042.5.
        assertEquals(1042.5, lote.getTotalDebitos(), 0.001);
    }

    @Test
    public void pagamentoSemContasDaEmpresaFicaSemConta() throws Exception {
        Empresa empresa = salvar(new Empresa());
        Titulo t = new Titulo();
        t.setPlanoConta(conta("21101"));
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(t);
        b.setValor(250.0);
        b.setVrJuros(5.0);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        // 0 marks a payment, so the movement is expected as a debit.
        grupo.setPagRec((short) 0);
        grupo.setEmpresa(empresa);
        GrupoDeBaixaFormas gbf = new GrupoDeBaixaFormas();
        gbf.setGrupoDeBaixa(grupo);
        gbf.setContaValor(new ContaValores());
        gbf.setBaixaTitulo(Arrays.asList(b));

        UtilityFinanceiro.gerarMovimentosBancarios(gbf, empresa);

        MovimentoBancario m = gbf.getMovimentoBancario().get(0);
        assertEquals((short) 0, (short) m.getDebCred());
        // 250 plus 5 of interest; there is no discount.
        assertEquals(255.0, m.getValor(), 0.001);
        assertEquals(2, m.getContraPartMovimentoBancario().size());
        // The company has no EmpresaFinanceiro, so the interest counterpart has no account.
        assertNull(m.getContraPartMovimentoBancario().get(1).getPlanoConta());

        gbf.setContaValor(null);
        UtilityFinanceiro.gerarMovimentosBancarios(gbf, empresa);
        // The first call's movement is gone, so each call rebuilds the list instead of appending
        // to it.
        assertEquals(0, gbf.getMovimentoBancario().size());
    }

    private static PlanoConta conta(String codigo) {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        return p;
    }

    /**
     * Uses saveOrUpdate directly and records the returned instance for cleanup.
     */
    private <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
