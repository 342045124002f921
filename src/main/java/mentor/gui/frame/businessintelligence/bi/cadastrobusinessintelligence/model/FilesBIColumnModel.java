package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Layout files of a BI. Columns 5 and 6 hold the buttons that the screen puts there (load the
 * JRXML and export the file).
 */
public class FilesBIColumnModel extends StandardColumnModel {

    public FilesBIColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "Principal"));
        addColumn(criaColuna(3, 10, true, "Jrxml"));
        addColumn(criaColuna(4, 10, true, "Jasper"));
        addColumn(criaColuna(5, 10, true, "Carregar"));
        addColumn(criaColuna(6, 10, true, "Exportar"));
    }
}
