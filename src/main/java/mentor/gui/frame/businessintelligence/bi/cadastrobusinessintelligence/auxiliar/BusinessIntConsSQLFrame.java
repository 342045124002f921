/*
 * Binds the query-tree panel to BusinessIntConsSQL. Children are read and written through the
 * consultasSQL list, and each node's text through its query property. getBusinessIntConsSQL
 * returns the root only after the text being edited has been saved into the selected node.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.BusinessIntConsSQL;

import java.util.List;

/**
 * The SQL query of a BI and its sub-queries.
 */
public class BusinessIntConsSQLFrame extends ConsultasBIFrame<BusinessIntConsSQL> {

    public BusinessIntConsSQLFrame() {
        super("Consulta SQL");
    }

    public BusinessIntConsSQL getBusinessIntConsSQL() {
        return getConsulta();
    }

    @Override
    protected BusinessIntConsSQL novaConsulta(BusinessIntConsSQL pai) {
        BusinessIntConsSQL c = new BusinessIntConsSQL();
        // The panel adds the new sub-query to the parent's child list; this also sets a reference
        // from the sub-query back to its parent.
        c.setBusinessIntConsSQL(pai);
        return c;
    }

    @Override
    protected List<BusinessIntConsSQL> getFilhos(BusinessIntConsSQL consulta) {
        return consulta.getConsultasSQL();
    }

    @Override
    protected void setFilhos(BusinessIntConsSQL consulta, List<BusinessIntConsSQL> filhos) {
        consulta.setConsultasSQL(filhos);
    }

    @Override
    protected String getQuery(BusinessIntConsSQL consulta) {
        return consulta.getQuery();
    }

    @Override
    protected void setQuery(BusinessIntConsSQL consulta, String query) {
        consulta.setQuery(query);
    }
}
