/*
 * Seeds six non-conformity rows in one unit of work and drives the document screen on the event
 * thread. It adds an item row, then reads the combo choices of the row's element and
 * non-conformity cells as its group and element are set, and deletes the rows in a finally block.
 * The codes are arranged so that 960000 is the group, 960100 and 960200 are its elements, and
 * 960101 and 960102 are the non-conformities expected under 960100, with 960201 left out of every
 * expected list. The escolhas helper gathers each cell's choices by starting an edit and then
 * cancelling it.
 */
package mentor.gui.frame.inspecaoveicular.documentonaoconformidade;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.NaoConformidade;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A non-conformity document's item on its screen: the element's choices are the elements of the
 * row's group, and the non-conformity's those of the row's element; a cell left without a new
 * choice keeps its value.
 */
public class DocumentoNaoConformidadeFrameTest {

    @Test
    public void escolhasDoItemSeguemGrupoEElemento() throws Exception {
        TelasTeste.entrar();
        List<NaoConformidade> guardadas = new ArrayList<>();
        // Positions in guardadas are used below: 0 is the group, 1 and 4 are the elements, and 3
        // is the non-conformity set before the keep check.
        for (String codigo : Arrays.asList("960000", "960100", "960101", "960102", "960200", "960201")) {
            NaoConformidade n = new NaoConformidade();
            n.setCodigo(codigo);
            n.setDescricao("NAO CONFORMIDADE " + codigo);
            n.setDataCadastro(new Date());
            guardadas.add(n);
        }
        // Saving assigns each row its identifier, which the cleanup uses to load the rows back.
        CoreBdUtil.getInstance().executeWork(s -> {
            guardadas.forEach(s::save);
            return null;
        });
        try {
            DocumentoNaoConformidadeFrame tela = abrir(DocumentoNaoConformidadeFrame.class);
            ContatoTable itens = campo(tela, "tblNaoConformidade");
            List<String> elementos = new ArrayList<>();
            List<String> naoConformidades = new ArrayList<>();
            // The lists are filled inside the lambda and asserted only after naEdt has returned.
            List<Object> mantidos = new ArrayList<>();
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoButton) campo(tela, "btnAddItens")).doClick();
                // Before its group and element are chosen, the row's later columns offer nothing.
                naoConformidades.addAll(escolhas(itens, 2));
                itens.getModel().setValueAt(guardadas.get(0), 0, 0);
                elementos.addAll(escolhas(itens, 1));
                itens.getModel().setValueAt(guardadas.get(1), 0, 1);
                // This appends to the list that got the first read, so the assertion holds only if
                // that earlier read offered nothing.
                naoConformidades.addAll(escolhas(itens, 2));
                // A cell left without a new choice keeps the value it held.
                itens.getModel().setValueAt(guardadas.get(3), 0, 2);
                // The element changes to 960200 after the non-conformity 960102 is set, and the
                // check below still expects both cells to read back as set.
                itens.getModel().setValueAt(guardadas.get(4), 0, 1);
                for (int coluna = 1; coluna <= 2; coluna++) {
                    // editCellAt takes a view column, so the model column is converted. Stopping
                    // the edit with no new choice must write back the value already held.
                    itens.editCellAt(0, itens.convertColumnIndexToView(coluna));
                    itens.getCellEditor().stopCellEditing();
                    mantidos.add(itens.getModel().getValueAt(0, coluna));
                }
            });
            assertEquals(Arrays.asList("960100", "960200"), elementos);
            assertEquals(Arrays.asList("960101", "960102"), naoConformidades);
            // The expected values are in column order: the element from position 4, then the
            // non-conformity from position 3.
            assertEquals(Arrays.asList(guardadas.get(4), guardadas.get(3)), mantidos);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Each row is loaded by identifier in this session, so the delete acts on an
                // instance this session holds.
                guardadas.forEach(n -> s.delete(s.get(NaoConformidade.class, n.getIdentificador())));
                return null;
            });
        }
    }

    /**
     * The codes the cell's combo offers when the user starts editing it.
     */
    private static List<String> escolhas(ContatoTable itens, int coluna) {
        itens.editCellAt(0, itens.convertColumnIndexToView(coluna));
        // The cast expects the cell's editor to be a combo.
        JComboBox combo = (JComboBox) itens.getEditorComponent();
        List<String> ret = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            ret.add(((NaoConformidade) combo.getItemAt(i)).getCodigo());
        }
        // Cancelling rather than stopping means reading the choices writes nothing into the cell.
        itens.getCellEditor().cancelCellEditing();
        return ret;
    }
}
