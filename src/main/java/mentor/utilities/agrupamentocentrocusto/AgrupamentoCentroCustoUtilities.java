/*
 * Lets the user pick a cost-centre grouping item in a finder dialog and returns the grouping that
 * item belongs to. If nothing is picked, it returns null.
 */
package mentor.utilities.agrupamentocentrocusto;

import com.touchcomp.basementor.model.vo.AgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.ItemAgrupamentoCentroCusto;

import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;

public class AgrupamentoCentroCustoUtilities {

    private static Logger logger = Logger.getLogger(AgrupamentoCentroCustoUtilities.class);

    public static AgrupamentoCentroCusto findAgrupamentoPorCentroCusto() {
        ItemAgrupamentoCentroCusto itemAgrupamentoCentroCusto = null;
        itemAgrupamentoCentroCusto = (ItemAgrupamentoCentroCusto) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOItemAgrupamentoCentroCusto());
        // A null from the finder, such as when the dialog is closed without a selection, falls
        // through to the null return.
        if (itemAgrupamentoCentroCusto != null) {
            return itemAgrupamentoCentroCusto.getAgrupamento();
        }
        return null;

    }

}
