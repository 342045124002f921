package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class LivroCaixaColumnModel extends StandardColumnModel {
}
