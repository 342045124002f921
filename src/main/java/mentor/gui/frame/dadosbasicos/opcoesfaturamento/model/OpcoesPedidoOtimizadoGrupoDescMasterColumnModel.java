package mentor.gui.frame.dadosbasicos.opcoesfaturamento.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * User groups and the master discount each may give on the optimized order.
 */
public class OpcoesPedidoOtimizadoGrupoDescMasterColumnModel extends StandardColumnModel {

    public OpcoesPedidoOtimizadoGrupoDescMasterColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grupo"));
        addColumn(criaColuna(1, 40, true, "Grupo de Usuários"));
        addColumn(criaColuna(2, 12, true, "% Desconto", new ContatoDoubleTextField(2)));
    }
}
