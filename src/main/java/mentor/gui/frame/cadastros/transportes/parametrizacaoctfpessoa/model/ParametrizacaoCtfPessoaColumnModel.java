/*
 * Three columns for the linked people; indices 0, 1 and 2 match the id, name and CNPJ/CPF values
 * of ParametrizacaoCtfPessoaTableModel.
 */
package mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * People linked to the requisition nature parametrization.
 */
public class ParametrizacaoCtfPessoaColumnModel extends StandardColumnModel {

    public ParametrizacaoCtfPessoaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 50, true, "Pessoa"));
        addColumn(criaColuna(2, 20, true, "CNPJ/CPF"));
    }
}
