/*
 * Adapts a list of ReinfEvento rows to a nine-column table. Nearly every cell is read from each
 * row's pre-event (ReinfPreEvento) and from the send record linked to it. Only the validity-start
 * column is editable, and an edit is written straight into that row's pre-event, so the table and
 * the list share the same objects. Type codes and status numbers are turned into Portuguese labels
 * for display.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class EvtReinfTableModel extends StandardTableModel {

    public EvtReinfTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 5 (validity start) is the only editable cell. Every other column, including the
     * computed labels, is read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex==5)
            return true;
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * The column classes must stay aligned with getValueAt: columns 0 and 1 are identifiers, 5 and
     * 6 are dates, and the rest are display text. An index outside 0–8 reports Object.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            default:
                return Object.class;
        }
    }

    /**
     * Only column 5 is handled, and values for any other column are silently ignored. The incoming
     * value is parsed through DateUtil.strToDate and stored on the row's pre-event, not on the
     * ReinfEvento itself.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {

        ReinfEvento evt = (ReinfEvento) this.getObjects().get(row);
        ReinfPreEvento vo = evt.getPreEvento();

        switch (column) {
            case 5:
                vo.setDataInicioValidade(DateUtil.strToDate((String) aValue));
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ReinfEvento evt = (ReinfEvento) this.getObjects().get(rowIndex);
        ReinfPreEvento vo = evt.getPreEvento();
        switch (columnIndex) {
            case 0:
                // An event without an identifier yet shows 0 rather than an empty cell, which
                // keeps the cell consistent with the Long column class.
                if (evt.getIdentificador() != null) {
                    return evt.getIdentificador();
                } else {
                    return 0L;
                }
            case 1:
                return vo.getIdentificador();
            case 2:
                return vo.getUsuario();
            case 3:
                return vo.getTipoEventoReinf().getCodigo().toUpperCase();
            case 4:
                // The pre-event's type code is compared as a short against the three
                // EnumEsocialTipoEvento values. Any other code shows "INDEFINIDO".
                if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value) {
                    return "Alteração";
                } else if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value) {
                    return "Inclusão";

                } else if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_EXLUSAO.value) {
                    return "Exclusão";

                } else {
                    return "INDEFINIDO";
                }
            case 5:
                return vo.getDataInicioValidade();
            case 6:
                return vo.getDataFimVal();
            case 7:
                // Without a linked send record the row is labelled as not sent. Statuses 0, 1 and
                // 2 map to the authorised, error and processing labels.
                if (vo.getReinfEvento() == null) {
                    return "Não Enviado";
                }
                if (vo.getReinfEvento().getStatus().equals(0L)) {
                    return "Enviado e " + "Autorizado";
                } else if (vo.getReinfEvento().getStatus().equals(1L)) {
                    return "Erro";
                } else if (vo.getReinfEvento().getStatus().equals(2L)) {
                    return "Em processamento";
                }
                // unknown status falls through and shows the receipt number
            case 8:
                // Shows the receipt number, or an empty string when no send record is linked.
                return vo.getReinfEvento() != null ? vo.getReinfEvento().getNrRecibo() : "";
        }
        // Reached only for a column index outside 0–8.
        return null;
    }
}
