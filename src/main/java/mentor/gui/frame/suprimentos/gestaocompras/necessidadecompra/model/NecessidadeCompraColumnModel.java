/*
 * Defines the eight-column layout of a purchase-need list (identifier, product, quantity, dates,
 * type, buyer and remarks), added in the order of the leading number passed to criaColuna.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraColumnModel
        extends
        StandardColumnModel {

    // Colunas
    public NecessidadeCompraColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id."));//0
        addColumn(criaColuna(1, 170, true, "Produto"));//1
        // Only the quantity column carries a ContatoDoubleTextField.
        addColumn(criaColuna(2, 30, true, "Quantidade", new ContatoDoubleTextField(4)));//2
        addColumn(criaColuna(3, 35, true, "Data Cadastro"));//3
        addColumn(criaColuna(4, 40, true, "Data Necessidade"));//4
        addColumn(criaColuna(5, 20, true, "Tipo"));//5
        addColumn(criaColuna(6, 60, true, "Comprador"));//6
        addColumn(criaColuna(7, 60, true, "Observação"));

    }

}
