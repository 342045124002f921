/*
 * Edits one prospection event, its date, commercial phase and subject, as an item of a list held
 * by an enclosing screen, through the ContatoToolbarItens placed at its top. afterShow loads the
 * phases into the combo. screenToCurrentObject copies the fields into the ProspeccaoPessoasEvt
 * and, on the first save, creates the RelacionamentoPessoa that carries the subject, tied to the
 * person given through setPessoa. setPessoa must therefore be called before a new event is stored,
 * and confirmAction itself writes nothing.
 */
package mentor.gui.frame.marketing.prospeccaopessoas;

import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoasEvt;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The events of the prospection of a person: the date, the commercial phase reached and the
 * subject of the contact made, kept as a relationship with the person.
 */
public class ProspeccaoPessoasEventoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens toolbarItens = new ContatoToolbarItens();
    private final ContatoDateTextField txtDataEvento = new ContatoDateTextField();
    private final ContatoComboBox cmbFaseComercial = new ContatoComboBox();
    private final ContatoTextField txtAssunto = new ContatoTextField();
    /**
     * Used only when a new relationship is created; an event whose relationship already exists
     * keeps its own person.
     */
    private Pessoa pessoa;

    public ProspeccaoPessoasEventoFrame() {
        setLayout(new GridBagLayout());
        toolbarItens.setBasePanel(this);
        GridBagConstraints c = new GridBagConstraints();
        // The toolbar spans the three field columns of row 0.
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        txtAssunto.setColumns(40);
        // rotulos and campos are paired by index, so both arrays must keep the same length and
        // order; each label goes to row 1 and its field to row 2 of column i.
        String[] rotulos = {"Data do Evento", "Fase Comercial", "Assunto"};
        Component[] campos = {txtDataEvento, cmbFaseComercial, txtAssunto};
        for (int i = 0; i < campos.length; i++) {
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText(rotulos[i]);
            c = new GridBagConstraints();
            c.gridx = i;
            c.gridy = 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(5, 5, 0, 0);
            add(lbl, c);
            c = new GridBagConstraints();
            c.gridx = i;
            c.gridy = 2;
            c.anchor = GridBagConstraints.NORTHWEST;
            // Only the subject column (i == 2) takes extra width; weighty 1.0 with the NORTHWEST
            // anchor keeps the fields at the top.
            c.weightx = i == 2 ? 1.0 : 0.0;
            c.weighty = 1.0;
            c.insets = new Insets(0, 5, 0, 0);
            add(campos[i], c);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List fases = new ArrayList();
            // The leading null entry lets the combo show, and keep, an event with no phase.
            fases.add(null);
            fases.addAll(Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFaseComercial(), "descricao"));
            cmbFaseComercial.setModel(new DefaultComboBoxModel(fases.toArray()));
        } catch (ExceptionService ex) {
            // A failed search is rethrown as FrameDependenceException with the service's message
            // appended.
            throw new FrameDependenceException("Erro ao pesquisar as fases comerciais. " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        ProspeccaoPessoasEvt vo = (ProspeccaoPessoasEvt) currentObject;
        if (vo != null) {
            txtDataEvento.setDate(vo.getDataEvento());
            cmbFaseComercial.setSelectedItem(vo.getFaseComercial());
            // An event without a relationship shows an empty subject.
            txtAssunto.setText(vo.getRelacionamentoPessoa() != null ? vo.getRelacionamentoPessoa().getAssunto() : null);
        }
        // The toolbar's navigation buttons are refreshed even when there is no event to show.
        toolbarItens.manageItemNavigationButtons();
    }

    /**
     * A new event opens a relationship with the person prospected, on the event's date, by the
     * logged user.
     */
    @Override
    public void screenToCurrentObject() {
        // An existing event is updated in place, keeping its identity and relationship; a new one
        // is made only when currentObject holds none.
        ProspeccaoPessoasEvt vo = currentObject instanceof ProspeccaoPessoasEvt ? (ProspeccaoPessoasEvt) currentObject : new ProspeccaoPessoasEvt();
        vo.setDataEvento(txtDataEvento.getDate());
        vo.setFaseComercial((FaseComercial) cmbFaseComercial.getSelectedItem());
        RelacionamentoPessoa rel = vo.getRelacionamentoPessoa();
        // The relationship is built once, on the first save, taking the person, company, user and
        // current time at that moment; later saves leave these four untouched.
        if (rel == null) {
            rel = new RelacionamentoPessoa();
            rel.setPessoa(pessoa);
            rel.setEmpresa(StaticObjects.getLogedEmpresa());
            rel.setUsuario(StaticObjects.getUsuario());
            rel.setDataCadastro(new Date());
            vo.setRelacionamentoPessoa(rel);
        }
        // Date and subject are copied on every save, so the relationship's date follows the
        // event's: moving the event to another day moves the relationship too.
        rel.setDataRelacionamento(vo.getDataEvento());
        rel.setAssunto(txtAssunto.getText());
        currentObject = vo;
    }

    /**
     * An event kept in the list is checked as it stands; one being edited, as the screen shows it.
     */
    @Override
    public boolean isValidBeforeSave() {
        // With toolbar state 0 the date comes from the stored event; in any other state it comes
        // from the field being edited.
        Date data = toolbarItens.getState() == 0 && currentObject instanceof ProspeccaoPessoasEvt
                ? ((ProspeccaoPessoasEvt) currentObject).getDataEvento() : txtDataEvento.getDate();
        // State 0 with no current event has nothing to check, so it passes.
        if (toolbarItens.getState() == 0 && currentObject == null) {
            return true;
        }
        if (data == null) {
            DialogsHelper.showError("Informe a data do evento.");
            txtDataEvento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A confirmed event stays in the prospection's list, and is saved with its prospection.
     */
    @Override
    public void confirmAction() {
    }

    public ContatoToolbarItens getContatoToolbarItens() {
        return toolbarItens;
    }

    /**
     * The person prospected, for the relationship of the next new event.
     */
    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new generic DAO for ProspeccaoPessoasEvt is built on each call.
        return new CoreBaseDAO(ProspeccaoPessoasEvt.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataEvento.requestFocus();
    }
}
