package mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfAtivoPCPEquipColumnModel extends StandardColumnModel {
}
