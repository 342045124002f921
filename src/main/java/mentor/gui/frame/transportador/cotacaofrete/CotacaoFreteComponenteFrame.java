/*
 * Builds a Swing form for one CotacaoFreteComponente, with an identifier, a SearchEntityFrame for
 * choosing a ComponenteFrete, and a value. The constructor builds the widgets first and then wires
 * them, binding the toolbar to this panel and pointing the search panel at the ComponenteFrete
 * DAO. currentObjectToScreen and screenToCurrentObject copy these three values between the fields
 * and the inherited currentObject. Unlike a combo, the choices here come from the search panel
 * when it is used, so no data is loaded when the form is shown.
 */
package mentor.gui.frame.transportador.cotacaofrete;

import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.CotacaoFreteComponente;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CotacaoFreteComponenteFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoToolbarItens contatoToolbarItens;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblValor;
    private SearchEntityFrame pnlComponenteFrete;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    public CotacaoFreteComponenteFrame() {
        initComponents();
        // Must follow initComponents, because initEvents calls into the toolbar and search panel
        // that initComponents creates.
        initEvents();
    }

    private void initEvents() {
        getContatoToolbarItens().setBasePanel(this);
        // Without this DAO the search panel would have no source of ComponenteFrete records to
        // search.
        pnlComponenteFrete.setBaseDAO(CoreDAOFactory.getInstance().getDAOComponenteFrete());
    }

    private void initComponents() {

        contatoToolbarItens = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlComponenteFrete = new SearchEntityFrame();
        lblValor = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        contatoToolbarItens.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // gridx and gridy are left at their default RELATIVE value, which puts this first
        // component added at the top-left cell, above the identifier at row 1.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoToolbarItens, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlComponenteFrete, gridBagConstraints);

        lblValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Giving weight only to the last cell lets it take all spare space, so the other rows stay
        // packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

    }

    
    @Override
    public void currentObjectToScreen() {
        CotacaoFreteComponente vo = (CotacaoFreteComponente) currentObject;
        // A null currentObject leaves the fields unchanged rather than clearing them.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlComponenteFrete.setAndShowCurrentObject(vo.getComponenteFrete());
            txtValor.setDouble(vo.getValor());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call builds a new object holding only the three values on this form, replacing
        // whatever currentObject held before.
        CotacaoFreteComponente vo = new CotacaoFreteComponente();
        vo.setIdentificador(txtIdentificador.getLong());
        // Whatever entity the search panel currently holds is cast to ComponenteFrete; the cast
        // relies on the DAO set in initEvents.
        vo.setComponenteFrete((ComponenteFrete) pnlComponenteFrete.getCurrentObject());
        vo.setValor(txtValor.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCotacaoFreteComponente();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the search panel, skipping the identifier field.
        pnlComponenteFrete.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    public ContatoToolbarItens getContatoToolbarItens() {
        return contatoToolbarItens;
    }

}
