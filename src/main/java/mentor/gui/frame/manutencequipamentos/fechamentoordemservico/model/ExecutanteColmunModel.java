package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * People who executed the service order, their working period and its value.
 */
public class ExecutanteColmunModel extends StandardColumnModel {

    public ExecutanteColmunModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 40, true, "Executante"));
        addColumn(getColunaDataHora(2, "Data/Hora Início"));
        addColumn(getColunaDataHora(3, "Data/Hora Final"));
        addColumn(criaColuna(4, 12, true, "Valor Hora", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(5, 12, true, "Valor Total", new ContatoDoubleTextField(2)));
    }

    private TableColumn getColunaDataHora(int index, String title) {
        TableColumn t = criaColuna(index, 18, true, title, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
