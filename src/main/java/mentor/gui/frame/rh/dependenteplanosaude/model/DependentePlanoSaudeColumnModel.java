/*
 * Five headers for DependentePlanoSaudeTableModel: name, CPF, birth date, dependant type and
 * amount paid, each criaColuna index matching that model's column.
 */
package mentor.gui.frame.rh.dependenteplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Health plan dependants of the collaborator.
 */
public class DependentePlanoSaudeColumnModel extends StandardColumnModel {

    public DependentePlanoSaudeColumnModel() {
        addColumn(criaColuna(0, 40, true, "Nome"));
        addColumn(criaColuna(1, 15, true, "CPF"));
        addColumn(criaColuna(2, 12, true, "Data Nascimento"));
        addColumn(criaColuna(3, 30, true, "Tipo Dependente"));
        addColumn(criaColuna(4, 12, true, "Valor Pago"));
    }
}
