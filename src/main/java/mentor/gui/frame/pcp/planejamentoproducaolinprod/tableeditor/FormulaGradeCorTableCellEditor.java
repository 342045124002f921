package mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor;

public class FormulaGradeCorTableCellEditor {
}
