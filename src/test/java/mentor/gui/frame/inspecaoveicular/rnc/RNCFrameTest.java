/*
 * Saves six objective evidences and the logged company's inspection options, creates an order and
 * opens the report screen. It starts a new report for that order, adds an item row and sets the
 * row's columns 0 and 1 in turn. After each set it reads the codes the next column's combo offers.
 * Group 950000 is expected to offer elements 950100 and 950200, and element 950100 to offer
 * evidences 950101 and 950102. The finally block removes everything and clears the options cached
 * in StaticObjects, so later tests do not see the deleted row.
 */
package mentor.gui.frame.inspecaoveicular.rnc;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.EvidenciaObjetiva;
import com.touchcomp.basementor.model.vo.ItemRnc;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A non-conformity report's item on its screen: the element's choices are the objective
 * evidences' elements of the row's group, and the evidence's those of the row's element; a
 * cell edited and left unchanged keeps its value.
 */
public class RNCFrameTest {

    @Test
    public void evidenciasDoItemSeguemGrupoEElemento() throws Exception {
        // Called inside the test rather than in a @BeforeClass method.
        TelasTeste.entrar();
        List<EvidenciaObjetiva> guardadas = new ArrayList<>();
        for (String codigo : Arrays.asList("950000", "950100", "950101", "950102", "950200", "950201")) {
            EvidenciaObjetiva n = new EvidenciaObjetiva();
            n.setCodigo(codigo);
            n.setDescricao("EVIDENCIA " + codigo);
            n.setDataCadastro(new Date());
            guardadas.add(n);
        }
        // The company's inspection options, which a new report numbers from.
        OpcoesInspecaoVeicular opcoes = new OpcoesInspecaoVeicular();
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        opcoes.setInformarNumRPSManual((short) 0);
        // Saves the evidences and the options in one unit of work, before the screen opens and
        // reads them.
        CoreBdUtil.getInstance().executeWork(s -> {
            guardadas.forEach(s::save);
            s.save(opcoes);
            return null;
        });
        InspecaoTeste dados = new InspecaoTeste();
        try {
            // The order the new report is tied to through pnlOrdemInspecao.
            OrdemServicoInspecao os = dados.ordem(dados.veiculo(), dados.proprietario("DONO DA RNC"), dados.tomador("CLIENTE DA RNC"), (short) 1);
            RNCFrame tela = abrir(RNCFrame.class);
            ContatoTable itens = campo(tela, "tblItemRnc");
            List<String> elementos = new ArrayList<>();
            List<String> evidencias = new ArrayList<>();
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((AutoCompleteSearchOrdemInspecaoEntityFrame) campo(tela, "pnlOrdemInspecao")).setAndShowCurrentObject(os);
                ((ContatoButton) campo(tela, "btnAdicionarLanc")).doClick();
                // Sets the row's group to 950000, then reads the element choices that column 1
                // offers.
                itens.getModel().setValueAt(guardadas.get(0), 0, 0);
                elementos.addAll(escolhas(itens, 1));
                // Sets the element to 950100, then reads the evidence choices that column 2
                // offers.
                itens.getModel().setValueAt(guardadas.get(1), 0, 1);
                evidencias.addAll(escolhas(itens, 2));
                // An element chosen before stays when its cell is edited and left unchanged.
                itens.getModel().setValueAt(guardadas.get(4), 0, 1);
                // Starting and then stopping the edit without picking a value must keep 950200 in
                // the row, as the last assertion checks.
                itens.editCellAt(0, itens.convertColumnIndexToView(1));
                itens.getCellEditor().stopCellEditing();
            });
            assertEquals(Arrays.asList("950100", "950200"), elementos);
            assertEquals(Arrays.asList("950101", "950102"), evidencias);
            assertEquals("950200", ((ItemRnc) itens.getObjects().get(0)).getElemento().getCodigo());
        } finally {
            // Runs in finally, so the data is removed even when an assertion fails; each object is
            // loaded again by identifier in the new session before it is deleted.
            dados.apagar();
            CoreBdUtil.getInstance().executeWork(s -> {
                guardadas.forEach(n -> s.delete(s.get(EvidenciaObjetiva.class, n.getIdentificador())));
                s.delete(s.get(OpcoesInspecaoVeicular.class, opcoes.getIdentificador()));
                return null;
            });
            // StaticObjects keeps the options in a static field. Setting it to null drops the copy
            // that points at the row just deleted.
            Field f = StaticObjects.class.getDeclaredField("opcoesInspecaoVeicular");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * The codes the cell's combo offers when the user starts editing it.
     */
    private static List<String> escolhas(ContatoTable itens, int coluna) {
        // Starting the edit puts the column's editor in place; the cast needs that column to use a
        // JComboBox. cancelCellEditing then leaves the row's value as it was.
        itens.editCellAt(0, itens.convertColumnIndexToView(coluna));
        JComboBox combo = (JComboBox) itens.getEditorComponent();
        List<String> ret = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            ret.add(((EvidenciaObjetiva) combo.getItemAt(i)).getCodigo());
        }
        itens.getCellEditor().cancelCellEditing();
        return ret;
    }
}
