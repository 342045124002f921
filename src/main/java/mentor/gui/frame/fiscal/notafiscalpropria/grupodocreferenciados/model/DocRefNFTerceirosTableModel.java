/*
 * Backs a seven-column table of DocumentosRefNFTerceirosPR rows, each pointing at a
 * NotaFiscalTerceiros. Series, number, emission date and supplier description are read from the
 * linked note. Only the NFe key in column 5 is editable, and only while no note is linked. A click
 * in column 6 is handled by action, which opens a note finder, links the chosen note and copies
 * its NFe key.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefNFTerceirosPR;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class DocRefNFTerceirosTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(DocRefNFTerceirosTableModel.class);

    public DocRefNFTerceirosTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 5 becomes read-only once a note supplies the key; column 6 stays active so another
     * note can be chosen.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        DocumentosRefNFTerceirosPR documento = (DocumentosRefNFTerceirosPR) getObject(rowIndex);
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
	            return documento.getNotaFiscalTerceiros()==null;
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
     * Columns 1 to 4 yield null until a note is linked. Column 4 shows the description of the
     * note's UnidadeFatFornecedor.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefNFTerceirosPR documento = (DocumentosRefNFTerceirosPR) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            return documento.getIdentificador();
        case 1:
            if (documento.getNotaFiscalTerceiros()!=null) {
                return documento.getNotaFiscalTerceiros().getSerie();
            } return null;
        case 2:
            if (documento.getNotaFiscalTerceiros()!=null) {
                return documento.getNotaFiscalTerceiros().getNumeroNota();
            } return null;
        case 3:
            if (documento.getNotaFiscalTerceiros()!=null) {
                return documento.getNotaFiscalTerceiros().getDataEmissao();
            } return null;
        case 4:
            if (documento.getNotaFiscalTerceiros()!=null) {
                return documento.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getDescricao();
            } return null;
        case 5:
            return documento.getChaveNFe();
        case 6:
            return null;
        default:
            return null;
        }
    }

    /**
     * Only the NFe key (column 5) is stored; any other column index is ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DocumentosRefNFTerceirosPR documento = (DocumentosRefNFTerceirosPR) getObject(row);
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
     * The column argument is not consulted, and the finder's result, even null, replaces the
     * linked note. The key is copied only from a non-null note, so an empty result keeps the
     * previous key and unlocks column 5.
     */
    @Override
    public void action(JTable table, int row, int column) {
        DocumentosRefNFTerceirosPR documento = (DocumentosRefNFTerceirosPR) getObject(row);
        NotaFiscalTerceiros nf = (NotaFiscalTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
        documento.setNotaFiscalTerceiros(nf);
        if (nf!=null) {
            documento.setChaveNFe(nf.getChaveNFE());
        }
    }

}
