/*
 * Maps model columns 0, 1 and 2 of the closing table model to the headers Id., Período and Data
 * Cadastro, with widths 10, 15 and 15.
 */
package mentor.gui.frame.cnab.folha.remessa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Payroll period closings sent in the CNAB remittance.
 */
public class RemessaFolhaCnabFechamentoPeriodoColumnModel extends StandardColumnModel {

    public RemessaFolhaCnabFechamentoPeriodoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Período"));
        addColumn(criaColuna(2, 15, true, "Data Cadastro"));
    }
}
