/*
 * Edits one stock-centre record (CentroEstoque) in a two-tab form panel. currentObjectToScreen
 * copies the entity's fields into the widgets, and screenToCurrentObject builds a fresh entity
 * from them, with stored short codes mapped to radio-button groups. When the logged company has a
 * non-null, non-zero number of stock-centre levels, the code field is typed against the company
 * mask. In that case validarCentrosSuperiores splits the code on dots to check that the parent
 * codes exist, derive the level and choose Sintético or Analítico. It runs when focus leaves the
 * code field and again in isValidBeforeSave. defaultMask, the text of the blank masked field, is
 * shared by loading, validation and clearing to tell an empty code from a typed one.
 */
package mentor.gui.frame.estoque.centroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.border.LineBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.centroestoque.CentroEstoqueUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class CentroEstoqueFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Timestamp of the loaded record. currentObjectToScreen saves it here because
     * screenToCurrentObject builds a new entity and must carry it over; clearScreen resets it to
     * null.
     */
    private Timestamp dataAtualizacao;
    Logger logger = Logger.getLogger(CentroEstoqueFrame.class);
    /**
     * Text the code field shows when nothing is typed, i.e. the mask template with its
     * placeholders. It is captured after the formatter is installed and after each clear, and a
     * code equal to it counts as not filled in.
     */
    private String defaultMask;
    private ContatoCheckBox chcPermitirEstNegativoVlr;
    private ContatoCheckBox chcPermitirEstoqueNegativoQtde;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupDisponibilidade;
    private ContatoButtonGroup groupSinteticoAnalitico;
    private ContatoButtonGroup groupTipoCentroEstoque;
    private ContatoButtonGroup groupTipoEstoque;
    private ContatoLabel lblAtencao;
    private ContatoPanel pnlCentEstSinteticoAnalitico;
    private SearchEntityFrame pnlParceiro;
    private SearchEntityFrame pnlUsuarioAlteracao;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbNaoDisponivel;
    private ContatoRadioButton rdbOutros;
    private ContatoRadioButton rdbPadrao;
    private ContatoRadioButton rdbProcesso;
    private ContatoRadioButton rdbProprio;
    private ContatoRadioButton rdbSimDisponivel;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTerceiros;
    private ContatoDoubleTextField txtCapacidadePeso;
    private ContatoDoubleTextField txtCapacidadeVolume;
    private ContatoMaskTextField txtCodigo;
    private ContatoDateTimeTextField txtDataAlteracao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtNivelCodigoCentEst;

    /**
     * Order matters: the widgets must exist before listeners and DAOs are attached, and
     * pnlParceiro needs its DAO before enableDisableParceiro clears it. initFields installs the
     * code mask, which also sets defaultMask.
     */
    public CentroEstoqueFrame() {
        initComponents();
        txtDescricao.setColuns(100);
        // Only these two radio buttons report to actionPerformed, so every action event received
        // here is a Próprio/Terceiros change.
        rdbProprio.addActionListener(this);
        rdbTerceiros.addActionListener(this);
        pnlParceiro.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        enableDisableParceiro();
        initFields();
        // The focus listener is added only to the code field, although focusLost still checks the
        // event source.
        txtCodigo.addFocusListener(this);
        rdbProprio.setReadWriteDontUpdate();
        rdbTerceiros.setReadWriteDontUpdate();
    }

    /**
     * Installs the code mask and hides the warning label until a loaded code is found blank. The
     * change-user and change-date fields are display-only because screenToCurrentObject takes the
     * user from the session.
     */
    private void initFields() {
        setMascaraCodigo();
        lblAtencao.setVisible(false);
        pnlUsuarioAlteracao.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioAlteracao.setReadOnly();
        txtDataAlteracao.setReadOnly();
    }

    /**
     * Creates the widgets and lays them out with GridBagLayout in two tabs. "Dados" holds
     * identity, description, code, level, the type groups, partner and capacities; "Validação
     * estoque" holds the negative-stock flags and the last change user and date. Each set of radio
     * buttons shares a ContatoButtonGroup, so at most one button per group is selected.
     */
    private void initComponents() {
        groupTipoCentroEstoque = new ContatoButtonGroup();
        groupTipoEstoque = new ContatoButtonGroup();
        groupDisponibilidade = new ContatoButtonGroup();
        groupSinteticoAnalitico = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbPadrao = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();
        pnlParceiro = new SearchEntityFrame();
        pnlCentEstSinteticoAnalitico = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtCapacidadeVolume = new ContatoDoubleTextField();
        txtCapacidadePeso = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        lblAtencao = new ContatoLabel();
        txtCodigo = new ContatoMaskTextField();
        contatoPanel4 = new ContatoPanel();
        rdbSimDisponivel = new ContatoRadioButton();
        rdbNaoDisponivel = new ContatoRadioButton();
        rdbProcesso = new ContatoRadioButton();
        txtNivelCodigoCentEst = new ContatoShortTextField();
        contatoLabel6 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        chcPermitirEstoqueNegativoQtde = new ContatoCheckBox();
        chcPermitirEstNegativoVlr = new ContatoCheckBox();
        pnlUsuarioAlteracao = new SearchEntityFrame();
        contatoLabel7 = new ContatoLabel();
        txtDataAlteracao = new ContatoDateTimeTextField();

        setLayout(new java.awt.GridBagLayout());

        // In contatoPanel3 the gridy values give the row order: 0 is the label, 1 holds id, date
        // and company, 2-3 description, 4-5 code, level and the level-type panel, 6 the warning, 7
        // the type panels, 8 the partner, and 9-12 the capacities.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 50, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Capacidade Peso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Centro Estoque"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(150, 46));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(150, 46));
        groupTipoCentroEstoque.add(rdbPadrao);
        rdbPadrao.setText("Padrão");
        contatoPanel1.add(rdbPadrao, new GridBagConstraints());

        groupTipoCentroEstoque.add(rdbOutros);
        rdbOutros.setText("Outros");
        contatoPanel1.add(rdbOutros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Tipo Centro Estoque"));
        groupTipoEstoque.add(rdbProprio);
        rdbProprio.setText("Próprio");
        contatoPanel2.add(rdbProprio, new GridBagConstraints());

        groupTipoEstoque.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        contatoPanel2.add(rdbTerceiros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel3.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        contatoPanel3.add(pnlParceiro, gridBagConstraints);

        pnlCentEstSinteticoAnalitico.setBorder(BorderFactory.createTitledBorder("Tipo nivel Centro Estoque"));
        pnlCentEstSinteticoAnalitico.setMinimumSize(new java.awt.Dimension(170, 46));
        pnlCentEstSinteticoAnalitico.setPreferredSize(new java.awt.Dimension(170, 46));
        groupSinteticoAnalitico.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        pnlCentEstSinteticoAnalitico.add(rdbSintetico, new GridBagConstraints());

        groupSinteticoAnalitico.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        pnlCentEstSinteticoAnalitico.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel3.add(pnlCentEstSinteticoAnalitico, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The weights on this last row take up any extra space, so the rows above stay packed at
        // the top-left of the tab.
        contatoPanel3.add(txtCapacidadeVolume, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCapacidadePeso, gridBagConstraints);

        contatoLabel4.setText("Capacidade Volume");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        lblAtencao.setForeground(new java.awt.Color(255, 0, 0));
        lblAtencao.setText("* Atenção:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(lblAtencao, gridBagConstraints);

        txtCodigo.setMinimumSize(new java.awt.Dimension(120, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Centro Estoque disponível"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(170, 46));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(170, 46));
        groupDisponibilidade.add(rdbSimDisponivel);
        rdbSimDisponivel.setText("Sim");
        contatoPanel4.add(rdbSimDisponivel, new GridBagConstraints());

        groupDisponibilidade.add(rdbNaoDisponivel);
        rdbNaoDisponivel.setText("Não");
        contatoPanel4.add(rdbNaoDisponivel, new GridBagConstraints());

        groupDisponibilidade.add(rdbProcesso);
        rdbProcesso.setText("Processo");
        contatoPanel4.add(rdbProcesso, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 19, 0, 0);
        contatoPanel3.add(txtNivelCodigoCentEst, gridBagConstraints);

        contatoLabel6.setText("Nível");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 19, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel3);

        chcPermitirEstoqueNegativoQtde.setText("Permitir Centro de Estoque Negativo(Quantitativo)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel5.add(chcPermitirEstoqueNegativoQtde, gridBagConstraints);

        chcPermitirEstNegativoVlr.setText("Permitir Centro de Estoque Negativo(Valor)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The large weights on the last checkbox row take the spare space of the second tab in the
        // same way.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel5.add(chcPermitirEstNegativoVlr, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        contatoPanel5.add(pnlUsuarioAlteracao, gridBagConstraints);

        contatoLabel7.setText("Data Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel5.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel5.add(txtDataAlteracao, gridBagConstraints);

        contatoTabbedPane1.addTab("Validação estoque", contatoPanel5);

        // Fill BOTH with non-zero weights lets the tabbed pane grow with the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Copies the current CentroEstoque into the widgets and does nothing when currentObject is
     * null. The mapping is: tipoCentroEstoque 1 is Padrão, anything else Outros;
     * tipoEstProprioTerceiros 1 is Próprio, anything else Terceiros; tipoDisponibilidade 0 is Sim,
     * 2 Processo, anything else Não; tipoSinteticoAnalitico 0 is Sintético, anything else
     * Analítico. The first two are read through shortValue(), so they must be non-null on a loaded
     * record.
     */
    @Override
    public void currentObjectToScreen() {
        CentroEstoque vo = ((CentroEstoque) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());

            // Kept in the field, not in a widget, so that screenToCurrentObject can give it to the
            // new entity it builds.
            dataAtualizacao = vo.getDataAtualizacao();

            if (vo.getTipoCentroEstoque().shortValue() == 1) {
                rdbPadrao.setSelected(true);
            } else {
                rdbOutros.setSelected(true);
            }

            if (vo.getTipoEstProprioTerceiros().shortValue() == 1) {
                rdbProprio.setSelected(true);
                // The button is selected before enableDisableParceiro runs, so for Próprio the
                // partner panel is emptied and hidden.
                enableDisableParceiro();
            } else {
                rdbTerceiros.setSelected(true);
                // For Terceiros the panel is made visible first and only then given the stored
                // partner. enableDisableParceiro clears the panel only when Terceiros is not
                // selected, so the partner survives.
                enableDisableParceiro();

                pnlParceiro.setCurrentObject(vo.getParceiro());
                pnlParceiro.currentObjectToScreen();
            }

            if (vo.getTipoDisponibilidade() == 0) {
                rdbSimDisponivel.setSelected(true);
            } else if (vo.getTipoDisponibilidade() == 2) {
                rdbProcesso.setSelected(true);
            } else {
                rdbNaoDisponivel.setSelected(true);
            }

            txtCodigo.setText(vo.getCodigo());
            // A stored code equal to the blank mask text means the record has no usable code.
            // showAtencao then flags the field, but only when the company uses code levels.
            if (txtCodigo.getText().equals(defaultMask)) {
                showAtencao();
            }
            txtCapacidadePeso.setDouble(vo.getCapacidadePeso());
            txtCapacidadeVolume.setDouble(vo.getCapacidadeVolume());
            txtNivelCodigoCentEst.setShort(vo.getNivelCodigoCentEst());

            if (vo.getTipoSinteticoAnalitico() == 0) {
                rdbSintetico.setSelected(true);
            } else {
                rdbAnalitico.setSelected(true);
            }

            chcPermitirEstoqueNegativoQtde.setSelectedFlag(vo.getPermitirEstoqueNegativo());
            chcPermitirEstNegativoVlr.setSelectedFlag(vo.getPermitirEstNegativoVlr());

            // Shows who made the last change; the widget is read-only, and on save the user is
            // replaced by the session user.
            pnlUsuarioAlteracao.setCurrentObject(vo.getUsuarioAlteracao());
            pnlUsuarioAlteracao.currentObjectToScreen();
            txtDataAlteracao.setDate(vo.getDataAtualizacao());
        }
    }

    /**
     * Builds a new CentroEstoque from the widgets instead of updating the loaded one, restoring
     * identificador and the saved dataAtualizacao. It writes the reverse of the load mapping:
     * Padrão 1 else 9, Próprio 1 else 2 with the partner, Sim 0, Processo 2 else 1, Sintético 0
     * else 1. Description and code are upper-cased, and the change user is always the session
     * user.
     */
    @Override
    public void screenToCurrentObject() {
        CentroEstoque vo = new CentroEstoque();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        if (vo.getDescricao() != null) {
            vo.setDescricao(vo.getDescricao().toUpperCase());
        }
        vo.setEmpresa(txtEmpresa.getEmpresa());

        if (rdbPadrao.isSelected()) {
            vo.setTipoCentroEstoque((short) 1);
        } else {
            vo.setTipoCentroEstoque((short) 9);
        }

        if (rdbProprio.isSelected()) {
            vo.setTipoEstProprioTerceiros((short) 1);
        } else {
            // The partner is read only for Terceiros; for Próprio it stays unset on the new
            // entity.
            vo.setParceiro((Pessoa) pnlParceiro.getCurrentObject());
            vo.setTipoEstProprioTerceiros((short) 2);
        }

        if (rdbSimDisponivel.isSelected()) {
            vo.setTipoDisponibilidade((short) 0);
        } else if (rdbProcesso.isSelected()) {
            vo.setTipoDisponibilidade((short) 2);
        } else {
            // When no availability button is selected, the value falls through to 1, the same as
            // Não.
            vo.setTipoDisponibilidade((short) 1);
        }
        if (txtCodigo.getText() != null) {
            vo.setCodigo(txtCodigo.getText().toUpperCase());
        }
        vo.setCapacidadePeso(txtCapacidadePeso.getDouble());
        vo.setCapacidadeVolume(txtCapacidadeVolume.getDouble());
        vo.setNivelCodigoCentEst(txtNivelCodigoCentEst.getShort());

        if (rdbSintetico.isSelected()) {
            vo.setTipoSinteticoAnalitico((short) 0);
        } else {
            // An empty level-type group likewise gives 1, the same as Analítico; clearScreen
            // clears this group.
            vo.setTipoSinteticoAnalitico((short) 1);
        }

        vo.setPermitirEstoqueNegativo(chcPermitirEstoqueNegativoQtde.isSelectedFlag());
        vo.setPermitirEstNegativoVlr(chcPermitirEstNegativoVlr.isSelectedFlag());

        vo.setUsuarioAlteracao(StaticObjects.getUsuario());

        // Replaces currentObject, so isValidBeforeSave checks this new instance, not the loaded
        // one.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCentroEstoque();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Checks the entity built by screenToCurrentObject in a fixed order and stops at the first
     * failure, showing a message and focusing the related widget. The code checks run only when
     * the company has a non-null, non-zero level count. The code must differ from the blank mask,
     * pass CentroEstoqueUtilities.validarCodigoCentroEstoque and have existing parents; a new
     * record's code must also not exist yet. Otherwise the returned retValue is the last required
     * check, which is true at that point.
     */
    @Override
    public boolean isValidBeforeSave() {
        CentroEstoque vo = ((CentroEstoque) currentObject);
        boolean retValue = false;

        retValue = mentor.validation.text.TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição do Centro de estoque.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = mentor.validation.text.TextValidation.validateRequired(vo.getTipoEstProprioTerceiros());
        if (!retValue) {
            DialogsHelper.showError("Informe o tipo do Centro de estoque: Próprio/Terceiros.");
            rdbProprio.requestFocus();
            return false;
        }

        // A partner is required only for Terceiros, which screenToCurrentObject stores as 2.
        if (vo.getTipoEstProprioTerceiros() == 2) {
            retValue = mentor.validation.text.TextValidation.validateRequired(vo.getParceiro());
            if (!retValue) {
                DialogsHelper.showError("Informe o Parceiro.");
                pnlParceiro.requestFocus();
                return false;
            }
        }

        retValue = mentor.validation.text.TextValidation.validateRequired(vo.getTipoCentroEstoque());
        if (!retValue) {
            DialogsHelper.showError("Informe o tipo do Centro de estoque: Padrão/Outros.");
            rdbOutros.requestFocus();
            return false;
        }

        retValue = mentor.validation.text.TextValidation.validateRequired(vo.getTipoDisponibilidade());
        if (!retValue) {
            DialogsHelper.showError("Informe o tipo do Centro de estoque: Disponível ou não.");
            rdbSintetico.requestFocus();
            return false;
        }

        // Same condition as in newAction and showAtencao: all code rules apply only when the
        // company configures a level count.
        if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getNumeroNiveisCentroEstoque() != null)
                && StaticObjects.getLogedEmpresa().getEmpresaDados().getNumeroNiveisCentroEstoque() != 0) {

            // isCodigoVazio returns true when something was typed, so false here means the field
            // still shows the blank mask.
            retValue = isCodigoVazio(vo.getCodigo());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Código do Ativo é Obrigatório!");
                txtCodigo.requestFocus();
                return false;
            }

            retValue = CentroEstoqueUtilities.validarCodigoCentroEstoque(vo.getCodigo());
            if (!retValue) {
                ContatoDialogsHelper.showError("Código Centro de Estoque não é a máscara informada,(" + vo.getEmpresa().getEmpresaDados().getMascaraCodigoCentroEstoque() + ")!");
                txtCodigo.requestFocus();
                return false;
            }

            try {
                // Besides checking the parents, this call also resets the level field and the
                // level-type buttons from the code.
                validarCentrosSuperiores(vo.getCodigo());
            } catch (Exception e) {
                logger.error(e.getClass(), e);
                DialogsHelper.showError("Erro ao validar o centro de estoque:\n" + e.getMessage());
                return false;
            }

            // The duplicate lookup runs only for a new record (identificador null or 0); on edit,
            // editAction makes the code read-only.
            if (vo.getIdentificador() == null || vo.getIdentificador() == 0) {
                try {
                    // Searches with the field's text as typed, not with the upper-cased code held
                    // by vo.
                    List list = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOCentroEstoque(), "codigo", txtCodigo.getText(), 0, "codigo", true);
                    if (list != null && !list.isEmpty()) {
                        DialogsHelper.showError("Codigo já cadastrado!");
                        return false;
                    }
                } catch (Exception e) {
                    logger.error(e.getClass(), e);
                    DialogsHelper.showError("Erro ao validar o Codigo!");
                    return false;
                }
            }
        }
        return retValue;
    }

    /**
     * Returns false when codigo equals the blank template in defaultMask and true otherwise.
     * codigo must be non-null, since equals is called on it.
     */
    private boolean isCodigoVazio(String codigo) {
        if (codigo.equals(defaultMask)) {
            return false;
        }
        return true;
    }

    /**
     * After the base clear, sets today's date and the logged company's name, drops the saved
     * timestamp and clears the two radio groups. defaultMask is read again from the now empty code
     * field, which is why this follows super.clearScreen. The code border and warning label return
     * to normal.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        groupTipoCentroEstoque.clearSelection();
        enableDisableParceiro();
        txtCodigo.setBorder(new LineBorder(Color.gray, 1));
        defaultMask = txtCodigo.getText();
        lblAtencao.setVisible(false);
        groupSinteticoAnalitico.clearSelection();
    }

    /**
     * Translates save failures into messages. A message containing UNQ1_CENTRO_ESTOQUE becomes a
     * duplicate-description error, and one containing EX_CAMPO_UNICO a duplicate type-per-company
     * error. Any other ExceptionService resets the code warning and is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService e) {
            if (ExceptionUtilities.findMessage(e, "UNQ1_CENTRO_ESTOQUE")) {
                throw new ExceptionService("Já existe um centro de estoque com esta descrição.");
            } else if (ExceptionUtilities.findMessage(e, "EX_CAMPO_UNICO")) {
                throw new ExceptionService("Já existe um centro de estoque com este tipo para a empresa logada.");
            } else {
                txtCodigo.setBorder(new LineBorder(Color.gray, 1));
                lblAtencao.setVisible(false);
                throw e;
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        enableDisableParceiro();
    }

    /**
     * Shows the partner search only while Terceiros is selected. Otherwise it empties and hides
     * it, so a partner picked before switching to Próprio is discarded.
     */
    private void enableDisableParceiro() {
        if (rdbTerceiros.isSelected()) {
            pnlParceiro.setVisible(true);
        } else {
            pnlParceiro.setCurrentObject(null);
            pnlParceiro.clear();
            pnlParceiro.setVisible(false);
        }
    }

    /**
     * On edit the code cannot change, and the level and level-type controls, which
     * validarCentrosSuperiores derives from the code, are disabled.
     */
    @Override
    public void editAction() throws ExceptionService {
        enableDisableParceiro();
        txtCodigo.setEditable(false);
        pnlCentEstSinteticoAnalitico.setEnabled(false);
        txtNivelCodigoCentEst.setEnabled(false);
    }

    /**
     * For a new record the level controls stay disabled because they are derived from the code.
     * The code is editable only when the company sets a non-null, non-zero level count.
     */
    @Override
    public void newAction() throws ExceptionService {
        enableDisableParceiro();
        pnlCentEstSinteticoAnalitico.setEnabled(false);
        txtNivelCodigoCentEst.setEnabled(false);
        if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getNumeroNiveisCentroEstoque() != null)
                && StaticObjects.getLogedEmpresa().getEmpresaDados().getNumeroNiveisCentroEstoque() != 0) {
            txtCodigo.setEditable(true);
        } else {
            txtCodigo.setEditable(false);
        }
    }

    /**
     * After the base cancel, removes the red border and warning that showAtencao may have set.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
        txtCodigo.setBorder(new LineBorder(Color.gray, 1));
        lblAtencao.setVisible(false);
    }

    /**
     * Cloning a stock centre is refused with UnsupportedOperationException.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new java.lang.UnsupportedOperationException("Operação não permitida.");
    }

    /**
     * Marks the code field with a red border and a warning text, but only when the company uses
     * code levels. confirmAction, cancelAction and clearScreen undo it.
     */
    private void showAtencao() {
        if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getNumeroNiveisCentroEstoque() != null)
                && StaticObjects.getLogedEmpresa().getEmpresaDados().getNumeroNiveisCentroEstoque() != 0) {
            lblAtencao.setText("* Atenção: o código desse Centro de Estoque não obedece a máscara informada. Informe um novo código, para proseguir com a alteração!");
            lblAtencao.setVisible(true);
            txtCodigo.setBorder(new LineBorder(Color.RED, 2));
        }
    }

    /**
     * Installs a MaskFormatter on the code field: the company mask as converted by
     * CentroEstoqueUtilities.getMaskCentroEstoque with spaces as placeholders, or, without a
     * company mask, eight characters of any kind ('*'). Literals are kept in the value, so the
     * text includes the separators. defaultMask is read right after the factory is set. A mask
     * that fails to parse only shows an error, and defaultMask is not set here.
     */
    private void setMascaraCodigo() {
        try {
            if (StaticObjects.getLogedEmpresa().getEmpresaDados().getMascaraCodigoCentroEstoque() != null && !(StaticObjects.getLogedEmpresa().getEmpresaDados().getMascaraCodigoCentroEstoque().isEmpty())) {
                MaskFormatter mask = new MaskFormatter(CentroEstoqueUtilities.getMaskCentroEstoque(StaticObjects.getLogedEmpresa().getEmpresaDados().getMascaraCodigoCentroEstoque()));
                mask.setValueContainsLiteralCharacters(true);
                mask.setPlaceholderCharacter(' ');
                // The same formatter serves the default, display and edit states of the field.
                javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
                txtCodigo.setFormatterFactory(factory);
                defaultMask = txtCodigo.getText();
            } else {
                MaskFormatter mask = new MaskFormatter("********");
                mask.setValueContainsLiteralCharacters(true);
                javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
                txtCodigo.setFormatterFactory(factory);
                defaultMask = txtCodigo.getText();
            }
        } catch (ParseException ex) {
            ContatoDialogsHelper.showError("Erro ao montar máscara!");
        }
    }

    /**
     * Formats a bare character string with the company mask. With
     * setValueContainsLiteralCharacters(false), valueToString inserts the mask's literal
     * separators, turning a padded parent code into the masked form looked up by
     * existeCentroEstoqueCodigo. It throws ParseException when the string does not fit the mask.
     */
    private String mascara(String codigoSup) throws ParseException {
        MaskFormatter mask = new MaskFormatter(CentroEstoqueUtilities.getMaskCentroEstoque(StaticObjects.getLogedEmpresa().getEmpresaDados().getMascaraCodigoCentroEstoque()));
        mask.setValueContainsLiteralCharacters(false);
        return mask.valueToString(codigoSup);
    }

    /**
     * Looks for a centre whose codigo equals codigoSup exactly. A null unique result is turned
     * into an ExceptionService whose message ends with that code.
     */
    private void existeCentroEstoqueCodigo(final String codigoSup) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOCentroEstoque().getVOClass());
        b.and().equal("codigo", codigoSup);
        Object ret = Service.executeSearchUniqueResult(b);
        if (ret == null) {
            throw new ExceptionService("Não existe centro de estoque superior ao informado." + codigoSup);
        }
    }

    /**
     * Walks the dot-separated parts of codigo. codigoAux grows by one part per pass, and end is
     * the rest of the refined code after its length. Bad codes are rejected with ExceptionService,
     * and each parent code is checked for existence. As a side effect the method sets the level
     * field and the level-type buttons. A non-numeric part makes new Long throw
     * NumberFormatException, which both callers catch as Exception.
     */
    private void validarCentrosSuperiores(String codigo) throws Exception {
        StringTokenizer tokens = new StringTokenizer(codigo, ".");
        String codigoAux = "";
        int count = 0;
        Short nivelCount = 0;
        // Counted before the loop uses up the tokens; nrTokens - 1 is the index of the last part.
        int nrTokens = tokens.countTokens();
        // The code is refined only after the tokenizer was built, so the parts still come from the
        // dotted text while end is cut from the refined string.
        codigo = ToolString.refina(codigo);
        while (tokens.hasMoreElements()) {
            String auxTokens = tokens.nextToken();
            codigoAux += auxTokens;
            String end = codigo.substring(codigoAux.length());
            // This test runs in every pass on the whole refined code, so an all-zero code fails on
            // the first part.
            if (new Long(codigo) == 0) {
                throw new ExceptionService("Código inválido.");
            } else if (count > 0 && count < nrTokens - 1 && count > 0 && end.trim().length() > 0 && new Long(end) > 0 && new Long(auxTokens) == 0) {
                throw new ExceptionService("Código inválido. Verifique por exemplo o código 001.000.001, o correto seria 001.001.001");
            } else if (end.trim().length() > 0 && new Long(end) > 0 && count < nrTokens - 1) {
                String codigoSup = ToolString.completaZeros(codigoAux, codigo.length(), false);
                codigoSup = mascara(codigoSup);
                existeCentroEstoqueCodigo(codigoSup);
            }

            // Each pass overwrites the choice, so only the last part decides it: 001.002.000 ends
            // on Sintético and 001.002.003 on Analítico.
            if (count == nrTokens - 1 && new Long(auxTokens) == 0) {
                rdbSintetico.setSelected(true);
            } else {
                rdbAnalitico.setSelected(true);
            }
            // nivelCount counts the non-zero parts in order, so 001.002.000 leaves the level at 2.
            // A code with no non-zero part leaves the field unchanged.
            if (new Long(auxTokens) > 0) {
                txtNivelCodigoCentEst.setShort(++nivelCount);
            }
            count++;
        }
    }

    /**
     * Gaining focus needs no action; only leaving the code field triggers validation.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Validates the code as soon as the user leaves the field and updates the level and type
     * controls. Any failure, a missing parent included, is logged and reported only as a generic
     * invalid-code message. Focus is not moved back to the field.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCodigo)) {
            try {
                validarCentrosSuperiores(txtCodigo.getText());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Código inválido.");
            }
        }
    }
}
