/*
 * Types the vehicle inspection options on their screen, opened from the menu, and fills two rows
 * in each of three tables: report processes, expirations and first order numbers. It saves them,
 * reads them back and checks them. It then saves a CIPP for an inspection order on its own screen
 * and checks that the CIPP takes its numbers and report process from those options.
 * `InspecaoTeste` builds the supporting records, and its `apagar` runs in `finally` after the
 * options are deleted. `StaticObjects` is cleared before the CIPP part and again before cleanup.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoTipoInspecaoContNumeracao;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.gui.frame.inspecaoveicular.cipp.CippFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The vehicle inspection options typed on their screen opened from the menu, with two rows in its
 * lists of report processes, expirations and first order numbers, saved and found again; a CIPP
 * of an inspection order then saved on its screen takes the body's numbers from them.
 */
public class OpcoesInspecaoVeicularFrameTest {

    /**
     * Clicks the toolbar button with the given text, using `naEdt` like every other screen action
     * here.
     */
    private static void clicar(String texto) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), texto).doClick());
    }

    /**
     * Looks for the "Adicionar" button in the container three levels above the table, which holds
     * that table and its button.
     */
    private static ContatoButton adicionar(ContatoTable tabela) {
        Container painel = tabela.getParent().getParent().getParent();
        return (ContatoButton) botao(painel, "Adicionar");
    }

    @Test
    public void opcoesSalvasEUsadasPeloCipp() throws Exception {
        TelasTeste.entrar();
        InspecaoTeste dados = new InspecaoTeste();
        // A one-element array keeps the saved options id for the `finally` block and its lambda.
        Long[] opcoes = new Long[1];
        try {
            String marca = String.valueOf(System.nanoTime());
            // Saves two types under one description. `dados.tipo` ends up as the second type,
            // which the numbering and the order then use.
            for (int i = 0; i < 2; i++) {
                dados.tipo = new TipoInspecao();
                dados.tipo.setDescricao("INSPECAO " + marca);
                dados.salvar(dados.tipo);
            }
            // the order's type numbered, as the CIPP needs
            ControleNumeracaoInsp controle = new ControleNumeracaoInsp();
            controle.setEmpresa(StaticObjects.getLogedEmpresa());
            controle.setDescricao("CIPP " + marca);
            controle.setNrInicial(1L);
            controle.setNrFinal(Long.MAX_VALUE - 1);
            OpcoesInspecaoTipoInspecaoContNumeracao numeracao = new OpcoesInspecaoTipoInspecaoContNumeracao();
            numeracao.setTipoInspecao(dados.tipo);
            numeracao.setControleNumeracao(dados.salvar(controle));
            dados.salvar(numeracao);
            // the CIPP's own node first, whose report process and revision the CIPP takes
            List<Nodo> nodos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from Nodo n order by case when n.frameClass = :c then 0 else 1 end, n.identificador")
                    .setParameter("c", CippFrame.class.getName()).setMaxResults(2).list());
            OpcoesInspecaoVeicularFrame tela = abrir(OpcoesInspecaoVeicularFrame.class);
            clicar("Novo [Alt + 1]");
            ContatoTable relatorios = campo(tela, "tblRelatorios");
            ContatoTable vencimentos = campo(tela, "tblVencimentos");
            ContatoTable numeros = campo(tela, "tblNumeroInicialOs");
            naEdt(() -> {
                ((ContatoTextField) campo(tela, "txtNrOIAPP")).setText("OIA-" + marca);
                ((ContatoTextField) campo(tela, "txtNrLI")).setText("LI-77");
                ((ContatoTextField) campo(tela, "txtNrOIVA")).setText("OIVA-5");
                // Each click adds a row. The row object gets its node directly, and the model gets
                // the process in column 3 and the revision in column 4.
                for (int i = 0; i < 2; i++) {
                    adicionar(relatorios).doClick();
                    ((OpcoesRelatorioInspecaoVeicular) relatorios.getObjects().get(i)).setNodo(nodos.get(i));
                    relatorios.getModel().setValueAt("PROC-" + i, i, 3);
                    relatorios.getModel().setValueAt("REV-" + i, i, 4);
                }
            });
            // For both tables, picks the type in the finder before each add, which gives two rows
            // per table.
            for (ContatoTable tabela : new ContatoTable[]{vencimentos, numeros}) {
                for (int i = 0; i < 2; i++) {
                    TelasTeste.escolherNoFinder(TipoInspecao.class, "descricao", "INSPECAO " + marca);
                    naEdt(() -> adicionar(tabela).doClick());
                }
            }
            // Rows 0 and 1 get 2000/2010 and 2001/2011 in columns 1 and 2, and 12 in column 3. The
            // order numbers get 1000 and 2000.
            naEdt(() -> {
                for (int i = 0; i < 2; i++) {
                    vencimentos.getModel().setValueAt(2000L + i, i, 1);
                    vencimentos.getModel().setValueAt(2010L + i, i, 2);
                    vencimentos.getModel().setValueAt(12L, i, 3);
                    numeros.getModel().setValueAt(1000L * (i + 1), i, 1);
                }
            });
            clicar("Salvar [Alt + 3]");
            OpcoesInspecaoVeicular salvas = (OpcoesInspecaoVeicular) tela.getCurrentObject();
            // A null identifier means the save failed; the screen messages are then shown.
            assertNotNull(TelasTeste.MENSAGENS.toString(), salvas.getIdentificador());
            opcoes[0] = salvas.getIdentificador();
            // Each collection is touched inside the session, so the counts can be read after it
            // closes.
            OpcoesInspecaoVeicular lidas = CoreBdUtil.getInstance().executeWork(s -> {
                OpcoesInspecaoVeicular o = s.get(OpcoesInspecaoVeicular.class, salvas.getIdentificador());
                o.getOpcoesRelatorioInspecaoVeicular().size();
                o.getVencimentos().size();
                o.getNumerosIniciaisOs().size();
                return o;
            });
            assertEquals(StaticObjects.getLogedEmpresa(), lidas.getEmpresa());
            assertEquals("LI-77", lidas.getNrLI());
            assertEquals(2, lidas.getOpcoesRelatorioInspecaoVeicular().size());
            assertEquals(2, lidas.getVencimentos().size());
            assertEquals(2, lidas.getNumerosIniciaisOs().size());

            // a CIPP saved under them
            StaticObjects.clear();
            // The logged state is cleared before the order, owner, customer and collaborators for
            // the CIPP are built.
            OrdemServicoInspecao os = dados.ordem(dados.veiculo(), dados.proprietario("DONO " + marca), dados.tomador("CLIENTE " + marca), (short) 1);
            Colaborador engenheiro = new Colaborador();
            engenheiro.setPessoa(dados.pessoa("ENGENHEIRO " + marca));
            Colaborador inspetor = new Colaborador();
            inspetor.setPessoa(dados.pessoa("INSPETOR " + marca));
            Colaborador[] colaboradores = {dados.salvar(engenheiro), dados.salvar(inspetor)};
            CippFrame cipp = abrir(CippFrame.class);
            clicar("Novo [Alt + 1]");
            // The order is set on the finder panel and shown, so the screen can read the data that
            // belongs to it.
            naEdt(() -> {
                AutoCompleteSearchOrdemInspecaoEntityFrame ordem = campo(cipp, "pnlOrdemInspecao");
                ordem.setCurrentObject(os);
                ordem.currentObjectToScreen();
                ((SearchEntityFrame) campo(cipp, "pnlEngenheiro")).setAndShowCurrentObject(colaboradores[0]);
                ((SearchEntityFrame) campo(cipp, "pnlInspetor")).setAndShowCurrentObject(colaboradores[1]);
                ((ContatoRadioButton) campo(cipp, "rdbNaoCancelado")).doClick();
                ((ContatoRadioButton) campo(cipp, "rdbCarroceriaAberta")).doClick();
                // Inspection, expiry and issue dates are all set to the current time.
                for (String data : new String[]{"txtDataInspecao", "txtDataVencimento", "txtDataEmissao"}) {
                    ((ContatoDateTextField) campo(cipp, data)).setDate(new Date());
                }
            });
            clicar("Salvar [Alt + 3]");
            // Finds the CIPP by its order; `uniqueResult` fails if more than one matches.
            Cipp salvo = CoreBdUtil.getInstance().executeWork(s -> (Cipp) s.createQuery("from Cipp c where c.ordem = :os").setParameter("os", os).uniqueResult());
            assertNotNull(TelasTeste.MENSAGENS.toString(), salvo);
            // Handed to `dados.salvar`, like the other records this test makes.
            dados.salvar(salvo);
            // The OIA, LI, process and revision values typed on the options must reappear on the
            // CIPP.
            assertEquals("OIA-" + marca, salvo.getNrOIAPP());
            assertEquals("LI-77", salvo.getNrLi());
            assertEquals("PROC-0", salvo.getProcessoRelatorio());
            assertEquals("REV-0", salvo.getRevisaoRelatorio());
        } finally {
            StaticObjects.clear();
            // The options are deleted only when their save produced an id, and before
            // `dados.apagar` removes the rest.
            if (opcoes[0] != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.get(OpcoesInspecaoVeicular.class, opcoes[0]));
                    return null;
                });
            }
            dados.apagar();
        }
    }
}
