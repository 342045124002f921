/*
 * Runs two chart-of-accounts imports against a prepared database. Each test hands an import
 * listener a list of row maps, keyed by column name, and then checks either what was saved or
 * which ExceptionImportacaoBI stopped the batch. prepararBanco has to run first, because it fills
 * the shared empresa that both tests pass to onSave. The first test saves two codes and then
 * resubmits one of them to see it refused. The second feeds the accounting import
 * (PlanoContaContabilImportBI) a cell that is not a number.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A BI import of the managerial chart of accounts: the spreadsheet's rows (numeric cells as the
 * sheet reader gives them) become accounts saved for the company; a code already saved stops the
 * whole batch with the reason.
 */
public class PlanoContaGerencialImportBITest {

    private static Empresa empresa;

    @BeforeClass
    public static void prepararBanco() throws Exception {
        PrepararBancoDados.preparar();
        // Takes the first company found; get(0) throws if the prepared database holds no company.
        empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
    }

    /**
     * Builds one spreadsheet row as the listener receives it: a raw HashMap from column name to
     * cell value, returned mutable so a caller can add further columns.
     */
    private static HashMap linha(Object codigo, Object descricao) {
        HashMap m = new HashMap();
        m.put("CODIGO", codigo);
        m.put("DESCRICAO", descricao);
        return m;
    }

    @Test
    public void importaAsContasEBarraCodigoRepetido() throws Exception {
        // Picks a code unlikely to collide with earlier runs: nanoTime mod 90000 chooses a block
        // of 100000, e.g. a remainder of 12 gives 9001200000, and the two rows use base and base +
        // 1.
        long base = 9000000000L + (System.nanoTime() % 90000) * 100000L;
        List<Object> linhas = new ArrayList<>();
        // The first code arrives as a double, the way a numeric cell does, while the lookup below
        // searches for the plain long text, so the import must drop the decimal part.
        linhas.add(linha((double) base, "RECEITAS IMPORTADAS"));
        linhas.add(linha(String.valueOf(base + 1), "VENDAS IMPORTADAS"));
        ImportacaoBIListener listener = new PlanoContaGerencialImportBI();
        listener.onSave(linhas, listener.getParametrosImportacao(), empresa);

        PlanoContaGerencial sintetica = (PlanoContaGerencial) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", String.valueOf(base), 0);
        assertNotNull("a numeric cell is read as the code without decimals", sintetica);
        // The first code is expected with marca 0 and the code after it with marca 1, and the
        // second is expected to carry the company passed to onSave.
        assertEquals(Integer.valueOf(0), sintetica.getMarca());
        PlanoContaGerencial analitica = (PlanoContaGerencial) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", String.valueOf(base + 1), 0);
        assertEquals(Integer.valueOf(1), analitica.getMarca());
        assertEquals(empresa, analitica.getEmpresa());

        List<Object> repetida = new ArrayList<>();
        repetida.add(linha(String.valueOf(base + 1), "VENDAS"));
        // The same listener is reused; a batch repeating base + 1 must throw, and the message must
        // name that code.
        try {
            listener.onSave(repetida, listener.getParametrosImportacao(), empresa);
            fail("a code already saved stops the import");
        } catch (ExceptionImportacaoBI ex) {
            assertTrue(ex.getMessage().contains(String.valueOf(base + 1)));
        }
    }

    @Test
    public void celulaQueNaoEhNumeroParaAImportacao() throws Exception {
        List<Object> linhas = new ArrayList<>();
        HashMap m = linha("1010100001", "CAIXA");
        // Only this column is not numeric, and the message is expected to name its field as
        // Natureza Operacao.
        m.put("ID_NATUREZA_OPERACAO", "abc");
        linhas.add(m);
        ImportacaoBIListener listener = new PlanoContaContabilImportBI();
        try {
            listener.onSave(linhas, listener.getParametrosImportacao(), empresa);
            fail("a cell that is not a number stops the import");
        } catch (ExceptionImportacaoBI ex) {
            assertTrue(ex.getMessage().contains("Natureza Operacao"));
        }
    }
}
