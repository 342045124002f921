/*
 * Table column layout for a subdivision's predicted cell occupations, with five columns in model
 * order: cell, start date, end date, hours and efficiency hours. The two date columns are narrower
 * and use a date-time editor and renderer.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model;

import com.touchcomp.basementor.model.vo.RoteiroProducao;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class PrevOcupSubOSEncColumnModel extends StandardColumnModel {

    private RoteiroProducao roteiroProducao;
    private static Logger logger = Logger.getLogger(PrevOcupSubOSEncColumnModel.class);

    public PrevOcupSubOSEncColumnModel() {
        super();
        TableColumn coluna = criaColuna(0, 10, true, "Celula");
        addColumn(coluna);
        addColumn(getColunaData(1, "Data Inicial"));
        addColumn(getColunaData(2, "Data Final"));
        addColumn(criaColuna(3, 10, true, "Nr. Horas"));
        addColumn(criaColuna(4, 10, true, "Nr. Horas Efic"));

    }

    /**
     * Date columns get width 5 instead of 10 and pair a date-time text field editor with a
     * matching renderer, so values are edited and shown in the same format.
     */
    private TableColumn getColunaData(int indice, String titulo) {
        TableColumn coluna = null;
        coluna = criaColuna(indice, 5, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }
}
