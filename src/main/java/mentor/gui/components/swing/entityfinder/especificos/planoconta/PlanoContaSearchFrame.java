/*
 * Search frame for chart-of-accounts entries that wires the base frame to the PlanoConta DAO,
 * finder, screen mapper and validator. It also restricts input to a five-digit mask, used for
 * display and editing alike. If the mask cannot be built, the error is logged and the base
 * formatter stays.
 */
package mentor.gui.components.swing.entityfinder.especificos.planoconta;

import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

public class PlanoContaSearchFrame extends SearchEntityFrame {

    public PlanoContaSearchFrame() {
        setMask();
        this.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        this.setFinderEntity(new PlanoContaFinderEntityImp());
        this.setObjectToScreen(new PlanoContaToScreenImp());
        this.setValidadeEntity(new PlanoContaValidateEntityImp());
    }

    private void setMask() {
        try {
            MaskFormatter mask = new MaskFormatter("#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            this.setDefaultFormatterFactory(factory);
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
        }
    }
}
