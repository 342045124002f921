package mentor.gui.frame.estoque.produto.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CaracteristicaProdutoTableModel extends StandardTableModel {

    public CaracteristicaProdutoTableModel(List objects) {
        super(objects);
    }
}
