/*
 * Builds the thirteen columns of the requisition grade grid for one production cell, with combo
 * editors for stock centre, colour grade and manufacturing lot. The centre combo is filled once
 * from the cell's requisition centres. The colour grade and lot combos are rebuilt from the row's
 * GradeItemRequisicao each time editing starts, and the lot list depends on whether the row's item
 * has a centre and on the open-lots flag passed to the constructor. When a lookup fails, the error
 * is logged and shown in a dialog, and the combo is left empty.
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

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.requisicao.model.LoteFabricacaoCellEditorRequisicao;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ItemReqGradeColumnModel extends StandardColumnModel {

    /**
     * Read each time a lot cell starts editing, so a change after construction affects later
     * edits; true limits the choices to open lots.
     */
    boolean listarSomenteLotesAberto = true;

    public ItemReqGradeColumnModel(CelulaProdutiva cel, boolean listarSomenteLotesAberto) {
        this.listarSomenteLotesAberto = listarSomenteLotesAberto;
        // One editor component instance, built with the argument 6, is shared by the "Estoque" and
        // "Quantidade" columns.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        addColumn(getColunaCentroEstoque(cel));
        addColumn(getColunaGradeCor());
        addColumn(criaColuna(6, 15, true, "Id.Lote  "));
        addColumn(criaColuna(7, 15, true, "Lote Pesq."));
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(9, 15, true, "Dt. Fab."));
        addColumn(criaColuna(10, 15, true, "Dt. Val."));
        addColumn(criaColuna(11, 15, true, "Estoque", c));
        addColumn(criaColuna(12, 15, true, "Quantidade", c));
    }

    private TableColumn getColunaCentroEstoque(CelulaProdutiva cel) {
        TableColumn t = criaColuna(4, 10, true, "Centro Estoque");

        // Fetched only here, so the centre list stays as it was when this column model was built.
        List l = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(cel);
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
                // Reuses the parent editor's combo and gives it a new model for each row, so every
                // row lists only the colour grades of its own product.
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tbl = (ContatoTable) table;
                // Casts the row object to GradeItemRequisicao, so this editor needs a ContatoTable
                // whose rows are of that type.
                GradeItemRequisicao g = (GradeItemRequisicao) tbl.getObject(row);
                List<GradeCor> grades = getGrades(g);
                cmb.setModel(new DefaultComboBoxModel(grades.toArray()));
                cmb.setSelectedItem(value);

                return cmb;
            }

            private List<GradeCor> getGrades(GradeItemRequisicao g) {
                try {
                    return GradeCorUtilities.findGradeCor(g.getItemRequisicao().getProduto());
                } catch (ExceptionService ex) {
                    java.util.logging.Logger.getLogger(ItemReqGradeColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                    // Besides the log entry, the message is shown to the user; the empty list
                    // returned below leaves the combo with no choices.
                    DialogsHelper.showError(ex.getMessage());
                }
                return new ArrayList<>();
            }
        });

        return t;
    }

    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(8, 15, true, "Lote Fabricação");

        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox()) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tbl = (ContatoTable) table;
                // The lots offered depend on the row item's centre at the moment editing starts,
                // so picking a centre first narrows the list for that centre.
                GradeItemRequisicao g = (GradeItemRequisicao) tbl.getObject(row);
                cmb.setModel(getModelLotesFabricacao(g));
                cmb.setSelectedItem(value);
                return cmb;
            }

            private DefaultComboBoxModel getModelLotesFabricacao(GradeItemRequisicao grade) {
                try {
                    List lotes = new ArrayList();
                    // Chooses one of four queries: open lots by centre, open lots without a
                    // centre, all lots without a centre, or all lots by centre. The by-centre
                    // queries also pass the centre's getTipoEstProprioTerceiros value.
                    if (listarSomenteLotesAberto) {
                        if (grade.getItemRequisicao().getCentroEstoque() != null) {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(grade.getGradeCor(), grade.getItemRequisicao().getCentroEstoque(), grade.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros());
                        } else {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(grade.getGradeCor(), (short) 1);
                        }
                    } else if (grade.getItemRequisicao().getCentroEstoque() == null) {
                        lotes = LoteFabricacaoUtilities.findLotesFabricacao(grade.getGradeCor(), (short) 1);
                    } else {
                        lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(grade.getGradeCor(), grade.getItemRequisicao().getCentroEstoque(), grade.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros());
                    }
                    return new DefaultComboBoxModel(lotes.toArray());
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (NotFoundLotesException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
                return new DefaultComboBoxModel();
            }
        });
        return t;
    }
    /**
     * Being static, it is initialised when the class loads, before any lot editor can reach
     * getModelLotesFabricacao.
     */
    private static Logger logger = Logger.getLogger(LoteFabricacaoCellEditorRequisicao.class);
}
