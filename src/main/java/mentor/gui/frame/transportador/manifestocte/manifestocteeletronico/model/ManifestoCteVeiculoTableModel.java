/*
 * Binds a list of ManifestoCteVeiculo rows to a Swing table with eight columns, every one of them
 * editable. getValueAt shows the wheel type, body type and licensing UF as description or sigla
 * strings, while setValueAt expects the whole entity objects for those columns, as a combo editor
 * supplies them. The Principal flag is stored as a short and exposed as a Boolean, converting in
 * both directions.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.ManifestoCteVeiculo;
import com.touchcomp.basementor.model.vo.TipoCarroceriaVeiculo;
import com.touchcomp.basementor.model.vo.TipoRodadoVeiculo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ManifestoCteVeiculoTableModel extends StandardTableModel {

    public ManifestoCteVeiculoTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 1 to 3 report Double and column 7 reports Boolean, so JTable can use number and
     * checkbox renderers; other indices report String or Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Boolean.class;
        }
        return Object.class;
    }

    /**
     * Every index returns true, including any outside 0 to 7.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
        }
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ManifestoCteVeiculo vo = (ManifestoCteVeiculo) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getPlaca();
            case 1:
                return vo.getTara();
            case 2:
                return vo.getCapPeso();
            case 3:
                return vo.getCapVolumetrica();
            // A null reference gives a null value instead of being dereferenced; for example, a
            // vehicle with no UF yet returns null for column 6.
            case 4:
                if (vo.getTipoRodadoVeiculo() != null)
                    return vo.getTipoRodadoVeiculo().getDescricao();
                return null;
            case 5:
                if (vo.getTipoCarroceriaVeiculo() != null)
                    return vo.getTipoCarroceriaVeiculo().getDescricao();
                return null;
            case 6:
                if (vo.getUfLicenciamento() != null)
                    return vo.getUfLicenciamento().getSigla();
                return null;
            case 7:
                // The literal is cast to short so it boxes to Short and equals can match the
                // stored value; 1 gives true, and 0 or any other value gives false.
                return vo.getPrincipal().equals((short) 1);
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        ManifestoCteVeiculo vo = (ManifestoCteVeiculo) getObject(row);

        switch (column) {
            case 0:
                // A plate is stored only when it has exactly 7 characters. For example, "ABC1234"
                // is accepted, while "ABC123" keeps the old plate and shows an error dialog.
                String placa = (String) aValue;
                if (placa.length() == 7) {
                    vo.setPlaca((String) aValue);
                } else {
                    DialogsHelper.showError("Placa do veículo deverá ter 7 caracter!");
                }
                break;

            // Columns 1 to 3 cast straight to Double, so the editor must deliver Double values.
            case 1:
                vo.setTara((Double) aValue);
                break;

            case 2:
                vo.setCapPeso((Double) aValue);
                break;

            case 3:
                vo.setCapVolumetrica((Double) aValue);
                break;

            // Columns 4 to 6 store the object chosen in the combo, not the string that getValueAt
            // displays.
            case 4:
                vo.setTipoRodadoVeiculo((TipoRodadoVeiculo) aValue);
                break;
            case 5:
                vo.setTipoCarroceriaVeiculo((TipoCarroceriaVeiculo) aValue);
                break;
            case 6:
                vo.setUfLicenciamento((UnidadeFederativa) aValue);
                break;
            case 7:
                // A checked box stores 1 and an unchecked one stores 0, matching the test in
                // getValueAt.
                vo.setPrincipal(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }

    }
}
