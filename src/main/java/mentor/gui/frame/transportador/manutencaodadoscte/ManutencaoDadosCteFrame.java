/*
 * Records a change to the data of an existing CTe. The CTe's current operation type, billing
 * client unit and transport set are shown as the "Antigo" values, and the user picks a new
 * operation type, a new client unit by CNPJ or id, or a new transport set by plate or finder. Each
 * lookup stores its result in an instance field and mirrors it into read-only widgets.
 * screenToCurrentObject builds a ManutencaoDadosCte from those fields and also writes the new
 * values onto the held Cte object. isValidBeforeSave requires a CTe plus at least one new value,
 * and edit and delete are refused. The constructor has to call initComponents before initFields
 * and initTables, because both of those use widgets that initComponents creates.
 */
package mentor.gui.frame.transportador.manutencaodadoscte;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ManutencaoDadosCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoColumnModel;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

import org.apache.log4j.Logger;

/**
 * Classe de atualização dos dados do Cte
 *
 */
public class ManutencaoDadosCteFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Receives the messages and stack traces of lookup failures before the user sees the matching
     * error dialog.
     */
    private Logger logger = Logger.getLogger(getClass());

    /**
     * Taken from the loaded record in currentObjectToScreen and written back unchanged by
     * screenToCurrentObject; nothing on screen edits it, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Billing client unit currently on the CTe, set by preencherCte when a CTe is chosen or by
     * currentObjectToScreen from a saved record; only shown in the read-only "Antigo" fields and
     * copied into the record.
     */
    private UnidadeFatCliente clienteTomadorAntigo;
    /**
     * Replacement client unit, set by the CNPJ lookup, the id lookup or a loaded record; null
     * means the client is not being changed, and screenToCurrentObject then leaves the Cte's
     * client as it is.
     */
    private UnidadeFatCliente clienteTomadorNovo;
    /**
     * Operation type read from the CTe (getTipoOperacaoFrete) or from the loaded record; it is
     * displayed and saved but not edited.
     */
    private TipoOperacao tipoOperacaoAntigo;
    /**
     * Replacement operation type from pesquisarTipoOperacao or a loaded record; when non-null,
     * screenToCurrentObject writes it onto the Cte as its freight operation type.
     */
    private TipoOperacao tipoOperacaoNovo;
    /**
     * CTe being maintained; screenToCurrentObject mutates this same instance, so the new values
     * chosen on screen end up on it.
     */
    private Cte cte;
    /**
     * Replacement transport set, found by plate or by the finder button; when non-null it is
     * written onto the Cte by screenToCurrentObject.
     */
    private ConjuntoTransportador conjuntoTransportadorNovo;
    /**
     * Transport set the CTe had when chosen or when the record was loaded; only displayed in the
     * "Conj. Transportador antigo" tab.
     */
    private ConjuntoTransportador conjuntoTransportador;
    /**
     * Search buttons for the CTe, client and operation type are routed through actionPerformed
     * once initFields registers this panel; the transport-set button instead gets its own
     * anonymous listener in initComponents.
     */
    private ContatoSearchButton btnPesquisarCjTransportadorNovo;
    private ContatoSearchButton btnPesquisarClienteTomadorNovo;
    private ContatoSearchButton btnPesquisarCte;
    private ContatoSearchButton btnPesquisarTipoOperacaoNovo;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCnpjClienteTomadorAntigo;
    private ContatoLabel lblCnpjClienteTomadorNovo;
    private ContatoLabel lblCte;
    private ContatoLabel lblDescricaoClienteTomadorAntigo;
    private ContatoLabel lblDescricaoClienteTomadorNovo;
    private ContatoLabel lblDescricaoTipoOperacaoAntigo;
    private ContatoLabel lblDescricaoTipoOperacaoNovo;
    private ContatoLabel lblIdClienteTomadorAntigo;
    private ContatoLabel lblIdClienteTomadorNovo;
    private ContatoLabel lblIdTipoOperacaoAntigo;
    private ContatoLabel lblIdTipoOperacaoNovo;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMotorista;
    private ContatoLabel lblMotorista1;
    private ContatoLabel lblPlacaVeiculo1;
    private ContatoLabel lblSerie;
    private ContatoLabel lblTransportadorAgregado;
    private ContatoLabel lblTransportadorAgregado1;
    private ContatoPanel pnlClienteTomador;
    private ContatoPanel pnlConjuntoTransportadorAntigo;
    private ContatoPanel pnlConjuntoTransportadorNovo;
    private ContatoPanel pnltipoOperacao;
    /**
     * Both vehicle tables start with a placeholder model, which initTables replaces with the
     * transport-set vehicle models.
     */
    private ContatoTable tblVeiculos;
    private ContatoTable tblVeiculosNovo;
    /**
     * CNPJ fields share one input mask (set up in initComponents); only the "Novo" one triggers a
     * lookup on focus loss.
     */
    private ContatoMaskTextField txtCnpjClienteTomadorAntigo;
    private ContatoMaskTextField txtCnpjClienteTomadorNovo;
    private ContatoLongTextField txtCte;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricaoClienteTomadorAntigo;
    private ContatoTextField txtDescricaoClienteTomadorNovo;
    private ContatoTextField txtDescricaoTipoOperacaoAntigo;
    private ContatoTextField txtDescricaoTipoOperacaoNovo;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdClienteTomadorAntigo;
    private ContatoLongTextField txtIdClienteTomadorNovo;
    /**
     * The "Novo" driver and added-carrier fields are filled only by conjuntoTranspNovoToScreen and
     * cleared by clearConjuntoTransportadorNovo.
     */
    private ContatoLongTextField txtIdMotorista;
    private ContatoLongTextField txtIdMotoristaNovo;
    private ContatoLongTextField txtIdTipoOperacaoAntigo;
    private ContatoLongTextField txtIdTipoOperacaoNovo;
    private ContatoLongTextField txtIdTransoAgregado;
    private ContatoLongTextField txtIdTransoAgregadoNovo;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMotorista;
    private ContatoTextField txtMotoristaNovo;
    /**
     * Plate typed by the user; losing focus starts findCjTransportadorPorPlaca, which ignores a
     * blank value.
     */
    private ContatoTextField txtPlacanovo;
    private ContatoTextField txtSerie;
    private ContatoTextField txtTransAgregado;
    private ContatoTextField txtTransAgregadoNovo;

    /**
     * Order matters: initFields attaches listeners and initTables swaps table models on widgets
     * that exist only after initComponents has run.
     */
    public ManutencaoDadosCteFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Lays the panel out with GridBagLayout. Rows 0–1 hold the record id, registration date and
     * company, rows 2–3 hold the CTe series and number with the search button, and row 5 holds a
     * tabbed pane. That pane has one tab for the operation type, one for the client and one that
     * nests the old and new transport sets.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblCte = new ContatoLabel();
        txtCte = new ContatoLongTextField();
        btnPesquisarCte = new ContatoSearchButton();
        lblSerie = new ContatoLabel();
        txtSerie = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnltipoOperacao = new ContatoPanel();
        lblIdTipoOperacaoAntigo = new ContatoLabel();
        lblDescricaoTipoOperacaoAntigo = new ContatoLabel();
        txtIdTipoOperacaoAntigo = new ContatoLongTextField();
        txtIdTipoOperacaoNovo = new ContatoLongTextField();
        txtDescricaoTipoOperacaoAntigo = new ContatoTextField();
        txtDescricaoTipoOperacaoNovo = new ContatoTextField();
        btnPesquisarTipoOperacaoNovo = new ContatoSearchButton();
        lblIdTipoOperacaoNovo = new ContatoLabel();
        lblDescricaoTipoOperacaoNovo = new ContatoLabel();
        pnlClienteTomador = new ContatoPanel();
        lblIdClienteTomadorAntigo = new ContatoLabel();
        txtIdClienteTomadorAntigo = new ContatoLongTextField();
        txtDescricaoClienteTomadorAntigo = new ContatoTextField();
        lblDescricaoClienteTomadorAntigo = new ContatoLabel();
        lblIdClienteTomadorNovo = new ContatoLabel();
        lblDescricaoClienteTomadorNovo = new ContatoLabel();
        txtIdClienteTomadorNovo = new ContatoLongTextField();
        txtDescricaoClienteTomadorNovo = new ContatoTextField();
        btnPesquisarClienteTomadorNovo = new ContatoSearchButton();
        txtCnpjClienteTomadorAntigo = new ContatoMaskTextField();
        txtCnpjClienteTomadorNovo = new ContatoMaskTextField();
        lblCnpjClienteTomadorAntigo = new ContatoLabel();
        lblCnpjClienteTomadorNovo = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlConjuntoTransportadorAntigo = new ContatoPanel();
        lblMotorista = new ContatoLabel();
        txtIdMotorista = new ContatoLongTextField();
        txtMotorista = new ContatoTextField();
        lblTransportadorAgregado = new ContatoLabel();
        txtIdTransoAgregado = new ContatoLongTextField();
        txtTransAgregado = new ContatoTextField();
        jScrollPane2 = new JScrollPane();
        tblVeiculos = new ContatoTable();
        pnlConjuntoTransportadorNovo = new ContatoPanel();
        txtPlacanovo = new ContatoTextField();
        btnPesquisarCjTransportadorNovo = new ContatoSearchButton();
        lblPlacaVeiculo1 = new ContatoLabel();
        lblMotorista1 = new ContatoLabel();
        txtIdMotoristaNovo = new ContatoLongTextField();
        txtMotoristaNovo = new ContatoTextField();
        lblTransportadorAgregado1 = new ContatoLabel();
        txtIdTransoAgregadoNovo = new ContatoLongTextField();
        txtTransAgregadoNovo = new ContatoTextField();
        jScrollPane3 = new JScrollPane();
        tblVeiculosNovo = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        // The first header constraint leaves gridx/gridy at their defaults, so the label lands in
        // the first cell; later widgets set explicit cells.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // The registration date sits in column 2 anchored to the end, next to the company name in
        // column 3.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // Series is in column 0 and number in column 1, with the CTe search button beside the
        // number in column 2.
        lblCte.setText("Número CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnPesquisarCte, gridBagConstraints);

        lblSerie.setText("Série CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblSerie, gridBagConstraints);

        txtSerie.setMinimumSize(new Dimension(70, 18));
        txtSerie.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtSerie, gridBagConstraints);

        // Inside this panel, rows 0–1 show the old id and description and rows 2–3 the new ones;
        // the panel keeps a fixed 610x100 minimum and preferred size.
        pnltipoOperacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Operação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnltipoOperacao.setMinimumSize(new Dimension(610, 100));
        pnltipoOperacao.setPreferredSize(new Dimension(610, 100));
        lblIdTipoOperacaoAntigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnltipoOperacao.add(lblIdTipoOperacaoAntigo, gridBagConstraints);

        lblDescricaoTipoOperacaoAntigo.setText("Antigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnltipoOperacao.add(lblDescricaoTipoOperacaoAntigo, gridBagConstraints);

        txtIdTipoOperacaoAntigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnltipoOperacao.add(txtIdTipoOperacaoAntigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnltipoOperacao.add(txtIdTipoOperacaoNovo, gridBagConstraints);

        txtDescricaoTipoOperacaoAntigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnltipoOperacao.add(txtDescricaoTipoOperacaoAntigo, gridBagConstraints);

        txtDescricaoTipoOperacaoNovo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnltipoOperacao.add(txtDescricaoTipoOperacaoNovo, gridBagConstraints);

        // Giving the last widget of the row all the weight pushes the spare width and height to
        // the right and bottom, so the id and description fields keep their preferred sizes at the
        // top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnltipoOperacao.add(btnPesquisarTipoOperacaoNovo, gridBagConstraints);

        lblIdTipoOperacaoNovo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnltipoOperacao.add(lblIdTipoOperacaoNovo, gridBagConstraints);

        lblDescricaoTipoOperacaoNovo.setText("Novo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnltipoOperacao.add(lblDescricaoTipoOperacaoNovo, gridBagConstraints);

        contatoTabbedPane1.addTab("Tipo Operação", pnltipoOperacao);

        // Columns here are CNPJ (0), identifier (1), name (2) and search button (3); old values
        // are in rows 0–1 and new values in rows 2–3.
        pnlClienteTomador.setBorder(BorderFactory.createTitledBorder(null, "Cliente Tomador", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlClienteTomador.setMinimumSize(new Dimension(610, 100));
        pnlClienteTomador.setPreferredSize(new Dimension(610, 100));
        lblIdClienteTomadorAntigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(lblIdClienteTomadorAntigo, gridBagConstraints);

        txtIdClienteTomadorAntigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtIdClienteTomadorAntigo, gridBagConstraints);

        txtDescricaoClienteTomadorAntigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtDescricaoClienteTomadorAntigo, gridBagConstraints);

        lblDescricaoClienteTomadorAntigo.setText("Antigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(lblDescricaoClienteTomadorAntigo, gridBagConstraints);

        lblIdClienteTomadorNovo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlClienteTomador.add(lblIdClienteTomadorNovo, gridBagConstraints);

        lblDescricaoClienteTomadorNovo.setText("Novo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlClienteTomador.add(lblDescricaoClienteTomadorNovo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtIdClienteTomadorNovo, gridBagConstraints);

        txtDescricaoClienteTomadorNovo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtDescricaoClienteTomadorNovo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(btnPesquisarClienteTomadorNovo, gridBagConstraints);

        // Each # in the mask takes one digit, so 14 digits typed as 12345678000195 display as
        // 12.345.678/0001-95. If the pattern fails to parse, the stack trace is printed and a
        // mask-less MaskFormatter is used, so the field still works.
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter("##.###.###/####-##");
        } catch (ParseException e) {
            e.printStackTrace();
            formatter = new MaskFormatter();
        }
        // Using one formatter for the default, display, edit and null cases keeps the mask visible
        // whether or not the field has focus and even while its value is null.
        DefaultFormatterFactory factory = new DefaultFormatterFactory();
        factory.setDefaultFormatter(formatter);
        factory.setDisplayFormatter(formatter);
        factory.setEditFormatter(formatter);
        factory.setNullFormatter(formatter);

        txtCnpjClienteTomadorAntigo.setFormatterFactory(factory);
        txtCnpjClienteTomadorAntigo.setMinimumSize(new Dimension(120, 18));
        txtCnpjClienteTomadorAntigo.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtCnpjClienteTomadorAntigo, gridBagConstraints);

        // A second formatter and factory are built because a JFormattedTextField formatter is
        // installed into one field at a time, so the two CNPJ fields cannot share an instance.
        formatter = null;
        try {
            formatter = new MaskFormatter("##.###.###/####-##");
        } catch (ParseException e) {
            e.printStackTrace();
            formatter = new MaskFormatter();
        }

        factory = new DefaultFormatterFactory();
        factory.setDefaultFormatter(formatter);
        factory.setDisplayFormatter(formatter);
        factory.setEditFormatter(formatter);
        factory.setNullFormatter(formatter);

        txtCnpjClienteTomadorNovo.setFormatterFactory(factory);
        txtCnpjClienteTomadorNovo.setMinimumSize(new Dimension(120, 18));
        txtCnpjClienteTomadorNovo.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtCnpjClienteTomadorNovo, gridBagConstraints);

        lblCnpjClienteTomadorAntigo.setText("CPNJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(lblCnpjClienteTomadorAntigo, gridBagConstraints);

        lblCnpjClienteTomadorNovo.setText("CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlClienteTomador.add(lblCnpjClienteTomadorNovo, gridBagConstraints);

        contatoTabbedPane1.addTab("Cliente tomador", pnlClienteTomador);

        // In the old transport-set panel, rows 2–3 hold the driver, rows 4–5 the added carrier and
        // row 6 the vehicle table; ids take two grid columns and names three.
        lblMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportadorAntigo.add(lblMotorista, gridBagConstraints);

        txtIdMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorAntigo.add(txtIdMotorista, gridBagConstraints);

        txtMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorAntigo.add(txtMotorista, gridBagConstraints);

        lblTransportadorAgregado.setText("Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportadorAntigo.add(lblTransportadorAgregado, gridBagConstraints);

        txtIdTransoAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorAntigo.add(txtIdTransoAgregado, gridBagConstraints);

        txtTransAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorAntigo.add(txtTransAgregado, gridBagConstraints);

        // Placeholder four-column model with empty rows; initTables replaces it during
        // construction with the transport-set vehicle model.
        tblVeiculos.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
                ));
        jScrollPane2.setViewportView(tblVeiculos);

        // A gridwidth of 20, fill BOTH and weights of 1.0 let the vehicle table take all remaining
        // width and height of the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlConjuntoTransportadorAntigo.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane2.addTab("Conj. Transportador antigo", pnlConjuntoTransportadorAntigo);

        // Plate field for the new transport set; its focus-lost listener starts the lookup by
        // plate.
        txtPlacanovo.setMinimumSize(new Dimension(110, 18));
        txtPlacanovo.setPreferredSize(new Dimension(110, 18));
        txtPlacanovo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtPlacanovoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorNovo.add(txtPlacanovo, gridBagConstraints);

        // This button is wired directly to findConjuntoTransportadorNovo instead of going through
        // the panel's own actionPerformed.
        btnPesquisarCjTransportadorNovo.setText("Conjunto Transportador");
        btnPesquisarCjTransportadorNovo.setMinimumSize(new Dimension(170, 20));
        btnPesquisarCjTransportadorNovo.setPreferredSize(new Dimension(170, 20));
        btnPesquisarCjTransportadorNovo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCjTransportadorNovoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorNovo.add(btnPesquisarCjTransportadorNovo, gridBagConstraints);

        lblPlacaVeiculo1.setText("Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportadorNovo.add(lblPlacaVeiculo1, gridBagConstraints);

        // The new transport-set panel repeats the old panel's grid: plate and button in row 1,
        // driver in rows 2–3, added carrier in rows 4–5 and the vehicle table in row 6.
        lblMotorista1.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportadorNovo.add(lblMotorista1, gridBagConstraints);

        txtIdMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorNovo.add(txtIdMotoristaNovo, gridBagConstraints);

        txtMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorNovo.add(txtMotoristaNovo, gridBagConstraints);

        lblTransportadorAgregado1.setText("Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportadorNovo.add(lblTransportadorAgregado1, gridBagConstraints);

        txtIdTransoAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorNovo.add(txtIdTransoAgregadoNovo, gridBagConstraints);

        txtTransAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorNovo.add(txtTransAgregadoNovo, gridBagConstraints);

        tblVeiculosNovo.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
                ));
        jScrollPane3.setViewportView(tblVeiculosNovo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlConjuntoTransportadorNovo.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Conj. Transportador Novo", pnlConjuntoTransportadorNovo);

        // contatoPanel1 exists only to hold the inner old/new tabbed pane so it can be the third
        // tab of the outer pane.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Conj. Transportador", contatoPanel1);

        // The outer tabbed pane spans all four header columns in row 5, and its weights let it
        // absorb resizing of the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Searches by plate each time the plate field loses focus; findCjTransportadorPorPlaca does
     * nothing for a blank plate.
     */
    private void txtPlacanovoFocusLost(FocusEvent evt) {
        findCjTransportadorPorPlaca();
    }

    /**
     * Opens the generic finder for transport sets and shows the chosen one as the new set.
     */
    private void btnPesquisarCjTransportadorNovoActionPerformed(ActionEvent evt) {
        findConjuntoTransportadorNovo();
    }

    /**
     * Fills the screen from a saved ManutencaoDadosCte. Company, CTe, old operation type and old
     * client unit (with its person and complement) are dereferenced without null checks, so they
     * must be present. The new values and both transport sets may be null, because the helpers
     * called here clear or skip on null.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ManutencaoDadosCte vo = (ManutencaoDadosCte) currentObject;
            if (vo.getIdentificador() != null){
                // The identifier is written only when present; the other header fields are set
                // unconditionally.
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();

            cte = vo.getCte();
            txtSerie.setText(cte.getSerie());
            txtCte.setLong(cte.getNumero());

            tipoOperacaoAntigo = vo.getTipoOperacaoAntigo();
            txtIdTipoOperacaoAntigo.setLong(tipoOperacaoAntigo.getIdentificador());
            txtDescricaoTipoOperacaoAntigo.setText(tipoOperacaoAntigo.getDescricao());

            clienteTomadorAntigo = vo.getTomadorAntigo();
            txtCnpjClienteTomadorAntigo.setText(clienteTomadorAntigo.getCliente().getPessoa().getComplemento().getCnpj());
            txtIdClienteTomadorAntigo.setLong(clienteTomadorAntigo.getCliente().getIdentificador());
            txtDescricaoClienteTomadorAntigo.setText(clienteTomadorAntigo.getCliente().getPessoa().getNome());

            // preencherTipoOperacao and clienteToScreen clear their "Novo" fields when the loaded
            // value is null, so a record that changed only one item shows blanks for the others.
            tipoOperacaoNovo = vo.getTipoOperacaoNovo();
            preencherTipoOperacao();

            clienteTomadorNovo = vo.getTomadorNovo();
            clienteToScreen();

            conjuntoTransportador = vo.getConjuntoTranspAntigo();
            conjuntoTranspToScreen();

            conjuntoTransportadorNovo = vo.getConjuntoTranspNovo();
            conjuntoTranspNovoToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        ManutencaoDadosCte vo = new ManutencaoDadosCte();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L))
            vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCte(cte);
        vo.setTipoOperacaoAntigo(tipoOperacaoAntigo);
        vo.setTipoOperacaoNovo(tipoOperacaoNovo);
        vo.setTomadorAntigo(clienteTomadorAntigo);
        vo.setTomadorNovo(clienteTomadorNovo);
        vo.setConjuntoTranspAntigo(conjuntoTransportador);
        vo.setConjuntoTranspNovo(conjuntoTransportadorNovo);
        
        // Example: with only a new client chosen, only setClienteTomador runs, and the Cte keeps
        // its operation type and transport set. These writes change the instance held in the cte
        // field.
        if (vo.getCte() != null && vo.getTipoOperacaoNovo() != null){
            vo.getCte().setTipoOperacaoFrete(vo.getTipoOperacaoNovo());
        }
        if (vo.getCte() != null && vo.getTomadorNovo() != null){
            vo.getCte().setClienteTomador(vo.getTomadorNovo());
        }
        if (vo.getCte() != null && vo.getConjuntoTranspNovo() != null){
            vo.getCte().setConjuntoTransportador(vo.getConjuntoTranspNovo());
        }

        currentObject = vo;
    }

    /**
     * Persistence for this screen goes through the ManutencaoDadosCte DAO from DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOManutencaoDadosCte();
    }

    @Override
    public void getFirstFocus() {
        txtCte.requestFocus();
    }

    /**
     * Resets the inherited state first, then sets today's date and the logged-in company's name.
     * It also nulls every held object, so a later screenToCurrentObject cannot carry values from
     * the previous record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());

        dataAtualizacao = null;
        cte = null;
        clienteTomadorAntigo = null;
        clienteTomadorNovo = null;
        tipoOperacaoAntigo = null;
        tipoOperacaoNovo = null;
        conjuntoTransportador = null;
        conjuntoTransportadorNovo = null;
    }

    /**
     * Dispatches the three buttons registered in initFields by event source; passing null asks
     * each search to open its interactive finder instead of looking up a typed id.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnPesquisarCte)) {
            pesquisarCte();
        } else if (e.getSource().equals(btnPesquisarTipoOperacaoNovo)) {
            pesquisarTipoOperacao(null);
        } else if (e.getSource().equals(btnPesquisarClienteTomadorNovo)) {
            findClienteTomador(null);
        }

    }

    /**
     * Dispatches focus loss by source. txtIdClienteTomadorAntigo and txtIdTipoOperacaoAntigo are
     * also registered but have no branch here, so leaving them triggers nothing.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCte)) {
            pesquisarCtes();
        } else if (e.getSource().equals(txtIdTipoOperacaoNovo)) {
            pesquisarTipoOperacao(txtIdTipoOperacaoNovo.getLong());
        } else if (e.getSource().equals(txtCnpjClienteTomadorNovo)) {
            pesquisarCnpjClienteTomador();
        } else if (e.getSource().equals(txtIdClienteTomadorNovo)) {
            findIDTomador();
        }
    }

    /**
     * Nothing needs to happen when a field gains focus; the method exists only to satisfy
     * FocusListener.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Lets the user pick any CTe in the finder; a null result such as a cancelled search makes
     * preencherCte clear the CTe fields.
     */
    private void pesquisarCte() {
        cte = (Cte) FinderFrame.findOne(DAOFactory.getInstance().getCteDAO());
        preencherCte();
    }

    /**
     * Pesquisa o CTe pela Série e pelo número do CTe
     */
    private void pesquisarCtes() {
        try {
            // Runs the service only when the series is non-blank and the number is above zero. For
            // example, series "1" with number 150 triggers "buscarCte", while number 0 or an empty
            // series leaves cte and the screen untouched.
            if ((txtSerie.getText() != null) && (txtCte.getLong() != null) && (txtCte.getLong() > 0L) && (txtSerie.getText().trim().length() > 0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("serieCte", txtSerie.getText());
                r.setAttribute("numeroCte", txtCte.getLong());
                cte = (Cte) ServiceFactory.getCteService().execute(r, "buscarCte");
                // A null result from the service falls into preencherCte's else branch, which
                // clears the CTe fields.
                preencherCte();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar o Cte!");
            // After a service failure the partially chosen CTe is dropped so no stale selection
            // reaches the record.
            limparCte();
        }
    }

    /**
     * Copies the CTe's current client unit and freight operation type into the "Antigo" fields and
     * state, then shows its transport set. The client unit with its cliente, pessoa and
     * complemento and the operation type must be non-null, as they are dereferenced directly. A
     * null transport set is skipped by conjuntoTranspToScreen.
     */
    private void preencherCte() {
        if (cte != null) {
            txtSerie.setText(cte.getSerie());
            txtCte.setLong(cte.getNumero());
            clienteTomadorAntigo = cte.getClienteTomador();
            tipoOperacaoAntigo = cte.getTipoOperacaoFrete();
            txtCnpjClienteTomadorAntigo.setText(clienteTomadorAntigo.getCliente().getPessoa().getComplemento().getCnpj());
            txtIdClienteTomadorAntigo.setLong(clienteTomadorAntigo.getCliente().getIdentificador());
            txtDescricaoClienteTomadorAntigo.setText(clienteTomadorAntigo.getCliente().getPessoa().getNome());
            txtIdTipoOperacaoAntigo.setLong(tipoOperacaoAntigo.getIdentificador());
            txtDescricaoTipoOperacaoAntigo.setText(tipoOperacaoAntigo.getDescricao());
            conjuntoTransportador = cte.getConjuntoTransportador();
            conjuntoTranspToScreen();
        } else {
            limparCte();
        }
    }

    /**
     * Drops the chosen CTe together with the old client and old operation type it supplied, so the
     * screen holds no old values without a CTe.
     */
    private void limparCte() {
        cte = null;
        txtSerie.clear();
        txtCte.clear();
        clienteTomadorAntigo = null;
        tipoOperacaoAntigo = null;
        txtIdClienteTomadorAntigo.clear();
        txtDescricaoClienteTomadorAntigo.clear();
        txtIdTipoOperacaoAntigo.clear();
        txtDescricaoTipoOperacaoAntigo.clear();
    }

    /**
     * Busca o tipo de operaçao pelo identificador, se for null chama o buscador
     * da tela.
     *
     * @param id
     */
    private void pesquisarTipoOperacao(Long id) {
        try {
            // Both lookup paths are restricted by this filter to operation types linked to the
            // logged-in company through "empresas.identificador".
            BaseFilter filter = new BaseFilter("empresas.identificador", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa().getIdentificador());
            // With null (the button), the finder opens; with a positive id (the typed field), a
            // primary-key lookup runs. For an id of 0 or less neither runs, tipoOperacaoNovo keeps
            // its earlier value and preencherTipoOperacao writes that value back over the typed 0.
            if (id == null) {
                tipoOperacaoNovo = (TipoOperacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoOperacao(), Arrays.asList(filter));
            } else if ((id != null) && (id > 0L)) {
                tipoOperacaoNovo = (TipoOperacao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoOperacao(), id, null, Arrays.asList(filter));
            }

            // Displays whatever was found. A null result, such as a cancelled finder or an id the
            // company cannot see, clears the new operation type.
            preencherTipoOperacao();

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar o Tipo de Operação!");
            limparTipoOperacao();
        }
    }

    /**
     * Preenche os campos do tipo de operação novo.
     */
    private void preencherTipoOperacao() {

        if (tipoOperacaoNovo != null) {
            txtIdTipoOperacaoNovo.setLong(tipoOperacaoNovo.getIdentificador());
            txtDescricaoTipoOperacaoNovo.setText(tipoOperacaoNovo.getDescricao());
        } else {
            limparTipoOperacao();
        }
    }

    /**
     * Limpa o tipo de operação
     */
    private void limparTipoOperacao() {
        tipoOperacaoNovo = null;
        txtIdTipoOperacaoNovo.clear();
        txtDescricaoTipoOperacaoNovo.clear();
    }

    /**
     * Pesquisa o Cliente tomador, pelo CNPJ informado
     */
    private void pesquisarCnpjClienteTomador() {
        // The masked text is passed through ClearUtil.refina before the lookup; a blank result
        // skips the search and leaves any previously chosen client in place.
        String st = ClearUtil.refina(txtCnpjClienteTomadorNovo.getText());
        if ((st != null) && (st.trim().length() > 0)) {
            try {

                clienteTomadorNovo = ClienteUtilities.findUnidadeFatCliente(st);
                clienteToScreen();

            } catch (ExceptionService ex) {
                // A service error shows a dialog, but ClienteNotFoundException below only clears
                // the fields, so an unknown CNPJ is dropped silently.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o cliente tomador.");
                clearCliente();
            } catch (ClienteNotFoundException ex) {
                clearCliente();
            }
        }
    }

    /**
     * Altera os campos do cliente novo.
     */
    private void clienteToScreen() {
        if (clienteTomadorNovo != null) {
            txtIdClienteTomadorNovo.setLong(clienteTomadorNovo.getCliente().getIdentificador());
            txtDescricaoClienteTomadorNovo.setText(clienteTomadorNovo.getCliente().getPessoa().getNome());
            txtCnpjClienteTomadorNovo.setText(clienteTomadorNovo.getCliente().getPessoa().getComplemento().getCnpj());
        } else {
            clearCliente();
        }
    }

    /**
     * Limpa os campos referentes ao cliente tomador novo.
     */
    private void clearCliente() {
        txtIdClienteTomadorNovo.clear();
        txtDescricaoClienteTomadorNovo.clear();
        txtCnpjClienteTomadorNovo.clear();
        clienteTomadorNovo = null;
    }

    /**
     * Pesquisa o Cliente informado pelo ID.
     *
     * @param id
     */
    private void findClienteTomador(Long id) {
        try {
            clienteTomadorNovo = ClienteUtilities.findUnidadeFatClienteValidada(id);
            clienteToScreen();
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            clearCliente();
            DialogsHelper.showError("Cliente inativo!");
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearCliente();
            DialogsHelper.showError("Cliente não encontrado!");
        } catch (ClienteImaVencidoException ex) {
            logger.error(ex.getClass(), ex);
            clearCliente();
            // This case shows the exception's own message, whereas the other handlers use fixed
            // texts.
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearCliente();
            DialogsHelper.showError("Erro ao pesquisar o Cliente!");
        }
    }

    /**
     * Pesquisa o Cliente novo pelo ID.
     */
    private void findIDTomador() {
        // Only a positive typed id reaches the lookup; a blank or non-positive id clears the new
        // client instead.
        if ((txtIdClienteTomadorNovo.getLong() != null) && (txtIdClienteTomadorNovo.getLong() > 0L)) {
            findClienteTomador(txtIdClienteTomadorNovo.getLong());
        } else {
            clearCliente();
        }
    }

    /**
     * Deleting is refused for every record: the call throws ExceptionService with "Operação não
     * permitida".
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida");
    }

    /**
     * Editing is refused in the same way, so a saved maintenance record cannot be changed through
     * this screen.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida");
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ManutencaoDadosCte vo = (ManutencaoDadosCte) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCte());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione um CTe!");
            // Focus returns to the CTe number so the user lands where a CTe is chosen.
            txtCte.requestFocus();
            return false;
        }

        if ((vo.getTipoOperacaoNovo() == null) && (vo.getTomadorNovo() == null) && (vo.getConjuntoTranspNovo() == null)) {
            ContatoDialogsHelper.showError("Informe pelo menos um Tipo de Operação, Cliente Tomador Novo, ou Conjunto transportador novo para ser atualizado!");
            // When nothing is to be changed, focus goes to the new client id as the first field to
            // fill.
            txtIdClienteTomadorNovo.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Pesuisa o conjunto transportador pela Placa do veículo.
     */
    private void findCjTransportadorPorPlaca() {
        if ((txtPlacanovo.getText() == null) || (txtPlacanovo.getText().trim().length() == 0)) {
            return;
        }
        // The date sent as dataEmissao is the emission date of the Cte, or the moment of the
        // search when there is none.
        Date d = (cte != null) ? cte.getDataEmissao() : null;
        if (d == null) {
            d = new Date();
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataEmissao", d);
        r.setAttribute("placa", ToolString.refina(txtPlacanovo.getText().toUpperCase()));
        try {
            // A null result means no set matched the plate on that date. The user is told so and
            // the new-set fields, including the plate, are cleared.
            conjuntoTransportadorNovo = (ConjuntoTransportador) ServiceFactory.getConjuntoTransportadorService().execute(r, "findConjuntoTranspPorPlaca");
            if (conjuntoTransportadorNovo != null) {
                conjuntoTranspNovoToScreen();
            } else {
                DialogsHelper.showError("Não foi encontrado nenhum Conjunto Transportador nesta Data de Emissão informada contendo veículos com essa placa");
                clearConjuntoTransportadorNovo();
            }
        } catch (ExceptionService ex) {
            // On failure only the message is logged. The held set is nulled, the fields are
            // cleared and focus goes back to the plate so the user can retype it.
            logger.error(ex.getMessage());
            conjuntoTransportadorNovo = null;
            clearConjuntoTransportadorNovo();
            txtPlacanovo.requestFocus();
            DialogsHelper.showError("Erro ao pesquisar Conjunto Transportador.");
        }
    }

    /**
     * Shows the driver, added carrier and vehicles of the new set. Motorista and
     * transportadorAgregado must be non-null, since they are dereferenced directly. A null set
     * changes nothing on screen.
     */
    private void conjuntoTranspNovoToScreen() {
        if (conjuntoTransportadorNovo != null) {
            txtIdMotoristaNovo.setLong(conjuntoTransportadorNovo.getMotorista().getIdentificador());
            txtMotoristaNovo.setText(conjuntoTransportadorNovo.getMotorista().getPessoa().getNome());
            txtIdTransoAgregadoNovo.setLong(conjuntoTransportadorNovo.getTransportadorAgregado().getIdentificador());
            txtTransAgregadoNovo.setText(conjuntoTransportadorNovo.getTransportadorAgregado().getPessoa().getNome());
            tblVeiculosNovo.addRows(conjuntoTransportadorNovo.getConjuntoTranspVeiculo(), false);
        }
    }

    /**
     * Mirror of conjuntoTranspNovoToScreen for the old set, used when a CTe is chosen or a record
     * is loaded; a null set is skipped.
     */
    private void conjuntoTranspToScreen() {
        if (conjuntoTransportador != null) {
            txtIdMotorista.setLong(conjuntoTransportador.getMotorista().getIdentificador());
            txtMotorista.setText(conjuntoTransportador.getMotorista().getPessoa().getNome());
            txtIdTransoAgregado.setLong(conjuntoTransportador.getTransportadorAgregado().getIdentificador());
            txtTransAgregado.setText(conjuntoTransportador.getTransportadorAgregado().getPessoa().getNome());
            tblVeiculos.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
        }
    }

    /**
     * Clears only the widgets, including the typed plate. Every caller reaches this with
     * conjuntoTransportadorNovo already null or nulls it itself.
     */
    private void clearConjuntoTransportadorNovo() {
        txtPlacanovo.clear();
        txtIdMotoristaNovo.clear();
        txtMotoristaNovo.clear();
        txtIdTransoAgregadoNovo.clear();
        txtTransAgregadoNovo.clear();
        tblVeiculosNovo.clearTable();
    }

    /**
     * The finder is opened on the transport-set DAO without a company filter, unlike the
     * operation-type search. Cancelling it clears the new-set fields.
     */
    private void findConjuntoTransportadorNovo() {
        conjuntoTransportadorNovo = (ConjuntoTransportador) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTransportadorDAO());
        if (conjuntoTransportadorNovo != null) {
            conjuntoTranspNovoToScreen();
        } else {
            clearConjuntoTransportadorNovo();
        }
    }

    /**
     * Installs the transport-set vehicle models with empty lists in place of the placeholders from
     * initComponents, and makes both tables read-only so rows only come from addRows.
     */
    private void initTables() {
        tblVeiculos.setModel(new ConjuntoTranspVeiculoTableModel(new ArrayList<>()));
        tblVeiculos.setColumnModel(new ConjuntoTranspVeiculoColumnModel());
        tblVeiculos.setReadOnly();
        tblVeiculosNovo.setModel(new ConjuntoTranspVeiculoTableModel(new ArrayList<>()));
        tblVeiculosNovo.setColumnModel(new ConjuntoTranspVeiculoColumnModel());
        tblVeiculosNovo.setReadOnly();
    }

    /**
     * Registers this panel as action listener for three search buttons and as focus listener for
     * the CTe, client and operation-type fields, which actionPerformed and focusLost then
     * dispatch. It also makes the CTe and transport-set display fields read-only.
     */
    private void initFields() {
        btnPesquisarCte.addActionListener(this);
        btnPesquisarClienteTomadorNovo.addActionListener(this);
        btnPesquisarTipoOperacaoNovo.addActionListener(this);

        txtCte.addFocusListener(this);
        txtIdClienteTomadorAntigo.addFocusListener(this);
        txtIdClienteTomadorNovo.addFocusListener(this);
        txtCnpjClienteTomadorNovo.addFocusListener(this);
        txtIdTipoOperacaoAntigo.addFocusListener(this);
        txtIdTipoOperacaoNovo.addFocusListener(this);

        pnlConjuntoTransportadorAntigo.putClientProperty("ACCESS", -10);

        txtSerie.setReadOnly();
        txtCte.setReadOnly();
        txtIdMotorista.setReadOnly();
        txtIdMotoristaNovo.setReadOnly();
        txtMotorista.setReadOnly();
        txtMotoristaNovo.setReadOnly();
        txtIdTransoAgregado.setReadOnly();
        txtIdTransoAgregadoNovo.setReadOnly();
        txtTransAgregado.setReadOnly();
        txtTransAgregadoNovo.setReadOnly();
    }

}
