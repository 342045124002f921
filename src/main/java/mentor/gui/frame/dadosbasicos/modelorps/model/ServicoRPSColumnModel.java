package mentor.gui.frame.dadosbasicos.modelorps.model;

import mentor.gui.components.table.StandardColumnModel;

public class ServicoRPSColumnModel extends StandardColumnModel {
}
