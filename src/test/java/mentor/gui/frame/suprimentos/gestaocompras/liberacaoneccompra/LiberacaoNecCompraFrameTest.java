/*
 * Tests the search on the purchase-need release screen. One test saves four needs, each covering
 * one case: an open one (null flag) and a deactivated one in March 2093, one already in a release,
 * and one in April. It then searches 01/03 to 31/03/2093 and expects only the open need, with its
 * row ticked. Table rows are HashMaps read by the keys "liberar" and "necessidade". The seeded
 * rows are deleted in reverse order in a finally block.
 */
package mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.LiberacaoNecCompra;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompraItem;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The release of purchase needs, on its screen opened from the menu: the search of the period
 * brings, ticked, the needs registered in it that are active and in no release yet.
 */
public class LiberacaoNecCompraFrameTest {

    /**
     * Builds an unsaved need with the logged company, a registration date parsed as dd/MM/yyyy,
     * and the given deactivation flag.
     */
    private static NecessidadeCompra necessidade(String data, Short desativada) {
        NecessidadeCompra n = new NecessidadeCompra();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setDataCadastro(DateUtil.strToDate(data));
        n.setDesativarNecessidade(desativada);
        return n;
    }

    @Test
    public void pesquisaAsNecessidadesNaoLiberadasDoPeriodo() throws Exception {
        TelasTeste.entrar();
        NecessidadeCompra aberta = necessidade("10/03/2093", null);
        NecessidadeCompra desativada = necessidade("11/03/2093", (short) 1);
        // This need is dated inside the period but is tied to the release item below, so the
        // search must skip it.
        NecessidadeCompra liberada = necessidade("12/03/2093", (short) 0);
        NecessidadeCompra depois = necessidade("10/04/2093", (short) 0);
        LiberacaoNecCompra liberacao = new LiberacaoNecCompra();
        LiberacaoNecCompraItem item = new LiberacaoNecCompraItem();
        item.setLiberacaoNecCompra(liberacao);
        item.setNecessidadeCompra(liberada);
        // List order is save order: the needs come before the release and its item, and reverse
        // iteration deletes the item first.
        List<Object> criados = Arrays.asList(aberta, desativada, liberada, depois, liberacao, item);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        try {
            LiberacaoNecCompraFrame tela = TelasTeste.abrir(LiberacaoNecCompraFrame.class);
            TelasTeste.naEdt(() -> {
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("01/03/2093"));
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("31/03/2093"));
                // The screen's actionPerformed is called directly, with an event whose source is
                // the search button.
                tela.actionPerformed(new ActionEvent(TelasTeste.campo(tela, "btnPesquisarNecessidades"), ActionEvent.ACTION_PERFORMED, null));
            });
            List<Long> listadas = new ArrayList<>();
            for (Object o : ((ContatoTable) TelasTeste.campo(tela, "tblNecessidadesCompra")).getObjects()) {
                // Every listed row must be ticked for release.
                assertEquals(Boolean.TRUE, ((HashMap) o).get("liberar"));
                listadas.add(((LiberacaoNecCompraItem) ((HashMap) o).get("necessidade")).getNecessidadeCompra().getIdentificador());
            }
            // Exact list equality requires that the open need is the only row, which holds only
            // while no other need in the database falls in March 2093.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(aberta.getIdentificador()), listadas);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}
