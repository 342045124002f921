/*
 * Lists EsocEstabelecimentos5011 rows in a read-only two-column table. It shows the CNPJ and the
 * upper-cased name of the establishment's company.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import com.touchcomp.basementor.model.vo.EsocEstabelecimentos5011;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TotInssEstabelecimentoTableModel extends StandardTableModel {

    public TotInssEstabelecimentoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false
    };

    Class[] types = new Class[]{
        String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Both columns walk estabelecimento, empresa and pessoa with no null checks, and column 0 also
     * needs the pessoa's complemento. A missing link throws NullPointerException, and other
     * indices give null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocEstabelecimentos5011 vo = (EsocEstabelecimentos5011) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getEstabelecimento().getEmpresa().getPessoa().getComplemento().getCnpj();
            }
            case 1: {
                return vo.getEstabelecimento().getEmpresa().getPessoa().getNome().toUpperCase();
            }

        }
        return null;
    }
}
