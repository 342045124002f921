package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdRateio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CelProdHorasTableModel extends StandardTableModel {

    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class, Double.class, Boolean.class};
    private boolean editarRateioInf;

    public CelProdHorasTableModel(List objects) {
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

    /**
     * The weight typed by hand is open only while the screen lets weights be set by hand.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 5 || (columnIndex == 4 && editarRateioInf);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoCelProdRateio vo = (AnaliseCustoCelProdRateio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getIdentificador() : null;
            case 1:
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getDescricao() : null;
            case 2:
                return vo.getHorasApontadas();
            case 3:
                return vo.getPesoRateio();
            case 4:
                return vo.getPesoRateioInf();
            case 5:
                return vo.getRatearCelula() != null && vo.getRatearCelula() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoCelProdRateio vo = (AnaliseCustoCelProdRateio) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                vo.setPesoRateioInf((Double) aValue);
                break;
            case 5:
                vo.setRatearCelula((Boolean) aValue ? 1 : 0);
                break;
        }
    }

    public void setEditarRateioInf(boolean editarRateioInf) {
        this.editarRateioInf = editarRateioInf;
    }
}
