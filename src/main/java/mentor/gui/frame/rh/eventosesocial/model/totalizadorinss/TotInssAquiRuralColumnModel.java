/*
 * Lays out the eight headed columns of the rural acquisition table. The acquisition indicator
 * comes first, then the acquisition value and discounted and calculated pairs for INSS, RAT and
 * SENAR, in the index order TotInssAquiRuralTableModel uses.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import mentor.gui.components.table.StandardColumnModel;

public class TotInssAquiRuralColumnModel extends StandardColumnModel {

    public TotInssAquiRuralColumnModel() {
        addColumn(criaColuna(0, 5, true, "Ind. Aquisicao"));
        addColumn(criaColuna(1, 10, true, "Vlr. Aquis."));
        addColumn(criaColuna(2, 10, true, "Inss Desc."));
        addColumn(criaColuna(3, 10, true, "Inss Calc."));
        addColumn(criaColuna(4, 10, true, "Rat Desc."));
        addColumn(criaColuna(5, 10, true, "Rat Calc."));
        addColumn(criaColuna(6, 10, true, "Senar Desc."));
        addColumn(criaColuna(7, 10, true, "Senar Calc."));
    }
}
