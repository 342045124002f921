package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoDescontosNFCeOpcoesColumnModel extends StandardColumnModel {
}
