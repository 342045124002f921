/*
 * Column layout for production-order rows. It has five columns: routing, product formulation,
 * start date, quantity and a "generate OS" column. Only the routing and formulation columns get
 * custom combo-box editors and the shared ItemPlanProducaoCellRenderer; the other three use the
 * defaults.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import contato.swing.ContatoComboBox;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor.FormulaGradeCorTableCellEditor;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor.RoteiroProdLinProdTableCellEditor;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tablerenderer.ItemPlanProducaoCellRenderer;

public class ItemPlanejProdOSLinProdColumnModel extends StandardColumnModel {

    public ItemPlanejProdOSLinProdColumnModel() {
        TableColumn roteiroColuna = criaColuna(0, 5, true, "Roteiro de Produção");
        TableColumn formulaColuna = criaColuna(1, 5, true, "Formulação Produto");
        TableColumn dataColuna = criaColuna(2, 5, true, "Data Ínicio Prod.");
        TableColumn quantidadeColuna = criaColuna(3, 20, true, "Quantidade");
        TableColumn gerarOsColuna = criaColuna(4, 20, true, "Gerar OS");

        // Each editor wraps its own new ContatoComboBox, so the two columns do not share an
        // editing component.
        roteiroColuna.setCellEditor(new RoteiroProdLinProdTableCellEditor(new ContatoComboBox()));
        formulaColuna.setCellEditor(new FormulaGradeCorTableCellEditor(new ContatoComboBox()));
        roteiroColuna.setCellRenderer(new ItemPlanProducaoCellRenderer());
        formulaColuna.setCellRenderer(new ItemPlanProducaoCellRenderer());

        // Columns are added in the same order as their model indices 0 to 4.
        addColumn(roteiroColuna);
        addColumn(formulaColuna);
        addColumn(dataColuna);
        addColumn(quantidadeColuna);
        addColumn(gerarOsColuna);
    }
}
