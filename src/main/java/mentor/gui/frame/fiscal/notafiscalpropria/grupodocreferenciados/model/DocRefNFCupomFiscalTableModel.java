/*
 * Adapts a list of DocumentosRefCupomFiscalPR objects to the seven columns laid out by
 * DocRefNFCupomFiscalCollumnModel, and listens for presses of the button in column 6. A press
 * opens a finder, links the chosen CupomFiscal to the row and copies its COO, ECF sequence and
 * document model into the row. While a coupon is linked those three fields are read-only. With no
 * coupon they are typed by hand and stored through setValueAt.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.DocumentosRefCupomFiscalPR;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import org.apache.log4j.Logger;

public class DocRefNFCupomFiscalTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(DocRefNFCupomFiscalTableModel.class);

    public DocRefNFCupomFiscalTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 3 to 5 are editable only while the row has no linked coupon, and column 6 is always
     * editable so that the button can receive clicks.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        DocumentosRefCupomFiscalPR documento = (DocumentosRefCupomFiscalPR) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return false;

            case 1:
                return false;

            case 2:
                return false;

            case 3:
                return documento.getCupomFiscal() == null;

            case 4:
                return documento.getCupomFiscal() == null;

            case 5:
                return documento.getCupomFiscal() == null;

            case 6:
                return true;

            default: {
                return false;
            }
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;

            case 1:
                return Long.class;

            case 2:
                return Date.class;

            case 3:
                return String.class;

            case 4:
                return String.class;

            case 5:
                return String.class;

            case 6:
                return ContatoButton.class;

            default: {
                return Object.class;
            }
        }
    }

    /**
     * Columns 1 and 2 come from the linked coupon and are null when none is linked, while column 6
     * holds only the button and has no value.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefCupomFiscalPR documento = (DocumentosRefCupomFiscalPR) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return documento.getIdentificador();

            case 1:
                if (documento.getCupomFiscal() != null) {
                    return documento.getCupomFiscal().getIdentificador();
                }
                return null;

            case 2:
                if (documento.getCupomFiscal() != null) {
                    // The date is read through getCupom(), so a linked coupon whose getCupom() is
                    // null makes this line throw.
                    return documento.getCupomFiscal().getCupom().getDataEmissao();
                }
                return null;

            case 3:
                return documento.getNumeroOrdemSeqECF();

            case 4:
                return documento.getNumeroCOO();

            case 5:
                return documento.getModeloDocFiscal();

            case 6:
                return null;

            default: {
                return null;
            }
        }
    }

    /**
     * Only columns 3 to 5 are written, and edits to any other column are dropped. The casts expect
     * the editors to deliver a String for columns 3 and 4 and a ModeloDocFiscal for column 5.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {

        DocumentosRefCupomFiscalPR documento = (DocumentosRefCupomFiscalPR) getObject(row);

        switch (column) {
            case 3:
                documento.setNumeroOrdemSeqECF((String) aValue);
                break;

            case 4:
                documento.setNumeroCOO((String) aValue);
                break;

            case 5:
                documento.setModeloDocFiscal((ModeloDocFiscal) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        // This count must stay equal to the seven columns of the column model, indexes 0 to 6.
        return 7;
    }

    @Override
    public void action(JTable table, int row, int column) {
        DocumentosRefCupomFiscalPR documento = (DocumentosRefCupomFiscalPR) getObject(row);

        // A null result from the finder is still stored below. That unlinks any earlier coupon and
        // makes columns 3 to 5 editable again, while leaving their last values in place.
        CupomFiscal cupomFiscal = (CupomFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOCupomFiscal());

        documento.setCupomFiscal(cupomFiscal);

        if (cupomFiscal != null) {
            // The COO and the ECF sequence number are turned into text and passed through
            // completaZeros with widths 6 and 3. Every new pick overwrites any hand-typed values.
            documento.setNumeroCOO(ToolString.completaZeros(cupomFiscal.getCupom().getNrCOO().toString(), 6, true));
            documento.setNumeroOrdemSeqECF(ToolString.completaZeros(cupomFiscal.getCupom().getImpressoraFiscal().getNrSequencialEcf().toString(), 3, true));
            documento.setModeloDocFiscal(cupomFiscal.getModeloDocFiscal());
        }
    }
}
