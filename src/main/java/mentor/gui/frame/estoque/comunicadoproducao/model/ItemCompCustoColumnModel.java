/*
 * Column layout for a cost composition item table with twelve columns at indices 0 to 11, matching
 * ItemCompCustoTableModel. The columns are: identifier, product id, product name, unit, reference
 * date, productive phase, collaborator and other costs. Four numeric columns follow for expected
 * value, real value, quantity and average price, and each gets its own ContatoDoubleTextField.
 * ItemCompCustoTableModel reports every cell as non-editable.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCompCustoColumnModel extends StandardColumnModel{

    public ItemCompCustoColumnModel(){
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "UN"));
        addColumn(criaColuna(4, 10, true, "Dt. Ref."));
        addColumn(criaColuna(5, 10, true, "Fase Produtiva"));
        addColumn(criaColuna(6, 10, true, "Colaborador"));
        addColumn(criaColuna(7, 10, true, "Outros Custos"));
        addColumn(criaColuna(8, 10, true, "Valor Previsto",  new ContatoDoubleTextField(6)));
        addColumn(criaColuna(9, 10, true, "Valor Real",  new ContatoDoubleTextField(6)));
        addColumn(criaColuna(10, 10, true, "Qtd",  new ContatoDoubleTextField(6)));
        addColumn(criaColuna(11, 10, true, "Pr. Medio",  new ContatoDoubleTextField(6)));
    }
}
