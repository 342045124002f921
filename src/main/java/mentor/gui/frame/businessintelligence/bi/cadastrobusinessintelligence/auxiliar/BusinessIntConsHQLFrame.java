/*
 * Binds the query-tree panel to BusinessIntConsHQL. Children are read and written through the
 * consultasHQL list, and each node's text through its query property. getBusinessIntConsHQL
 * returns the root only after the text being edited has been saved into the selected node.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;

import java.util.List;

/**
 * The HQL query of a BI and its sub-queries.
 */
public class BusinessIntConsHQLFrame extends ConsultasBIFrame<BusinessIntConsHQL> {

    public BusinessIntConsHQLFrame() {
        super("Consulta HQL");
    }

    public BusinessIntConsHQL getBusinessIntConsHQL() {
        return getConsulta();
    }

    @Override
    protected BusinessIntConsHQL novaConsulta(BusinessIntConsHQL pai) {
        // The new sub-query is linked to its parent only by the panel adding it to the parent's
        // child list.
        return new BusinessIntConsHQL();
    }

    @Override
    protected List<BusinessIntConsHQL> getFilhos(BusinessIntConsHQL consulta) {
        return consulta.getConsultasHQL();
    }

    @Override
    protected void setFilhos(BusinessIntConsHQL consulta, List<BusinessIntConsHQL> filhos) {
        consulta.setConsultasHQL(filhos);
    }

    @Override
    protected String getQuery(BusinessIntConsHQL consulta) {
        return consulta.getQuery();
    }

    @Override
    protected void setQuery(BusinessIntConsHQL consulta, String query) {
        consulta.setQuery(query);
    }
}
