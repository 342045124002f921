/*
 * Table model for the TituloRepresentante rows of a title, showing representative id, name,
 * commission base value and commission percentage. Typing an id into column 0 looks the
 * representative up through RepresentanteUtilities and stores the result; the name column follows
 * from it and cannot be edited. A lookup that fails with a service error, an unknown id or an
 * inactive representative shows its own message and stores null, clearing the representative on
 * that row.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class TituloRepresentantesTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public TituloRepresentantesTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 1, the name, is read-only; editability does not depend on the row.
     */
    boolean[] canEdit = new boolean[]{true, false, true, true};

    Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TituloRepresentante r = (TituloRepresentante) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no representative shows 0 for the id and an empty name.
                if (r.getRepresentante() != null) {
                    return r.getRepresentante().getIdentificador();
                }
                return 0;
            case 1:
                if (r.getRepresentante() != null) {
                    // The name is taken from the representative's Pessoa.
                    return r.getRepresentante().getPessoa().getNome();
                }
                return "";
            case 2:
                if (r != null) {
                    return r.getVrBCComissao();
                }
                return "";
            case 3:
                if (r != null) {
                    return r.getPercComissao();
                }
                return "";
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TituloRepresentante r = (TituloRepresentante) this.getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // Null input is ignored, but a failed lookup returns null and replaces the current
                // representative.
                if (aValue != null) {
                    r.setRepresentante(getRepresentante(aValue));
                }
                break;

            case 2:
                if (aValue != null) {
                    // Values are cast to Double, matching the Double column classes of columns 2
                    // and 3.
                    r.setVrBCComissao((Double) aValue);
                }
                break;

            case 3:
                if (aValue != null) {
                    r.setPercComissao((Double) aValue);
                }
                break;
        }
    }

    private Representante getRepresentante(Object aValue) {
        Representante r;
        String aux = aValue.toString();
        final Long id = Long.parseLong(aux);
        // Ids of 0 or below return null without a lookup, so typing 0 removes the representative
        // from the row.
        if (id > 0) {
            try {
                // Not-found and inactive representatives come back as exceptions, each mapped to
                // its own error dialog.
                r = RepresentanteUtilities.findRepresentante(id);
                return r;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Representante");
                return null;
            } catch (RepresentanteNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Representante não encontrado");
                return null;
            } catch (RepresentanteNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Representante inativo");
                return null;
            }
        } else {
            return null;
        }
    }
}
