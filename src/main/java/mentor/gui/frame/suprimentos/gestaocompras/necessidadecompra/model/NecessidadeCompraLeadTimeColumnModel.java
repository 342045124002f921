/*
 * Lays out the eleven columns, indexes 0 to 10, of the supplier table in NecessidadeCompraFrame.
 * Its rows are the lead-time maps of the selected need, and the frame reads each map's cotar flag
 * when it builds the quotation, so only suppliers left to quote get an item quote.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of NecessidadeCompraLeadTimeTableModel: the supplier, its lead times, last entry and
 * efficiency, and whether it quotes the need.
 */
public class NecessidadeCompraLeadTimeColumnModel extends StandardColumnModel {

    public NecessidadeCompraLeadTimeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Fornecedor"));
        addColumn(criaColuna(1, 60, true, "Fornecedor"));
        addColumn(criaColuna(2, 30, true, "Cidade"));
        addColumn(criaColuna(3, 10, true, "UF"));
        addColumn(criaColuna(4, 15, true, "Lead Time"));
        addColumn(criaColuna(5, 15, true, "Lead Time Emissão"));
        addColumn(criaColuna(6, 15, true, "Lead Time Prev. Fat"));
        addColumn(criaColuna(7, 15, true, "Lead Time Prev. Cheg"));
        addColumn(criaColuna(8, 15, true, "Última entrada"));
        addColumn(criaColuna(9, 15, true, "Eficiência"));
        addColumn(criaColuna(10, 10, true, "Cotar"));
    }
}
