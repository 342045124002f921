/*
 * Column model for a due-date grid with identifier, date and payment-percentage columns, the
 * percentage column built with a ContatoDoubleTextField.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class VencOrdemCompraColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(VencOrdemCompraColumnModel.class);

    public VencOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Data"));
        addColumn(criaColuna(2, 30, true, "Percentual pagamento", new ContatoDoubleTextField(6)));
    }
}
