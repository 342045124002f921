/*
 * Adapts a list of VersaoRepositorioBI records to ten table columns, reading repository,
 * responsible person and node data through each version. Only the client-default flag in column 7
 * and the document in column 8 are written back into the record. The flag is stored as a short, 1
 * for true and 0 for false, and read back as a Boolean, so the checkbox and the record stay in
 * step.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.model.vo.DocRelatoriosRev;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RepositorioBi;
import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CarregarBiTableModel extends StandardTableModel {

    public CarregarBiTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false,
        false, false, false, 
        false, true, false,
        true
    };

    /**
     * getColumnClass indexes this array directly by column, so it must keep exactly ten entries in
     * the order of CarregarBiColumnModel.
     */
    Class[] types =
            new Class[]{
                String.class, String.class,
                String.class, Long.class, Long.class,
                String.class, String.class, Boolean.class, String.class,
                String.class
            };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 7:
                return true;
            case 9:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    boolean buscarBi = false;

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        VersaoRepositorioBI vo = (VersaoRepositorioBI) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Joins the version identifier and the repository name, so identifier 12 and name
                // Vendas give 12 - Vendas.
                return vo.getIdentificador() + " - " + vo.getRepositorioBI().getNomeBi();
            case 1:
                return vo.getRepositorioBI().getDescricao();
            case 2:
                return vo.getPessoaResponsavel().getNome();
            case 3:
                // Column 3 shows the repository's version number, while column 4 shows this
                // version's own number.
                return vo.getRepositorioBI().getNumeroVersao();
            case 4:
                return vo.getNumeroVersao();
            case 5:
                return getNodos(vo.getRepositorioBI());
            case 6:
                return vo.getDescricaoAlteracoes();
            case 7:
                // A null flag, or any value other than 1, shows as unchecked.
                return vo.getVersaoBIPadraoCliente() != null
                        && (vo.getVersaoBIPadraoCliente()).shortValue() == 1;
            case 8:
                return vo.getDocRelatoriosRev();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        VersaoRepositorioBI vo = (VersaoRepositorioBI) getObjects().get(row);
        switch (column) {
            case 7:
                // True stores 1 and false stores 0, matching the read in getValueAt.
                Boolean b = (Boolean) aValue;
                if (b) {

                    vo.setVersaoBIPadraoCliente((short) 1);

                } else {
                    vo.setVersaoBIPadraoCliente((short) 0);
                }
                break;
            case 8:
                vo.setDocRelatoriosRev((DocRelatoriosRev)aValue);
                break;
        }
    }

    /**
     * Appends each node's text followed by a semicolon, so nodes A and B give A;B; and an empty
     * node list gives an empty string.
     */
    private Object getNodos(RepositorioBi repositorioBI) {
        StringBuilder sb = new StringBuilder();
        for (Nodo nodo : repositorioBI.getNodos()) {
            sb.append(nodo.toString());
            sb.append(";");
        }
        return sb.toString();
    }
}
