/*
 * Defines the columns of a table of planned cell occupations: cell, start and end date-time, and
 * hour count, with the two date columns using date-time editing and rendering.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model;

import com.touchcomp.basementor.model.vo.RoteiroProducao;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class PrevOcupSubOSColumnModel extends StandardColumnModel {

    /**
     * Production route kept for callers through the accessors below.
     */
    private RoteiroProducao roteiroProducao;
    private static Logger logger = Logger.getLogger(PrevOcupSubOSColumnModel.class);

    public PrevOcupSubOSColumnModel() {

        TableColumn t = criaColuna(0, 10, true, "Celula");
        addColumn(t);
        addColumn(getColunaData(1, "Data Inicial"));
        addColumn(getColunaData(2, "Data Final"));
        addColumn(criaColuna(3, 10, true, "Nr. Horas"));

    }

    /**
     * Builds a date column at the given model index with a date-time text field as editor and a
     * date-time renderer.
     */
    private TableColumn getColunaData(int coluna, String titulo){
        TableColumn t = criaColuna(coluna, 5, true, titulo, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
    
    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }
}
