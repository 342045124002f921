/*
 * Drives the reading-deletion screen end to end against the database. Each test first seeds one
 * asset with a single control point type and two readings saved one after the other. It then runs
 * the screen through the asset finder, the control point dialog and the toolbar buttons, and reads
 * the results back in a fresh session. The asset, the saved exclusion and any service order are
 * kept in instance fields, so the cleanup after each test can remove them. The login runs once for
 * the class, before any screen opens.
 */
package mentor.gui.frame.manutencequipamentos.exclusaocoletas;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ExclusaoColeta;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;

import contato.swing.ContatoList;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.coleta.SelectTipoPontoControleFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The deletion of readings, opened from the menu: the asset picked in the finder and its control
 * point in the dialog bring its last reading, and saving deletes it, leaving the one before it as
 * the last, and logs it.
 */
public class ExclusaoColetaFrameTest {

    /**
     * The nanosecond suffix makes the asset name unique, so the finder pick and the log count
     * match only the rows this class creates.
     */
    private static final String NOME = "ESCAVADEIRA " + System.nanoTime();
    /**
     * Set by cadastrarColetas. The cleanup dereferences it without a null check, so every test
     * must call that helper first.
     */
    private Equipamento ativo;
    /**
     * Read from the screen after saving. The cleanup deletes it only when it has an identifier,
     * which covers a save that stored nothing.
     */
    private ExclusaoColeta exclusao;
    /**
     * Set only in the second test. The cleanup deletes it before the readings, because it refers
     * to the second reading.
     */
    private OrdemServico ordem;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            if (ordem != null) {
                s.delete(s.get(OrdemServico.class, ordem.getIdentificador()));
            }
            if (exclusao != null && exclusao.getIdentificador() != null) {
                s.delete(s.get(ExclusaoColeta.class, exclusao.getIdentificador()));
            }
            // Each reading has its links to its neighbours cleared and flushed before it is
            // deleted, so no delete hits a reading that another row still points to.
            for (Object c : s.createQuery("from Coleta c where c.ativo = :a").setEntity("a", ativo).list()) {
                ((Coleta) c).setColetaPosterior(null);
                ((Coleta) c).setColetaAnterior(null);
                s.flush();
                s.delete(c);
            }
            // The control point type is reached through the asset's single type link, as saved in
            // cadastrarColetas, and it is deleted after the asset that refers to it.
            Equipamento e = s.get(Equipamento.class, ativo.getIdentificador());
            TipoPontoControle tipo = e.getTipoPontoControleAtivo().get(0).getTipoPontoControle();
            s.delete(e);
            s.delete(tipo);
            return null;
        });
    }

    @Test
    public void excluiAUltimaColetaDoAtivo() throws Exception {
        Coleta[] coletas = cadastrarColetas();
        ExclusaoColetaFrame tela = excluirPelaTela();
        // After the save, the frame's current object is the exclusion record. It is kept in the
        // field so the cleanup can find it.
        exclusao = (ExclusaoColeta) tela.getCurrentObject();
        Long primeira = coletas[0].getIdentificador();
        Long segunda = coletas[1].getIdentificador();
        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            // Clearing the session makes the reads below come from the database rather than from
            // cached instances.
            s.clear();
            ExclusaoColeta salva = s.get(ExclusaoColeta.class, exclusao.getIdentificador());
            return new Object[]{s.get(Coleta.class, segunda), s.get(Coleta.class, primeira).getColetaPosterior(),
                salva.getColetas().size(), salva.getColetas().get(0).getValorColeta()};
        });
        // The expected outcome is that the second reading is gone and the first reading no longer
        // points forward. The logged exclusion holds one reading, whose value 160 (100 + 60 * 1)
        // is the second reading's.
        assertNull(lido[0]);
        assertNull(lido[1]);
        assertEquals(1, lido[2]);
        assertEquals(Integer.valueOf(160), lido[3]);
    }

    /**
     * A last reading that a service order uses is not deleted, and then no exclusion is logged.
     */
    @Test
    public void coletaQueNaoSeExcluiNaoRegistraExclusao() throws Exception {
        Coleta[] coletas = cadastrarColetas();
        // The order is saved pointing at the second reading, which is the last one the screen
        // would delete.
        ordem = new OrdemServico();
        ordem.setEmpresa(StaticObjects.getLogedEmpresa());
        ordem.setEquipamento(ativo);
        ordem.setColeta(coletas[1]);
        ordem = (OrdemServico) Service.simpleSave(new CoreBaseDAO(), ordem);
        // The current object is still kept so the cleanup can remove anything that was saved.
        exclusao = (ExclusaoColeta) excluirPelaTela().getCurrentObject();
        Long segunda = coletas[1].getIdentificador();
        // The log is matched with LIKE on a text that ends in "-" followed by the unique name. The
        // count comes back as a long, hence the 0L in the assertion.
        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> new Object[]{s.get(Coleta.class, segunda),
            s.createQuery("select count(l) from LogColeta l where l.ativo like :a").setParameter("a", "%-" + NOME).uniqueResult()});
        assertNotNull(lido[0]);
        assertEquals(0L, lido[1]);
    }

    /**
     * Saves a control point type and an asset linked to it (active flag 1) in one session.
     * ColetaUtilities then builds two readings for that pair, and the loop saves them one at a
     * time, so the second reading becomes the asset's last.
     */
    private Coleta[] cadastrarColetas() throws Exception {
        Coleta[] coletas = CoreBdUtil.getInstance().executeWork(s -> {
            TipoPontoControle tipo = new TipoPontoControle();
            tipo.setDescricao("HODOMETRO");
            tipo.setEmpresa(StaticObjects.getLogedEmpresa());
            s.save(tipo);
            ativo = new Equipamento();
            ativo.setNome(NOME);
            ativo.setAtivos(new ArrayList<>());
            TipoPontoControleAtivo t = new TipoPontoControleAtivo();
            t.setEquipamento(ativo);
            t.setTipoPontoControle(tipo);
            t.setAtivo((short) 1);
            ativo.setTipoPontoControleAtivo(new ArrayList<>(Arrays.asList(t)));
            s.save(ativo);
            return new Coleta[]{ColetaUtilities.createColeta(ativo, tipo), ColetaUtilities.createColeta(ativo, tipo)};
        });
        // With i = 0 and 1, the dates are one day apart, the values are 100 and 160, and the
        // accumulated values are 0 and 60.
        for (int i = 0; i < 2; i++) {
            coletas[i].setDataHoraColeta(DateUtil.intToDate(2024, 6, 1 + i));
            coletas[i].setValorColeta(100 + 60 * i);
            coletas[i].setValorAcumulado(60 * i);
            // The saved instance returned by the utility replaces the built one, so the tests can
            // read its identifier.
            coletas[i] = ColetaUtilities.saveColeta(coletas[i]);
        }
        return coletas;
    }

    /**
     * The finder answer and the dialog handler are set up before the screen opens, so they are
     * ready when the screen asks for the asset and its control point. The dialog selects the first
     * listed type and confirms.
     */
    private ExclusaoColetaFrame excluirPelaTela() throws Exception {
        TelasTeste.escolherNoFinder(Equipamento.class, "nome", NOME);
        TelasTeste.aoAbrir(SelectTipoPontoControleFrame.class, w -> {
            try {
                ((ContatoList) campo(w, "lstTipos")).setSelectedIndex(0);
                botao((JDialog) w, "Confirmar").doClick();
            } catch (ReflectiveOperationException ex) {
                // A lambda here cannot throw checked exceptions, so a reflective lookup failure is
                // rethrown unchecked.
                throw new IllegalStateException(ex);
            }
        });
        ExclusaoColetaFrame tela = abrir(ExclusaoColetaFrame.class);
        // The three clicks run on the Swing event thread in this order: a new record, Adicionar on
        // the screen to add the asset's last reading, then the save.
        naEdt(() -> {
            barra("Novo [Alt + 1]").doClick();
            botao(tela, "Adicionar").doClick();
            barra("Salvar [Alt + 3]").doClick();
        });
        return tela;
    }

    /**
     * Finds a main-window toolbar button by the given label text, such as "Salvar [Alt + 3]".
     */
    private static AbstractButton barra(String dica) {
        return botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }
}
