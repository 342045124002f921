/*
 * Pairs a WhereNodeBI filter node with an optional per-user BusinessIntPrefUserWhere. The
 * preference is read and written through getBusinessIntPrefUserWhere and
 * setBusinessIntPrefUserWhere. toString shows only the filter node.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntPrefUserWhere;
import com.touchcomp.basementor.model.vo.WhereNodeBI;

public class BIPlayNodeWhere {

    private WhereNodeBI whereNodeBI;
    private BusinessIntPrefUserWhere prefUsuarioDadoWh;

    /**
     * The first argument is stored as the where node and the second as the user preference.
     */
    public BIPlayNodeWhere(WhereNodeBI dadoAdicionalBI, BusinessIntPrefUserWhere prefUsuarioDadoAd) {
        this.whereNodeBI = dadoAdicionalBI;
        this.prefUsuarioDadoWh = prefUsuarioDadoAd;
    }

    /**
     * Leaves the user preference null until setBusinessIntPrefUserWhere is called.
     */
    public BIPlayNodeWhere(WhereNodeBI dadoAdicionalBI) {
        this.whereNodeBI = dadoAdicionalBI;
    }

    public WhereNodeBI getWhereNodeBI() {
        return whereNodeBI;
    }

    public void setWhereNodeBI(WhereNodeBI whereNodeBI) {
        this.whereNodeBI = whereNodeBI;
    }

    public BusinessIntPrefUserWhere getBusinessIntPrefUserWhere() {
        return prefUsuarioDadoWh;
    }

    public void setBusinessIntPrefUserWhere(BusinessIntPrefUserWhere prefUsuarioDadoAd) {
        this.prefUsuarioDadoWh = prefUsuarioDadoAd;
    }

    @Override
    public String toString() {
        return getWhereNodeBI().toString();
    }

}
