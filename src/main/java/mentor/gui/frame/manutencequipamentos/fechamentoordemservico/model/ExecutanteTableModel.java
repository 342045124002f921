/*
 * Backs the table of people who worked on a service order. Each row is an Executante: start, end
 * and hourly rate can be edited, while the person's name and the total are only shown. setValueAt
 * parses the typed date text and writes straight into the row's object, which getValueAt then
 * reads back.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Executante;

import contatocore.util.ContatoDateUtil;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentorcore.tools.DateUtil;

/**
 * Rows are Executante objects. The start, end and rate are typed; the total is the rate times the
 * hours between start and end, recomputed on each edit.
 */
public class ExecutanteTableModel extends StandardTableModel {

    public ExecutanteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
            case 2:
                return Date.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 1 to 3 are editable; the name and the total, columns 0 and 4, are not.
        return columnIndex >= 1 && columnIndex <= 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Executante vo = (Executante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no person shows an empty name instead of failing.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 1:
                return vo.getDataHoraInicio();
            case 2:
                return vo.getDataHoraFinal();
            case 3:
                return vo.getValorHora();
            case 4:
                return vo.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The date editor hands back text in "dd/MM/yyyy-HH:mm".
        Executante vo = (Executante) getObject(row);
        switch (column) {
            case 1:
                vo.setDataHoraInicio(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 2:
                Date fim = ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm");
                // The end is wrapped in a Timestamp, while the start is stored as the parsed Date
                // itself; a null parse result clears the end.
                vo.setDataHoraFinal(fim != null ? new Timestamp(fim.getTime()) : null);
                break;
            case 3:
                vo.setValorHora((Double) aValue);
                break;
            default:
                // Any other column returns before the total step and leaves the row unchanged.
                return;
        }
        // Skipped while any of the three is missing, so the total keeps its previous value until
        // all are set. Example: a rate of 50.0 with a start of 08:00 and an end of 10:30 gives
        // 50.0 times the hours calcularDifHoras returns, which is 125.0 if that is 2.5.
        if (vo.getValorHora() != null && vo.getDataHoraInicio() != null && vo.getDataHoraFinal() != null) {
            vo.setValorTotal(vo.getValorHora() * DateUtil.calcularDifHoras(vo.getDataHoraInicio(), vo.getDataHoraFinal()));
        }
    }
}
