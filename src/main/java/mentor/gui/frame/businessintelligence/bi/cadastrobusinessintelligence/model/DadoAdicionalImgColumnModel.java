package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

/**
 * Additional images of a BI: identifier and the description the report reads them by.
 */
public class DadoAdicionalImgColumnModel extends StandardColumnModel {

    public DadoAdicionalImgColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Descrição", new ContatoTextField(new FixedLengthDocument(100), null, 100)));
    }
}
