/*
 * Table model for DocAntTransporteCTe rows. Each row carries a CT-e key that must be 44 characters
 * long, and a ConjuntoTransportador chosen either by typing its id in column 2 or by pressing the
 * finder button in column 4. The carrier name and payment id columns are read-only and derived
 * from linked objects. Whether the key can be edited depends on the status of the CT-e linked
 * through the row's emissor. The lookup helper logs and reports ExceptionService failures and
 * yields null.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CteDocAntTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private Logger logger = Logger.getLogger(this.getClass());

    public CteDocAntTableModel(List objects) {
        super(objects);
    }
    /**
     * The finder button sits at index 4, which is why that column has the ContatoButtonColumn
     * class. The other columns hold Long ids or String text.
     */
    Class[] types = new Class[]{Long.class, String.class, Long.class, String.class, ContatoButtonColumn.class, Long.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editability is decided per row because column 1 depends on that row's linked CT-e.
        DocAntTransporteCTe vo = (DocAntTransporteCTe) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                // The key is locked only when the linked CT-e info has status 100, 2, 101 or 3. It
                // stays editable if any link in the chain emissor → CT-e → info is null or the
                // status has any other value. For example, status 100 gives false, while status 0
                // or a missing CteInfo gives true.
                if (vo.getEmissorDocAntCTe() != null && vo.getEmissorDocAntCTe().getCte() !=null && vo.getEmissorDocAntCTe().getCte().getCteInfo()!=null && 
                        (vo.getEmissorDocAntCTe().getCte().getCteInfo().getStatus() == 100 
                            || vo.getEmissorDocAntCTe().getCte().getCteInfo().getStatus() == 2 
                            || vo.getEmissorDocAntCTe().getCte().getCteInfo().getStatus() == 101 
                            || vo.getEmissorDocAntCTe().getCte().getCteInfo().getStatus() == 3)) {
                    return false;
                } else {
                    return true;
                }
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return false;
            default:
                return false;
        }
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocAntTransporteCTe vo = (DocAntTransporteCTe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // An empty key is shown as an empty string, the same as null.
                if (vo.getChaveCTe() != null && vo.getChaveCTe().length() > 0) {
                    return vo.getChaveCTe();
                } else {
                    return "";
                }
            case 2:
                // With no transport set, column 2 shows 0 and column 3 shows an empty name.
                if (vo.getConjuntoTransportador() != null) {
                    return vo.getConjuntoTransportador().getIdentificador();
                } else {
                    return 0l;
                }
            case 3:
                if (vo.getConjuntoTransportador() != null) {
                    // When a transport set is present, its aggregated carrier and that carrier's
                    // pessoa are dereferenced without checks, so both must be set.
                    return vo.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getNome();
                } else {
                    return "";
                }
            case 5:
                // Column 5 shows the id of the payment reached through the globalized-payment
                // link, and 0 when that link is absent. Column 4 reads null because it only hosts
                // the button.
                if (vo.getCteGlobalizadoPagtoTranspAgregado() != null) {
                    return vo.getCteGlobalizadoPagtoTranspAgregado().getPagtoTranspAgregado().getIdentificador();
                } else {
                    return 0l;
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DocAntTransporteCTe vo = (DocAntTransporteCTe) getObject(row);
        switch (column) {
            case 1:
                // Expects a non-null String value. The trimmed form is stored before it is
                // checked.
                vo.setChaveCTe(((String) aValue).trim());
                // The key is stored trimmed first, then cleared to null unless its length is
                // exactly 44.
                if (vo.getChaveCTe().trim().length() != 44) {
                    // For example, a pasted key with 44 characters between surrounding spaces
                    // passes after trimming. A 43-character key shows this error and leaves the
                    // row's key null.
                    DialogsHelper.showError("Chave deve possuir 44 caracteres.");
                    vo.setChaveCTe(null);
                }
                break;
            case 2:
                // A null id leaves the transport set unchanged. Any other id replaces it with the
                // lookup result, which may be null.
                if (aValue != null) {
                    vo.setConjuntoTransportador(pesquisarConjuntoTransportador((Long) aValue));
                }
                break;

        }
    }

    /**
     * Only the button in column 4 triggers the finder, and its result replaces the current
     * transport set.
     */
    @Override
    public void action(JTable table, int row, int column) {
        DocAntTransporteCTe vo = (DocAntTransporteCTe) getObject(row);
        if (column == 4) {
            vo.setConjuntoTransportador(pesquisarConjuntoTransportador(null));
        }
    }

    /**
     * A non-null id does a direct primary-key fetch, and a null id opens the finder.
     * ExceptionService is logged and shown as an error dialog, and null is returned.
     */
    private ConjuntoTransportador pesquisarConjuntoTransportador(Long idConjuntoTransportador) {
        ConjuntoTransportador conjuntoTransportador = null;
        try {
            if (idConjuntoTransportador != null) {
                conjuntoTransportador = (ConjuntoTransportador) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOConjuntoTransportador(), idConjuntoTransportador);
            } else {
                conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOConjuntoTransportador());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Conjunto Transportador!");
        }
        return conjuntoTransportador;
    }
}
