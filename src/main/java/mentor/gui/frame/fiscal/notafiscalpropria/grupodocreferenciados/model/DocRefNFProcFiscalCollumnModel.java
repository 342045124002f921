/*
 * Defines the five columns of a referenced-process table: identifier, process identifier, process
 * origin, description and a search column. Each is created through the inherited criaColuna with
 * its index, a width, a flag and its header.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class DocRefNFProcFiscalCollumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(DocRefNFProcFiscalCollumnModel.class);

    public DocRefNFProcFiscalCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Ident. Processo"));
        addColumn(criaColuna(2, 30, true, "Origem Processo"));
        addColumn(criaColuna(3, 30, true, "Descrição"));
        addColumn(criaColuna(4, 30, true, "Pesquisar"));
    }

}
