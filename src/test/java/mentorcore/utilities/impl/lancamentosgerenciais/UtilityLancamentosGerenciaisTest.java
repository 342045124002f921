/*
 * Builds third-party invoice items that each carry a management account and a book-line total,
 * plus titles with a payable or receivable flag and a value. It then runs the entry creation and
 * reads the entries left on each title. In the first test the items total 300 and 0 on materials
 * and 100 on services, so each title splits 3 to 1: 200 gives 150 and 50.
 */
package mentorcore.utilities.impl.lancamentosgerenciais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Arrays;
import java.util.Date;

import mentorcore.utilities.CoreUtilityFactory;

import org.junit.Test;

/**
 * The management entries the import of a third-party invoice gives its titles: each title's value
 * spread over the management accounts of the items, in proportion to the items' fiscal totals.
 */
public class UtilityLancamentosGerenciaisTest {

    @Test
    public void titulosRateadosPelasContasDosItens() {
        PlanoContaGerencial materiais = conta(1L);
        PlanoContaGerencial servicos = conta(2L);
        Titulo t1 = titulo(0, 200.0);
        Titulo t2 = titulo(0, 200.01);

        // There are three items but only two accounts; the test expects one entry per account, and
        // the zero-valued item adds nothing to the materials share.
        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(
                Arrays.asList(item(materiais, 300.0), item(servicos, 100.0), item(materiais, 0.0)), Arrays.asList(t1, t2), null);

        assertEquals(2, t1.getLancCtbGerencial().size());
        LancamentoCtbGerencial l = t1.getLancCtbGerencial().get(0);
        assertSame(materiais, l.getPlanoContaGerencial());
        assertEquals(150.0, l.getValor(), 0.001);
        // a payable is a debit
        assertEquals((short) 0, (short) l.getDebCred());
        assertEquals(50.0, t1.getLancCtbGerencial().get(1).getValor(), 0.001);
        // the last account takes the rounding: 200.01 gives 150.01 and 50.00
        assertEquals(150.01, t2.getLancCtbGerencial().get(0).getValor() , 0.001);
        assertEquals(50.0, t2.getLancCtbGerencial().get(1).getValor(), 0.001);
        // The planned date is taken from the title's due date.
        assertEquals(t1.getDataVencimento(), l.getDataPrevista());
    }

    @Test
    public void recebimentoECredito() {
        // A receivable with one item: the whole 90 goes to that account whatever the item's 30
        // total, with a credit flag of 1.
        Titulo t = titulo(1, 90.0);
        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(Arrays.asList(item(conta(3L), 30.0)), Arrays.asList(t), null);
        assertEquals(1, t.getLancCtbGerencial().size());
        assertEquals((short) 1, (short) t.getLancCtbGerencial().get(0).getDebCred());
        assertEquals(90.0, t.getLancCtbGerencial().get(0).getValor(), 0.001);
    }

    private static ItemNotaTerceiros item(PlanoContaGerencial conta, double total) {
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        // The book-line total is the weight used to split each title.
        l.setValorTotal(total);
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        i.setPlanoContaGerencial(conta);
        i.setItemNotaLivroFiscal(l);
        return i;
    }

    private static Titulo titulo(int pagRec, double valor) {
        Titulo t = new Titulo();
        t.setPagRec((short) pagRec);
        t.setValor(valor);
        t.setDataEmissao(new Date());
        // Emission and due dates are both set to now; only the due date is checked.
        t.setDataVencimento(new Date());
        return t;
    }

    private static PlanoContaGerencial conta(Long id) {
        PlanoContaGerencial p = new PlanoContaGerencial();
        p.setIdentificador(id);
        return p;
    }
}
