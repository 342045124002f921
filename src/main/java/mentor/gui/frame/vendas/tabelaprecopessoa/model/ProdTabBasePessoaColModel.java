/*
 * Defines the eleven table columns for individual products in a per-person price table, with
 * indices 0 to 10 matching ProdTabBasePessoaTabModel. It repeats the group column layout with two
 * product columns, identifier and auxiliary code, ahead of the name, which shifts each percentage
 * column and the active flag one index to the right.
 */
package mentor.gui.frame.vendas.tabelaprecopessoa.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ProdTabBasePessoaColModel extends StandardColumnModel {

    public ProdTabBasePessoaColModel() {
        //IDPRODUTO.IDENTIFICADOR
        addColumn(criaColuna(0, 10, true, "Identificador"));

        //CODIGO AUXILIAR PRODUTO
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));

        //IDPRODUTO.NOME
        addColumn(criaColuna(2, 25, true, "Produto"));

        //IDESPECIE.NOME
        addColumn(criaColuna(3, 25, true, "Especie"));

        //IDSUB_ESPECIE.NOME
        addColumn(criaColuna(4, 25, true, "Sub-Especie"));

        ContatoDoubleTextField campoReajuste = new ContatoDoubleTextField(4);
        // As in the group model, only the adjustment editor turns this check off.
        campoReajuste.setVerifyValor(false);
        addColumn(criaColuna(5, 10, true, "%.Reajuste", campoReajuste));

        ContatoDoubleTextField campoComissao = new ContatoDoubleTextField(4);
        addColumn(criaColuna(6, 10, true, "%.Comissão", campoComissao));

        ContatoDoubleTextField campoMinComissao = new ContatoDoubleTextField(4);
        addColumn(criaColuna(7, 15, true, "%.Min. de Comissão", campoMinComissao));

        ContatoDoubleTextField campoMaxComissao = new ContatoDoubleTextField(4);
        addColumn(criaColuna(8, 15, true, "%.Max. de Comissão", campoMaxComissao));

        // The bonus editor is built with 6 instead of the 4 used by the other percentage editors.
        addColumn(criaColuna(9, 15, true, "% Bonus", new ContatoDoubleTextField(6)));

        addColumn(criaColuna(10, 15, true, "Ativo"));

    }
}
