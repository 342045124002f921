/*
 * Shows a DapiRessarcimentoST's identifier under a toolbar bound to this panel. It also holds the
 * GeracaoDapiFrame that is passed in through setGeracaoDapiFrame. screenToCurrentObject only
 * creates a record when none exists, while confirm, delete and the DAO lookup do no work here.
 */
package mentor.gui.frame.fiscal.geracaodapi;

import com.touchcomp.basementor.model.vo.DapiRessarcimentoST;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoToolbarItens;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The ST refund records (line 70) of a DAPI, computed by the generation and kept in its list by
 * the panel's toolbar; the DAPI saves them.
 */
public class DapiRessarcimentoSTFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens contatoToolbarItens1 = new ContatoToolbarItens();
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private GeracaoDapiFrame geracaoDapiFrame;

    public DapiRessarcimentoSTFrame() {
        contatoToolbarItens1.setBasePanel(this);
        add(contatoToolbarItens1, Celulas.constraints(0, 0));
        // The identifier is only displayed, so the panel has no editable field.
        txtIdentificador.setEditable(false);
        Celulas.add(this, "Identificador", txtIdentificador, 0, 1, 80);
    }

    public void setGeracaoDapiFrame(GeracaoDapiFrame geracaoDapiFrame) {
        this.geracaoDapiFrame = geracaoDapiFrame;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            txtIdentificador.setLong(((DapiRessarcimentoST) currentObject).getIdentificador());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Creates an empty record when none is current. No field is copied into it because the one
        // field shown cannot be edited.
        if (currentObject == null) {
            currentObject = new DapiRessarcimentoST();
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
    }
}
