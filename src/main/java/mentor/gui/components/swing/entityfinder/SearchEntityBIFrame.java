package mentor.gui.components.swing.entityfinder;

import mentorcore.dao.CoreDAOFactory;

/**
 * Search of a BI model (BusinessIntelligence). The index tells apart several of these panels on
 * one screen (1 the first, 2 the second).
 */
public class SearchEntityBIFrame extends SearchEntityFrame {

    private int indice;

    public SearchEntityBIFrame() {
        setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
    }

    public int getIndice() {
        return indice;
    }

    public void setIndice(int indice) {
        this.indice = indice;
        getLblCustom().setText("Modelo BI " + indice);
    }
}
