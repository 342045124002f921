/*
 * Builds the twelve columns of the communicated-production item grid for one production cell. The
 * stock centre column edits through a combo that is filled once, at construction, with the centres
 * returned for that cell. The colour grade column refills its combo from the row's product each
 * time editing starts. The two quantity columns share a single ContatoDoubleTextField instance.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;

public class ItemGradeComProdColumnModel extends StandardColumnModel {

    public ItemGradeComProdColumnModel(CelulaProdutiva cel) {
        // One editor component instance serves both the "Quantidade" and "Qtd Ref." columns.
        ContatoDoubleTextField c = new ContatoDoubleTextField(4);

        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        addColumn(getColunaCentroEstoque(cel));
        addColumn(getColunaGradeCor());
        addColumn(criaColuna(6, 15, true, "ID. lote Fab."));
        addColumn(criaColuna(7, 15, true, "Lote Fab."));
        addColumn(criaColuna(8, 15, true, "Dt. Fab."));
        addColumn(criaColuna(9, 15, true, "Dt. Val."));
        addColumn(criaColuna(10, 15, true, "Quantidade", c));
        addColumn(criaColuna(11, 15, true, "Qtd Ref.", c));
    }

    private TableColumn getColunaCentroEstoque(CelulaProdutiva cel) {
        TableColumn t = criaColuna(4, 10, true, "Centro Estoque");

        // Fetched only here, so the centre list stays as it was when this column model was built.
        List l = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(cel);
        DefaultComboBoxModel d = new DefaultComboBoxModel(l.toArray());
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));

        return t;
    }

    private TableColumn getColunaGradeCor() {
        TableColumn t = criaColuna(5, 10, true, "Grade Cor");

        DefaultComboBoxModel d = new DefaultComboBoxModel();

        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)) {

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                // Reuses the parent editor's combo and swaps in a new model for each row, so every
                // row lists only the colour grades of its own product.
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tbl = (ContatoTable) table;
                // Casts the row object to GradeItemRequisicao, so this editor needs a ContatoTable
                // whose rows are of that type.
                GradeItemRequisicao g = (GradeItemRequisicao) tbl.getObject(row);
                List<GradeCor> grades = getGrades(g);
                cmb.setModel(new DefaultComboBoxModel(grades.toArray()));
                // Preselects the cell's current value so that opening the editor keeps the
                // existing choice.
                cmb.setSelectedItem(value);

                return cmb;
            }

            private List<GradeCor> getGrades(GradeItemRequisicao g) {
                try {
                    return GradeCorUtilities.findGradeCor(g.getItemRequisicao().getProduto());
                } catch (ExceptionService ex) {
                    Logger.getLogger(ItemReqGradeColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                }
                // A lookup failure is only logged, with no dialog, and leaves the combo empty.
                return new ArrayList<>();
            }
        });

        return t;
    }
}
