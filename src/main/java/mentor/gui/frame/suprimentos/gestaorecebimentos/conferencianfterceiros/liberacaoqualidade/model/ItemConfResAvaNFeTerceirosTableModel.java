package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemConfResAvaNFeTerceirosTableModel extends StandardTableModel {

    public ItemConfResAvaNFeTerceirosTableModel(List objects) {
        super(objects);
    }
}
