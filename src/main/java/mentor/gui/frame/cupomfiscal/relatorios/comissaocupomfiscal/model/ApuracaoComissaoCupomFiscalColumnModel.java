/*
 * Builds the seven-column layout for the per-representative commission grid, giving each model
 * index from 0 to 6 a width and a header; the order matches the column indexes used by the
 * companion table model.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoComissaoCupomFiscalColumnModel extends StandardColumnModel {

    public ApuracaoComissaoCupomFiscalColumnModel() {

        addColumn(criaColuna(0, 10, false, "Id."));
        addColumn(criaColuna(1, 150, false, "Representante"));
        addColumn(criaColuna(2,  25, false, "Total Venda"));
        addColumn(criaColuna(3,  25, false, "Perc. Comissão"));
        addColumn(criaColuna(4,  25, false, "Valor Comissão"));
        addColumn(criaColuna(5,  25, false, "Titulo"));
        addColumn(criaColuna(6,  30, false, "Gerar Titulo"));
    }
}
