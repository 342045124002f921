/*
 * Declares six columns for maintenance plans: id, plan, control type, limit, periodicity and
 * control-point type. They sit at indexes 0 to 5, each created with width 10 and the flag set to
 * true.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoManutencaoColumnModel extends StandardColumnModel {

    public PlanoManutencaoColumnModel() {

        this.addColumn(criaColuna(0, 10, true, "Id."));
        this.addColumn(criaColuna(1, 10, true, "Plano Manutenção"));
        this.addColumn(criaColuna(2, 10, true, "Tipo Controle"));
        this.addColumn(criaColuna(3, 10, true, "Limite"));
        this.addColumn(criaColuna(4, 10, true, "Periodicidade"));
        this.addColumn(criaColuna(5, 10, true, "Tipo Ponto Controle"));
    }
}
