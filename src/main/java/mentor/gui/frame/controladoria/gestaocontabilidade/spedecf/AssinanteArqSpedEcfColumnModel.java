/*
 * Builds the six columns of the ECF signatory table in the order AssinanteArqSpedEcfTableModel
 * reads them; the five typed columns get a text field, while the function column, read-only there,
 * gets none.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AssinanteArqSpedEcfColumnModel extends StandardColumnModel {

    public AssinanteArqSpedEcfColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nome", new ContatoTextField()));
        addColumn(criaColuna(1, 14, true, "CPF/CNPJ", new ContatoTextField()));
        addColumn(criaColuna(2, 12, true, "CRC", new ContatoTextField()));
        addColumn(criaColuna(3, 25, true, "E-mail", new ContatoTextField()));
        addColumn(criaColuna(4, 12, true, "Telefone", new ContatoTextField()));
        addColumn(criaColuna(5, 8, true, "Função"));
    }
}
