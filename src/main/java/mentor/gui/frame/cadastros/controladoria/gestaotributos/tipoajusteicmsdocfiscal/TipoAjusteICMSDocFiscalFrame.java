/*
 * Edits one TipoAjusteICMSDocFiscal record in a Swing form with fields for identifier,
 * description, an eight-character code, UF and a complementary note. currentObjectToScreen fills
 * the fields from currentObject. It joins six code parts into the code and looks up the stored UF
 * sigla to get a UnidadeFederativa for the combo. screenToCurrentObject does the reverse: it
 * builds a new object, cutting the code into its six parts at fixed positions and storing the
 * selected UF's sigla. afterShow fills the UF combo from every UnidadeFederativa the service
 * returns, and the UF selection and getSiglaUF draw on that list.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.tipoajusteicmsdocfiscal;

import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

public class TipoAjusteICMSDocFiscalFrame extends BasePanel {

    /**
     * Used by getUFSelected and afterShow to log service errors before they are swallowed or
     * rethrown.
     */
    Logger logger = Logger.getLogger(TipoAjusteICMSDocFiscalFrame.class);

    private ContatoComboBox cmbUF;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private JScrollPane jScrollPane1;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacaoComplementar;

    public TipoAjusteICMSDocFiscalFrame() {
        initComponents();
        txtCodigo.setColuns(8);
        txtDescricao.setColuns(300);
        txtObservacaoComplementar.setColuns(300);
        txtObservacaoComplementar.setLineWrap(true);
    }

    private void initComponents() {

        cmbUF = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacaoComplementar = new ContatoTextArea();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        // Rows by gridy: the Identificador label (left at default grid position) sits above the
        // identifier field in row 1; Descrição takes rows 2–3, Código rows 4–5, UF rows 6–7 and
        // the note rows 8–9.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbUF, gridBagConstraints);

        contatoLabel1.setText("UF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descricão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtCodigo.setMinimumSize(new java.awt.Dimension(150, 25));
        txtCodigo.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel3.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Observação Complementar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(700, 96));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 96));

        txtObservacaoComplementar.setColumns(20);
        txtObservacaoComplementar.setRows(5);
        txtObservacaoComplementar.setMinimumSize(new java.awt.Dimension(650, 10));
        txtObservacaoComplementar.setPreferredSize(new java.awt.Dimension(650, 10));
        jScrollPane1.setViewportView(txtObservacaoComplementar);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The scroll pane is the only cell with weight, so it takes all spare space; with the
        // NORTHWEST anchor and no fill, the whole form stays packed in the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(500, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoAjusteICMSDocFiscal vo = (TipoAjusteICMSDocFiscal) currentObject;
            // A null, zero or negative identifier is not written to the field.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            // The six parts are joined in the order screenToCurrentObject cuts them (1+1+1+1+1+3
            // characters); for example "1","2","3","4","5","678" gives "12345678".
            txtCodigo.setText(findCodigoTipoAjuste(vo));
            cmbUF.setSelectedItem(getUFSelected(vo));
            txtObservacaoComplementar.setText(vo.getOBSCompl());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so any value of the loaded record that has no field
        // on this screen is not carried into currentObject.
        TipoAjusteICMSDocFiscal vo = new TipoAjusteICMSDocFiscal();
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        // The form has no separate fields for these two notes, so both take the description text.
        vo.setOBSLivro(txtDescricao.getText());
        vo.setOBSUsual(txtDescricao.getText());
        // The code is split only when it is exactly 8 characters long; otherwise the six parts
        // stay unset and isValidBeforeSave rejects the save. For example "12345678" gives
        // "1","2","3","4","5" and "678".
        if (isValidCodigo()) {
            vo.setCodReflexoApIcms(txtCodigo.getText().substring(0, 1));
            vo.setTipoApuracao(txtCodigo.getText().substring(1, 2));
            vo.setCodResponsabilidade(txtCodigo.getText().substring(2, 3));
            vo.setCodInfluenciaRecol(txtCodigo.getText().substring(3, 4));
            vo.setOrigemTributacao(txtCodigo.getText().substring(4, 5));
            vo.setCodAjusteIcms(txtCodigo.getText().substring(5, 8));
        }
        // Null when no UF is selected.
        vo.setCodigoUF(getSiglaUF());
        vo.setOBSCompl(txtObservacaoComplementar.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoAjusteICMSDocFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Builds the eight-character code shown on screen; it is the inverse of the substring split in
     * screenToCurrentObject.
     */
    private String findCodigoTipoAjuste(TipoAjusteICMSDocFiscal vo) {
        return vo.getCodReflexoApIcms() + vo.getTipoApuracao() + vo.getCodResponsabilidade() + vo.getCodInfluenciaRecol() + vo.getOrigemTributacao() + vo.getCodAjusteIcms();
    }

    /**
     * Turns the stored sigla into a UnidadeFederativa for the combo. On a service error it logs
     * and returns null, which clears the combo selection.
     */
    private Object getUFSelected(TipoAjusteICMSDocFiscal vo) {
        String sigla = vo.getCodigoUF();
        UnidadeFederativa uf = null;
        try {
            uf = (UnidadeFederativa) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOUnidadeFederativa(), "sigla", sigla, 0);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return uf;
    }

    /**
     * Reads the UnidadeFederativa chosen in the combo, whose entries come from afterShow.
     */
    private String getSiglaUF() {
        UnidadeFederativa uf = (UnidadeFederativa) cmbUF.getSelectedItem();
        // Sem UF selecionada, a validação antes de salvar informa o usuário
        if (uf == null) {
            return null;
        }
        return uf.getSigla();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order: description, then UF, then code. The first one that
        // fails shows its message and stops the rest.
        Boolean retValue = true;
        TipoAjusteICMSDocFiscal vo = (TipoAjusteICMSDocFiscal) currentObject;
        // Description is read from currentObject, so it matches the screen only after
        // screenToCurrentObject has replaced currentObject; the UF and code checks read the
        // widgets directly.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            return false;
        }
        if (cmbUF.getSelectedItem() == null) {
            DialogsHelper.showError("Campo UF é obrigatório!");
            return false;
        }
        if (!isValidCodigo()) {
            DialogsHelper.showError("O campo Codigo deve conter 8 digitos!");
            return false;
        }
        return retValue;

    }

    private Boolean isValidCodigo() {
        // Only the length is checked, not which characters are typed; the same test decides
        // whether screenToCurrentObject splits the code.
        if (txtCodigo.getText().length() == 8) {
            return true;
        }
        return false;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // On a service error the error is logged and a FrameDependenceException is thrown before
        // setModel runs, so the combo keeps whatever model it had.
        List<UnidadeFederativa> ufs = new ArrayList<UnidadeFederativa>();
        try {
            ufs = (List<UnidadeFederativa>) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao carregar as Unidades Federativas" + e.getMessage());
        }
        cmbUF.setModel(new DefaultComboBoxModel(ufs.toArray()));
    }

}
