/*
 * Saves one person and three of its titles in a single database unit of work. The test then adds
 * the first two titles to a new group on the screen and types new values into the table. The first
 * save fails because the second title's new value is below what it has settled. After that value
 * is raised, the second save changes both titles and their balances, and the change is logged. A
 * second group of another type then takes the third title, which is checked to be gone while its
 * log entry remains.
 */
package mentor.gui.frame.financeiro.grupologtitulos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.escolherNoFinder;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.titulo.ServiceTitulo;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * Titles changed at once from the screen: a new value below what a title already settled is
 * refused in its row, so the group is not saved; the values typed change the titles and their
 * balances, each change logged as the title's history; titles deleted keep their log without them.
 */
public class GrupoLogTitulosFrameTest {

    @Test
    public void valoresAlteradosEmGrupoETituloExcluidoComSeuLog() throws Exception {
        TelasTeste.entrar();
        // Each title is saved with its value and balance, so a title's settled amount is its value
        // minus its balance.
        Titulo[] titulos = CoreBdUtil.getInstance().executeWork(s -> {
            Complemento c = new Complemento();
            s.save(c);
            Pessoa p = new Pessoa();
            p.setNome("Cliente grupo log " + System.nanoTime());
            p.setComplemento(c);
            s.save(p);
            Titulo[] t = new Titulo[3];
            // Each pair is {value, balance}. The second title, 500 with 300 open, has 200 settled;
            // the other two have nothing settled.
            double[][] valores = {{1000, 1000}, {500, 300}, {80, 80}};
            for (int i = 0; i < 3; i++) {
                t[i] = new Titulo();
                t[i].setEmpresa(StaticObjects.getLogedEmpresa());
                t[i].setPessoa(p);
                t[i].setPagRec((short) 1);
                t[i].setValor(valores[i][0]);
                t[i].setValorSaldo(valores[i][1]);
                t[i].setDataEmissao(DateUtil.strToDate("01/07/2026"));
                t[i].setDataVencimento(DateUtil.strToDate("31/07/2026"));
                s.save(t[i]);
            }
            return t;
        });
        GrupoLogTitulosFrame tela = abrir(GrupoLogTitulosFrame.class);
        naEdt(() -> {
            barra("Novo [Alt + 1]").doClick();
            // Only the first two titles go into this group; the third is used in the last step.
            for (int i = 0; i < 2; i++) {
                escolherNoFinder(Titulo.class, "identificador", titulos[i].getIdentificador());
                botao(tela, "Adicionar Títulos").doClick();
            }
            ContatoTable logs = campo(tela, "tblLogs");
            // Column 6 of the log table takes the title's new value. Row 0 is the first title
            // added.
            logs.getModel().setValueAt(1200.0, 0, 6);
            // 200.00 of the second title is settled
            logs.getModel().setValueAt(150.0, 1, 6);
            barra("Salvar [Alt + 3]").doClick();
        });
        // Waits for the refusal message that starts with "Informe o novo valor do título".
        TelasTeste.esperar(() -> TelasTeste.MENSAGENS.stream().anyMatch(m -> m.startsWith("Informe o novo valor do título")));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.stream().anyMatch(m -> m.contains("possui uma liquidação no valor de 200.0")));
        // A null identifier shows that the group was never saved.
        assertNull(((com.touchcomp.basementor.model.vo.GrupoLogTitulos) tela.getCurrentObject()).getIdentificador());
        naEdt(() -> {
            ContatoTable logs = campo(tela, "tblLogs");
            // 250 is not below the 200 already settled, so this time the save goes through.
            logs.getModel().setValueAt(250.0, 1, 6);
            barra("Salvar [Alt + 3]").doClick();
        });
        org.hibernate.Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        Titulo t0 = s.get(Titulo.class, titulos[0].getIdentificador());
        Titulo t1 = s.get(Titulo.class, titulos[1].getIdentificador());
        // The first title had nothing settled, so its balance follows the new value, 1200. The
        // second keeps its 200 settled, so its balance is 250 - 200 = 50.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1200.0, t0.getValor(), 0.001);
        assertEquals(1200.0, t0.getValorSaldo(), 0.001);
        assertEquals(250.0, t1.getValor(), 0.001);
        assertEquals(50.0, t1.getValorSaldo(), 0.001);
        // the change is the title's history
        List historico = new ServiceTitulo().findLogAlteracoesTitulos(CoreRequestContext.newInstance().setAttribute("titulo", t1));
        // The second title has exactly one log entry, holding the old value 500 and the new value
        // 250.
        assertEquals(1, historico.size());
        assertEquals(500.0, ((LogTitulos) historico.get(0)).getItemLogDadosTitulo().getValor(), 0.001);
        assertEquals(250.0, ((LogTitulos) historico.get(0)).getItemLogDadosTitulo().getValorNovo(), 0.001);

        naEdt(() -> {
            barra("Novo [Alt + 1]").doClick();
            ((ContatoComboBox) campo(tela, "cmbTipo")).setSelectedIndex(3);
            escolherNoFinder(Titulo.class, "identificador", titulos[2].getIdentificador());
            botao(tela, "Adicionar Títulos").doClick();
            barra("Salvar [Alt + 3]").doClick();
        });
        s.clear();
        assertNull(TelasTeste.MENSAGENS.toString(), s.get(Titulo.class, titulos[2].getIdentificador()));
        // Finds the deleted title's log entry by its number, which holds the title's identifier as
        // an int.
        LogTitulos excluido = (LogTitulos) s.createQuery("from LogTitulos l where l.itemLogDadosTitulo.numeroTitulo = :n")
                .setParameter("n", titulos[2].getIdentificador().intValue()).uniqueResult();
        assertNotNull(excluido.getGrupoLogTitulos());
        assertNull(excluido.getTitulo());
        assertEquals(80.0, excluido.getItemLogDadosTitulo().getValor(), 0.001);
    }

    /**
     * Finds a button on the main window's basic operation toolbar by its tooltip text.
     */
    private static AbstractButton barra(String dica) {
        return botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }
}
