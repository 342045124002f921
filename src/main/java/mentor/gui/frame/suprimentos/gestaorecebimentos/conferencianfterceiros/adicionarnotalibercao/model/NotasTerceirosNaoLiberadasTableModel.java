package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class NotasTerceirosNaoLiberadasTableModel extends StandardTableModel {

    public NotasTerceirosNaoLiberadasTableModel(List objects) {
        super(objects);
    }
}
