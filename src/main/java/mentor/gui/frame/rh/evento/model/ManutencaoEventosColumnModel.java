/*
 * Five headers for ManutencaoEventosTableModel: code, event, collaborator, reference and value;
 * reference and value get ContatoDoubleTextField editors, matching the two editable columns of
 * that model.
 */
package mentor.gui.frame.rh.evento.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Events of the collaborators changed by the maintenance.
 */
public class ManutencaoEventosColumnModel extends StandardColumnModel {

    public ManutencaoEventosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 40, true, "Colaborador"));
        addColumn(criaColuna(3, 12, true, "Referência", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(4, 12, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
