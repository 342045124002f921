/*
 * Swing form that edits one GeracaoReciboRpa record: a collaborator chosen by registration number
 * or search dialog, a payroll period, a payment date, an RPA value and an event, plus read-only
 * totals for INSS, IRRF, Sest Senac, proventos, descontos and net value. BasePanel drives it
 * through currentObjectToScreen and screenToCurrentObject, which copy between the widgets and the
 * shared currentObject. The collaborator, event, title and update timestamp live in fields because
 * the widgets only show their codes. "Apurar Valores" builds an object from the screen, validates
 * it, hands it to GeracaoReciboRPAUtilities with both ends of the period and redraws the result.
 * Saving goes through the service call "salvarReciboRpa", and edit and delete are refused once the
 * receipt is tied to payroll.
 */
package mentor.gui.frame.rh.geracaoreciborpa;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;
import mentor.utilities.geracaoreciborpa.GeracaoReciboRPAUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * One panel serves as both the focus listener and the action listener for its own widgets, so
 * focusLost and actionPerformed must tell sources apart by comparing the event source with each
 * widget.
 */
public class GeracaoReciboRPAFrame extends BasePanel implements FocusListener, ActionListener {

    //Variáveis
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Taken from the loaded record and written back unchanged by screenToCurrentObject, so saving
     * keeps the stored update time. clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * The collaborator actually saved. txtIdColaborador only shows its registration number, so
     * typing there changes nothing until findColaborador runs on focus loss and replaces this
     * field.
     */
    private Colaborador colaborador;
    /**
     * Selected event type, saved as the record's TipoCalculoEvento. txtCodEvento shows only its
     * event code, and findTipoCalculoEventoPlanoSaude or currentObjectToScreen are the only places
     * it is set to an object.
     */
    private TipoCalculoEvento tp;
    /**
     * Title linked to the record. It is filled only from a loaded record and copied back on save.
     * The screen shows just its identifier, in a read-only field.
     */
    private Titulo titulo;
    //Variáveis da Tela
    private ContatoButton btnApurarValores;
    private ContatoButton btnPesquisarColaborador;
    private ContatoButton btnPesquisarEvento;
    private ContatoCabecalhoPadrao cabPadrao;
    private ContatoCheckBox chcGerarTituloRPA;
    private ContatoCheckBox chcInformarImpManual;
    private ContatoCheckBox chcLancado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo61;
    private ContatoLabel lblEvento;
    private ContatoLabel lblEvento1;
    private ContatoDoubleTextField txtAliqInss;
    private ContatoDoubleTextField txtAliqIrrf;
    private ContatoDoubleTextField txtBcInss;
    private ContatoDoubleTextField txtBcIrrf;
    private ContatoLongTextField txtCodEvento;
    private ContatoTextField txtColaborador;
    private ContatoDateTextField txtDataPagamento;
    private ContatoDoubleTextField txtDescontos;
    private ContatoTextArea txtDescricaoServico;
    private ContatoTextField txtEvento;
    private ContatoTextField txtIdColaborador;
    private ContatoDoubleTextField txtLiquido;
    private ContatoShortTextField txtNrDepIRRF;
    private ContatoPeriodTextField txtPeriodoFolha;
    private ContatoDoubleTextField txtProventos;
    private ContatoLongTextField txtTitulo;
    private ContatoDoubleTextField txtValorInss;
    private ContatoDoubleTextField txtValorIrrf;
    private ContatoDoubleTextField txtValorPagamento;
    private ContatoDoubleTextField txtValorSestSenac;

    /**
     * initComponents must run first, because intEvents registers listeners on the widgets it
     * creates. Reversing the two calls would dereference null fields.
     */
    public GeracaoReciboRPAFrame() {
        initComponents();
        intEvents();
    }

    /**
     * Builds every widget, then lays out the main GridBagLayout in rows. The header is at row 0,
     * the collaborator group at row 1, the period at rows 2–3, the payment date at rows 4–5, the
     * event group at row 6, the RPA value at rows 7–8 and the button at row 9. The tabbed pane at
     * row 10 takes the spare space. Both checkboxes sit on row 8, and the payroll flag and title
     * use column 4.
     */
    private void initComponents() {
        cabPadrao = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();
        contatoPanel6 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtIdColaborador = new ContatoTextField();
        txtColaborador = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        btnPesquisarColaborador = new ContatoButton();
        contatoLabel13 = new ContatoLabel();
        txtValorPagamento = new ContatoDoubleTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtBcInss = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtBcIrrf = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtProventos = new ContatoDoubleTextField();
        txtDescontos = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtAliqIrrf = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtAliqInss = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtValorInss = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtValorSestSenac = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtLiquido = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtValorIrrf = new ContatoDoubleTextField();
        lblCodigo61 = new ContatoLabel();
        txtNrDepIRRF = new ContatoShortTextField();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtDescricaoServico = new ContatoTextArea();
        contatoLabel15 = new ContatoLabel();
        txtPeriodoFolha = new ContatoPeriodTextField();
        btnApurarValores = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        lblEvento = new ContatoLabel();
        lblEvento1 = new ContatoLabel();
        txtCodEvento = new ContatoLongTextField();
        txtEvento = new ContatoTextField();
        btnPesquisarEvento = new ContatoButton();
        chcLancado = new ContatoCheckBox();
        chcGerarTituloRPA = new ContatoCheckBox();
        contatoLabel16 = new ContatoLabel();
        txtTitulo = new ContatoLongTextField();
        chcInformarImpManual = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Each component gets a fresh GridBagConstraints, so no setting from the previous
        // component leaks into the next one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cabPadrao, gridBagConstraints);

        contatoLabel1.setText("Data Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataPagamento, gridBagConstraints);

        // Groups registration number, name and search button in one sub-panel of fixed preferred
        // width, placed as a single cell spanning four columns of the main layout.
        contatoPanel6.setPreferredSize(new Dimension(450, 40));
        contatoLabel3.setText("Nr Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        txtIdColaborador.setMinimumSize(new Dimension(50, 18));
        txtIdColaborador.setPreferredSize(new Dimension(60, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(txtIdColaborador, gridBagConstraints);

        // Read-only because it is only filled from the selected collaborator's person name in
        // colaboradorToScreen.
        txtColaborador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtColaborador, gridBagConstraints);

        contatoLabel4.setText("Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        // Equal minimum, preferred and maximum sizes pin the button at 110 by 20 pixels whatever
        // the layout offers.
        btnPesquisarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarColaborador.setText("Pesquisar");
        btnPesquisarColaborador.setMaximumSize(new Dimension(110, 20));
        btnPesquisarColaborador.setMinimumSize(new Dimension(110, 20));
        btnPesquisarColaborador.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weights on the last cell of the group take up the spare width and height, so the
        // number, name and button stay packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        contatoLabel13.setText("Valor RPA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorPagamento, gridBagConstraints);

        // Totals tab. Rows 0–1 hold the IRRF dependents. Rows 6–7 hold INSS base, rate and value,
        // and rows 8–9 the same for IRRF. Rows 10–11 hold Sest Senac. Rows 12–13 hold proventos,
        // descontos and net value. Columns 0–2 line up base, rate and amount.
        contatoLabel2.setText("Bc INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // The totals fields are read-only because GeracaoReciboRPAUtilities fills them through the
        // object when "Apurar Valores" runs, and currentObjectToScreen then shows them.
        txtBcInss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtBcInss, gridBagConstraints);

        contatoLabel7.setText("BC IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        txtBcIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtBcIrrf, gridBagConstraints);

        contatoLabel10.setText("Proventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        txtProventos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtProventos, gridBagConstraints);

        txtDescontos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescontos, gridBagConstraints);

        contatoLabel11.setText("Descontos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        txtAliqIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtAliqIrrf, gridBagConstraints);

        contatoLabel8.setText("Aliq IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        txtAliqInss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtAliqInss, gridBagConstraints);

        contatoLabel5.setText("Aliq INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Valor INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        // Unlike the other totals, the INSS value field is not set read-only here. Its enabled
        // state is driven by liberarInss from the "Informar Imposto Manual" checkbox.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorInss, gridBagConstraints);

        contatoLabel9.setText("Sest Senac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        txtValorSestSenac.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorSestSenac, gridBagConstraints);

        contatoLabel12.setText("Valor Liquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        txtLiquido.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weights on the net value cell absorb the tab's spare space, keeping the grid of
        // totals compact at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtLiquido, gridBagConstraints);

        contatoLabel14.setText("Valor IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel14, gridBagConstraints);

        txtValorIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorIrrf, gridBagConstraints);

        lblCodigo61.setText("Nr Dep. IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCodigo61, gridBagConstraints);

        txtNrDepIRRF.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNrDepIRRF, gridBagConstraints);

        // Totals go in the first tab and the service description in the second. Both tabs share
        // one tabbed pane on the main form.
        contatoTabbedPane1.addTab("Totalizadores", contatoPanel1);

        // Twenty columns by five rows give the text area its preferred size. Fill BOTH with full
        // weights lets the scroll pane grow to the whole tab.
        txtDescricaoServico.setColumns(20);
        txtDescricaoServico.setRows(5);
        jScrollPane1.setViewportView(txtDescricaoServico);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Descrição do Serviço", contatoPanel2);

        // The tabbed pane spans six columns with weights of 1.0, so it is the part of the form
        // that stretches when the panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel15.setText("Periodo Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoFolha, gridBagConstraints);

        // Fixed at 130 by 20 pixels through equal minimum, preferred and maximum sizes, like the
        // search buttons.
        btnApurarValores.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnApurarValores.setText("Apurar Valores");
        btnApurarValores.setMaximumSize(new Dimension(130, 20));
        btnApurarValores.setMinimumSize(new Dimension(130, 20));
        btnApurarValores.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnApurarValores, gridBagConstraints);

        // Event group: the code label, the description label, the code field, the description and
        // the search button, all anchored NORTHWEST inside one sub-panel on row 6 of the form.
        contatoPanel4.setMaximumSize(new Dimension(300, 100));
        contatoPanel4.setMinimumSize(new Dimension(480, 40));
        lblEvento.setText("Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblEvento, gridBagConstraints);

        lblEvento1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblEvento1, gridBagConstraints);

        txtCodEvento.setToolTipText("Identificador da Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCodEvento, gridBagConstraints);

        txtEvento.setToolTipText("Evento");
        txtEvento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtEvento, gridBagConstraints);

        // Same fixed 110 by 20 size as the collaborator search button. It is handled in
        // actionPerformed, which passes a null code to the event lookup.
        btnPesquisarEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarEvento.setText("Pesquisar");
        btnPesquisarEvento.setMaximumSize(new Dimension(110, 20));
        btnPesquisarEvento.setMinimumSize(new Dimension(110, 20));
        btnPesquisarEvento.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnPesquisarEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // Read-only because its state comes only from the record. currentObjectToScreen finally
        // sets it from whether the record has a payroll item.
        chcLancado.setText("Integrado para a Folha");
        chcLancado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        add(chcLancado, gridBagConstraints);

        // Copied straight to and from the record's gerarTitulo flag. Nothing in this class reads
        // it to make a decision.
        chcGerarTituloRPA.setText("Gerar Titulo para o RPA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        add(chcGerarTituloRPA, gridBagConstraints);

        contatoLabel16.setText("Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        add(contatoLabel16, gridBagConstraints);

        // Read-only display of the linked title's identifier, filled only when the record has a
        // title.
        txtTitulo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        add(txtTitulo, gridBagConstraints);

        // This is the only widget with its own anonymous listener. Toggling it calls liberarInss,
        // so the manual INSS field becomes editable or not as soon as the box changes.
        chcInformarImpManual.setText("Informar Imposto Manual");
        chcInformarImpManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcInformarImpManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        add(chcInformarImpManual, gridBagConstraints);
    }

    /**
     * Forwards the checkbox toggle to liberarInss. The event argument is not used.
     */
    private void chcInformarImpManualActionPerformed(java.awt.event.ActionEvent evt) {
        liberarInss();
    }

    /**
     * Does nothing when currentObject is null. The identifier goes to the header only when it is
     * positive, so a new record with a null or zero id leaves the header id as it was. Each object
     * is stored in its field before its display helper runs, because colaboradorToScreen and
     * eventoPlanoSaudeToScreen read the fields, not the record.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GeracaoReciboRpa vo = (GeracaoReciboRpa) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0l)) {
                cabPadrao.setIdentificador(vo.getIdentificador());
            }
            cabPadrao.setEmpresa(vo.getEmpresa());
            cabPadrao.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            colaborador = vo.getColaborador();
            // Must follow the assignment above. With a null collaborator it clears both text
            // fields and the field itself.
            colaboradorToScreen();

            txtPeriodoFolha.setPeriod(vo.getPeriodoFolha());
            txtDataPagamento.setDate(vo.getDataPagamento());
            txtValorPagamento.setDouble(vo.getValorRpa());

            txtBcInss.setDouble(vo.getBcInss());
            txtAliqInss.setDouble(vo.getAliqInss());
            txtValorInss.setDouble(vo.getVlrInss());
            txtBcIrrf.setDouble(vo.getBcIrrf());
            txtAliqIrrf.setDouble(vo.getAliqIrrf());
            txtValorIrrf.setDouble(vo.getVlrIrrf());
            txtValorSestSenac.setDouble(vo.getSestSenac());
            txtProventos.setDouble(vo.getValorProventos());
            txtDescontos.setDouble(vo.getValorDescontos());
            txtLiquido.setDouble(vo.getLiquido());
            txtNrDepIRRF.setShort(vo.getNrDependentes());
            // The flag set here from getLancado is overwritten below by the payroll item check.
            // The displayed state therefore follows getItemFolhaAutonomo, and
            // screenToCurrentObject later saves that state back as lancado.
            chcLancado.setSelectedFlag(vo.getLancado());
            tp = vo.getTipoCalculoEvento();
            // Reads tp, which was just assigned. A record without an event clears the code and
            // description fields.
            eventoPlanoSaudeToScreen();

            chcGerarTituloRPA.setSelectedFlag(vo.getGerarTitulo());
            chcInformarImpManual.setSelectedFlag(vo.getInformarImpostoManual());
            titulo = vo.getTitulo();
            // The title field is only written when a title exists. A record without one leaves it
            // untouched here.
            if(titulo != null) {
                txtTitulo.setLong(titulo.getIdentificador());
            }

            // A linked payroll item marks the receipt as integrated. The same check makes
            // editAction refuse to edit.
            if (vo.getItemFolhaAutonomo() != null) {
                chcLancado.setSelected(true);
            } else {
                chcLancado.setSelected(false);
            }

            txtDescricaoServico.setText(vo.getDescricaoServico());

        }
    }

    /**
     * Always builds a new GeracaoReciboRpa and replaces currentObject. Values held only by the
     * previous object, such as its payroll item, are not carried over; only what is copied below
     * survives. Identifier handling mirrors currentObjectToScreen, so a zero or null header id
     * leaves the new object's id unset.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoReciboRpa vo = new GeracaoReciboRpa();
        if ((cabPadrao.getIdentificador() != null) && (cabPadrao.getIdentificador() > 0l)) {
            vo.setIdentificador(cabPadrao.getIdentificador());
        }
        vo.setEmpresa(cabPadrao.getEmpresa());
        vo.setDataCadastro(cabPadrao.getDataCadastro());
        vo.setColaborador(colaborador);
        vo.setDataPagamento(txtDataPagamento.getDate());
        vo.setValorRpa(txtValorPagamento.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setBcInss(txtBcInss.getDouble());
        vo.setAliqInss(txtAliqInss.getDouble());
        vo.setVlrInss(txtValorInss.getDouble());
        vo.setBcIrrf(txtBcIrrf.getDouble());
        vo.setAliqIrrf(txtAliqIrrf.getDouble());
        vo.setVlrIrrf(txtValorIrrf.getDouble());
        vo.setSestSenac(txtValorSestSenac.getDouble());
        vo.setValorProventos(txtProventos.getDouble());
        vo.setValorDescontos(txtDescontos.getDouble());
        vo.setLiquido(txtLiquido.getDouble());
        // Only the period's initial date is stored. calcularTotalizadores reads the final date
        // from the widget separately when it calculates.
        vo.setPeriodoFolha(txtPeriodoFolha.getInitialDate());
        vo.setNrDependentes(txtNrDepIRRF.getShort());
        // The event, collaborator, title and update time come from fields, not widgets. Whatever
        // the text fields show, only the last looked-up objects are saved.
        vo.setTipoCalculoEvento(tp);
        vo.setLancado(chcLancado.isSelectedFlag());
        vo.setGerarTitulo(chcGerarTituloRPA.isSelectedFlag());
        vo.setTitulo(titulo);
        vo.setDescricaoServico(txtDescricaoServico.getText());
        vo.setInformarImpostoManual(chcInformarImpManual.isSelectedFlag());

        currentObject = vo;
    }

    /**
     * Supplies BasePanel with the DAO for GeracaoReciboRpa records, taken from the shared
     * CoreDAOFactory instance.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA();
    }

    /**
     * Focus starts on the registration number, since the collaborator is the first thing
     * isValidBeforeSave requires.
     */
    @Override
    public void getFirstFocus() {
        txtIdColaborador.requestFocus();
    }

    /**
     * A null id opens the search dialog; otherwise the text is looked up as a registration number
     * within the logged company. An empty text or a number of zero or less performs no lookup, but
     * the screen is still redrawn from the collaborator already selected. When the text is not a
     * number or the lookup fails, the error is shown and the fields are cleared.
     */
    private void findColaborador(String id) {
        try {
            if (id == null) {
                colaborador = (Colaborador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOColaborador());
            } else if (!id.isEmpty() && Long.parseLong(id) > 0) {
                colaborador = ColaboradorUtilities.findColaboradorNumeroRegistro(id, StaticObjects.getLogedEmpresa().getIdentificador());
            }
            colaboradorToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearColaborador();
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearColaborador();
        } catch (NumberFormatException ex) {
            DialogsHelper.showError("Numero de registro invalido: " + id);
            clearColaborador();
        }
    }

    /**
     * Shows the registration number and the person's name of the held collaborator. With none held
     * it delegates to clearColaborador, which also nulls the field.
     */
    private void colaboradorToScreen() {
        if (colaborador != null) {
            txtIdColaborador.setText(colaborador.getNumeroRegistro());
            txtColaborador.setText(colaborador.getPessoa().getNome());
        } else {
            clearColaborador();
        }
    }

    /**
     * Clears the displayed text and the selected collaborator, so a failed lookup leaves none
     * selected.
     */
    private void clearColaborador() {
        colaborador = null;
        txtIdColaborador.clear();
        txtColaborador.clear();
    }

    /**
     * Required by FocusListener. Lookups only react to focus loss.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving the registration field looks the collaborator up from the typed text, and leaving
     * the event code field looks the event up from its number. Other registered sources fall
     * through both branches.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (txtIdColaborador.equals(e.getSource())) {
            findColaborador(txtIdColaborador.getText());
        } else if (txtCodEvento.equals(e.getSource())) {
            // getLong supplies the typed code. Zero or negative codes are ignored by the lookup,
            // while null is the value the search button passes.
            findTipoCalculoEventoPlanoSaude(txtCodEvento.getLong());
        }
    }

    /**
     * The collaborator search passes null so findColaborador opens the search dialog. "Apurar
     * Valores" recalculates the totals. The event search passes a null code to the event lookup.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (btnPesquisarColaborador.equals(e.getSource())) {
            findColaborador(null);
        } else if (btnApurarValores.equals(e.getSource())) {
            calcularTotalizadores();
        } else if (btnPesquisarEvento.equals(e.getSource())) {
            findTipoCalculoEventoPlanoSaude(null);
        }
    }

    /**
     * The panel itself is added as the listener everywhere, so a new widget needs both a
     * registration here and a branch in actionPerformed or focusLost.
     */
    private void intEvents() {
        btnPesquisarColaborador.addActionListener(this);
        txtIdColaborador.addFocusListener(this);
        txtValorPagamento.addFocusListener(this);
        btnApurarValores.addActionListener(this);
        btnPesquisarEvento.addActionListener(this);
        txtCodEvento.addFocusListener(this);
    }

    /**
     * The date and update time are reset along with the collaborator, the event and the title, so
     * a new record does not inherit them from the one shown before.
     */
    @Override
    public void clearScreen() {
        // super.clearScreen runs first, then the header gets today's date and the logged company
        // as defaults for a new record.
        super.clearScreen();
        cabPadrao.setDataCadastro(new Date());
        cabPadrao.setEmpresa(StaticObjects.getLogedEmpresa());
        dataAtualizacao = null;
        colaborador = null;
        tp = null;
        titulo = null;
    }

    /**
     * screenToCurrentObject runs first, so validation and calculation see what is on screen now.
     * validarColaborador throws before isValidBeforeSave runs, which returns quietly after its own
     * message and focus change. Only when all checks pass are the totals computed on currentObject
     * and redrawn. On an ExceptionService the error is logged and shown, and the screen keeps its
     * previous values.
     */
    private void calcularTotalizadores() {
        try {
            screenToCurrentObject();
            validarColaborador(((GeracaoReciboRpa) currentObject).getColaborador());
            if (!isValidBeforeSave()) {
                return;
            }
            // The object is passed in, and both ends of the period come from the widget because
            // the object only holds the start date. The redraw after it shows whatever the utility
            // left on the object.
            GeracaoReciboRPAUtilities.calcularTotalizadores((GeracaoReciboRpa) currentObject, txtPeriodoFolha.getInitialDate(), txtPeriodoFolha.getFinalDate());
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. Checks run in order:
     * collaborator, period, payment date, RPA value, event. The first missing value shows its
     * message, moves focus to the field to fill and returns false, and later checks are skipped.
     */
    @Override
    public boolean isValidBeforeSave() {
        // The initial true is always replaced by the first validation result below.
        boolean retValue = true;
        GeracaoReciboRpa vo = (GeracaoReciboRpa) currentObject;

        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o colaborador");
            txtIdColaborador.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPeriodoFolha());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o periodo de folha");
            txtPeriodoFolha.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataPagamento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data de Pagamento");
            txtDataPagamento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getValorRpa());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o valor do RPA");
            txtValorPagamento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoCalculoEvento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o evento do RPA");
            txtCodEvento.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Only collaborator types with identifier 1 or 2 may get an RPA. Any other type, or no
     * collaborator, throws, and the calculation stops before any value is computed.
     */
    private void validarColaborador(Colaborador colaborador) throws ExceptionService {
        if (colaborador == null) {
            throw new ExceptionService("Primeiro, informe o colaborador");
        }
        Long tipoColaborador = colaborador.getTipoColaborador().getIdentificador();
        if ((!tipoColaborador.equals(2l)) && (!tipoColaborador.equals(1l))) {
            throw new ExceptionService(" Tipo de Colaborador não permite RPA");
        }
    }

    /**
     * Refuses when the record's lancado flag equals 1. Otherwise the service call
     * "existeReciboPosterior" receives the id, collaborator, period and payment date, and a result
     * of 1 blocks the delete with the later-payment message. Only when both checks pass does
     * BasePanel's delete run.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        GeracaoReciboRpa vo = (GeracaoReciboRpa) currentObject;
        if (vo.getLancado().equals((short) 1)) {
            throw new ExceptionService(" RPA já foi integrado para a Folha.");
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("id", vo.getIdentificador());
        r.setAttribute("colaborador", vo.getColaborador());
        r.setAttribute("periodoFolha", vo.getPeriodoFolha());
        r.setAttribute("dataPagamento", vo.getDataPagamento());
        // The service result is cast to Integer and compared with 1. Any other value lets the
        // delete go ahead.
        Integer aux = (Integer) ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "existeReciboPosterior");
        if (aux.equals(1)) {
            throw new ExceptionService(" Existem Recibos com data de Pagamento Posterior a está.");
        }
        super.deleteAction();
    }

    /**
     * Runs a lookup only for null, which the search button sends, or a positive code. Zero or a
     * negative code does nothing and keeps the current event. A service error shows a generic
     * message, while a not-found error shows its own message. Both failures clear the event, so
     * nothing stale is left selected.
     */
    private void findTipoCalculoEventoPlanoSaude(Long codigoEvento) {
        if ((codigoEvento == null) || (codigoEvento > 0)) {
            try {
                tp = EventoUtilities.findTipoCalculoEvento(codigoEvento);
                eventoPlanoSaudeToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(" Erro ao Buscar Evento Plano de Saude");
                clearEvento();
            } catch (TipoCalculoEventoNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearEvento();
            }
        }
    }

    /**
     * Shows the code and description of tp's event. A null tp clears the widgets and the field
     * together.
     */
    private void eventoPlanoSaudeToScreen() {
        if (tp != null) {
            txtCodEvento.setLong(tp.getEvento().getCodigo());
            txtEvento.setText(tp.getEvento().getDescricao());
        } else {
            clearEvento();
        }
    }

    /**
     * Nulls the held event as well as both text fields, so the object saved next has no event and
     * isValidBeforeSave stops at the event check.
     */
    private void clearEvento() {
        tp = null;
        txtCodEvento.clear();
        txtEvento.clear();
    }

    /**
     * Opens the shared report frame with a RelatorioReciboRPAFrame panel under the receipt title,
     * sized 1300 by 400 and centered on the screen by setLocationRelativeTo(null).
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Recibo Pagamento Autônomo", new RelatorioReciboRPAFrame());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * With no current object nothing happens, not even the base edit. A record linked to a payroll
     * item throws before editing starts, the same condition currentObjectToScreen uses to tick the
     * integration flag.
     */
    @Override
    public void editAction() throws ExceptionService {
        if (currentObject != null) {
            GeracaoReciboRpa vo = (GeracaoReciboRpa) currentObject;

            if (vo.getItemFolhaAutonomo() != null) {
                throw new ExceptionService("RPA já foi integrado para a Folha.");
            }
            super.editAction();
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The whole currentObject goes to the service under the "vo" attribute, and the returned
        // object replaces it. The redraw then shows the returned object rather than the edited
        // screen values. BasePanel's confirm logic is not called.
        currentObject = ServiceFactory.getServiceGeracaoReciboRPA().execute(CoreRequestContext.newInstance().setAttribute("vo", currentObject), "salvarReciboRpa");
        currentObjectToScreen();
    }
    
    /**
     * The final enabled state of the INSS value field follows the checkbox: enabled when "Informar
     * Imposto Manual" is ticked, disabled otherwise.
     */
    private void liberarInss(){                
        if ((getCurrentState() != 1) && (getCurrentState() != 2)) {
            txtValorInss.setEnabled(false);
        }
        if (chcInformarImpManual.isSelected()) {
            txtValorInss.setEnabled(true);
        } else {
            txtValorInss.setEnabled(false);
        }
    
    }
}
