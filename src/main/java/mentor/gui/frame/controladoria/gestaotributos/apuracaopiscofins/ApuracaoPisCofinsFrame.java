/*
 * Edits one combined PIS/COFINS apuração record: its period, tax-incidence indicator, the PIS and
 * COFINS child lists shown in five sub-panels, and an optional payment title for each tax held in
 * an embedded TituloFrame. afterShow loads the indicators into the combo, and the Calcular button
 * sends period, company group and indicators to the apuração service, then fills the sub-panels
 * with the returned lists. screenToCurrentObject builds a fresh ApuracaoPisCofins from the widgets
 * on every call, with back-references from children to parents, and replaces currentObject.
 * isValidBeforeSave and the title handlers (checkbox toggle, focus) all read that rebuilt
 * currentObject, so each first rebuilds it or needs it rebuilt. The title value is the sum of M200
 * (PIS) or M600 (COFINS) totals, and saving is refused when it differs at two decimals.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofins;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM800;
import com.touchcomp.basementor.model.vo.ApuracaoPis;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.ApuracaoPisM350;
import com.touchcomp.basementor.model.vo.ApuracaoPisM400;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementor.model.vo.IndicadorNaturezaPessoaJuridica;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ApuracaoPisCofinsFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Has no widget of its own: it is copied from the loaded record in currentObjectToScreen and
     * written back unchanged in screenToCurrentObject, and clearScreen resets it to null for a new
     * record.
     */
    private Timestamp dataAtualizacao;
    private static final Logger logger = Logger.getLogger(ApuracaoPisCofinsFrame.class);
    /**
     * One title editor per tax, created in initFields and shown inside pnlTitulosPis and
     * pnlTitulosCofins. Whatever object each one currently holds becomes the Titulo of the
     * matching ApuracaoPis or ApuracaoCofins.
     */
    private TituloFrame tituloPisFrame;
    private TituloFrame tituloCofinsFrame;
    private ContatoButton btnCalcular;
    private ContatoCheckBox chcGerarTituloCofins;
    private ContatoCheckBox chcGerarTituloPis;
    private ContatoComboBox cmbIndicadorIncidenciaTributaria;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoLabel lblCodigo;
    protected ContatoLabel lblIdentificador2;
    protected ContatoLabel lblIdentificador3;
    private ContatoLabel lblPeriodoApuracao;
    private ApuracaoCofinsM600Frame pnlApuracaoCofinsM600;
    private ApuracaoCofinsM800Frame pnlApuracaoCofinsM800;
    private ApuracaoPisM200Frame pnlApuracaoPisM200;
    private ApuracaoPisM350Frame pnlApuracaoPisM350;
    private ApuracaoPisM400Frame pnlApuracaoPisM400;
    private ContatoPanel pnlGerarTituloCofins;
    private ContatoPanel pnlGerarTituloPis;
    protected ContatoPanel pnlPis;
    private ContatoPanel pnlTituloCofins;
    private ContatoPanel pnlTituloPis;
    private ContatoScrollPane pnlTitulosCofins;
    private ContatoScrollPane pnlTitulosPis;
    private DataCadastroTextField txtDataCadastro;
    private IdentificadorTextField txtIdentificador;
    /**
     * Holds the identifier of the PIS and COFINS child records; only a value above zero is copied
     * into the rebuilt child, so an empty field yields a child without identifier.
     */
    protected IdentificadorTextField txtIdentificadorCofins;
    protected IdentificadorTextField txtIdentificadorPis;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * Order matters: initComponents creates the sub-panels that the next lines and initFields use.
     * Only the three PIS sub-panels receive a reference back to this frame here.
     */
    public ApuracaoPisCofinsFrame() {
        initComponents();
        this.pnlApuracaoPisM200.setApuracaoPisCofinsFrame(this);
        this.pnlApuracaoPisM350.setApuracaoPisCofinsFrame(this);
        this.pnlApuracaoPisM400.setApuracaoPisCofinsFrame(this);
        initFields();
    }

    /**
     * Registers this frame as the action listener of the Calcular button and both checkboxes, and
     * as the focus listener of each checkbox and the panel around it. The title frames are created
     * here, after initComponents, because the scroll panes that show them must already exist. Both
     * panes start with ACCESS 0, the same value the unchecked branch of gerarTituloPis and
     * gerarTituloCofins sets.
     */
    private void initFields() {
        btnCalcular.addActionListener(this);

        chcGerarTituloPis.addActionListener(this);
        chcGerarTituloPis.addFocusListener(this);
        tituloPisFrame = new TituloFrame();
        pnlTitulosPis.setViewportView(tituloPisFrame);
        pnlTitulosPis.putClientProperty("ACCESS", 0);
        pnlGerarTituloPis.addFocusListener(this);

        chcGerarTituloCofins.addActionListener(this);
        chcGerarTituloCofins.addFocusListener(this);
        tituloCofinsFrame = new TituloFrame();
        pnlTitulosCofins.setViewportView(tituloCofinsFrame);
        pnlTitulosCofins.putClientProperty("ACCESS", 0);
        pnlGerarTituloCofins.addFocusListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     *
     */
    private void initComponents() {
        // Main grid: rows 0 and 1 hold identifier and creation date, rows 2 and 3 hold period,
        // indicator combo and Calcular button, and row 5 holds the tab pane with one tab for PIS
        // and one for COFINS.
        java.awt.GridBagConstraints gridBagConstraints;

        lblCodigo = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        lblPeriodoApuracao = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        cmbIndicadorIncidenciaTributaria = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPis = new contato.swing.ContatoPanel();
        txtIdentificadorPis = new mentor.gui.components.swing.IdentificadorTextField();
        lblIdentificador2 = new ContatoLabel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlApuracaoPisM200 = new ApuracaoPisM200Frame();
        pnlApuracaoPisM350 = new ApuracaoPisM350Frame();
        pnlApuracaoPisM400 = new ApuracaoPisM400Frame();
        pnlTituloPis = new contato.swing.ContatoPanel();
        pnlGerarTituloPis = new ContatoPanel();
        chcGerarTituloPis = new ContatoCheckBox();
        pnlTitulosPis = new ContatoScrollPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        txtIdentificadorCofins = new mentor.gui.components.swing.IdentificadorTextField();
        lblIdentificador3 = new ContatoLabel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        this.pnlApuracaoCofinsM600 = new ApuracaoCofinsM600Frame();
        pnlApuracaoCofinsM800 = new ApuracaoCofinsM800Frame();
        pnlTituloCofins = new contato.swing.ContatoPanel();
        pnlGerarTituloCofins = new ContatoPanel();
        chcGerarTituloCofins = new ContatoCheckBox();
        pnlTitulosCofins = new ContatoScrollPane();
        btnCalcular = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        lblPeriodoApuracao.setText("Período Apuração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblPeriodoApuracao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel1.setText("Indicador Incidência Tributária");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbIndicadorIncidenciaTributaria.setMinimumSize(new java.awt.Dimension(550, 25));
        cmbIndicadorIncidenciaTributaria.setPreferredSize(new java.awt.Dimension(550, 25));
        // Every selection change is forwarded to setIndicadorIncidenciaTributaria, so the M200 and
        // M600 sub-panels work with the indicator shown in the combo.
        cmbIndicadorIncidenciaTributaria.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbIndicadorIncidenciaTributariaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbIndicadorIncidenciaTributaria, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPis.add(txtIdentificadorPis, gridBagConstraints);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlPis.add(lblIdentificador2, gridBagConstraints);

        // The PIS tab holds the three list sub-panels followed by the title tab; the COFINS tab
        // below has the same structure with two lists.
        contatoTabbedPane2.addTab("Contribuição para o PIS do período - M200", pnlApuracaoPisM200);
        contatoTabbedPane2.addTab("Folha de Salários - M350", pnlApuracaoPisM350);
        contatoTabbedPane2.addTab("Receitas Isentas, Aliquota Zero ou Suspensao PIS - M400", pnlApuracaoPisM400);

        pnlGerarTituloPis.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcGerarTituloPis.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcGerarTituloPis.setText("Gerar Titulo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarTituloPis.add(chcGerarTituloPis, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTituloPis.add(pnlGerarTituloPis, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlTituloPis.add(pnlTitulosPis, gridBagConstraints);

        contatoTabbedPane2.addTab("Título a Recolher/Pagar", pnlTituloPis);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlPis.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Apuração PIS", pnlPis);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificadorCofins, gridBagConstraints);

        lblIdentificador3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblIdentificador3, gridBagConstraints);

        contatoTabbedPane3.addTab("Contribuição para o COFINS do Período - M600", this.pnlApuracaoCofinsM600);
        contatoTabbedPane3.addTab("Receitas Isentas, Aliquotas Zero ou Suspensão COFINS - M800", pnlApuracaoCofinsM800);

        pnlGerarTituloCofins.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcGerarTituloCofins.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcGerarTituloCofins.setText("Gerar Titulo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarTituloCofins.add(chcGerarTituloCofins, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTituloCofins.add(pnlGerarTituloCofins, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlTituloCofins.add(pnlTitulosCofins, gridBagConstraints);

        contatoTabbedPane3.addTab("Título a Recolher/Pagar", pnlTituloCofins);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoTabbedPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Apuração COFINS", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // The wide gridwidth makes the tab pane span every column used by the header rows, up to
        // the Calcular button that ends at column 18.
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        btnCalcular.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCalcular.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(btnCalcular, gridBagConstraints);
    }

    /**
     * Any item event, selection or deselection, re-sends the currently selected indicator.
     */
    private void cmbIndicadorIncidenciaTributariaItemStateChanged(java.awt.event.ItemEvent evt) {
        setIndicadorIncidenciaTributaria();
    }

    /**
     * Does nothing when currentObject is null. Header fields are set first, then each child record
     * fills its own sub-panels and title through apuracaoPisToScreen and apuracaoCofinsToScreen.
     */
    public void currentObjectToScreen() {
        ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbIndicadorIncidenciaTributaria.setSelectedItem(vo.getIndicadorIncidenciaTributaria());
            txtPeriodo.setPeriod(vo.getPeriodo());
            apuracaoPisToScreen(vo);
            apuracaoCofinsToScreen(vo);
        }
    }

    /**
     * Always creates a new ApuracaoPisCofins instead of editing currentObject, so edits on screen
     * replace the previous object entirely. An identifier of null or zero is left unset on the new
     * object. The company group comes from the logged company, not from the screen. setApuracaoPis
     * and setApuracaoCofins each attach a child that points back to this new vo, so both children
     * are always present after this call.
     */
    public void screenToCurrentObject() {
        ApuracaoPisCofins vo = new ApuracaoPisCofins();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setIndicadorIncidenciaTributaria((IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem());
        setApuracaoPis(vo);
        setApuracaoCofins(vo);
        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoPisCofins();
    }

    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    /**
     * *********************************************************************
     * Manipulacao das informacoes da apuracao PIS
     * ********************************************************************
     */
    private void setApuracaoPis(ApuracaoPisCofins vo) {

        // Builds a new ApuracaoPis linked to the parent vo and fills it with the rows of the three
        // PIS sub-panels. When the checkbox is ticked, the title frame first copies its screen
        // into its current object. Otherwise the object it already holds is attached as is, and
        // after unchecking that is null because gerarTituloPis clears it. The checkbox is stored
        // as the short flag that apuracaoPisToScreen later compares with 1.
        ApuracaoPis a = new ApuracaoPis();
        if (txtIdentificadorPis.getLong() != null && txtIdentificadorPis.getLong() > 0) {
            a.setIdentificador(txtIdentificadorPis.getLong());
        }

        a.setApuracaoPisCofins(vo);
        a.setApuracaoPisM200(getApuracaoPisM200(a));
        a.setApuracaoPisM350(getApuracaoPisM350(a));
        a.setApuracaoPisM400(getApuracaoPisM400(a));

        if (chcGerarTituloPis.isSelected()) {
            tituloPisFrame.screenToCurrentObject();
        }

        a.setTitulo((Titulo) tituloPisFrame.getCurrentObject());
        a.setGerarTitulo(chcGerarTituloPis.isSelectedFlag());

        vo.setApuracaoPis(a);
    }

    private void setApuracaoCofins(ApuracaoPisCofins vo) {
        // Same construction as setApuracaoPis for COFINS, with the M600 and M800 lists and the
        // COFINS title frame.
        ApuracaoCofins a = new ApuracaoCofins();
        if (txtIdentificadorCofins.getLong() != null && txtIdentificadorCofins.getLong() > 0) {
            a.setIdentificador(txtIdentificadorCofins.getLong());
        }

        a.setApuracaoPisCofins(vo);
        a.setApuracaoCofinsM600(getApuracaoCofinsM600(a));
        a.setApuracaoCofinsM800(getApuracaoCofinsM800(a));

        if (chcGerarTituloCofins.isSelected()) {
            tituloCofinsFrame.screenToCurrentObject();
        }

        a.setTitulo((Titulo) tituloCofinsFrame.getCurrentObject());
        a.setGerarTitulo(chcGerarTituloCofins.isSelectedFlag());

        vo.setApuracaoCofins(a);

    }

    /**
     * Points every row of the panel at the new ApuracaoPis so the child-to-parent link is set
     * before saving, then returns the panel's list. Each element is cast to ApuracaoPisM200, so a
     * row of another type raises ClassCastException.
     */
    private List<ApuracaoPisM200> getApuracaoPisM200(ApuracaoPis a) {
        for (Object o : pnlApuracaoPisM200.getList()) {
            ApuracaoPisM200 m = (ApuracaoPisM200) o;
            m.setApuracaoPis(a);
        }
        return pnlApuracaoPisM200.getList();
    }

    /**
     * Same back-reference step as getApuracaoPisM200, for the M350 rows.
     */
    private List<ApuracaoPisM350> getApuracaoPisM350(ApuracaoPis a) {
        for (Object o : pnlApuracaoPisM350.getList()) {
            ApuracaoPisM350 m = (ApuracaoPisM350) o;
            m.setApuracaoPis(a);
        }
        return pnlApuracaoPisM350.getList();
    }

    /**
     * Same back-reference step as getApuracaoPisM200, for the M400 rows.
     */
    private List<ApuracaoPisM400> getApuracaoPisM400(ApuracaoPis a) {
        for (Object o : pnlApuracaoPisM400.getList()) {
            ApuracaoPisM400 m = (ApuracaoPisM400) o;
            m.setApuracaoPis(a);
        }
        return pnlApuracaoPisM400.getList();
    }

    /**
     * Same back-reference step, pointing the M600 rows at the new ApuracaoCofins.
     */
    private List<ApuracaoCofinsM600> getApuracaoCofinsM600(ApuracaoCofins a) {
        for (Object o : pnlApuracaoCofinsM600.getList()) {
            ApuracaoCofinsM600 m = (ApuracaoCofinsM600) o;
            m.setApuracaoCofins(a);
        }
        return pnlApuracaoCofinsM600.getList();
    }

    /**
     * Same back-reference step, pointing the M800 rows at the new ApuracaoCofins.
     */
    private List<ApuracaoCofinsM800> getApuracaoCofinsM800(ApuracaoCofins a) {
        for (Object o : pnlApuracaoCofinsM800.getList()) {
            ApuracaoCofinsM800 m = (ApuracaoCofinsM800) o;
            m.setApuracaoCofins(a);
        }
        return pnlApuracaoCofinsM800.getList();
    }

    /**
     * Skipped entirely when the record has no PIS child. Each list is loaded and then moved to its
     * first row so the sub-panel shows a row straight away.
     */
    private void apuracaoPisToScreen(ApuracaoPisCofins vo) {
        if (vo.getApuracaoPis() != null) {
            txtIdentificadorPis.setLong(vo.getApuracaoPis().getIdentificador());

            pnlApuracaoPisM200.setList(vo.getApuracaoPis().getApuracaoPisM200());
            pnlApuracaoPisM200.first();

            pnlApuracaoPisM350.setList(vo.getApuracaoPis().getApuracaoPisM350());
            pnlApuracaoPisM350.first();

            pnlApuracaoPisM400.setList(vo.getApuracaoPis().getApuracaoPisM400());
            pnlApuracaoPisM400.first();

            // The stored title is shown only when the saved flag equals 1; the checkbox is set
            // afterwards from the same flag.
            if (vo.getApuracaoPis().getGerarTitulo().equals((short) 1)) {
                tituloPisToScreen(vo.getApuracaoPis().getTitulo());
            }

            chcGerarTituloPis.setSelectedFlag(vo.getApuracaoPis().getGerarTitulo());
        }
    }

    /**
     * COFINS counterpart of apuracaoPisToScreen, with two lists instead of three.
     */
    private void apuracaoCofinsToScreen(ApuracaoPisCofins vo) {
        if (vo.getApuracaoCofins() != null) {
            txtIdentificadorCofins.setLong(vo.getApuracaoCofins().getIdentificador());
            pnlApuracaoCofinsM600.setList(vo.getApuracaoCofins().getApuracaoCofinsM600());
            pnlApuracaoCofinsM600.first();

            pnlApuracaoCofinsM800.setList(vo.getApuracaoCofins().getApuracaoCofinsM800());
            pnlApuracaoCofinsM800.first();

            if (vo.getApuracaoCofins().getGerarTitulo().equals((short) 1)) {
                tituloCofinsToScreen(vo.getApuracaoCofins().getTitulo());
            }
            chcGerarTituloCofins.setSelectedFlag(vo.getApuracaoCofins().getGerarTitulo());

        }
    }

    /**
     * After the base clear, the creation date defaults to today and the carried update timestamp
     * is dropped. Both embedded title frames are cleared here explicitly as well.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        this.dataAtualizacao = null;
        tituloPisFrame.clearScreen();
        tituloCofinsFrame.clearScreen();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. That method always sets
     * both children, so pis and cofins are not null here. Checks run in order and stop at the
     * first failure: period, indicator, each PIS row through its sub-panel, PIS title, then the
     * same for COFINS. When the end is reached every check passed, so retValue is true.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o período a ser apurado!");
            txtPeriodo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicadorIncidenciaTributaria());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Indicador da Incidência Tributária!");
            cmbIndicadorIncidenciaTributaria.requestFocus();
            return false;
        }

        ApuracaoPis pis = vo.getApuracaoPis();
        // Running total of the M200 rows. A row's value is added before its validity is checked,
        // but an invalid row returns at once, so the sum is used only when all rows passed.
        Double valor = 0.0;
        for (ApuracaoPisM200 a : pis.getApuracaoPisM200()) {
            retValue = pnlApuracaoPisM200.isValidBeforeSave(a);
            valor = valor + a.getValorTotalRecolher();
            if (!retValue) {
                return false;
            }
        }

        for (ApuracaoPisM350 a : pis.getApuracaoPisM350()) {
            retValue = pnlApuracaoPisM350.isValidBeforeSave(a);
            if (!retValue) {
                return false;
            }
        }
        for (ApuracaoPisM400 a : pis.getApuracaoPisM400()) {
            retValue = pnlApuracaoPisM400.isValidBeforeSave(a);
            if (!retValue) {
                return false;
            }
        }
        // The title is validated only when its checkbox is ticked; with the box unticked the title
        // is ignored completely.
        if (chcGerarTituloPis.isSelected() && !tituloPisFrame.isValidBeforeSave()) {
            return false;
        }
        // The title's value must equal the M200 total once both are rounded to two decimals. For
        // example, rows of 10.5 and 4.25 require a title value of 14.75.
        if (chcGerarTituloPis.isSelected() && valorDiverge(valor, vo.getApuracaoPis().getTitulo().getValor())) {
            ContatoDialogsHelper.showError("Valor Total a Recolher/Pagar do Pis diverge do Valor do Título");
            return false;
        }

        ApuracaoCofins cofins = vo.getApuracaoCofins();
        // Reset so the COFINS total does not include the PIS rows summed above.
        valor = 0.0;
        for (ApuracaoCofinsM600 a : cofins.getApuracaoCofinsM600()) {
            retValue = pnlApuracaoCofinsM600.isValidBeforeSave(a);
            valor += a.getValorTotalRecolher();
            if (!retValue) {
                return false;
            }
        }
        for (ApuracaoCofinsM800 a : cofins.getApuracaoCofinsM800()) {
            retValue = pnlApuracaoCofinsM800.isValidBeforeSave(a);
            if (!retValue) {
                return false;
            }
        }
        if (chcGerarTituloCofins.isSelected() && !tituloCofinsFrame.isValidBeforeSave()) {
            return false;
        }
        // Same two-decimal rule as for PIS, but against the sum of the M600 rows.
        if (chcGerarTituloCofins.isSelected() && valorDiverge(valor, vo.getApuracaoCofins().getTitulo().getValor())) {
            ContatoDialogsHelper.showError("Valor Total a Recolher/Pagar do Cofins diverge do Valor do Título");
            return false;
        }

        return retValue;
    }

    /**
     * Loads every incidence indicator into the combo. A null or empty result throws
     * FrameDependenceException carrying a link text, and a service error is logged and rethrown
     * with its message. Because both cases throw, the five sub-panels get their own afterShow only
     * after the combo has been filled.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorIncidenciaTributariaDAO());
            if (lista == null || lista.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Indicador da Incidência Tributária!");
                throw new FrameDependenceException(l);
            }
            cmbIndicadorIncidenciaTributaria.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Indicador da Incidência Tributária!" + ex.getMessage());
        }
        pnlApuracaoPisM200.afterShow();
        pnlApuracaoPisM350.afterShow();
        pnlApuracaoPisM400.afterShow();
        pnlApuracaoCofinsM600.afterShow();
        pnlApuracaoCofinsM800.afterShow();
    }

    /**
     * Dispatches on the event source: the Calcular button and the two title checkboxes are the
     * only sources registered in initFields.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcular)) {
            calcularApuracao();
        } else if (e.getSource().equals(chcGerarTituloPis)) {
            gerarTituloPis();
        } else if (e.getSource().equals(chcGerarTituloCofins)) {
            gerarTituloCofins();
        }
    }

    /**
     * Checks the period and the indicator directly on the widgets because currentObject is not
     * rebuilt here. The request carries the start and end dates of the period, company group,
     * selected indicator and the company's legal-nature indicator. Only the five child lists are
     * replaced from the result; identifiers, header fields and titles stay as they are. A null
     * result changes nothing and shows no message, and a service error is logged and shown in a
     * dialog.
     */
    private void calcularApuracao() {
        try {
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Primeiro, informe o período a ser apurado!");
                txtPeriodo.requestFocus();
                return;
            }
            if (cmbIndicadorIncidenciaTributaria.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro, informe o Indicador da Incidência Tributária!");
                cmbIndicadorIncidenciaTributaria.requestFocus();
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            r.setAttribute("indicadorIncidenciaTributaria", (IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem());
            r.setAttribute("indicadorNaturezaPessoaJuridica", getIndicadorNaturezaPessoaJuridica());
            ApuracaoPisCofins a = (ApuracaoPisCofins) CoreServiceFactory.getServiceApuracaoPisCofins().execute(r, "calcularApuracaoPisCofins");

            // A non-null result is used with both getApuracaoPis and getApuracaoCofins, so the
            // service is expected to fill both children.
            if (a != null) {
                pnlApuracaoPisM200.setList(a.getApuracaoPis().getApuracaoPisM200());
                pnlApuracaoPisM200.first();

                pnlApuracaoPisM350.setList(a.getApuracaoPis().getApuracaoPisM350());
                pnlApuracaoPisM350.first();

                pnlApuracaoPisM400.setList(a.getApuracaoPis().getApuracaoPisM400());
                pnlApuracaoPisM400.first();

                pnlApuracaoCofinsM600.setList(a.getApuracaoCofins().getApuracaoCofinsM600());
                pnlApuracaoCofinsM600.first();

                pnlApuracaoCofinsM800.setList(a.getApuracaoCofins().getApuracaoCofinsM800());
                pnlApuracaoCofinsM800.first();
                DialogsHelper.showInfo("Dados apurados com sucesso! Faça a conferência de valores e preencha os campos solicitados!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao calcular os valores da apuração! " + ex.getMessage());
        }

    }

    /**
     * Rebuilds currentObject from the current screen state.
     */
    public void recalcularApuracao() {
        this.screenToCurrentObject();
        ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
    }

    //TODO Desenvolver serviço de recálculo das apurações
    private void recalcularPis(ApuracaoPis apuracaoPis) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Sends the selected indicator, which may be null, to the M200 and M600 sub-panels only; the
     * other three sub-panels never receive it.
     */
    private void setIndicadorIncidenciaTributaria() {
        pnlApuracaoPisM200.setIndicadorIncidenciaTributaria((IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem());
        pnlApuracaoCofinsM600.setIndicadorIncidenciaTributaria((IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem());
    }

    /**
     * Ticking sets ACCESS 1 with component state 0 on the title pane, resets the title frame and
     * starts a new title with newAction. It then rebuilds currentObject and sums the M200 totals.
     * For example, rows of 100.0 and 23.45 give valorTitulo 123.45. Unticking sets ACCESS 0 with
     * state 4 and drops the title object, so setApuracaoPis will attach null. Both exception types
     * are only logged, so a failure leaves the pane as far as it got, with no dialog.
     */
    private void gerarTituloPis() {
        try {
            if (chcGerarTituloPis.isSelected()) {
                pnlTitulosPis.putClientProperty("ACCESS", 1);
                ManageComponents.manageComponentsState(pnlTitulosPis, 0, false);
                tituloPisFrame.clearScreen();
                tituloPisFrame.afterShow();
                tituloPisFrame.newAction();
                // Runs after newAction with the checkbox already ticked, so setApuracaoPis copies
                // the freshly cleared title screen into the title object before the new values are
                // loaded.
                screenToCurrentObject();
                ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
                HashMap h = new HashMap<>();
                Double valor = 0.0;
                for (ApuracaoPisM200 a : vo.getApuracaoPis().getApuracaoPisM200()) {
                    valor += a.getValorTotalRecolher();
                }
                // The previous apuração's PIS title is passed under tituloApuracaoAnterior only
                // when the service finds one; otherwise the key is absent from the map.
                ApuracaoPisCofins ultimaApuracao = findUltimaApuracao(vo);
                if (ultimaApuracao != null) {
                    h.put("tituloApuracaoAnterior", ultimaApuracao.getApuracaoPis().getTitulo());
                }
                h.put("valorTitulo", valor);
                h.put("observacao", "Pagamento referente a Guia de PIS. Periodo: " + DateUtil.dateToStr(vo.getPeriodo()));
                // The map keys tituloApuracaoAnterior, valorTitulo and observacao are the contract
                // with carregaTituloApuracaoPisCofins, and the observation embeds the period
                // formatted by DateUtil.
                tituloPisFrame.bloqueiaPnlTitulos();
                tituloPisFrame.carregaTituloApuracaoPisCofins(h);
            } else {
                pnlTitulosPis.putClientProperty("ACCESS", 0);
                ManageComponents.manageComponentsState(pnlTitulosPis, 4, false);
                tituloPisFrame.setCurrentObject(null);
                tituloPisFrame.clearScreen();
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * COFINS counterpart of gerarTituloPis: the title value is the sum of the M600 totals, and the
     * previous title, when found, comes from that apuração's COFINS child.
     */
    private void gerarTituloCofins() {
        try {
            if (chcGerarTituloCofins.isSelected()) {
                pnlTitulosCofins.putClientProperty("ACCESS", 1);
                ManageComponents.manageComponentsState(pnlTitulosCofins, 0, false);
                tituloCofinsFrame.clearScreen();
                tituloCofinsFrame.afterShow();
                tituloCofinsFrame.newAction();
                screenToCurrentObject();
                ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
                HashMap h = new HashMap<>();
                Double valor = 0.0;
                for (ApuracaoCofinsM600 a : vo.getApuracaoCofins().getApuracaoCofinsM600()) {
                    valor += a.getValorTotalRecolher();
                }
                ApuracaoPisCofins ultimaApuracao = findUltimaApuracao(vo);
                if (ultimaApuracao != null) {
                    h.put("tituloApuracaoAnterior", ultimaApuracao.getApuracaoCofins().getTitulo());
                }
                h.put("valorTitulo", valor);
                h.put("observacao", "Pagamento referente a Guia de COFINS. Periodo: " + DateUtil.dateToStr(vo.getPeriodo()));
                tituloCofinsFrame.bloqueiaPnlTitulos();
                tituloCofinsFrame.carregaTituloApuracaoPisCofins(h);
            } else {
                pnlTitulosCofins.putClientProperty("ACCESS", 0);
                ManageComponents.manageComponentsState(pnlTitulosCofins, 4, false);
                tituloCofinsFrame.setCurrentObject(null);
                tituloCofinsFrame.clearScreen();
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Makes the given title the frame's current object, then shows it, in that order.
     */
    private void tituloPisToScreen(Titulo titulo) {
        tituloPisFrame.setCurrentObject(titulo);
        tituloPisFrame.currentObjectToScreen();
    }

    /**
     * COFINS counterpart of tituloPisToScreen.
     */
    private void tituloCofinsToScreen(Titulo titulo) {
        tituloCofinsFrame.setCurrentObject(titulo);
        tituloCofinsFrame.currentObjectToScreen();
    }

    /**
     * Applies the same ACCESS and component-state pairs as the checkbox handlers but leaves the
     * title contents alone, so a loaded record's title pane opens for editing only when its
     * checkbox is ticked.
     */
    public void habilitaTitulos() {
        if (chcGerarTituloPis.isSelected()) {
            pnlTitulosPis.putClientProperty("ACCESS", 1);
            ManageComponents.manageComponentsState(pnlTitulosPis, 0, false);
            tituloPisFrame.bloqueiaPnlTitulos();
        } else {
            pnlTitulosPis.putClientProperty("ACCESS", 0);
            ManageComponents.manageComponentsState(pnlTitulosPis, 4, false);
        }
        if (chcGerarTituloCofins.isSelected()) {
            pnlTitulosCofins.putClientProperty("ACCESS", 1);
            ManageComponents.manageComponentsState(pnlTitulosCofins, 0, false);
            tituloCofinsFrame.bloqueiaPnlTitulos();
        } else {
            pnlTitulosCofins.putClientProperty("ACCESS", 0);
            ManageComponents.manageComponentsState(pnlTitulosCofins, 4, false);
        }
    }

    /**
     * habilitaTitulos runs after super.editAction, so its settings for the two title panes are the
     * ones that remain.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitaTitulos();
    }

    /**
     * Focus on a checkbox or on the panel around it reloads that tax's title value from the
     * current rows, so rows edited after ticking the box reach the title. This runs whether the
     * checkbox is ticked or not.
     */
    @Override
    public void focusGained(FocusEvent fe) {
        if (fe.getSource().equals(pnlGerarTituloPis) || fe.getSource().equals(chcGerarTituloPis)) {
            atualizaTituloPis();
        } else if (fe.getSource().equals(pnlGerarTituloCofins) || fe.getSource().equals(chcGerarTituloCofins)) {
            atualizaTituloCofins();
        }
    }

    /**
     * Nothing is needed when focus leaves; title values are refreshed only on gain.
     */
    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Unlike gerarTituloPis, it neither clears the title frame nor starts a new title, and it does
     * not look up the previous apuração, so other title fields keep their values. Only valorTitulo
     * and observacao are reloaded. screenToCurrentObject first copies the title screen into its
     * object when the box is ticked. A FrameDependenceException is logged and reported in a
     * dialog.
     */
    public void atualizaTituloPis() {
        try {
            tituloPisFrame.afterShow();
            screenToCurrentObject();
            ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
            HashMap h = new HashMap<>();
            Double valor = 0.0;
            for (ApuracaoPisM200 a : vo.getApuracaoPis().getApuracaoPisM200()) {
                valor += a.getValorTotalRecolher();
            }
            h.put("valorTitulo", valor);
            h.put("observacao", "Pagamento referente a Guia de PIS. Periodo: " + DateUtil.dateToStr(vo.getPeriodo()));
            tituloPisFrame.bloqueiaPnlTitulos();
            tituloPisFrame.carregaTituloApuracaoPisCofins(h);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao atualizar os valores do título!");
        }
    }

    /**
     * COFINS counterpart of atualizaTituloPis, summing the M600 totals.
     */
    public void atualizaTituloCofins() {
        try {
            tituloCofinsFrame.afterShow();
            screenToCurrentObject();
            ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
            HashMap h = new HashMap<>();
            Double valor = 0.0;
            for (ApuracaoCofinsM600 a : vo.getApuracaoCofins().getApuracaoCofinsM600()) {
                valor += a.getValorTotalRecolher();
            }
            h.put("valorTitulo", valor);
            h.put("observacao", "Pagamento referente a Guia de COFINS. Periodo: " + DateUtil.dateToStr(vo.getPeriodo()));
            tituloCofinsFrame.bloqueiaPnlTitulos();
            tituloCofinsFrame.carregaTituloApuracaoPisCofins(h);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao atualizar os valores do título!");
        }
    }

    /**
     * Sends only this record's identifier, which is null for an unsaved record; which apuração
     * counts as the last one is decided by the service. ExceptionService propagates to the
     * caller's catch block.
     */
    private ApuracaoPisCofins findUltimaApuracao(ApuracaoPisCofins vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("identificador", vo.getIdentificador());
        return (ApuracaoPisCofins) CoreServiceFactory.getServiceApuracaoPisCofins().execute(r, "findUltimaApuracaoPisCofins");
    }

    /**
     * Taken from the logged company's data, not from the screen, and sent with the Calcular
     * request.
     */
    private IndicadorNaturezaPessoaJuridica getIndicadorNaturezaPessoaJuridica() {
        return StaticObjects.getLogedEmpresa().getEmpresaDados().getIndicadorNaturezaJuridica();
    }

    /**
     * Compares both values as whole cents with Math.round. For example, a total of 14.754 becomes
     * 1475 and a title of 14.75 also becomes 1475, so they match, while a title of 14.76 becomes
     * 1476 and diverges. A title without a value always counts as divergent. Callers start the
     * total at 0.0, so it is never null.
     */
    private static boolean valorDiverge(Double total, Double valorTitulo) {
        return valorTitulo == null || Math.round(total * 100) != Math.round(valorTitulo * 100);
    }

}
