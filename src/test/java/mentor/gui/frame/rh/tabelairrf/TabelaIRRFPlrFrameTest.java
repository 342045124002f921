/*
 * Checks that the profit-sharing IRRF table screen validates a table's dates against a saved 2091
 * table. tabela builds unsaved tables of given dates, and valida clears the screen, shows one
 * table and returns the screen's validation result.
 */
package mentor.gui.frame.rh.tabelairrf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;

import java.util.ArrayList;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The profit-sharing IRRF table's screen, opened from the menu, refuses a validity that meets
 * another table's, and takes one after it, or the table's own again.
 */
public class TabelaIRRFPlrFrameTest {

    /**
     * Builds an unsaved table of the logged company with zero deductions and no items; only the
     * dates vary.
     */
    private static TabelaIRRFPlr tabela(String inicio, String fim) {
        TabelaIRRFPlr t = new TabelaIRRFPlr();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataInicial(DateUtil.strToDate(inicio));
        t.setDataFinal(DateUtil.strToDate(fim));
        t.setVrDeducaoPorDependente(0.0);
        t.setVrMinimoADescontar(0.0);
        t.setItensTabela(new ArrayList<>());
        return t;
    }

    /**
     * clearScreen runs first so the previous table does not remain on the screen; the result
     * leaves the lambda through an array.
     */
    private static boolean valida(TabelaIRRFPlrFrame tela, TabelaIRRFPlr t) throws Exception {
        boolean[] ret = new boolean[1];
        TelasTeste.naEdt(() -> {
            tela.clearScreen();
            tela.setCurrentObject(t);
            tela.currentObjectToScreen();
            ret[0] = tela.isValidBeforeSave();
        });
        return ret[0];
    }

    @Test
    public void vigenciaNaoSobrepoeOutraTabela() throws Exception {
        TelasTeste.entrar();
        TabelaIRRFPlr existente = tabela("01/01/2091", "31/12/2091");
        CoreBdUtil.getInstance().executeWork(s -> s.save(existente));
        try {
            TabelaIRRFPlrFrame tela = TelasTeste.abrir(TabelaIRRFPlrFrame.class);
            TelasTeste.MENSAGENS.clear();
            // June 2091 to May 2092 meets the saved table, so it is refused with exactly that one
            // message.
            assertFalse(valida(tela, tabela("01/06/2091", "31/05/2092")));
            assertEquals("[Já existe uma tabela irrf plr entre as datas informadas!]", TelasTeste.MENSAGENS.toString());
            // The whole of 2092 starts after the saved table ends and passes.
            assertTrue(valida(tela, tabela("01/01/2092", "31/12/2092")));
            // The saved table itself passes, so its own period does not count against it.
            assertTrue(valida(tela, existente));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(existente));
                return null;
            });
        }
    }
}
