/*
 * Declares the four headers, indexes 0 to 3, of a fiscal-book totals table: ICMS incidence, ICMS
 * rate, ICMS value and total value.
 */
package mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel;

import mentor.gui.components.table.StandardColumnModel;

public class livroTotalColumnModel extends StandardColumnModel{

    public livroTotalColumnModel() {
        addColumn(criaColuna(0,85,true, "Incidência ICMS"));
        addColumn(criaColuna(1,15,true, "Alíquota ICMS"));
        addColumn(criaColuna(2,15,true, "Valor ICMS"));
        addColumn(criaColuna(3,15,true, "Valor Total"));
    }



}
