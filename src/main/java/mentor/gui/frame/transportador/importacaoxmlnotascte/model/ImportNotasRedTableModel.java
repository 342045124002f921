/*
 * Lists imported XMLNota documents in eight columns and lets the user assign a tomador unit to
 * each one. Series, number, emitter and recipient come from the NF-e when getNfeProc is non-null,
 * and otherwise from element 0 of getCteProc. Column 5 takes a typed client identifier, which
 * setValueAt resolves through findClienteTomador. The column 7 button calls action, which opens a
 * finder over UnidadeFatCliente. Both routes store the unit on the row object itself, and columns
 * 5 and 6 then read it back through getClienteTomador.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import cteapplication2.model.CteProc;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ImportNotasRedTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Written to only when findClienteTomador catches a lookup exception.
     */
    private static Logger logger = Logger.getLogger(ImportNotasRedTableModel.class);

    public ImportNotasRedTableModel(final List objects) {
        super(objects);
    }

    /**
     * If getNfeProc is null, the document columns take get(0) from getCteProc without checking it,
     * so such a row needs at least one CT-e.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        XMLNota vo = ((XMLNota) getObject(rowIndex));
        switch (columnIndex) {
            case 0:
                if (vo.getNfeProc() != null) {
                    return vo.getNfeProc().getNFe().getInfNFe().getIde().getSerie();
                } else {
                    return ((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getIde().getSerie();
                }
            case 1:
                if (vo.getNfeProc() != null) {
                    // Boxed as Long to agree with the Long class declared for column 1.
                    return new Long(vo.getNfeProc().getNFe().getInfNFe().getIde().getNNF());
                } else {
                    return ((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getIde().getNCT();
                }
            case 2:
                return vo.getChaveNFeCTe();
            case 3:
                if (vo.getNfeProc() != null) {
                    return vo.getNfeProc().getNFe().getInfNFe().getEmit().getXNome();
                } else {
                    return ((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getEmit().getXNome();
                }
            case 4:
                if (vo.getNfeProc() != null) {
                    return vo.getNfeProc().getNFe().getInfNFe().getDest().getXNome();
                } else {
                    return ((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getDest().getXNome();
                }
            case 5:
                // With no tomador set, columns 5 and 6 return null and show as empty cells.
                if (vo.getClienteTomador() != null) {
                    return vo.getClienteTomador().getCliente().getIdentificador();
                }
                return null;
            case 6:
                if (vo.getClienteTomador() != null) {
                    return vo.getClienteTomador().getDescricao();
                }
                return null;
            case 7:
                // Static button text; the click itself is handled in action.
                return "Pesquisar";
        }
        return null;
    }

    /**
     * Column classes drive JTable's choice of renderer and editor. Declaring column 5 as Long
     * makes the default editor build a Long from the typed text before setValueAt runs.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Long.class;
            case 6:
                return String.class;
            case 7:
                return ContatoButton.class;
        }
        return Object.class;
    }

    /**
     * Column 5 (identifier entry) and column 7 (button) are the only editable ones. Every other
     * column is derived from the document or from the tomador.
     */
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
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
                return true;
            case 6:
                return false;
            case 7:
                return true;
            default:
                return false;
        }
    }

    /**
     * Kept equal to the eight cases, 0 to 7, used by the other column methods.
     */
    public int getColumnCount() {
        return 8;
    }

    /**
     * Writes happen only for column 5. The lookup result is stored even when it is null, so a
     * rejected identifier replaces an earlier tomador with nothing after the error dialog closes.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        XMLNota vo = ((XMLNota) getObject(rowIndex));
        switch (columnIndex) {
            case 5:
                vo.setClienteTomador(findClienteTomador((Long) aValue));
                break;
            default:
                break;
        }
    }

    /**
     * Not-found and service failures are both logged, shown in a dialog and turned into null,
     * which setValueAt stores as is.
     */
    private UnidadeFatCliente findClienteTomador(Long identificador) {
        try {
            return ClienteUtilities.findUnidadeFatCliente(identificador);
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * The table and column arguments are not used. The row index picks the XMLNota, and the
     * existing tomador is kept when the finder returns null.
     */
    public void action(JTable table, int row, int column) {
        XMLNota vo = (XMLNota) getObject(row);
        UnidadeFatCliente unidade = (UnidadeFatCliente) FinderFrame.findOne(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        if (unidade != null) {
            vo.setClienteTomador(unidade);
        }
    }
}
