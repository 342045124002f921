package mentor.gui.frame.rh.dependenteplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

public class DependentePlanoSaudeColumnModel extends StandardColumnModel {
}
