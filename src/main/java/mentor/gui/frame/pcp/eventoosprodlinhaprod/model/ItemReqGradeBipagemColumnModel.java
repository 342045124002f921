/*
 * Builds the fourteen columns of a requisition-grade table whose rows are Maps carrying a
 * GradeItemRequisicao under the key GRADE_ITEM_REQUISICAO. Three columns get combo box editors.
 * The stock-centre choices are listed once from the productive cell when the model is built. The
 * grade-colour and fabrication-lot choices are fetched anew from the row's requisition item each
 * time a cell starts editing. Which lot query runs depends on the flag passed to the constructor
 * and on whether the requisition item has a stock centre, and a failed lookup is logged and shown
 * before the combo opens empty.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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

public class ItemReqGradeBipagemColumnModel extends StandardColumnModel {

    /**
     * Read by the lot editor each time a cell starts editing, not when the column is built; true
     * selects the ...Abertos lookups.
     */
    boolean listarSomenteLotesAberto = true;

    private static Logger logger = Logger.getLogger(LoteFabricacaoCellEditorRequisicao.class);

    public ItemReqGradeBipagemColumnModel(CelulaProdutiva cel, boolean listarSomenteLotesAberto) {

        this.listarSomenteLotesAberto = listarSomenteLotesAberto;

        // One decimal field instance serves as the editor for both the Estoque and Quantidade
        // columns.
        ContatoDoubleTextField campoDecimal = new ContatoDoubleTextField(6);

        addColumn(criaColuna(0, 10, true, "Indice"));                   //0
        addColumn(criaColuna(1, 10, true, "Id"));                       //1
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));                 //2
        addColumn(criaColuna(3, 15, true, "Produto"));                  //3        
        addColumn(criaColuna(4, 15, true, "UN"));                       //4
        addColumn(getColunaCentroEstoque(cel));                         //5
        addColumn(getColunaGradeCor());                                 //6
        addColumn(criaColuna(7, 15, true, "Id.Lote  "));                       //7
        addColumn(criaColuna(8, 15, true, "Lote Pesq."));                       //8
        addColumn(getColumnLoteFab());                                  //9
        addColumn(criaColuna(10, 15, true, "Dt. Fab."));                  //10
        addColumn(criaColuna(11, 15, true, "Dt. Val."));                  //11
        addColumn(criaColuna(12, 15, true, "Estoque", campoDecimal));   //12
        addColumn(criaColuna(13, 15, true, "Quantidade", campoDecimal)); //13
    }

    /**
     * The centre list is taken from the productive cell only here, so these choices stay fixed for
     * the life of this column model.
     */
    private TableColumn getColunaCentroEstoque(CelulaProdutiva cel) {
        TableColumn coluna = criaColuna(5, 10, true, "Centro Estoque");
        List centros = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(cel);
        DefaultComboBoxModel modelo = new DefaultComboBoxModel(centros.toArray());
        coluna.setCellEditor(new DefaultCellEditor(new ContatoComboBox(modelo)));
        return coluna;
    }

    private TableColumn getColunaGradeCor() {
        TableColumn coluna = criaColuna(6, 10, true, "Grade Cor");
        DefaultComboBoxModel modelo = new DefaultComboBoxModel();
        // Subclassing the editor lets the choices be rebuilt for each row when its cell opens,
        // instead of one list serving all rows.
        coluna.setCellEditor(new DefaultCellEditor(new ContatoComboBox(modelo)) {

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tabela = (ContatoTable) table;
                // As in the lot column, the row object is a Map with the grade under the key
                // GRADE_ITEM_REQUISICAO.
                Map mapa = (Map) tabela.getObject(row);
                GradeItemRequisicao grade = (GradeItemRequisicao) mapa.get("GRADE_ITEM_REQUISICAO");
                List<GradeCor> grades = getGrades(grade);
                // The model is swapped before the selection is set, so the cell's current value is
                // matched against this row's grades.
                combo.setModel(new DefaultComboBoxModel(grades.toArray()));
                combo.setSelectedItem(value);
                return combo;
            }

            private List<GradeCor> getGrades(GradeItemRequisicao grade) {
                try {
                    // On failure the error is logged and shown, and the combo opens empty.
                    return GradeCorUtilities.findGradeCor(grade.getItemRequisicao().getProduto());
                } catch (ExceptionService ex) {
                    // This path logs through java.util.logging rather than the class's log4j
                    // logger; the list returned afterwards is empty.
                    java.util.logging.Logger.getLogger(ItemReqGradeBipagemColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                    DialogsHelper.showError(ex.getMessage());
                }
                return new ArrayList<GradeCor>();
            }
        });
        return coluna;
    }

    private TableColumn getColumnLoteFab() {
        TableColumn coluna = criaColuna(9, 15, true, "Lote Fabricação");
        // Same per-row rebuild as the grade column: the row's GradeItemRequisicao decides which
        // lots are offered.
        coluna.setCellEditor(new DefaultCellEditor(new ContatoComboBox()) {

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tabela = (ContatoTable) table;

                // The row object is cast to Map and the table to ContatoTable, so these editors
                // work only on a ContatoTable whose rows are such Maps.
                Map mapa = (Map) tabela.getObject(row);
                GradeItemRequisicao grade = (GradeItemRequisicao) mapa.get("GRADE_ITEM_REQUISICAO");
                combo.setModel(getModelLotesFabricacao(grade));
                combo.setSelectedItem(value);
                return combo;
            }

            private DefaultComboBoxModel getModelLotesFabricacao(GradeItemRequisicao de) {
                try {
                    List lotes = new ArrayList();
                    // Four cases: with the flag true, a stock centre leads to the open-lots query
                    // for that centre, and no centre leads to the open-lots query for the grade
                    // alone; with the flag false, the same pair runs without the open-lots
                    // restriction. When a centre is used, its getTipoEstProprioTerceiros value is
                    // passed along too.
                    if (listarSomenteLotesAberto) {
                        if (de.getItemRequisicao().getCentroEstoque() != null) {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(de.getGradeCor(), de.getItemRequisicao().getCentroEstoque(), de.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros());
                        } else {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), (short) 1);
                        }
                    } else {
                        if (de.getItemRequisicao().getCentroEstoque() == null) {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(), (short) 1);
                        } else {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(de.getGradeCor(), de.getItemRequisicao().getCentroEstoque(), de.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros());
                        }
                    }
                    // Built from the lots of the chosen query; an empty list gives an empty combo.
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
        return coluna;
    }
}
