package mentor.gui.frame.pcp.planejamentoproducaolinprod.tablerenderer;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the route and formulation chosen for an item of the production plan as their text,
 * and an empty cell while none is chosen.
 */
public class ItemPlanProducaoCellRenderer extends DefaultTableCellRenderer {
}
