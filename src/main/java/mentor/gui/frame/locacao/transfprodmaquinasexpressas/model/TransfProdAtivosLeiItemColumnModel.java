package mentor.gui.frame.locacao.transfprodmaquinasexpressas.model;

import mentor.gui.components.table.StandardColumnModel;

public class TransfProdAtivosLeiItemColumnModel extends StandardColumnModel {
}
