/*
 * Swing form panel for creating and editing a Safra record. It lays out the identifier,
 * registration date, company, description and start and end date fields, and maps them to and from
 * a Safra held in currentObject. currentObjectToScreen fills the fields from a loaded Safra, and
 * screenToCurrentObject builds a fresh Safra from the fields. isValidBeforeSave checks that Safra
 * before confirmAction saves it through the parent class, using the DAO from getDAO. The company
 * and last-update timestamp are kept in fields between load and save, so an edited record keeps
 * them. Focus-lost handlers on both date fields reject a start date later than the end date.
 */
package mentor.gui.frame.agronegocio.safra;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Safra;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import util.ExceptionUtilities;

public class SafraFrame extends BasePanel {

    /**
     * Company of the record last shown by currentObjectToScreen; screenToCurrentObject reuses it
     * only when an identifier is present, so editing never moves a record to the logged-in
     * company.
     */
    private Empresa empresa;
    /**
     * Update timestamp carried from the loaded record back into the rebuilt Safra; clearScreen
     * sets it to null so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel lblDataFinal;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public SafraFrame() {
        this.initComponents();
    }

    private void initComponents() {

        this.contatoLabel1 = new ContatoLabel();
        this.txtIdentificador = new ContatoLongTextField();
        this.txtDataCadastro = new ContatoDateTextField();
        this.txtEmpresa = new ContatoTextField();
        this.contatoLabel2 = new ContatoLabel();
        this.txtDescricao = new ContatoTextField();
        this.contatoLabel3 = new ContatoLabel();
        this.txtDataInicial = new ContatoDateTextField();
        this.txtDataFinal = new ContatoDateTextField();
        this.lblDataFinal = new ContatoLabel();

        // Grid rows: 0 identifier label, 1 identifier/registration date/company, 2 description
        // label, 3 description, 4 date labels, 5 start and end dates.
        this.setLayout(new GridBagLayout());

        this.contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // No gridx/gridy is set here, so the relative defaults place this first component at cell
        // (0,0).
        this.add(this.contatoLabel1, gridBagConstraints);

        this.txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtIdentificador, gridBagConstraints);

        this.txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        this.add(this.txtDataCadastro, gridBagConstraints);

        this.txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // Spanning ten columns with weightx 1.0 lets the company field take the spare horizontal
        // width of the row.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.add(this.txtEmpresa, gridBagConstraints);

        this.contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spanning twelve columns runs the description under the whole identifier/date/company
        // row.
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtDescricao, gridBagConstraints);

        this.contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.contatoLabel3, gridBagConstraints);

        // Editing the start date runs the same order check as the end date, so the pair is checked
        // whichever field loses focus last.
        this.txtDataInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                SafraFrame.this.txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.txtDataInicial, gridBagConstraints);

        this.txtDataFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                SafraFrame.this.txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 gives this last row the spare vertical space, keeping every field pinned to
        // the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.add(this.txtDataFinal, gridBagConstraints);

        this.lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        this.add(this.lblDataFinal, gridBagConstraints);
    }

    /**
     * Both listener targets drop the event and delegate to the no-argument check below.
     */
    private void txtDataInicialFocusLost(FocusEvent evt) {
        this.txtDataFinalFocusLost();
    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
        this.txtDataFinalFocusLost();
    }

    /**
     * Prepares a new entry: the registration date becomes now and the company name comes from the
     * logged-in company, which must have a pessoa.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.txtDataCadastro.setDate(new Date());
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.dataAtualizacao = null;
    }

    /**
     * Clears the end date when both dates are set and the start is strictly after the end; for
     * example, start on the 10th and end on the 1st of the same month fails, while equal dates
     * pass because after is strict.
     */
    private void txtDataFinalFocusLost() {
        if ((this.txtDataInicial.getDate() != null)
                && (this.txtDataFinal.getDate() != null)
                && (this.txtDataInicial.getDate().after(this.txtDataFinal.getDate()))) {
            this.txtDataFinal.clear();
            ContatoDialogsHelper.showError("Data Inicial não pode ser maior que a data Final!");
            // Focus goes back to the emptied end date so the user re-enters it at once.
            this.txtDataFinal.requestFocus();
        }
    }

    /**
     * Returns false at the first missing value (description blank after trimming, then start date,
     * then end date), showing an error and focusing the matching field; a null currentObject also
     * fails, with no message.
     */
    @Override
    public boolean isValidBeforeSave() {

        boolean value = true;
        Safra vo = (Safra) this.currentObject;

        if (vo == null) {
            return false;
        }
        value = (vo.getNome() != null) && (vo.getNome().trim().length() > 0);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatorio!");
            this.txtDescricao.requestFocus();
            return false;
        }

        value = (vo.getDataInicial() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Data Inicial é Obrigatorio!");
            this.txtDataInicial.requestFocus();
            return false;
        }

        value = (vo.getDataFinal() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Data Final é Obrigatorio!");
            this.txtDataFinal.requestFocus();
            return false;
        }

        return value;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // A failure whose message chain contains the UNQ1_SAFRA marker is reported as a
            // duplicate description, after the screen is cleared; any other ExceptionService is
            // rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SAFRA")) {
                this.clearScreen();
                throw new ExceptionService("Já existe uma Safra cadastrada com mesma Descrição!");
            }
            throw ex;
        }
    }

    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            Safra vo = (Safra) this.currentObject;
            // A Safra without an identifier leaves the identifier field as it was.
            if (vo.getIdentificador() != null) {
                this.txtIdentificador.setLong(vo.getIdentificador());
            }
            this.empresa = vo.getEmpresa();
            // Expects the Safra to carry a company with a pessoa, since the name is read from it
            // without a null check.
            this.txtEmpresa.setText(this.empresa.getPessoa().getNome());
            this.txtDescricao.setText(vo.getNome());
            this.txtDataCadastro.setDate(vo.getDataCadastro());
            this.txtDataInicial.setDate(vo.getDataInicial());
            this.txtDataFinal.setDate(vo.getDataFinal());
            this.dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new Safra instead of changing the loaded one, so every value that is not
        // copied here is absent from the saved object.
        Safra vo = new Safra();

        // An identifier above zero marks an existing record and keeps its stored company;
        // otherwise the logged-in company becomes the owner.
        if (this.txtIdentificador.getLong() != null && this.txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(this.txtIdentificador.getLong());
            vo.setEmpresa(this.empresa);
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDataCadastro(this.txtDataCadastro.getDate());
        vo.setDataFinal(this.txtDataFinal.getDate());
        vo.setDataInicial(this.txtDataInicial.getDate());
        // The description is stored upper-cased, so "safra soja" is saved as "SAFRA SOJA".
        vo.setNome(this.txtDescricao.getText().toUpperCase());
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getSafraDAO();
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    /**
     * Has no body, so printing from this panel does nothing.
     */
    @Override
    public void print() throws ExceptionService {
    }
}
