/*
 * Edits a FaseComercial record through two fields, identifier and description, placed one per row.
 * currentObjectToScreen and screenToCurrentObject copy those two values between currentObject and
 * the fields, isValidBeforeSave refuses a blank description, and getDAO names the DAO for
 * FaseComercial.
 */
package mentor.gui.frame.marketing.prospeccaopessoas;

import com.touchcomp.basementor.model.vo.FaseComercial;

import contato.swing.ContatoTextField;

import java.awt.GridBagLayout;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The commercial phases (FaseComercial) that the events of a prospection of people reach: a
 * description. The prospection takes the phase of its latest event.
 */
public class FaseComercialFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();

    public FaseComercialFrame() {
        setLayout(new GridBagLayout());
        txtDescricao.setColumns(40);
        Celulas.addLinha(this, "Identificador", txtIdentificador, 0);
        Celulas.addLinha(this, "Descrição", txtDescricao, 1);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the fields as they are.
        FaseComercial vo = (FaseComercial) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // An existing FaseComercial is updated in place, so its other fields survive; a new one is
        // made only when currentObject holds none.
        FaseComercial vo = currentObject instanceof FaseComercial ? (FaseComercial) currentObject : new FaseComercial();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The description is read from currentObject, not from the field, so screenToCurrentObject
        // must have run first; on failure the error is shown and focus goes to the description
        // field.
        if (!TextValidation.validateRequired(((FaseComercial) currentObject).getDescricao())) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFaseComercial();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
