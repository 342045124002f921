/*
 * Backs a seven-column table of DocumentosRefNFPropriaPR rows, each pointing at a
 * NotaFiscalPropria. Columns 1 to 4 are read from the linked note, and only the NFe key in column
 * 5 can be typed. A click in column 6 reaches action, which opens a note finder, links the result
 * and copies its key. It then asks the owning GrupoDocRefenciadosNFPropriaFrame to recalculate
 * taxes when a frame was supplied.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class DocRefNFPropriaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(DocRefNFPropriaTableModel.class);
    /**
     * The owner frame is optional. It stays null with the one-argument constructor, and
     * recalcularImpostosNotaPropria then does nothing.
     */
    private GrupoDocRefenciadosNFPropriaFrame grupoDocReferenciadosNFPropriaFrame;

    public DocRefNFPropriaTableModel(List objects) {
        super(objects);
    }

    public DocRefNFPropriaTableModel(List objects, GrupoDocRefenciadosNFPropriaFrame grupo) {
        super(objects);
        this.grupoDocReferenciadosNFPropriaFrame = grupo;
    }

    /**
     * Once a note is linked, column 5 locks because its key was copied from that note. Column 6
     * stays active so the note can be replaced.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        DocumentosRefNFPropriaPR documento = (DocumentosRefNFPropriaPR) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            return false;
        case 1:
            return false;
        case 2:
            return false;
        case 3:
            return false;
        case 4:
            return false;
        case 5:
            return documento.getNotaFiscalPropria() == null;
        case 6:
            return true;
        default:
            return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case 0:
            return Long.class;
        case 1:
            return String.class;
        case 2:
            return Integer.class;
        case 3:
            return Date.class;
        case 4:
            return String.class;
        case 5:
            return String.class;
        case 6:
            return ContatoButton.class;
        default:
            return Object.class;
        }
    }

    /**
     * Columns 1 to 4 return null until a note is linked; column 4 reads the description of the
     * note's UnidadeFatCliente.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefNFPropriaPR documento = (DocumentosRefNFPropriaPR) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            return documento.getIdentificador();
        case 1:
            if (documento.getNotaFiscalPropria() != null) {
                return documento.getNotaFiscalPropria().getSerie();
            }
            return null;
        case 2:
            if (documento.getNotaFiscalPropria() != null) {
                return documento.getNotaFiscalPropria().getNumeroNota();
            }
            return null;
        case 3:
            if (documento.getNotaFiscalPropria() != null) {
                return documento.getNotaFiscalPropria().getDataEmissaoNota();
            }
            return null;
        case 4:
            if (documento.getNotaFiscalPropria() != null) {
                return documento.getNotaFiscalPropria().getUnidadeFatCliente().getDescricao();
            }
            return null;
        case 5:
            return documento.getChaveNFe();
        case 6:
            return null;
        default:
            return null;
        }
    }

    /**
     * The NFe key is the only writable column; edits to any other column are dropped.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DocumentosRefNFPropriaPR documento = (DocumentosRefNFPropriaPR) getObject(row);
        switch (column) {
        case 5:
            documento.setChaveNFe((String) aValue);
            break;
        default:
            break;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    /**
     * The search runs for any column that triggers this method, and the finder's result replaces
     * the linked note even when it is null. The key copy and the tax recalculation happen only for
     * a non-null note, so the previous key survives an empty result.
     */
    @Override
    public void action(JTable table, int row, int column) {
        DocumentosRefNFPropriaPR documento = (DocumentosRefNFPropriaPR) getObject(row);
        NotaFiscalPropria nf = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalPropria());
        documento.setNotaFiscalPropria(nf);
        if (nf != null) {
            documento.setChaveNFe(nf.getChaveNFE());
            recalcularImpostosNotaPropria();
        }
    }

    /**
     * Delegates to the owner frame's method of the same name; it is skipped when no frame was
     * given.
     */
    private void recalcularImpostosNotaPropria() {
        if (grupoDocReferenciadosNFPropriaFrame != null) 
          grupoDocReferenciadosNFPropriaFrame.recalcularImpostosNotaPropria();
    }

}
