/*
 * Drives the requisition integration screen against requisitions it seeds for the logged company:
 * three of them, each with one item of its own product, two on day 10 and one on day 20 of month 3
 * of a year picked per run. The screen's toolbar and buttons are driven through naEdt. The test
 * then reads the saved integration back from a cleared session. It finally looks the integration
 * up again through the search panel, whose handler is registered with aoAbrir before the button
 * that shows it is clicked.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.aoAbrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.awt.event.FocusEvent;
import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The requisitions of a period integrated from the screen: saving before a search is refused;
 * Pesquisar groups the company's requisitions of the period by day, saving keeps the days with
 * their requisitions, and the integration is found again by one of its requisitions.
 */
public class IntegrandoRequisicoesFrameTest {

    @Test
    public void requisicoesDoPeriodoAgrupadasPorDiaSalvasEAchadasPelaRequisicao() throws Exception {
        TelasTeste.entrar();
        // A year from 2100 to 2899 when nanoTime is positive, so a run seldom meets requisitions
        // left by another in its period; for example 1234567 % 800 = 167 gives 2267.
        int ano = 2100 + (int) (System.nanoTime() % 800);
        Date dia1 = DateUtil.intToDate(ano, 3, 10);
        Date dia2 = DateUtil.intToDate(ano, 3, 20);
        Requisicao[] requisicoes = CoreBdUtil.getInstance().executeWork(s -> {
            Requisicao[] r = new Requisicao[3];
            // Requisitions 0 and 1 fall on dia1 and requisition 2 on dia2, which the grouping
            // checked below relies on.
            Date[] dias = {dia1, dia1, dia2};
            for (int i = 0; i < 3; i++) {
                r[i] = new Requisicao();
                r[i].setDataRequisicao(dias[i]);
                r[i].setEmpresa(StaticObjects.getLogedEmpresa());
                // The requisition is saved before its item, which points at it.
                s.save(r[i]);
                Produto p = new Produto();
                p.setNome("Material integracao " + i + " " + ano);
                s.save(p);
                ItemRequisicao item = new ItemRequisicao();
                item.setRequisicao(r[i]);
                item.setProduto(p);
                item.setQuantidadeTotal(2.0);
                s.save(item);
            }
            return r;
        });
        IntegrandoRequisicoesFrame tela = abrir(IntegrandoRequisicoesFrame.class);
        naEdt(() -> {
            barra("Novo [Alt + 1]").doClick();
            // All three launch options are unticked before anything is saved.
            for (String c : new String[]{"chcLancContabeis", "chcLancGerenciais", "chcLancCentroCusto"}) {
                ((ContatoCheckBox) campo(tela, c)).setSelected(false);
            }
            // This first save comes before any search, so there is nothing to integrate; the
            // message checked below must come from this click.
            barra("Salvar [Alt + 3]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.intToDate(ano, 3, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.intToDate(ano, 3, 31));
            // The search covers days 1 to 31 of the same month, so all three requisitions fall
            // inside it; the second save then stores the grouping.
            botao(tela, "Pesquisar Requisições").doClick();
            barra("Salvar [Alt + 3]").doClick();
        });
        // startsWith lets the message carry further text, and the collected messages are printed
        // if none matches.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.stream().anyMatch(m -> m.startsWith("Não existem Requisições a serem integradas!")));
        Long id = ((ContatoLongTextField) campo(tela, "txtIdentificador")).getLong();
        assertNotNull(TelasTeste.MENSAGENS.toString(), id);
        org.hibernate.Session s = CoreBdUtil.getInstance().getSession();
        // Clearing the session makes get read the integration from the database and not a cached
        // instance.
        s.clear();
        IntegracaoRequisicao salva = s.get(IntegracaoRequisicao.class, id);
        assertEquals(2, salva.getItens().size());
        for (com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem item : salva.getItens()) {
            // Each item is told apart by its batch date in milliseconds: the dia1 item must hold
            // two requisitions, and the other one must hold requisition 2 alone.
            boolean primeiro = item.getDataLote().getTime() == dia1.getTime();
            assertEquals(primeiro ? 2 : 1, item.getRequisicoes().size());
            assertTrue(primeiro || item.getRequisicoes().contains(requisicoes[2]));
        }

        aoAbrir(PesquisarRequisicaoPanel.class, w -> {
            try {
                ContatoLongTextField requisicao = campo(w, "txtIdRequisicao");
                requisicao.setLong(requisicoes[2].getIdentificador());
                // The focus-lost event makes the panel act on the typed identifier as if the user
                // had left the field, before Concluido is clicked.
                requisicao.dispatchEvent(new FocusEvent(requisicao, FocusEvent.FOCUS_LOST));
                ((AbstractButton) campo(w, "btnConcluido")).doClick();
            } catch (ReflectiveOperationException ex) {
                // The reflective lookup's failure is rethrown unchecked so that the test fails
                // with its cause.
                throw new IllegalStateException(ex);
            }
        });
        naEdt(() -> {
            botao(tela, "Pesquisar por Requisição").doClick();
        });
        // The search must load the same integration that was saved, identified by the same id.
        assertEquals(TelasTeste.MENSAGENS.toString(), id, ((ContatoLongTextField) campo(tela, "txtIdentificador")).getLong());
    }

    /**
     * Finds the main frame's basic operation toolbar button by the text given, such as "Novo [Alt
     * + 1]".
     */
    private static AbstractButton barra(String dica) {
        return botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }
}
