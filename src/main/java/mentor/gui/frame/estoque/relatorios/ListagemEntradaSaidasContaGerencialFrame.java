/*
 * Collects filter choices for a listing of entry or exit notes by managerial account, and sends
 * them as parameters to one of two Jasper reports. The constructor builds the widgets, then hides
 * the date range panels, the date filter toggles and the account panel, and selects Entrada.
 * Checkbox and radio clicks all go through actionPerformed, which shows, hides or resets panels.
 * Leaving an account code field looks the code up and stores the found account's id in
 * contaInicial or contaFinal. isValidBeforePrint checks the same fields that print later reads
 * into the parameter map, and print picks the entries or the exits report from the radio choice.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * One object plays three roles: Swing panel, print listener and action listener. The action
 * listener role covers every checkbox and radio that initEvent registers. The account ids are the
 * only state kept apart from the widgets themselves.
 */
public class ListagemEntradaSaidasContaGerencialFrame extends ContatoPanel implements PrintReportListener, AfterShow, ActionListener {

    /**
     * Lookup failures and report generation errors are logged here before an error dialog is
     * shown.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Holds the int value of the identificador of the last initial account found by a lookup or
     * search. print sends it as ID_PLANO_CONTA_INICIAL, and isValidBeforePrint rejects a null
     * value while the account filter is checked.
     */
    Integer contaInicial = null;
    /**
     * Final-account counterpart of contaInicial, sent as ID_PLANO_CONTA_FINAL and filled only by
     * planoContaGerencialFinalToScreen.
     */
    Integer contaFinal = null;
    private ContatoButton btnPesquisarPCG;
    private ContatoButton btnPesquisarPCGFinal;
    private ContatoCheckBox chkDataCompetencia;
    private ContatoCheckBox chkDataEmissao;
    private ContatoCheckBox chkDataEntradaSaida;
    private ContatoCheckBox chkDatas;
    private ContatoCheckBox chkFiltrarPlanoConta;
    /**
     * Its getResult() value is sent to the report as the FECHO parameter.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    /**
     * Groups the Entrada and Saida radios, so at most one of them is selected at a time.
     */
    private ContatoButtonGroup groupTipoNota;
    private ContatoLabel lblContaGerencial;
    private ContatoLabel lblContaGerencial1;
    private ContatoPanel pnlDataCompetencia;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataEntradaSaida;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarDataCompetencia;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataEntradaSaida;
    private ContatoPanel pnlFiltrarPlanoContaGerencial;
    private ContatoPanel pnlPlanoContaGerencial;
    private ContatoPanel pnlTipoNota;
    /**
     * The print panel gets this object as its listener in initPropriets, and print receives the
     * option value it passes in.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaida;
    /**
     * The initial account code field. It is masked to 15 digits, and its text is read both by the
     * code lookup and by validarPlanos.
     */
    private ContatoMaskTextField txtContaGerencial;
    private ContatoMaskTextField txtContaGerencialFinal;
    private ContatoDateTextField txtDataCompetenciaFinal;
    private ContatoDateTextField txtDataCompetenciaInicial;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataEntradaSaidaFinal;
    private ContatoDateTextField txtDataEntradaSaidaInicial;
    private ContatoTextField txtDescContaGerencial;
    private ContatoTextField txtDescContaGerencialFinal;

    /**
     * The order of these calls matters. initComponents must run first because every later step
     * uses the fields it creates. initPanelContaGerencial writes default texts before
     * initPlanoContaGerencial hides the account panel. intRadios uses setSelected, which fires no
     * ActionEvent, so the setPanelsData reset does not run at startup.
     */
    public ListagemEntradaSaidasContaGerencialFrame() {
        initComponents();
        initPanelsData();
        initPropriets();
        initPanelContaGerencial();
        initEvent();
        initPanelsFiltrarDatas();
        intRadios();
        initPlanoContaGerencial();
    }

    /**
     * Creates every widget and lays them out with GridBagConstraints on this panel. The main rows
     * are: gridy 1 for the master date toggle, 2 to 7 for each date toggle and its range panel, 8
     * for the account toggle, 9 for the account panel, 10 for the closing text frame and 11 for
     * the print panel.
     */
    private void initComponents() {

        groupTipoNota = new ContatoButtonGroup();
        pnlPlanoContaGerencial = new ContatoPanel();
        lblContaGerencial = new ContatoLabel();
        txtContaGerencial = new ContatoMaskTextField();
        txtDescContaGerencial = new ContatoTextField();
        btnPesquisarPCG = new ContatoButton();
        lblContaGerencial1 = new ContatoLabel();
        txtContaGerencialFinal = new ContatoMaskTextField();
        txtDescContaGerencialFinal = new ContatoTextField();
        btnPesquisarPCGFinal = new ContatoButton();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarData = new ContatoPanel();
        chkDatas = new ContatoCheckBox();
        pnlFiltrarDataEntradaSaida = new ContatoPanel();
        chkDataEntradaSaida = new ContatoCheckBox();
        pnlDataEntradaSaida = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataEntradaSaidaInicial = new ContatoDateTextField();
        txtDataEntradaSaidaFinal = new ContatoDateTextField();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkDataEmissao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlFiltrarDataCompetencia = new ContatoPanel();
        chkDataCompetencia = new ContatoCheckBox();
        pnlDataCompetencia = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataCompetenciaInicial = new ContatoDateTextField();
        txtDataCompetenciaFinal = new ContatoDateTextField();
        pnlTipoNota = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        pnlFiltrarPlanoContaGerencial = new ContatoPanel();
        chkFiltrarPlanoConta = new ContatoCheckBox();

        // The account panel uses its own grid. Row 0 holds the labels, row 1 the initial code,
        // description and search button, and rows 3 and 4 repeat this for the final account.
        pnlPlanoContaGerencial.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Conta Contábil Gerencial", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblContaGerencial.setText("Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(lblContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new java.awt.Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new java.awt.Dimension(130, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        txtContaGerencial.setQtdCaracteres(15);
        try {
            // The mask has 15 digit slots separated by dots.
            // setValueContainsLiteralCharacters(false) makes the value only the digits, so
            // setValue("010000000000000") displays as 01.00.00.00.00.00000.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);

            // The same mask serves as default, display and edit formatter, so the dotted layout
            // stays visible whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Leaving the field runs the code lookup that sets or resets contaInicial.
        txtContaGerencial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtContaGerencialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(txtContaGerencial, gridBagConstraints);

        // The description is only written by the lookups, never typed in by the user.
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanoContaGerencial.add(txtDescContaGerencial, gridBagConstraints);

        btnPesquisarPCG.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCG.setText("Pesquisar");
        btnPesquisarPCG.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new java.awt.Dimension(110, 20));
        // The search button goes through findPlanoContaGerencial with a null identifier.
        btnPesquisarPCG.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPCGActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 on the button column takes up the spare width of the account panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanoContaGerencial.add(btnPesquisarPCG, gridBagConstraints);

        lblContaGerencial1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlPlanoContaGerencial.add(lblContaGerencial1, gridBagConstraints);

        txtContaGerencialFinal.setMinimumSize(new java.awt.Dimension(130, 18));
        txtContaGerencialFinal.setPreferredSize(new java.awt.Dimension(130, 18));
        // Same setup as the initial field: the same mask, 15 characters and a focus-lost lookup,
        // this time feeding contaFinal.
        txtContaGerencialFinal.putClientProperty("ACCESS", 0);
        txtContaGerencialFinal.setQtdCaracteres(15);
        try {
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);

            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencialFinal.setFormatterFactory(factory);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Leaving the final field looks up the code and then runs the range check against the
        // initial field.
        txtContaGerencialFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtContaGerencialFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlPlanoContaGerencial.add(txtContaGerencialFinal, gridBagConstraints);

        txtDescContaGerencialFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanoContaGerencial.add(txtDescContaGerencialFinal, gridBagConstraints);

        btnPesquisarPCGFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCGFinal.setText("Pesquisar");
        btnPesquisarPCGFinal.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCGFinal.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCGFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPCGFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanoContaGerencial.add(btnPesquisarPCGFinal, gridBagConstraints);

        contatoLabel7.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        // The account panel sits at row 9, directly under its toggle at row 8.
        // initPlanoContaGerencial keeps it hidden until that toggle is checked.
        add(pnlPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // weighty 1.0 gives the print panel row all the spare height, which keeps the filter rows
        // packed at the top.
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(300, 30));
        // The master date toggle. Until it is checked, the three per-date toggles below stay
        // hidden.
        chkDatas.setText("Filtrar por Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarDataEntradaSaida.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEntradaSaida.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarDataEntradaSaida.setPreferredSize(new java.awt.Dimension(300, 30));
        chkDataEntradaSaida.setText("Filtrar Data de Entrada/Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEntradaSaida.add(chkDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEntradaSaida, gridBagConstraints);

        // Each date type uses a toggle panel followed by a range panel with initial and final
        // fields. The range panel is shown only while its own toggle is checked.
        pnlDataEntradaSaida.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Entrada/Saida", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEntradaSaida.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataEntradaSaida.setPreferredSize(new java.awt.Dimension(300, 60));
        contatoLabel1.setText("Data Inicial");
        pnlDataEntradaSaida.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEntradaSaida.add(contatoLabel2, gridBagConstraints);

        // Of the initial date fields, only this one has a focus listener, and its handler does
        // nothing. The order checks run when the final fields lose focus.
        txtDataEntradaSaidaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEntradaSaidaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEntradaSaida.add(txtDataEntradaSaidaInicial, gridBagConstraints);

        txtDataEntradaSaidaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEntradaSaidaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEntradaSaida.add(txtDataEntradaSaidaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlDataEntradaSaida, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(300, 30));
        chkDataEmissao.setText("Filtrar Data de Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chkDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(300, 60));
        contatoLabel3.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel3, new GridBagConstraints());

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEmissao.add(contatoLabel4, gridBagConstraints);

        // The initial emission date field has no focus listener, so its range is checked only when
        // the final field loses focus, and again before printing.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        txtDataEmissaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlDataEmissao, gridBagConstraints);

        pnlFiltrarDataCompetencia.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCompetencia.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarDataCompetencia.setPreferredSize(new java.awt.Dimension(300, 30));
        chkDataCompetencia.setText("Filtrar Data de Competencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataCompetencia.add(chkDataCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCompetencia, gridBagConstraints);

        pnlDataCompetencia.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Competencia", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataCompetencia.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataCompetencia.setPreferredSize(new java.awt.Dimension(300, 60));
        contatoLabel5.setText("Data Inicial");
        pnlDataCompetencia.add(contatoLabel5, new GridBagConstraints());

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompetencia.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCompetencia.add(txtDataCompetenciaInicial, gridBagConstraints);

        txtDataCompetenciaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataCompetenciaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompetencia.add(txtDataCompetenciaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlDataCompetencia, gridBagConstraints);

        // Entrada and Saida choose which .jasper file print uses. A click on either radio also
        // resets all date filters through setPanelsData.
        pnlTipoNota.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Nota", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoNota.setMinimumSize(new java.awt.Dimension(300, 45));
        pnlTipoNota.setPreferredSize(new java.awt.Dimension(300, 45));
        groupTipoNota.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        pnlTipoNota.add(rdbEntrada, new GridBagConstraints());

        groupTipoNota.add(rdbSaida);
        rdbSaida.setText("Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 22, 0, 0);
        pnlTipoNota.add(rdbSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlTipoNota, gridBagConstraints);

        pnlFiltrarPlanoContaGerencial.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarPlanoContaGerencial.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarPlanoContaGerencial.setPreferredSize(new java.awt.Dimension(300, 30));
        // Checking this shows the account panel and resets it to the full default range, through
        // enabledPanelPlanoContaGerencial.
        chkFiltrarPlanoConta.setText("Filtrar Plano Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarPlanoContaGerencial.add(chkFiltrarPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarPlanoContaGerencial, gridBagConstraints);
    }

    /**
     * The text is read as displayed, dots included. verificarContaInicial strips the dots before
     * querying, so 01.00.00.00.00.00000 is looked up as 010000000000000.
     */
    private void txtContaGerencialFocusLost(java.awt.event.FocusEvent evt) {
        if (txtContaGerencial.getText() != null) {
            txtContaGerencial.setText(txtContaGerencial.getText());
        }
        verificarContaInicial(txtContaGerencial.getText());
    }

    private void btnPesquisarPCGActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarPlanoContaGerencialActionPerformed();
    }

    /**
     * The range check runs after the lookup. When the filter is checked and the final code is
     * numerically lower than the initial one, validarPlanos clears the final field.
     */
    private void txtContaGerencialFinalFocusLost(java.awt.event.FocusEvent evt) {
        if (txtContaGerencialFinal.getText() != null) {
            txtContaGerencialFinal.setText(txtContaGerencialFinal.getText());
        }
        verificarContaFinal(txtContaGerencialFinal.getText());
        validarPlanos();
    }

    /**
     * The range check runs right after the search, on whatever code the search left in the final
     * field.
     */
    private void btnPesquisarPCGFinalActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarPCGFinalActionPerformed();
        validarPlanos();
    }

    private void txtDataEntradaSaidaInicialFocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * Runs the entry/exit order check once the user leaves the final date. An inverted pair clears
     * the final date.
     */
    private void txtDataEntradaSaidaFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaDataEntradaSaida();
    }

    private void txtDataEmissaoFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaDataEmissao();
    }

    private void txtDataCompetenciaFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaDataCompetencia();
    }

    @Override
    public void print(String name, int op) {

        Date dataEntradaSaidaInicial = txtDataEntradaSaidaInicial.getDate();
        Date dataEntradaSaidaFinal = txtDataEntradaSaidaFinal.getDate();
        Date dataCompetenciaInicial = txtDataCompetenciaInicial.getDate();
        Date dataCompetenciaFinal = txtDataCompetenciaFinal.getDate();
        Date dataEmissaoInicial = txtDataEmissaoInicial.getDate();
        Date dataEmissaoFinal = txtDataEmissaoFinal.getDate();

        // Starts from the default report parameters for the logged-in company. Every filter value
        // below is added on top of that map.
        Map params = CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

        // filtros data
        params.put("LEACH_DATA", chkDatas.isSelectedFlag());
        // LEACH_DATA gets the flag object exactly as isSelectedFlag returns it, while the three
        // per-date flags are sent as its int value.
        params.put("FILTRAR_DATA_ENTRADA_SAIDA", chkDataEntradaSaida.isSelectedFlag().intValue());
        params.put("FILTRAR_DATA_EMISSAO", chkDataEmissao.isSelectedFlag().intValue());
        params.put("FILTRAR_DATA_COMPETENCIA", chkDataCompetencia.isSelectedFlag().intValue());
        params.put("DATA_ENTRADA_SAIDA_INICIAL", dataEntradaSaidaInicial);
        params.put("DATA_ENTRADA_SAIDA_FINAL", dataEntradaSaidaFinal);
        params.put("DATA_COMPETENCIA_INICIAL", dataCompetenciaInicial);
        params.put("DATA_COMPETENCIA_FINAL", dataCompetenciaFinal);
        params.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
        params.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);

        // plano de conta
        params.put("FILTRAR_PLANO_CONTA_GERENCIAL", chkFiltrarPlanoConta.isSelectedFlag().intValue());
        // These are the ids of the last accounts loaded. Only the two ...ToScreen methods set
        // them to an id, so they stay null until an account is found. setPlanoConta and a code
        // that is not found reset them to null.
        params.put("ID_PLANO_CONTA_INICIAL", contaInicial);
        params.put("ID_PLANO_CONTA_FINAL", contaFinal);

        // The option chosen in the print panel goes to the report unchanged, and is also passed to
        // exportSQL below.
        params.put("OPCAO", op);
        params.put("FECHO", completaFechoRelatorioFrame1.getResult());

        try {
            // Hands the finished parameter map and the selected menu node to the report options
            // service before exporting. The export itself uses the same params object.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");
            // true means Entrada is selected, so the entries report is used. Otherwise the exits
            // report is used. Both files sit in the same folder under the Jasper reports path.
            if (getTipoRelatorio()) {
                RelatorioService.exportSQL(CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                                + "controladoria"
                                + File.separator
                                + "gestaocontabilidadegerencial"
                                + File.separator
                                + "listagens"
                                + File.separator
                                + "listagementradasaidascontagerencial"
                                + File.separator
                                + "LISTAGEM_ENTRADAS_CONTA_GERENCIAL.jasper",
                        params, op);
            } else {
                RelatorioService.exportSQL(CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                                + "controladoria"
                                + File.separator
                                + "gestaocontabilidadegerencial"
                                + File.separator
                                + "listagens"
                                + File.separator
                                + "listagementradasaidascontagerencial"
                                + File.separator
                                + "LISTAGEM_SAIDAS_CONTA_GERENCIAL.jasper",
                        params, op);
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here. Any other exception from the service or export
            // leaves print without a dialog.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relatório");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (!rdbEntrada.isSelected() && !rdbSaida.isSelected()) {
            DialogsHelper.showError(" Informa a Data Inicial de Entrada/Saída.");
            rdbEntrada.requestFocus();
            return false;
        }
        if (chkDatas.isSelected()) {
            if (chkDataEntradaSaida.isSelected()) {
                if (txtDataEntradaSaidaInicial.getDate() == null) {
                    DialogsHelper.showError(" Informa a Data Inicial de Entrada/Saída.");
                    txtDataEntradaSaidaInicial.requestFocus();
                    return false;
                } else if (txtDataEntradaSaidaFinal.getDate() == null) {
                    DialogsHelper.showError(" Informar a Data Final de Entrada/Saída.");
                    txtDataEntradaSaidaFinal.requestFocus();
                    return false;
                } else if (txtDataEntradaSaidaFinal.getDate().before(txtDataEntradaSaidaInicial.getDate())) {
                    DialogsHelper.showError("Data Inicial de Entrada/Saída não pode ser maior que a Data Final de Entrada/Saída.");
                    txtDataEntradaSaidaInicial.requestFocus();
                    return false;
                }
            }
            if (chkDataEmissao.isSelected()) {
                if (txtDataEmissaoInicial.getDate() == null) {
                    DialogsHelper.showError(" Informe a Data Inicial de Emissão.");
                    txtDataEmissaoInicial.requestFocus();
                    return false;
                } else if (txtDataEmissaoFinal.getDate() == null) {
                    DialogsHelper.showError(" Informe a Data Final de Emissão. ");
                    txtDataEmissaoFinal.requestFocus();
                    return false;
                } else if (txtDataEmissaoFinal.getDate().before(txtDataEmissaoInicial.getDate())) {
                    DialogsHelper.showError("Data Inicial de Emissão não pode ser maior que a Data Final de Emissão.");
                    txtDataEmissaoInicial.requestFocus();
                    return false;
                }
            }
            // Competence is checked only for Entrada. setPanelsFiltrarDatas hides the competence
            // toggle when Saida is selected.
            if (rdbEntrada.isSelected()) {
                if (chkDataCompetencia.isSelected()) {
                    if (txtDataCompetenciaInicial.getDate() == null) {
                        DialogsHelper.showError(" Informe a Data Inicial de Competência. ");
                        txtDataCompetenciaInicial.requestFocus();
                        return false;
                    } else if (txtDataCompetenciaFinal.getDate() == null) {
                        DialogsHelper.showError(" Informe a Data Final de Competência. ");
                        txtDataCompetenciaFinal.requestFocus();
                        return false;
                    } else if (txtDataCompetenciaFinal.getDate().before(txtDataCompetenciaInicial.getDate())) {
                        DialogsHelper.showError("Data Inicial de Competência não pode ser maior que a Data Final de Competência. ");
                        txtDataCompetenciaInicial.requestFocus();
                        return false;
                    }
                }
            }
        }
        // A null id means the last lookup for that field found nothing, or setPlanoConta has reset
        // it since.
        if (chkFiltrarPlanoConta.isSelected() && (contaInicial == null || contaFinal == null)) {
            DialogsHelper.showError("Informe Contas Contábeis Gerenciais existentes.");
            txtContaGerencial.requestFocus();
            return false;
        }
        // Runs even when the account filter is off, in which case validarPlanos returns true
        // without reading the codes.
        if (!validarPlanos()) return false;
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {

    }

    private void btnPesquisarPlanoContaGerencialActionPerformed() {
        // Passes null as the identifier to the utility. Whatever it returns goes through
        // planoContaGerencialToScreen.
        findPlanoContaGerencial(null);
    }

    private void btnPesquisarPCGFinalActionPerformed() {
        findPlanoContaGerencialFinal(null);
    }

    /**
     * Loads an account through PlanoContaGerencialUtilities and shows it. Neither catch branch
     * touches contaInicial, so it keeps the last id found. For the not-found and synthetic cases,
     * the message is written into the code field itself rather than the description.
     */
    private void findPlanoContaGerencial(Long identificador) {
        try {
            PlanoContaGerencial planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
            planoContaGerencialToScreen(planoContaGerencial);
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencial.setText("Plano de Conta inexistente.");
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencial.setText("Plano de Conta sintético.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
        }
    }

    /**
     * Same flow for the final account. No catch branch touches contaFinal, and when
     * ExceptionService is thrown the fields are left as they were.
     */
    private void findPlanoContaGerencialFinal(Long identificador) {
        try {
            PlanoContaGerencial planoContaGerencialFinal = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
            planoContaGerencialFinalToScreen(planoContaGerencialFinal);
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencialFinal.setText("Plano de Conta inexistente.");
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencialFinal.setText("Plano de Conta inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A non-null account fills the code, the description and contaInicial together. A null result
     * clears only the two text fields, so contaInicial keeps its previous value.
     */
    private void planoContaGerencialToScreen(PlanoContaGerencial planoContaGerencial) {
        if (planoContaGerencial != null) {
            // substring(0, 15) keeps the first 15 characters of codigo, one for each digit slot of
            // the mask. setValue then shows them in dotted form.
            txtContaGerencial.setValue(planoContaGerencial.getCodigo().substring(0, 15));
            txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
            contaInicial = planoContaGerencial.getIdentificador().intValue();
        } else {
            clearPlanoContaGerencial();
        }
    }

    private void planoContaGerencialFinalToScreen(PlanoContaGerencial planoContaGerencialFinal) {
        if (planoContaGerencialFinal != null) {
            // Mirrors the initial version, writing to the final fields and contaFinal.
            txtContaGerencialFinal.setValue(planoContaGerencialFinal.getCodigo().substring(0, 15));
            txtDescContaGerencialFinal.setText(planoContaGerencialFinal.getDescricao());
            contaFinal = planoContaGerencialFinal.getIdentificador().intValue();
        } else {
            clearPlanoContaGerencialFinal();
        }
    }

    /**
     * Clears text only. The stored account id is left as it is.
     */
    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtDescContaGerencial.clear();
    }

    private void clearPlanoContaGerencialFinal() {
        txtContaGerencialFinal.clear();
        txtDescContaGerencialFinal.clear();
    }

    /**
     * Checks only the entry/exit range. Both dates are required, equal dates pass, and an inverted
     * pair moves focus to the final field, not the initial one.
     */
    public boolean validarDatas() {
        Date dataInicial = txtDataEntradaSaidaInicial.getDate();
        Date dataFinal = txtDataEntradaSaidaFinal.getDate();
        if (dataInicial == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataEntradaSaidaInicial.requestFocus();
            return false;
        }
        if (dataFinal == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataEntradaSaidaFinal.requestFocus();
            return false;
        }
        if (txtDataEntradaSaidaFinal.getDate().before(txtDataEntradaSaidaInicial.getDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataEntradaSaidaFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Range check for the account filter, run only when chkFiltrarPlanoConta is checked. Codes are
     * compared as numbers, so leading zeros don't count: "010000000000000" parses to
     * 10000000000000. Fifteen digits top out at 999999999999999, well inside the long range. Equal
     * codes pass, so a single account is a valid range. If either field does not hold text that
     * refina turns into digits, an error is shown and the check fails.
     */
    public boolean validarPlanos() {
        if (chkFiltrarPlanoConta.isSelected()) {
            Long codigoInicial;
            Long codigoFinal;
            try {
                String aux = ToolString.refina(txtContaGerencial.getText());
                codigoInicial = Long.parseLong(aux);
                aux = ToolString.refina(txtContaGerencialFinal.getText());
                codigoFinal = Long.parseLong(aux);
            } catch (NumberFormatException ex) {
                DialogsHelper.showError("Informe as Contas Contábeis Gerenciais inicial e final.");
                return false;
            }
            // Long unboxing compares the values. With the defaults set by setPlanoConta, 0 and
            // 999999999999999, the check passes.
            if (codigoFinal >= codigoInicial) {
                return true;
            } else {
                DialogsHelper.showError("Conta Contábil Gerencial final deve ser maior que Conta Contábil Gerencial inicial!");
                // Clears the final code and its description but not contaFinal. isValidBeforePrint
                // still fails here, because validarPlanos runs there as well.
                clearPlanoContaGerencialFinal();
                txtContaGerencialFinal.requestFocus();
                return false;
            }

        }
        return true;
    }

    /**
     * Looks the account up by its exact code with the dots removed, and passes the result to
     * preencherPlanoConta. A service error shows a dialog and leaves the fields and contaInicial
     * unchanged.
     */
    private void verificarContaInicial(String conta) {
        // replace swaps out every literal dot, so 99.99.99.99.99.99999 becomes 999999999999999
        // before the equality query.
        String codigo = conta.replace(".", "");
        try {
            BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getPlanoContaGerencialDAO().getVOClass());
            criteria.and().equal("codigo", codigo);
            // Expects at most one account per code. A null result marks the description and
            // resets contaInicial.
            PlanoContaGerencial plano = (PlanoContaGerencial) Service.executeSearchUniqueResult(criteria);
            preencherPlanoConta(plano);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Planos de Contas");
        }
    }

    /**
     * When nothing is found, the typed code stays in the field and only the description and the id
     * change.
     */
    private void preencherPlanoConta(PlanoContaGerencial plano) {
        if (plano != null) {
            planoContaGerencialToScreen(plano);
        } else {
            txtDescContaGerencial.setText("Plano de Conta Inexistente");
            contaInicial = null;
        }
    }

    /**
     * The final field's lookup: the same dot stripping and query, with the result going to
     * preencherPlanoContaFinal.
     */
    private void verificarContaFinal(String conta) {
        String codigo = conta.replace(".", "");
        try {
            BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getPlanoContaGerencialDAO().getVOClass());
            criteria.and().equal("codigo", codigo);
            // Same lookup for the final field; a null result resets contaFinal.
            PlanoContaGerencial plano = (PlanoContaGerencial) Service.executeSearchUniqueResult(criteria);
            preencherPlanoContaFinal(plano);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Planos de Contas");
        }
    }

    /**
     * Same rule as preencherPlanoConta, writing to the final description and to contaFinal.
     */
    private void preencherPlanoContaFinal(PlanoContaGerencial plano) {
        if (plano != null) {
            planoContaGerencialFinalToScreen(plano);
        } else {
            txtDescContaGerencialFinal.setText("Plano de Conta Inexistente");
            contaFinal = null;
        }
    }

    /**
     * Hides only the three range panels. Their checkboxes and date values are left for the callers
     * to reset.
     */
    private void initPanelsData() {
        pnlDataEntradaSaida.setVisible(false);
        pnlDataEmissao.setVisible(false);
        pnlDataCompetencia.setVisible(false);
    }

    private void initPropriets() {
        // Registers this panel with the print panel as its listener, and as the panel the closing
        // text frame repaints.
        printReportPanel1.setListener(this);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * These defaults are overwritten before the user sees them. The account panel stays hidden
     * until its toggle is checked, and checking it runs setPlanoConta, which replaces all four
     * texts.
     */
    private void initPanelContaGerencial() {
        txtContaGerencial.setText("010000000000000");
        txtContaGerencialFinal.setText("999999999999999");
        txtDescContaGerencial.setText("Conta Gerencial inexistente!");
        txtDescContaGerencialFinal.setText("Conta Gerencial inexistente!");
        txtDescContaGerencial.setEnabled(false);
        txtDescContaGerencialFinal.setEnabled(false);

    }

    /**
     * Each listed component sends its ActionEvent to actionPerformed, which tells them apart by
     * source.
     */
    private void initEvent() {
        chkDatas.addActionListener(this);
        chkDataEntradaSaida.addActionListener(this);
        chkDataCompetencia.addActionListener(this);
        chkDataEmissao.addActionListener(this);
        chkDataCompetencia.addActionListener(this);
        rdbEntrada.addActionListener(this);
        rdbSaida.addActionListener(this);
        chkFiltrarPlanoConta.addActionListener(this);
    }

    /**
     * Shows the entry/exit range panel exactly while its toggle is checked. The typed dates are
     * kept when the panel is hidden.
     */
    private void enabledPanelDataCadastro() {
        if (chkDataEntradaSaida.isSelected()) {
            pnlDataEntradaSaida.setVisible(true);
        } else {
            pnlDataEntradaSaida.setVisible(false);
        }
    }

    private void enabledPanelDataEmissao() {
        if (chkDataEmissao.isSelected()) {
            pnlDataEmissao.setVisible(true);
        } else {
            pnlDataEmissao.setVisible(false);
        }
    }

    private void enabledPanelDataCompetencia() {
        if (chkDataCompetencia.isSelected()) {
            pnlDataCompetencia.setVisible(true);
        } else {
            pnlDataCompetencia.setVisible(false);
        }
    }

    private void enabledPanelDataVencimento() {
        if (chkDataCompetencia.isSelected()) {
            pnlDataCompetencia.setVisible(true);
        } else {
            pnlDataCompetencia.setVisible(false);
        }
    }

    /**
     * Shows the three per-date toggles, then hides the competence toggle again unless Entrada is
     * selected. The range panels are left as they are.
     */
    private void setPanelsFiltrarDatas() {
        pnlFiltrarDataEntradaSaida.setVisible(true);
        pnlFiltrarDataCompetencia.setVisible(true);
        pnlFiltrarDataEmissao.setVisible(true);
        if (rdbEntrada.isSelected()) {
            pnlFiltrarDataCompetencia.setVisible(true);
        } else {
            pnlFiltrarDataCompetencia.setVisible(false);
        }
    }

    /**
     * Unchecking the master toggle hides the range panels and the per-date toggles and unchecks
     * them. setSelected fires no ActionEvent, so the range panels are hidden here directly. Typed
     * dates are not cleared: they still reach print, with the per-date flags at 0.
     */
    private void enabledDisabledData() {
        if (chkDatas.isSelected()) {
            setPanelsFiltrarDatas();
        } else {
            initPanelsData();
            initPanelsFiltrarDatas();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkDatas)) {
            enabledDisabledData();
        } else if (e.getSource().equals(chkDataEntradaSaida)) {
            enabledPanelDataCadastro();
        } else if (e.getSource().equals(chkDataEmissao)) {
            enabledPanelDataEmissao();
        } else if (e.getSource().equals(chkDataCompetencia)) {
            enabledPanelDataCompetencia();
        } else if (e.getSource().equals(chkDataCompetencia)) {
            enabledPanelDataVencimento();
        } else if (e.getSource().equals(rdbEntrada)) {
            setPanelsData();
        } else if (e.getSource().equals(rdbSaida)) {
            setPanelsData();
        } else if (e.getSource().equals(chkFiltrarPlanoConta)) {
            enabledPanelPlanoContaGerencial();
        }
    }

    /**
     * Runs only when the final field loses focus, and only if both dates are filled. Equal dates
     * pass, and an inverted pair clears the final date and moves focus to the initial one.
     */
    private void verificaDataEntradaSaida() {
        if (txtDataEntradaSaidaInicial.getDate() != null && txtDataEntradaSaidaFinal.getDate() != null
                && txtDataEntradaSaidaInicial.getDate().after(txtDataEntradaSaidaFinal.getDate())) {
            DialogsHelper.showError(" Data inicial nao pode ser maior que a data final.");
            txtDataEntradaSaidaFinal.clear();
            txtDataEntradaSaidaInicial.requestFocus();
        }
    }

    /**
     * Emission counterpart of verificaDataEntradaSaida: it runs when the final emission date loses
     * focus, with the same null and equal-date rules.
     */
    private void verificaDataEmissao() {
        if (txtDataEmissaoInicial.getDate() != null && txtDataEmissaoFinal.getDate() != null
                && txtDataEmissaoInicial.getDate().after(txtDataEmissaoFinal.getDate())) {
            DialogsHelper.showError(" Data inicial de emissao pode ser maior que a data final.");
            txtDataEmissaoFinal.clear();
            txtDataEmissaoInicial.requestFocus();
        }
    }

    /**
     * Competence counterpart of the same check, with the same null and equal-date rules.
     */
    private void verificaDataCompetencia() {
        if (txtDataCompetenciaInicial.getDate() != null && txtDataCompetenciaFinal.getDate() != null
                && txtDataCompetenciaInicial.getDate().after(txtDataCompetenciaFinal.getDate())) {
            DialogsHelper.showError(" Data inicial de vencimento pode ser maior que a data final.");
            txtDataCompetenciaFinal.clear();
            txtDataCompetenciaInicial.requestFocus();
        }
    }

    /**
     * Hides the three per-date toggles and unchecks them. Because setSelected fires no
     * ActionEvent, the range panels must be hidden separately, which is why callers also run
     * initPanelsData.
     */
    private void initPanelsFiltrarDatas() {
        pnlFiltrarDataEntradaSaida.setVisible(false);
        pnlFiltrarDataCompetencia.setVisible(false);
        pnlFiltrarDataEmissao.setVisible(false);
        chkDataEntradaSaida.setSelected(false);
        chkDataCompetencia.setSelected(false);
        chkDataEmissao.setSelected(false);
        chkDataCompetencia.setSelected(false);
    }

    private void intRadios() {
        // Makes Entrada the starting choice, so the entries report and the competence filter are
        // available from the first display.
        rdbEntrada.setSelected(true);
    }

    /**
     * Whichever radio was clicked and whatever chkDatas holds, the result is the same: every date
     * is cleared, the master toggle is unchecked, and all date toggles and range panels are
     * hidden. Changing the note type therefore always drops any date filter.
     */
    private void setPanelsData() {
        if (rdbEntrada.isSelected()) {
            if (chkDatas.isSelected()) {
                clearDatas();
                initPanelsData();
                initPanelsFiltrarDatas();
            } else {
                clearDatas();
                initPanelsData();
                initPanelsFiltrarDatas();
            }
        } else {
            clearDatas();
            initPanelsData();
            initPanelsFiltrarDatas();
        }
    }

    /**
     * Unchecking chkDatas here fires no event, so the callers hide the panels themselves
     * afterwards.
     */
    private void clearDatas() {
        chkDatas.setSelected(false);
        txtDataCompetenciaFinal.clear();
        txtDataCompetenciaInicial.clear();
        txtDataEmissaoFinal.clear();
        txtDataEmissaoInicial.clear();
        txtDataEntradaSaidaFinal.clear();
        txtDataEntradaSaidaInicial.clear();
    }

    private void initPlanoContaGerencial() {
        // The account panel starts hidden. It becomes visible only through
        // enabledPanelPlanoContaGerencial.
        pnlPlanoContaGerencial.setVisible(false);
    }

    /**
     * Checking the toggle shows the panel and resets it to the full range with null ids, so
     * printing fails until both codes have been looked up. Unchecking it clears the four texts but
     * keeps the ids, which are sent with FILTRAR_PLANO_CONTA_GERENCIAL at 0.
     */
    private void enabledPanelPlanoContaGerencial() {
        if (chkFiltrarPlanoConta.isSelected()) {
            pnlPlanoContaGerencial.setVisible(true);
            setPlanoConta();
        } else {
            pnlPlanoContaGerencial.setVisible(false);
            clearPlanoConta();
        }
    }

    /**
     * Clears the texts only. contaInicial and contaFinal keep their values.
     */
    private void clearPlanoConta() {
        txtContaGerencial.clear();
        txtContaGerencialFinal.clear();
        txtDescContaGerencial.clear();
        txtDescContaGerencialFinal.clear();
    }

    /**
     * Default full range, 0 to 999999999999999 as numbers. Setting the text loads no account, so
     * contaInicial and contaFinal are reset to null until a code is checked or found.
     */
    private void setPlanoConta() {
        contaInicial = null;
        contaFinal = null;
        // The text is given with its dots. The lookups strip them before querying, and the mask
        // shows them as literals.
        txtContaGerencial.setText("00.00.00.00.00.00000");
        txtContaGerencialFinal.setText("99.99.99.99.99.99999");
        txtDescContaGerencial.setText("Plano de Contas Gerencial  inexistente");
        txtDescContaGerencialFinal.setText("Plano de Contas Gerencial  inexistente");
    }

    private boolean getTipoRelatorio() {
        // true picks the LISTAGEM_ENTRADAS report in print, and false, meaning Saida is selected,
        // picks LISTAGEM_SAIDAS.
        return rdbEntrada.isSelected();
    }
}
