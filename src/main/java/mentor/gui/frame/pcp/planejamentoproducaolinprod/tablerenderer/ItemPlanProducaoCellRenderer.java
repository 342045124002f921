package mentor.gui.frame.pcp.planejamentoproducaolinprod.tablerenderer;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the routing or formulation chosen for a planned item as its description.
 */
public class ItemPlanProducaoCellRenderer extends DefaultTableCellRenderer {
}
