package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NaturezaOperacaoTableModel extends StandardTableModel {

    public NaturezaOperacaoTableModel(List objects) {
        super(objects);
    }
}
