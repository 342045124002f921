/*
 * An autocomplete employee search whose lookups, both by code and in the typed list, are limited
 * to the logged company's employees unless liberarPesquisaGeral is 1.
 */
package mentor.gui.components.swing.entityfinder;

import java.util.ArrayList;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;

/**
 * Search of employees by name, among those of the logged company unless the general search is
 * released (setLiberarPesquisaGeral(1)).
 */
public class AutoCompleteSearchColaboradorEntityFrame extends AutoCompleteSearchEntityFrame {

    private short liberarPesquisaGeral = 0;

    public AutoCompleteSearchColaboradorEntityFrame() {
        // Matches on the person's name from the third character typed, keyed by identificador.
        build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 3);
        applyRestrictions();
    }

    public short getLiberarPesquisaGeral() {
        return liberarPesquisaGeral;
    }

    public void setLiberarPesquisaGeral(short liberarPesquisaGeral) {
        this.liberarPesquisaGeral = liberarPesquisaGeral;
        applyRestrictions();
    }

    private void applyRestrictions() {
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        // Any value other than 1, such as 0 or 2, keeps the company filter, and with no logged
        // company no filter is added. Passing the list through setBaseDAO hands it to both the
        // code lookup and the autocomplete query.
        if (liberarPesquisaGeral != 1 && StaticObjects.getLogedEmpresa() != null) {
            restrictions.add(new BaseFilter("empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
        }
        setBaseDAO(getBaseDAO(), restrictions);
    }
}
