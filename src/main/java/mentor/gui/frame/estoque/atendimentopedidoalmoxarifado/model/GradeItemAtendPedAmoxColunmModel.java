/*
 * Defines four columns bound to model indices 0 to 3, which GradeItemAtendPedAlmoxTableModel fills
 * with color name, ordered quantity, stock balance and the do-not-serve flag.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemAtendPedAmoxColunmModel extends StandardColumnModel {

    public GradeItemAtendPedAmoxColunmModel() {
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Qtd do Pedido"));
        addColumn(criaColuna(2, 10, true, "Em Estoque"));
        addColumn(criaColuna(3, 8, true, "Não Atender?"));
    }

}
