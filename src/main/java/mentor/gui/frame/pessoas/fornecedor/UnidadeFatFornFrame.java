/*
 * Edits a UnidadeFatFornecedor: a description, an inscrição estadual, "default" and "active"
 * flags, and an address entered through an embedded EnderecoFrame shown inside a scroll pane.
 * currentObjectToScreen and screenToCurrentObject copy the record to and from the widgets, and
 * each also drives the address panel's own conversion in the same direction. isInscricaoEstadual
 * rebuilds the address from its widgets, checks the inscrição estadual against the UF of the
 * address's city, and either shows an error or rewrites the field in formatted form. It runs when
 * the field loses focus and again at the end of isValidBeforeSave.
 */
package mentor.gui.frame.pessoas.fornecedor;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoInscricaoEstadualTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class UnidadeFatFornFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Created when the field is initialised, which is before the constructor body runs. The
     * constructor places it in the scroll pane only after initComponents has created that pane.
     */
    private EnderecoFrame pnlEndereco = new EnderecoFrame();
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcUnidadeFatPadrao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoScrollPane scroolEndereco;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdenticador;
    private ContatoInscricaoEstadualTextField txtInscricaoEstadual;

    /**
     * setViewportView must follow initComponents, because scroolEndereco is still null before that
     * call.
     */
    public UnidadeFatFornFrame() {
        initComponents();

        contatoToolbarItens1.setBasePanel(this);
        txtDescricao.setColuns(100);
        txtInscricaoEstadual.setColumns(25);
        scroolEndereco.setViewportView(pnlEndereco);
    }

    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtInscricaoEstadual = new ContatoInscricaoEstadualTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtIdenticador = new IdentificadorTextField();
        scroolEndereco = new ContatoScrollPane();
        chcUnidadeFatPadrao = new ContatoCheckBox();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        // The inner panel and the address scroll pane are both fixed at a height of 1700, so the
        // address area keeps a tall fixed height and does not stretch with the window.
        contatoPanel1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 1700));
        contatoPanel1.setMinimumSize(new Dimension(255, 1700));
        contatoPanel1.setPreferredSize(new Dimension(255, 1700));
        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtInscricaoEstadual.setMinimumSize(new Dimension(110, 18));
        txtInscricaoEstadual.setPreferredSize(new Dimension(110, 18));
        // Leaving the field triggers the UF check and formatting in isInscricaoEstadual.
        txtInscricaoEstadual.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtInscricaoEstadualFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtInscricaoEstadual, gridBagConstraints);

        contatoLabel2.setText("Inscrição Estadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtIdenticador, gridBagConstraints);
        scroolEndereco.setMaximumSize(new Dimension(32767, 1700));
        scroolEndereco.setMinimumSize(new Dimension(23, 1700));
        scroolEndereco.setPreferredSize(new Dimension(2, 1700));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 8;
        // Fill BOTH with both weights at 1.0 lets the address scroll pane take all spare width
        // inside contatoPanel1.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(scroolEndereco, gridBagConstraints);

        // Both check boxes sit on row 2, in columns 4 and 5, beside the identifier field.
        chcUnidadeFatPadrao.setText("Unidade Fat. Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(chcUnidadeFatPadrao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * The Boolean returned by isInscricaoEstadual is ignored here.
     */
    private void txtInscricaoEstadualFocusLost(FocusEvent evt) {
        isInscricaoEstadual();
    }

    @Override
    public void initializeObject(Object VO) {
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen unchanged.
        UnidadeFatFornecedor vo = (UnidadeFatFornecedor) currentObject;
        if (vo != null) {
            txtIdenticador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // When the stored inscrição estadual is null, the field is not cleared and keeps its
            // previous text.
            if (vo.getInscricaoEstadual() != null) {
                txtInscricaoEstadual.setText(vo.getInscricaoEstadual().toUpperCase());
            }
            // The address object is set before the address panel is told to show it, so that it
            // shows this record's address.
            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();
            chcUnidadeFatPadrao.setSelectedFlag(vo.getUnidadeFatPadrao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call. The inscrição estadual is upper-cased and then
        // passed through ToolString.refina before it is stored.
        UnidadeFatFornecedor vo = new UnidadeFatFornecedor();
        vo.setIdentificador(txtIdenticador.getLong());
        vo.setDescricao(txtDescricao.getText());
        if (txtInscricaoEstadual.getText() != null) {
            vo.setInscricaoEstadual(ToolString.refina(txtInscricaoEstadual.getText().toUpperCase()));
        }
        // The address panel must rebuild its own currentObject from its widgets before
        // getCurrentObject is read below. Otherwise the record would get that panel's stale
        // address object.
        pnlEndereco.screenToCurrentObject();
        vo.setUnidadeFatPadrao(chcUnidadeFatPadrao.isSelectedFlag());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        currentObject = vo;
    }

    //Testa Inscrição Estadual
    private Boolean isInscricaoEstadual() {
        // The check is skipped for null text and for "ISENTO" in any case; for example, "isento"
        // passes equalsIgnoreCase and skips everything. It also needs the address to have a city
        // with a UF. Every path returns true. The outcome is visible only as the error dialog or
        // as the rewritten field text.
        if ((txtInscricaoEstadual.getText() != null) && (!(txtInscricaoEstadual.getText().toUpperCase().equalsIgnoreCase("ISENTO")))) {
            // This has a side effect: it replaces the address panel's currentObject with one built
            // from its widgets.
            pnlEndereco.screenToCurrentObject();
            Endereco e = (Endereco) pnlEndereco.getCurrentObject();
            if ((e.getCidade() != null) && (e.getCidade().getUf() != null)) {
                // The UF sigla is refined before the test, while the raw text typed in the field
                // is passed unchanged.
                if (!IsValid.testUnidadeFederativaInscricaoEstadual(ToolString.refina(e.getCidade().getUf().getSigla()), txtInscricaoEstadual.getText())) {
                    ContatoDialogsHelper.showError("Inscrição Estadual parece ser Inválida.");
                    return true;
                } else {
                    // Only a valid value is rewritten into the formatted form for that UF; an
                    // invalid one stays as typed.
                    txtInscricaoEstadual.setText(FormatUtil.formatIE(e.getCidade().getUf().getSigla(), txtInscricaoEstadual.getText()));
                }
            }
        }
        return true;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getUnidadeFatFornecedorDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        // currentObject must be a non-null UnidadeFatFornecedor built by screenToCurrentObject.
        // Description is checked first, and on failure focus moves to its field.
        UnidadeFatFornecedor vo = (UnidadeFatFornecedor) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // When the address fails its own validation, this method returns false without showing a
        // message of its own.
        retValue = pnlEndereco.isValidBeforeSave();
        if (!retValue) {
            return false;
        }

        // Here retValue is already true. The inscrição estadual check can show an error dialog but
        // does not change the result, and any formatting it applies changes only the text field,
        // not the vo built earlier.
        isInscricaoEstadual();
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
        // The description field gets first focus; it is also the first field checked in
        // isValidBeforeSave.
        txtDescricao.requestFocus();
    }
}
