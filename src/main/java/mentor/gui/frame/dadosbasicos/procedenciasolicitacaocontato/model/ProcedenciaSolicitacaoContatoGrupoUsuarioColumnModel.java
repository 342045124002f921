/*
 * Builds two headers, Id. Grupo and Grupo de Usuários, over columns 0 and 1 of
 * ProcedenciaSolicitacaoContatoGrupoUsuarioTableModel.
 */
package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * User groups of the contact request origin.
 */
public class ProcedenciaSolicitacaoContatoGrupoUsuarioColumnModel extends StandardColumnModel {

    public ProcedenciaSolicitacaoContatoGrupoUsuarioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grupo"));
        addColumn(criaColuna(1, 50, true, "Grupo de Usuários"));
    }
}
