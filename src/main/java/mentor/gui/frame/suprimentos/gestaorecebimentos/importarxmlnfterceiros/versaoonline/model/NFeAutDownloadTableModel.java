/*
 * Shows one read-only row per queried note (ConsultaNFeDestNFe), with its number, issue date,
 * issuer name, CNPJ/CPF, access key and status in six columns declared as String.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NFeAutDownloadTableModel extends StandardTableModel {

    /**
     * All six entries are false, so nothing in the table can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class};

    public NFeAutDownloadTableModel(List objects) {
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
        ConsultaNFeDestNFe vo = (ConsultaNFeDestNFe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrNota();
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getNomeEmitente();
            case 3:
                return vo.getCNPJCpf();
            case 4:
                return vo.getChNFe();
            case 5:
                // The status shows as its code and description joined by " - "; a note with no
                // status leaves the cell empty instead of failing.
                return vo.getSituacaoNFe() != null ? vo.getSituacaoNFe().getCodigo() + " - " + vo.getSituacaoNFe().getDescricao() : null;
            default:
                return null;
        }
    }
}
