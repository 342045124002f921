package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The people who executed the order: who, when they started and finished, the rate per hour and
 * the value of their time.
 */
public class ExecutanteColmunModel extends StandardColumnModel {

    public ExecutanteColmunModel() {
        addColumn(criaColuna(0, 30, true, "Executante"));
        addColumn(getColumnDate(1, "Início"));
        addColumn(getColumnDate(2, "Fim"));
        addColumn(criaColuna(3, 10, true, "Valor Hora", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }

    private TableColumn getColumnDate(int i, String titulo) {
        TableColumn coluna = criaColuna(i, 20, Boolean.TRUE, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }
}
