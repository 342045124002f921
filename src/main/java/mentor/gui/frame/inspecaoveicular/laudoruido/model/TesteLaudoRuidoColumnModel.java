/*
 * Declares three columns, Amostra, Ruidos and RPM, bound to model indices 0, 1 and 2; RPM gets 30
 * where the others get 5.
 */
package mentor.gui.frame.inspecaoveicular.laudoruido.model;

import mentor.gui.components.table.StandardColumnModel;

public class TesteLaudoRuidoColumnModel extends StandardColumnModel {

    public TesteLaudoRuidoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Amostra"));
        addColumn(criaColuna(1, 5, true, "Ruidos"));
        addColumn(criaColuna(2, 30, true, "RPM"));
    }
}
