/*
 * Checks the accounting batches the entry service builds from an own invoice, a bank movement and
 * an RPS, using only accounts and flags set on those objects in memory. Each test builds a
 * document, hands it to the service from CoreServiceFactory, and checks the number of entries,
 * their debit and credit accounts, their values and the batch totals. Each test also checks that
 * the service returns null, rather than an empty batch, when the document or its items are marked
 * not to be posted.
 */
package mentorcore.service.impl.lancamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Rps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mentorcore.service.CoreServiceFactory;

import org.junit.Test;

/**
 * The accounting batches the invoice, RPS and bank movement services save with their documents,
 * from the accounts set on them.
 */
public class ServiceLancamentoTest {

    /**
     * A new test instance gets its own five accounts; the assertSame checks below require the
     * entries to hold these very instances, so only the id and code are set on each.
     */
    private final PlanoConta clientes = conta(1L, "11201");
    private final PlanoConta receita = conta(2L, "31101");
    private final PlanoConta banco = conta(3L, "11102");
    private final PlanoConta despesa = conta(4L, "41101");
    private final PlanoConta tarifa = conta(5L, "41102");

    @Test
    public void notaPropriaLancaOsItensContabilizadosPeloLivro() throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setNumeroNota(123);
        nota.setSerie("1");
        nota.setDataEmissaoNota(new Date());
        // The third item's fiscal model has its posting option at 0, so its 999 must be left out:
        // two entries are expected, totalling 150 + 50 = 200.
        nota.setItensNotaPropria(Arrays.asList(item(1, 150.0), item(1, 50.0), item(0, 999.0)));

        LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalPropria(nota);

        assertEquals(2, lote.getLancamentos().size());
        // Entries keep the items' order, so the first one carries the first item's 150.
        Lancamento l = lote.getLancamentos().get(0);
        assertSame(clientes, l.getPlanoContaDeb());
        assertSame(receita, l.getPlanoContaCred());
        assertEquals(150.0, l.getValor(), 0.001);
        // Debits and credits both total 200, so the batch balances, and each entry points back to
        // the batch that holds it.
        assertEquals(200.0, lote.getTotalDebitos(), 0.001);
        assertEquals(200.0, lote.getTotalCreditos(), 0.001);
        assertSame(lote, l.getLoteContabil());
    }

    @Test
    public void notaSemItensContabilizadosNaoTemLote() throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setItensNotaPropria(Arrays.asList(item(0, 100.0)));
        // The only item is not to be posted, so the service returns null instead of a batch with
        // no entries.
        assertNull(CoreServiceFactory.getServiceLancamento().integrarNotaFiscalPropria(nota));
    }

    @Test
    public void saidaDoBancoCreditaAContaDoBanco() throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        ContaValores c = new ContaValores();
        c.setPlanoConta(banco);
        m.setContaValor(c);
        // A debCred of 0 marks money leaving the bank: contra-parts with 0 are debited against a
        // credit to the bank's account, and the one with 1 is the reverse. The contra-parts net to
        // the movement's 100 (90 + 15 − 5).
        m.setDebCred((short) 0);
        m.setValor(100.0);
        m.setDataLancamento(new Date());
        m.setContraPartMovimentoBancario(Arrays.asList(contra((short) 0, despesa, 90.0), contra((short) 0, tarifa, 15.0), contra((short) 1, receita, 5.0)));

        LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarMovimentoBancario(m);

        // One entry per contra-part, in list order: the third is the 5 that comes back in, so the
        // bank is debited and the revenue credited.
        assertEquals(3, lote.getLancamentos().size());
        assertSame(despesa, lote.getLancamentos().get(0).getPlanoContaDeb());
        assertSame(banco, lote.getLancamentos().get(0).getPlanoContaCred());
        assertEquals(90.0, lote.getLancamentos().get(0).getValor(), 0.001);
        assertSame(banco, lote.getLancamentos().get(2).getPlanoContaDeb());
        assertSame(receita, lote.getLancamentos().get(2).getPlanoContaCred());

        // The same movement, once flagged as not to be posted, gives null.
        m.setNaoContabilizarMov((short) 1);
        assertNull(CoreServiceFactory.getServiceLancamento().integrarMovimentoBancario(m));
    }

    @Test
    public void rpsLancaOServicoEOsImpostosDoModelo() throws Exception {
        PlanoConta issDespesa = conta(6L, "41201");
        PlanoConta issRecolher = conta(7L, "21201");
        ModeloRPS modelo = new ModeloRPS();
        // Posting is switched on in the RPS model; setting it to 0 at the end of the test makes
        // the service return null.
        modelo.setContabilizar((short) 1);
        modelo.setContaISS(issDespesa);
        modelo.setContaISSCredora(issRecolher);
        Rps rps = new Rps();
        rps.setModeloRps(modelo);
        rps.setDataEmissao(new Date());
        rps.setPlanoContaDeb(clientes);
        rps.setPlanoContaCred(receita);
        rps.setValorServico(1000.0);
        rps.setValorBaseCalculo(1000.0);
        rps.setValorIss(50.0);

        LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarRPS(rps);

        // The first entry is the 1000 service on the RPS's own accounts, and the second is the 50
        // ISS on the model's two ISS accounts; debits total 1000 + 50 = 1050.
        assertEquals(2, lote.getLancamentos().size());
        assertEquals(1000.0, lote.getLancamentos().get(0).getValor(), 0.001);
        assertSame(issDespesa, lote.getLancamentos().get(1).getPlanoContaDeb());
        assertSame(issRecolher, lote.getLancamentos().get(1).getPlanoContaCred());
        assertEquals(50.0, lote.getLancamentos().get(1).getValor(), 0.001);
        assertEquals(1050.0, lote.getTotalDebitos(), 0.001);

        modelo.setContabilizar((short) 0);
        assertNull(CoreServiceFactory.getServiceLancamento().integrarRPS(rps));
    }

    /**
     * The posting flag sits on the item's fiscal model and the posted value on its book item's
     * total; every item debits clients and credits revenue.
     */
    private ItemNotaFiscalPropria item(int contabiliza, double total) {
        ModeloFiscal m = new ModeloFiscal();
        m.setOpcaoContabilizacao((short) contabiliza);
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setValorTotal(total);
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setModeloFiscal(m);
        i.setItemNotaLivroFiscal(l);
        i.setProduto(new Produto());
        i.setPlanoContaDeb(clientes);
        i.setPlanoContaCred(receita);
        return i;
    }

    /**
     * Builds one counterpart line of a bank movement: its side (0 or 1), account and value.
     */
    private static ContraPartMovimentoBancario contra(short debCred, PlanoConta conta, double valor) {
        ContraPartMovimentoBancario c = new ContraPartMovimentoBancario();
        c.setDebCred(debCred);
        c.setPlanoConta(conta);
        c.setValor(valor);
        return c;
    }

    /**
     * Only the id and code are set, enough for the entries to name the account.
     */
    private static PlanoConta conta(Long id, String codigo) {
        PlanoConta p = new PlanoConta();
        p.setIdentificador(id);
        p.setCodigo(codigo);
        return p;
    }
}
