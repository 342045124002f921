/*
 * Swing form for one BloqueioLancamentoContabil record: a read-only identifier, the logged-in
 * company's name, and a start and end date. BasePanel works through the overridden hooks, and they
 * share the inherited currentObject. currentObjectToScreen fills the widgets from it, and
 * screenToCurrentObject replaces it with a new VO built from the widgets. isValidBeforeSave casts
 * and reads currentObject, so it depends on screenToCurrentObject having run first. The company is
 * never taken from the record: it is shown from, and saved as, the logged-in company's data.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabil;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

public class BloqueioLancamentoContabilFrame extends BasePanel {

    /**
     * Start date of the period. getFirstFocus, validation and clearing all go through this widget.
     */
    private ContatoDateTextField TxtDataInicial;
    private ContatoDateTextField contatoDateTextField;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    /**
     * Read-only display of the logged-in company's name, refilled on load and on clear.
     */
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public BloqueioLancamentoContabilFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoDateTextField = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        TxtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        txtIdentificador.setReadOnly();
        // The grid has four rows: row 0 holds the identifier label, row 1 the identifier and
        // company fields, row 2 the date labels, and row 3 the date fields.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The company field takes all extra width, and its 100-pixel left inset keeps it clear of
        // the identifier field.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The start date takes all extra height, so the rows stay packed at the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(TxtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            BloqueioLancamentoContabil vo = (BloqueioLancamentoContabil) currentObject;
            // The screen is filled only for a record that already has an identifier, so a VO with
            // a null identifier leaves the widgets as they are.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
                // The name comes from the session's logged company, not from the record being
                // shown.
                txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
                TxtDataInicial.setDate(vo.getDataInicial());
                txtDataFinal.setDate(vo.getDataFinal());
            }
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A new VO is built on every call, so record properties that are not on this form do not
        // carry over from the previous currentObject.
        BloqueioLancamentoContabil vo = new BloqueioLancamentoContabil();
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataInicial(TxtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        // The company group is fixed to the logged-in company's group, whatever group the loaded
        // record had.
        vo.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getIBloqueioLancamentoContabilDAO();
    }

    @Override
    public void getFirstFocus() {
        TxtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        BloqueioLancamentoContabil vo = (BloqueioLancamentoContabil) currentObject;

        boolean retValue = true;
        // Required checks run in order: start date, end date, then the range. The first failure
        // shows its message, moves focus and stops.
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe a Data Inicial.");
            TxtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // The comparison uses the widgets directly and is strict, so equal dates pass. For
        // example, start 10 and end 10 is accepted, but start 11 and end 10 clears both dates and
        // returns false.
        if (TxtDataInicial.getDate().after(txtDataFinal.getDate())) {
            DialogsHelper.showError("Data Final não pode ser menor que a Data Inicial.");
            TxtDataInicial.clear();
            txtDataFinal.clear();
            TxtDataInicial.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void clearScreen() {
        // The base clear blanks every widget, so the company name is written back afterwards to
        // keep it on screen.
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }
}
