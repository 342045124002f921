/*
 * Six columns matching ColetaTableModel's indexes: number, asset, control point, date and time,
 * value and description.
 */
package mentor.gui.frame.manutencequipamentos.coleta.model;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.ContatoTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

/**
 * Readings of the assets' control points.
 */
public class ColetaColumnModel extends StandardColumnModel {

    public ColetaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nº Coleta"));
        addColumn(criaColuna(1, 40, true, "Ativo"));
        addColumn(criaColuna(2, 30, true, "Ponto Controle"));
        addColumn(getColunaDataHora());
        // The value column uses an integer field, matching the Integer class the table model
        // reports.
        addColumn(criaColuna(4, 12, true, "Valor", new ContatoIntegerTextField()));
        // Descriptions are limited to 200 characters by the fixed-length document.
        addColumn(criaColuna(5, 40, true, "Descrição", new ContatoTextField(new FixedLengthDocument(200), null, 200)));
    }

    private TableColumn getColunaDataHora() {
        // The date/time editor pairs with a date/time renderer so the cell shows both parts.
        TableColumn t = criaColuna(3, 18, true, "Data/Hora Coleta", new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
