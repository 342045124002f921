/*
 * Runs the inspection order cancellation screen through the main toolbar on the event thread. A
 * cancellable order is saved and preselected for the search finder; then Novo, the search, the
 * motive choice and Salvar cancel it. The database is then read for the order status and its
 * cancellation row. Two further rounds check the refusals reported in MENSAGENS: saving with no
 * order searched, and searching the cancelled order again. The finally block deletes the
 * cancellations by motive description, then the helper's records, then the order class's search
 * setup if it did not exist before the test.
 */
package mentor.gui.frame.inspecaoveicular.cancelamentoordemservicoinspecao;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CancelamentoOrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.MotivoCancelamentoInspecao;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;

import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The cancellation of an inspection order, opened from the menu: the order found by its search
 * is saved cancelled with the motive chosen, and found again it is refused as already cancelled.
 */
public class CancelamentoOrdemServicoInspecaoFrameTest {

    @Test
    public void ordemCanceladaNaoEEscolhidaDeNovo() throws Exception {
        TelasTeste.entrar();
        InspecaoTeste dados = new InspecaoTeste();
        // Records whether a search definition for the order class already existed, so the finally
        // block deletes it and its preferences only when it was absent before this test.
        boolean buscaExistia = CoreBdUtil.getInstance().executeWork(s -> !s.createQuery("from SearchClass c where c.voClass = :c")
                .setParameter("c", OrdemServicoInspecao.class.getName()).list().isEmpty());
        try {
            TipoInspecao tipo = new TipoInspecao();
            tipo.setDescricao("Inspecao a cancelar");
            tipo = dados.salvar(tipo);
            MotivoCancelamentoInspecao motivo = new MotivoCancelamentoInspecao();
            motivo.setDescricao("Cliente desistiu");
            motivo.setEmpresa(StaticObjects.getLogedEmpresa());
            motivo.setNaoExcluirTitulos((short) 1);
            motivo = dados.salvar(motivo);
            OrdemServicoInspecao ordem = new OrdemServicoInspecao();
            ordem.setEmpresa(StaticObjects.getLogedEmpresa());
            // The nanosecond clock, kept below a billion, makes a repeated order number unlikely
            // across runs, though not impossible.
            ordem.setNumeroOS(System.nanoTime() % 1000000000L);
            ordem.setDataEmissao(new Date());
            ordem.setTipoInspecao(tipo);
            ordem.setVeiculo(dados.veiculo());
            ordem.setTomadorPrestadorRps(dados.tomador("CLIENTE QUE DESISTIU"));
            // Saved with status 0; the cancellation below is expected to change it to 3.
            ordem.setStatus((short) 0);
            Long id = dados.salvar(ordem).getIdentificador();
            // Preselects this order's identifier, so the screen's search button picks up this
            // order.
            TelasTeste.escolherNoFinder(OrdemServicoInspecao.class, "identificador", id);

            CancelamentoOrdemServicoInspecaoFrame tela = abrir(CancelamentoOrdemServicoInspecaoFrame.class);
            // motivo is reassigned above and so is not effectively final; this copy is what the
            // lambdas can capture.
            MotivoCancelamentoInspecao escolhido = motivo;
            // The clicks run on the Swing event thread in a user's order: Novo, search, motive,
            // then Salvar.
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoButton) campo(tela, "btnPesquisarOSInspecao")).doClick();
                ((ContatoComboBox) campo(tela, "cmbMotivo")).setSelectedItem(escolhido);
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            // The record is read back in a new unit of work. The status assertion carries the
            // messages as its failure text, and uniqueResult throws if the order has more than one
            // cancellation row.
            CancelamentoOrdemServicoInspecao cancelamento = CoreBdUtil.getInstance().executeWork(s -> {
                assertEquals(MENSAGENS.toString(), Short.valueOf((short) 3), s.get(OrdemServicoInspecao.class, id).getStatus());
                return (CancelamentoOrdemServicoInspecao) s.createQuery("from CancelamentoOrdemServicoInspecao c where c.ordemServicoInspecao.identificador = :o")
                        .setParameter("o", id).uniqueResult();
            });
            assertEquals(escolhido, cancelamento.getMotivoCancelamentoInspecao());
            // A new cancellation saved without searching an order is refused; the order shown
            // before is not cancelled again.
            MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoComboBox) campo(tela, "cmbMotivo")).setSelectedItem(escolhido);
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick();
            });
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Informe a Ordem de Serviço!"));
            // The count stays at 1, so the refused save added no second cancellation row for the
            // order.
            assertEquals(1L, (long) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select count(c) from CancelamentoOrdemServicoInspecao c where c.ordemServicoInspecao.identificador = :o")
                    .setParameter("o", id).uniqueResult()));
            // Cleared again, so the exact comparison below sees only the search's message.
            MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoButton) campo(tela, "btnPesquisarOSInspecao")).doClick();
            });
            // Exact list equality, so the message must be the only one reported.
            assertEquals("[Ordem de Serviço já cancelada]", MENSAGENS.toString());
            // The order's identifier field stays empty, so the cancelled order is not loaded into
            // the screen.
            assertNull(((ContatoLongTextField) campo(tela, "txtIdOSInspecao")).getLong());
        } finally {
            // Cancellations are deleted first because they refer to the motive and to the order
            // that apagar removes next.
            CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from CancelamentoOrdemServicoInspecao c where c.motivoCancelamentoInspecao in"
                    + " (select m from MotivoCancelamentoInspecao m where m.descricao = 'Cliente desistiu')").executeUpdate());
            dados.apagar();
            if (!buscaExistia) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    // User preferences refer to their search definition, so they are deleted
                    // before it.
                    for (Object o : s.createQuery("from SearchClassUserPref p where p.searchClass.voClass = :c").setParameter("c", OrdemServicoInspecao.class.getName()).list()) {
                        s.delete(o);
                    }
                    for (Object o : s.createQuery("from SearchClass c where c.voClass = :c").setParameter("c", OrdemServicoInspecao.class.getName()).list()) {
                        s.delete(o);
                    }
                    return null;
                });
            }
        }
    }
}
