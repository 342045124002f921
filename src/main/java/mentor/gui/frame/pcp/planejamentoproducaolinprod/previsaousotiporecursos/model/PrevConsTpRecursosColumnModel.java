/*
 * Four-column layout for the resource-type forecast table, in the order
 * PrevConsTpRecursosTableModel reads id, type, hours needed and hours available.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaousotiporecursos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Resource types whose consumption is forecast by the planning.
 */
public class PrevConsTpRecursosColumnModel extends StandardColumnModel {

    public PrevConsTpRecursosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Tipo Recurso"));
        addColumn(criaColuna(2, 12, true, "Horas Necessárias"));
        addColumn(criaColuna(3, 12, true, "Horas Disponíveis"));
    }
}
