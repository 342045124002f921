/*
 * Lays out five columns, for number, asset, control point, time and value, indexed 0 to 4 as the
 * exclusion table model reads them from each row's log.
 */
package mentor.gui.frame.manutencequipamentos.exclusaocoletas.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Readings to be deleted, with their log.
 */
public class ExclusaoColetaColumnModel extends StandardColumnModel {

    public ExclusaoColetaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nº Coleta"));
        addColumn(criaColuna(1, 40, true, "Ativo"));
        addColumn(criaColuna(2, 30, true, "Ponto Controle"));
        addColumn(criaColuna(3, 18, true, "Data/Hora Coleta"));
        addColumn(criaColuna(4, 12, true, "Valor"));
    }
}
