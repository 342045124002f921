package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Executante;

import contatocore.util.ContatoDateUtil;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExecutanteTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, true, true, true, true};
    Class[] types = new Class[]{Long.class, String.class, Date.class, Date.class, Double.class, Double.class};

    public ExecutanteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Executante vo = (Executante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPessoa() != null ? vo.getPessoa().getIdentificador() : null;
            case 1:
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 2:
                return vo.getDataHoraInicio();
            case 3:
                return vo.getDataHoraFinal();
            case 4:
                return vo.getValorHora();
            case 5:
                return vo.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Executante vo = (Executante) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setDataHoraInicio(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 3: {
                Date data = ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm");
                vo.setDataHoraFinal(data != null ? new Timestamp(data.getTime()) : null);
                break;
            }
            case 4:
                vo.setValorHora((Double) aValue);
                break;
            case 5:
                vo.setValorTotal((Double) aValue);
                break;
        }
    }
}
