/*
 * Lists OpcoesInspecaoTipoInspecaoContNumeracao rows, each pairing an inspection type with a
 * numbering control. Each side shows its identifier and its upper-cased description. Each side
 * also has a search button, in column 2 or 5, whose click goes through action, opens a finder on
 * the matching DAO and stores the chosen object on the row. No cell is edited as text, so rows
 * change only through those searches.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model;

import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoTipoInspecaoContNumeracao;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;

public class TipoInspecaoContNumeracaoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private Logger logger = Logger.getLogger(this.getClass());

    public TipoInspecaoContNumeracaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the two button columns, 2 and 5, are editable; every displayed value is read-only.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true, false, false, true
    };

    /**
     * Identifiers are Long, descriptions are String, and both button columns are
     * ContatoButtonColumn, in the same column order as canEdit.
     */
    Class[] types = new Class[]{
        Long.class, String.class, ContatoButtonColumn.class, Long.class, String.class, ContatoButtonColumn.class
    };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 6;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesInspecaoTipoInspecaoContNumeracao vo = (OpcoesInspecaoTipoInspecaoContNumeracao) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            // A missing type or control shows identifier 0 and an empty description instead of
            // null.
            case 0:
                if (vo.getTipoInspecao() != null) {
                    return vo.getTipoInspecao().getIdentificador();
                }
                return 0l;
            case 1:
                if (vo.getTipoInspecao() != null) {
                    // Descriptions are upper-cased only for display; the stored value keeps its
                    // original case.
                    return vo.getTipoInspecao().getDescricao().toUpperCase();
                }
                return "";
            case 3:
                if (vo.getControleNumeracao() != null) {
                    return vo.getControleNumeracao().getIdentificador();
                }
                return 0l;
            case 4:
                if (vo.getControleNumeracao() != null) {
                    return vo.getControleNumeracao().getDescricao().toUpperCase();
                }
                return "";
                
        }
        // Button columns 2 and 5 have no value.
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        OpcoesInspecaoTipoInspecaoContNumeracao vo = (OpcoesInspecaoTipoInspecaoContNumeracao) getObject(row);
        // Column 2 searches inspection types and column 5 searches numbering controls; clicks on
        // other columns do nothing.
        if (column == 2) {
            buscarTipoInspecao(vo);
        } else if (column == 5) {
            buscarControleNumeracao(vo);
        }
    }

    private void buscarTipoInspecao(OpcoesInspecaoTipoInspecaoContNumeracao vo) {
        // A null result from findOne keeps the type already on the row.
        TipoInspecao tipo = (TipoInspecao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoInspecao());
        if (tipo != null) {
            vo.setTipoInspecao(tipo);
        }
    }

    private void buscarControleNumeracao(OpcoesInspecaoTipoInspecaoContNumeracao vo) {
        // Same rule as the type search: only a non-null control replaces the current one.
        ControleNumeracaoInsp controle = (ControleNumeracaoInsp) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOControleNumeracaoInsp());
        if (controle != null) {
            vo.setControleNumeracao(controle);
        }
    }

  /**
   * Does nothing, because no column takes typed input; the only changes come from the searches in
   * action.
   */
  @Override
  public void setValueAt(Object aValue, int row, int column) {}
}
