/*
 * Five columns for commission entries, in the order LancamentoComissaoRepresentanteTableModel
 * reads them. The value column, the only one that table model lets the user edit, is given a
 * ContatoDoubleTextField as its component.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Commission entries of the representative.
 */
public class LancamentoComissaoRepresentanteColumnModel extends StandardColumnModel {

    public LancamentoComissaoRepresentanteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Lançamento"));
        addColumn(criaColuna(2, 10, true, "Débito/Crédito"));
        addColumn(criaColuna(3, 12, true, "Valor", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(4, 40, true, "Observação"));
    }
}
