package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Cash book entries of the ECF (register Q100).
 */
public class LivroCaixaColumnModel extends StandardColumnModel {

    public LivroCaixaColumnModel() {
        addColumn(criaColuna(0, 12, true, "Data"));
        addColumn(criaColuna(1, 15, true, "Nº Documento"));
        addColumn(criaColuna(2, 40, true, "Histórico"));
        addColumn(criaColuna(3, 12, true, "Valor Entrada", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(4, 12, true, "Valor Saída", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(5, 12, true, "Saldo"));
    }
}
