/*
 * Swing screen for keeping a ManifestoCte, which groups CTe records under one conjunto
 * transportador and a planned departure date, with running totals of freight and note values. A
 * conjunto comes either from typing a vehicle plate, where losing focus runs a service lookup, or
 * from the finder button; both paths need the departure date first, because it filters or checks
 * the result. CTes come from a multi-select finder or from a number typed into a field; both paths
 * drop CTes whose number is already in the grid and accept only CTe info status 100, then
 * recompute the totals. The fields conjuntoTransportador and dataAtualizacao carry state between
 * loading and saving, because screenToCurrentObject rebuilds the manifest from the screen plus
 * those two fields. isValidBeforeSave checks required data and, until editAction has run, asks the
 * service whether any CTe already belongs to another manifest.
 */
package mentor.gui.frame.transportador.manifestocte.manifestoctemanual;

import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ManifestoCte;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoColumnModel;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoTableModel;
import mentor.gui.frame.transportador.cte.model.CteColumnModel;
import mentor.gui.frame.transportador.cte.model.CteTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ManifestoCteService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Panel bound to ManifestoCte through the BasePanel contract (currentObjectToScreen,
 * screenToCurrentObject, clearScreen, isValidBeforeSave); it also handles its own buttons and
 * focus events, adds one menu option and refuses the new action.
 */
public class ManifestoCteFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass, New, Edit {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Update timestamp of the loaded manifest, held only so that screenToCurrentObject can write
     * it back into the rebuilt object; clearScreen sets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Conjunto currently chosen on screen; the two lookups set it, preencherConjuntoTransportador
     * reads it, limparConjuntoTransportador nulls it, and screenToCurrentObject copies it into the
     * manifest, so a null here fails validation.
     */
    private ConjuntoTransportador conjuntoTransportador;
    /**
     * Starts at 0 and only editAction changes it, to 1; while it is 0, isValidBeforeSave runs the
     * per-CTe check against other manifests.
     */
    private Short editado = 0;
    private ContatoButton btnAdicionarCte;
    private ContatoSearchButton btnPesquisarConjuntoTransportador;
    private ContatoButton btnRemoverCte;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataPrevisaoSaida;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorConjuntoTransportador;
    private ContatoLabel lblMotorista;
    private ContatoLabel lblNumeroCte;
    private ContatoLabel lblPlacaVeiculo;
    private ContatoLabel lblTransportadorAgregado;
    private ContatoLabel lblValorTotalFrete;
    private ContatoLabel lblValorTotalNotas;
    private ContatoPanel pnlConjuntoTransportador;
    private ContatoPanel pnlConjuntoTransportadorGrid;
    private ContatoPanel pnlCteGrid;
    private ContatoPanel pnlMotoristaTransportadorAgregado;
    private ContatoTable tblCte;
    private ContatoTable tblPlacaVeiculo;
    private ContatoLongTextField txtCodigoMotorista;
    private ContatoLongTextField txtCodigoTransportadorAgregado;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataPrevisaoSaida;
    private ContatoTextField txtDescricaoMotorista;
    private ContatoTextField txtDescricaoTransportadorAgregado;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorConjuntoTransportador;
    private ContatoLongTextField txtNumeroCTe;
    private ContatoTextField txtPlacaVeiculo;
    private ContatoDoubleTextField txtValorTotalFrete;
    private ContatoDoubleTextField txtValorTotalNotas;

    /**
     * Order matters: initComponents creates every component that the listener and table setup
     * touch, and the two table initializers replace the placeholder models that initComponents
     * installs.
     */
    public ManifestoCteFrame() {

        initComponents();

        initActionFocusListener();

        initTblPlacaVeiculo();

        initTblCte();
    }

    /**
     * Left empty on purpose; all work for the listened fields happens in focusLost.
     */
    @Override
    public void focusGained(FocusEvent e) {

    }

    private void initComponents() {
        // Inicializando componentes

        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlConjuntoTransportadorGrid = new ContatoPanel();
        lblDataPrevisaoSaida = new ContatoLabel();
        txtDataPrevisaoSaida = new ContatoDateTimeTextField();
        pnlConjuntoTransportador = new ContatoPanel();
        lblPlacaVeiculo = new ContatoLabel();
        txtPlacaVeiculo = new ContatoTextField();
        btnPesquisarConjuntoTransportador = new ContatoSearchButton();
        pnlMotoristaTransportadorAgregado = new ContatoPanel();
        lblMotorista = new ContatoLabel();
        txtCodigoMotorista = new ContatoLongTextField();
        lblTransportadorAgregado = new ContatoLabel();
        txtCodigoTransportadorAgregado = new ContatoLongTextField();
        txtDescricaoMotorista = new ContatoTextField();
        txtDescricaoTransportadorAgregado = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblPlacaVeiculo = new ContatoTable();
        lblIdentificadorConjuntoTransportador = new ContatoLabel();
        txtIdentificadorConjuntoTransportador = new ContatoLongTextField();
        pnlCteGrid = new ContatoPanel();
        btnAdicionarCte = new ContatoButton();
        btnRemoverCte = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblCte = new ContatoTable();
        txtValorTotalFrete = new ContatoDoubleTextField();
        lblValorTotalFrete = new ContatoLabel();
        lblValorTotalNotas = new ContatoLabel();
        txtValorTotalNotas = new ContatoDoubleTextField();
        lblNumeroCte = new ContatoLabel();
        txtNumeroCTe = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();

        //Gerenciando componentes
        setLayout(new GridBagLayout());

        lblDataPrevisaoSaida.setText("Data de Previsão de Saída");
        // The departure date field sits above the nested conjunto panel in the first tab;
        // getFirstFocus and every date-related error send focus back to it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportadorGrid.add(lblDataPrevisaoSaida, gridBagConstraints);

        txtDataPrevisaoSaida.setMinimumSize(new Dimension(95, 18));
        txtDataPrevisaoSaida.setPreferredSize(new Dimension(95, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportadorGrid.add(txtDataPrevisaoSaida, gridBagConstraints);

        // Titled panel holding the plate field, the finder button, the read-only identifier,
        // motorista and transportador agregado fields, and the vehicle grid filled from the chosen
        // conjunto.
        pnlConjuntoTransportador.setBorder(BorderFactory.createTitledBorder(null, "Conjunto Transportador", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlConjuntoTransportador.setMinimumSize(new Dimension(410, 400));
        pnlConjuntoTransportador.setPreferredSize(new Dimension(410, 400));
        lblPlacaVeiculo.setText("Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblPlacaVeiculo, gridBagConstraints);

        txtPlacaVeiculo.setMinimumSize(new Dimension(110, 18));
        txtPlacaVeiculo.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtPlacaVeiculo, gridBagConstraints);

        btnPesquisarConjuntoTransportador.setText("Conjunto Transportador");
        btnPesquisarConjuntoTransportador.setMinimumSize(new Dimension(170, 20));
        btnPesquisarConjuntoTransportador.setPreferredSize(new Dimension(170, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(btnPesquisarConjuntoTransportador, gridBagConstraints);

        pnlMotoristaTransportadorAgregado.setMinimumSize(new Dimension(350, 85));
        pnlMotoristaTransportadorAgregado.setPreferredSize(new Dimension(350, 85));
        lblMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMotoristaTransportadorAgregado.add(lblMotorista, gridBagConstraints);

        // Motorista and transportador agregado fields are read-only because
        // preencherConjuntoTransportador fills them from the chosen conjunto.
        txtCodigoMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMotoristaTransportadorAgregado.add(txtCodigoMotorista, gridBagConstraints);

        lblTransportadorAgregado.setText("Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMotoristaTransportadorAgregado.add(lblTransportadorAgregado, gridBagConstraints);

        txtCodigoTransportadorAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMotoristaTransportadorAgregado.add(txtCodigoTransportadorAgregado, gridBagConstraints);

        txtDescricaoMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotoristaTransportadorAgregado.add(txtDescricaoMotorista, gridBagConstraints);

        txtDescricaoTransportadorAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotoristaTransportadorAgregado.add(txtDescricaoTransportadorAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(pnlMotoristaTransportadorAgregado, gridBagConstraints);

        // Placeholder model with four empty rows; initTblPlacaVeiculo replaces it with the typed
        // vehicle model before the panel is used.
        tblPlacaVeiculo.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblPlacaVeiculo);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlConjuntoTransportador.add(jScrollPane1, gridBagConstraints);

        lblIdentificadorConjuntoTransportador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblIdentificadorConjuntoTransportador, gridBagConstraints);

        txtIdentificadorConjuntoTransportador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdentificadorConjuntoTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportadorGrid.add(pnlConjuntoTransportador, gridBagConstraints);

        contatoTabbedPane1.addTab("Conjunto Transportador", pnlConjuntoTransportadorGrid);

        btnAdicionarCte.setText("Adicionar CTe");
        btnAdicionarCte.setMinimumSize(new Dimension(120, 20));
        btnAdicionarCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 30, 0, 0);
        pnlCteGrid.add(btnAdicionarCte, gridBagConstraints);

        btnRemoverCte.setText("Remover CTe");
        btnRemoverCte.setMinimumSize(new Dimension(120, 20));
        btnRemoverCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCteGrid.add(btnRemoverCte, gridBagConstraints);

        // Placeholder model as well; initTblCte swaps in CteTableModel, and every read of
        // getObjects relies on that model.
        tblCte.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Clicks on the CTe grid go to abrirTelaCte, which reacts only to the right button.
        tblCte.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblCteMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCteGrid.add(jScrollPane2, gridBagConstraints);

        txtValorTotalFrete.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCteGrid.add(txtValorTotalFrete, gridBagConstraints);

        lblValorTotalFrete.setText("Valor Total do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 30, 0, 0);
        pnlCteGrid.add(lblValorTotalFrete, gridBagConstraints);

        lblValorTotalNotas.setText("Valor Total das Notas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 15, 0, 0);
        pnlCteGrid.add(lblValorTotalNotas, gridBagConstraints);

        txtValorTotalNotas.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlCteGrid.add(txtValorTotalNotas, gridBagConstraints);

        lblNumeroCte.setText("Número CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCteGrid.add(lblNumeroCte, gridBagConstraints);

        // The CTe number field has default constraints; focusLost on it runs the lookup by number.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCteGrid.add(txtNumeroCTe, gridBagConstraints);

        contatoTabbedPane1.addTab("CTe", pnlCteGrid);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The large left inset pushes the registration date away from the identifier field in the
        // header row.
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);
    }

    /**
     * Thin forwarder so that the anonymous listener in initComponents stays one line.
     */
    private void tblCteMouseClicked(MouseEvent evt) {
        abrirTelaCte(evt);
    }

    /**
     * Installs the typed model over an empty list so that addRows and clearTable handle
     * ConjuntoTranspVeiculo objects; setReadWrite and the key listener follow the component
     * library's own setup.
     */
    private void initTblPlacaVeiculo() {
        tblPlacaVeiculo.setModel(new ConjuntoTranspVeiculoTableModel(new ArrayList()));
        tblPlacaVeiculo.setColumnModel(new ConjuntoTranspVeiculoColumnModel());
        tblPlacaVeiculo.setAutoKeyEventListener(true);
        tblPlacaVeiculo.setReadWrite();
    }

    /**
     * Same setup for the CTe grid; its model's object list is the single source for the totals,
     * the duplicate-number test and the CTe list saved in the manifest.
     */
    private void initTblCte() {
        tblCte.setModel(new CteTableModel(new ArrayList()));
        tblCte.setColumnModel(new CteColumnModel());
        tblCte.setAutoKeyEventListener(true);
        tblCte.setReadWrite();
    }

    /**
     * A null current object leaves the screen as it is. Otherwise the manifest must carry an
     * empresa with a pessoa and a conjunto with motorista and transportador agregado, because
     * these chains are dereferenced without null checks here and in
     * preencherConjuntoTransportador.
     */
    @Override
    public void currentObjectToScreen() {
        ManifestoCte vo = (ManifestoCte) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Kept outside any component so that the save path can return it unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataPrevisaoSaida.setDate(vo.getDataPrevisaoSaida());
            txtValorTotalFrete.setDouble(vo.getValorTotalFrete());
            txtValorTotalNotas.setDouble(vo.getValorTotalNotas());
            conjuntoTransportador = vo.getConjuntoTransportador();
            preencherConjuntoTransportador();
            // The grid is filled from the stored CTe list; totals are not recomputed here but
            // taken from the stored values above.
            tblCte.addRows(vo.getCte(), false);
        }
    }

    /**
     * Builds a fresh ManifestoCte on every call instead of changing the loaded one, so anything
     * not set here, such as fields with no screen component, is absent from the saved object.
     */
    @Override
    public void screenToCurrentObject() {
        ManifestoCte vo = new ManifestoCte();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        // The empresa always comes from the logged-in session, not from the text shown in
        // txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The date field's Date is converted to a Timestamp; when the field is empty the property
        // stays unset, and isValidBeforeSave then rejects it.
        if (txtDataPrevisaoSaida.getDate() != null) {
            vo.setDataPrevisaoSaida(new Timestamp(txtDataPrevisaoSaida.getDate().getTime()));
        }
        vo.setValorTotalFrete(txtValorTotalFrete.getDouble());
        vo.setValorTotalNotas(txtValorTotalNotas.getDouble());
        vo.setConjuntoTransportador(conjuntoTransportador);
        // Whatever rows the grid holds at save time become the manifest's CTe list.
        vo.setCte(tblCte.getObjects());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getManifestoCteDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataPrevisaoSaida.requestFocus();
    }

    /**
     * super.clearScreen runs first; the defaults set afterwards (today as registration date, the
     * logged empresa's name) would otherwise be wiped.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows an error and moves
     * focus to the field at fault. For example, a manifest with a date and a conjunto but an empty
     * CTe grid passes the first two checks and stops at the third, focusing tblCte. It works on
     * currentObject, so screenToCurrentObject must have run before it.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ManifestoCte vo = (ManifestoCte) currentObject;

        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataPrevisaoSaida());
        if (!retValue) {
            DialogsHelper.showError("Data de Previsão de Saída é Obrigatório!");
            txtDataPrevisaoSaida.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getConjuntoTransportador());
        if (!retValue) {
            DialogsHelper.showError("Conjunto Transportador é Obrigatório!");
            txtPlacaVeiculo.requestFocus();
            return false;
        }
        // vo.getCte() is the grid's object list set in screenToCurrentObject, assumed non-null
        // here.
        if (vo.getCte().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Cte!");
            tblCte.requestFocus();
            return false;
        }

        // Only while editado is 0 does this run one service call per CTe; a true result (some CTe
        // already in another manifest) blocks the save.
        if ((editado == 0) && (verificarCteManifesto(vo))) {
            return false;
        }

        return retValue;
    }

    /**
     * Both text fields act on focus loss and all three buttons go to actionPerformed; focus
     * listeners are not added to other fields.
     */
    private void initActionFocusListener() {
        txtPlacaVeiculo.addFocusListener(this);
        btnPesquisarConjuntoTransportador.addActionListener(this);
        btnAdicionarCte.addActionListener(this);
        btnRemoverCte.addActionListener(this);
        txtNumeroCTe.addFocusListener(this);
    }

    /**
     * Dispatches by event source. The finder path needs a departure date because
     * pesquisarConjuntoTransportador calls after and before on it without a null check.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarConjuntoTransportador)) {
            if (txtDataPrevisaoSaida.getDate() != null) {
                pesquisarConjuntoTransportador();
            } else {
                DialogsHelper.showError("Informe a Data de Previsão de Saída!");
                txtDataPrevisaoSaida.requestFocus();
            }
        } else if (e.getSource().equals(btnAdicionarCte)) {
            adicionarCte();
        } else if (e.getSource().equals(btnRemoverCte)) {
            removerCte();
        }
    }

    /**
     * An empty plate is ignored, so tabbing through the field does nothing. A typed plate without
     * a departure date only shows an error, because the service lookup passes that date along.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPlacaVeiculo)) {
            if (txtPlacaVeiculo.getText() != null && txtPlacaVeiculo.getText().length() > 0) {
                if (txtDataPrevisaoSaida.getDate() != null) {
                    buscarConjuntoTransportador();
                } else {
                    DialogsHelper.showError("Informe a Data de Previsão de Saída!");
                    txtDataPrevisaoSaida.requestFocus();
                }
            }
        } else if (e.getSource().equals(txtNumeroCTe)) {
            // Runs on every focus loss of the number field; buscarCtePeloNumeroCte itself skips
            // null, zero and negative values.
            buscarCtePeloNumeroCte();
        }
    }

    /**
     * The finder result overwrites the held conjunto before it is checked, so a cancelled finder
     * (null) or a rejected pick clears any earlier choice. With no dataFinal the departure date
     * must be strictly after dataInicial; with a dataFinal it must also be strictly before it.
     * Example: inicial day 1 and final day 10 accept a departure on day 5, while a departure
     * exactly at the dataInicial instant fails, since after is strict.
     */
    private void pesquisarConjuntoTransportador() {
        conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTransportadorDAO());
        if (conjuntoTransportador != null) {
            if (((conjuntoTransportador.getDataFinal() == null) && (txtDataPrevisaoSaida.getDate().after(conjuntoTransportador.getDataInicial())))
                    || ((conjuntoTransportador.getDataFinal() != null) && (txtDataPrevisaoSaida.getDate().after(conjuntoTransportador.getDataInicial())) && (txtDataPrevisaoSaida.getDate().before(conjuntoTransportador.getDataFinal())))) {
                preencherConjuntoTransportador();
            } else {
                DialogsHelper.showError("O Conjunto Transportador não está ativo para esta Data de Previsão de Saída!");
                limparConjuntoTransportador();
            }
        } else {
            limparConjuntoTransportador();
        }
    }

    private void buscarConjuntoTransportador() {
        // The placa is upper-cased and passed through ToolString.refina before the lookup. A null
        // result shows an error and clears the conjunto. A service exception is treated as
        // "not found" and clears the conjunto.
        try {
            // Repeats the caller's non-empty check, so a direct call with an empty plate does
            // nothing.
            if (txtPlacaVeiculo.getText().length() > 0) {
                CoreRequestContext r = new CoreRequestContext();
                // The service gets the departure date under the key dataEmissao along with the
                // cleaned plate, and returns at most one conjunto.
                r.setAttribute("dataEmissao", txtDataPrevisaoSaida.getDate());
                r.setAttribute("placa", ToolString.refina(txtPlacaVeiculo.getText().toUpperCase()));
                conjuntoTransportador = (ConjuntoTransportador) ServiceFactory.getConjuntoTransportadorService().execute(r, "findConjuntoTranspPorPlaca");
                if (conjuntoTransportador != null) {
                    preencherConjuntoTransportador();
                } else {
                    DialogsHelper.showError("Não foi encontrado nenhum Conjunto Transportador nesta Data de Previsão de Saída informada contendo Veículos com essa Placa!");
                    limparConjuntoTransportador();
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi encontrado nenhum Conjunto Transportador nesta Data de Previsão de Saída informada contendo Veículos com essa Placa!");
            limparConjuntoTransportador();
        }
    }

    /**
     * Expects conjuntoTransportador, its motorista and its transportador agregado to be non-null;
     * each is dereferenced directly. Vehicles go to the plate grid through addRows with false as
     * the second argument.
     */
    private void preencherConjuntoTransportador() {
        txtIdentificadorConjuntoTransportador.setLong(conjuntoTransportador.getIdentificador());
        txtCodigoMotorista.setLong(conjuntoTransportador.getMotorista().getIdentificador());
        txtDescricaoMotorista.setText(conjuntoTransportador.getMotorista().getPessoa().getNome());
        txtCodigoTransportadorAgregado.setLong(conjuntoTransportador.getTransportadorAgregado().getIdentificador());
        txtDescricaoTransportadorAgregado.setText(conjuntoTransportador.getTransportadorAgregado().getPessoa().getNome());
        tblPlacaVeiculo.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
    }

    /**
     * Also clears the plate text, so after a failed lookup the user types the plate again. Setting
     * the field to null is what makes the save-time check for a conjunto fail.
     */
    private void limparConjuntoTransportador() {
        txtIdentificadorConjuntoTransportador.clear();
        txtPlacaVeiculo.clear();
        txtCodigoMotorista.clear();
        txtDescricaoMotorista.clear();
        txtCodigoTransportadorAgregado.clear();
        txtDescricaoTransportadorAgregado.clear();
        tblPlacaVeiculo.clearTable();
        conjuntoTransportador = null;
    }

    /**
     * Lets the user pick several CTes and splits them into accepted and rejected lists. A CTe is
     * accepted only when its number is not yet in the grid, it has no bloqueio, and its CTe info
     * exists with status 100; every rejected one is listed in one error message through the list's
     * toString. Accepted rows are still added when some were rejected.
     */
    private void adicionarCte() {
        try {
            Cte c;
            List l = FinderFrame.find(DAOFactory.getInstance().getCteDAO());
            List lista = new ArrayList();
            List li = new ArrayList();

            for (Object o : l) {
                c = (Cte) o;
                if ((existeCte(c)) && (c.getBloqueioCte() == null) && (c.getCteInfo() != null)
                        && (c.getCteInfo().getStatus() == 100)) {
                    lista.add(c);
                } else {
                    li.add(c);
                }
            }

            if (!li.isEmpty()) {
                DialogsHelper.showError("Não foi possível adicionar estes CTes " + li + " pois não foi aprovado na Sefaz, ou"
                        + " foram Cancelados, ou já existe os mesmos CTes na Tabela, ou ainda foram bloqueados!");
            }

            // Totals are recomputed right after the rows are added; atualizarValorFreteNota is the
            // source of the ExceptionService handled below.
            tblCte.addRows(lista, true);
            atualizarValorFreteNota();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao inicializar os CTe!");
        }
    }

    /**
     * Rows are deleted only when isAllowAction returns true, and totals are recomputed from what
     * remains in the grid.
     */
    private void removerCte() {
        try {
            if (isAllowAction()) {
                tblCte.deleteSelectedRowsFromStandardTableModel();
                atualizarValorFreteNota();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao inicializar os CTe!");
        }
    }

    /**
     * Rebuilds both totals from scratch from the grid's CTe objects. Freight is the sum of
     * ItemCte.getValor over every CTe's items; notes add up CTeNFe.getValorDocumento and
     * CteNf.getVrTotal, so one CTe can contribute through both lists. Example: CTe A with items
     * 100 and 50 and one NFe of 1000, plus CTe B with item 30 and a CteNf of 200, gives freight
     * 180 and notes 1200.
     */
    private void atualizarValorFreteNota() throws ExceptionService {
        Double valorFrete = 0.0;
        Double valorNota = 0.0;
        Cte e;
        ItemCte i;
        CTeNFe c;
        CteNf cn;
        // An empty grid sets both totals to 0.0 explicitly. In the other branch, both fields are
        // also written after the loops.
        if ((tblCte.getObjects() != null) && (!tblCte.getObjects().isEmpty())) {
            for (Object o : tblCte.getObjects()) {
                e = (Cte) o;
                // Item lists are iterated without a null check, unlike the two note lists below,
                // so each CTe in the grid is expected to carry a non-null item list.
                for (Object ob : e.getItemCte()) {
                    i = (ItemCte) ob;
                    valorFrete = valorFrete + i.getValor();
                    txtValorTotalFrete.setDouble(valorFrete);
                }
                if ((e.getCteNfe() != null) && (!e.getCteNfe().isEmpty())) {
                    for (Object obj : e.getCteNfe()) {
                        c = (CTeNFe) obj;
                        valorNota = valorNota + c.getValorDocumento();
                        txtValorTotalNotas.setDouble(valorNota);
                    }
                }
                if ((e.getCteNf() != null) && (!e.getCteNf().isEmpty())) {
                    for (Object obj : e.getCteNf()) {
                        cn = (CteNf) obj;
                        valorNota = valorNota + cn.getVrTotal();
                        txtValorTotalNotas.setDouble(valorNota);
                    }
                }
            }
            txtValorTotalFrete.setDouble(valorFrete);
            txtValorTotalNotas.setDouble(valorNota);
        } else {
            txtValorTotalFrete.setDouble(0.0);
            txtValorTotalNotas.setDouble(0.0);
        }
    }

    /**
     * Sends each CTe of the manifest to the service and collects every non-null reply; any reply
     * means that CTe is in another manifest, and all of them are named in one error. If the
     * service throws, the error is shown and false is returned, so isValidBeforeSave does not
     * block on that path.
     */
    private boolean verificarCteManifesto(ManifestoCte vo) {
        try {
            List lista = new ArrayList();
            Cte ct = null;
            Cte e;
            for (Object o : vo.getCte()) {
                e = (Cte) o;
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("cte", e);
                ct = (Cte) ServiceFactory.getManifestoCteService().execute(r, ManifestoCteService.VERIFICAR_CTE_MANIFESTO);
                if (ct != null) {
                    lista.add(ct);
                }
            }
            if (lista.isEmpty()) {
                return false;
            } else {
                DialogsHelper.showError("Não é possível salvar pois estes CTes " + lista + " já foi usado em outro Manifesto!");
                return true;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se o CTe já existe no Manifesto!");
        }
        return false;
    }

    /**
     * Only a right-button click with a selected row opens the CTe popup, positioned at the click
     * point inside the grid.
     */
    private void abrirTelaCte(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            Cte c = (Cte) tblCte.getSelectedObject();
            if (c != null) {
                new CtePopup(tblCte).show(tblCte, evt.getX(), evt.getY());
            }
        }
    }

    /**
     * Adds one menu entry with id 1; processOption recognizes only that id.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar por Nº do CTe").setIdOption(1));
        return aux;
    }

    /**
     * Loads the list returned by the search-by-CTe-number dialog into the panel's navigation,
     * moves to its first record and resets component state through ManageComponents.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            List tit = BuscarManifestoPeloCteFrame.showDialog();
            this.setList(tit);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    /**
     * Always throws, so the generic new action is refused on this screen.
     */
    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Only positive numbers are looked up. After a lookup that returns a CTe, preencherGridCte
     * resets the field to 0, so the next focus loss skips the service call instead of repeating
     * it.
     */
    private void buscarCtePeloNumeroCte() {
        try {
            if ((txtNumeroCTe.getLong() != null) && (txtNumeroCTe.getLong() > 0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("numeroCte", txtNumeroCTe.getLong());
                Cte c = (Cte) ServiceFactory.getManifestoCteService().execute(r, ManifestoCteService.BUSCAR_CTE_PELO_NUMERO_CTE);
                preencherGridCte(c);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o CTe pelo Número do CTe!");
        }
    }

    /**
     * A null CTe only reports the typed number and keeps it in the field. A CTe whose number is
     * already in the grid adds an empty list but still recomputes totals and resets the field to
     * 0. Otherwise adicionarCteLista decides by status whether the list holds the CTe or is empty.
     */
    private void preencherGridCte(Cte c) throws ExceptionService {
        List lista = new ArrayList();
        if (c != null) {
            if (existeCte(c)) {
                lista = adicionarCteLista(c);
            } else {
                DialogsHelper.showError("Já existe o CTe com Número " + c + " na Tabela!");
            }
            tblCte.addRows(lista, true);
            atualizarValorFreteNota();
            txtNumeroCTe.setLong(0L);
        } else {
            DialogsHelper.showError("Não existe CTe com o Número " + txtNumeroCTe.getLong().toString() + "!");
        }
    }

    /**
     * Returns true when no grid row has the same numero, and false on the first match; both add
     * paths treat true as "may be added". Comparison uses equals on getNumero, so each row's
     * numero is expected to be non-null.
     */
    private boolean existeCte(Cte c) {
        Cte ct;
        for (Object o : tblCte.getObjects()) {
            ct = (Cte) o;
            if (ct.getNumero().equals(c.getNumero())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a list of zero or one CTe. Only status 100 is accepted; status 101 gets the
     * cancelled message, and any other status or missing CTe info gets the not-approved message.
     * Unlike adicionarCte, this path does not look at getBloqueioCte.
     */
    private List adicionarCteLista(Cte c) throws ExceptionService {
        List lista = new ArrayList();
        if ((c.getCteInfo() != null) && (c.getCteInfo().getStatus() == 100)) {
            lista.add(c);
        } else if ((c.getCteInfo() != null) && (c.getCteInfo().getStatus() == 101)) {
            DialogsHelper.showError("Não foi possível adicionar este CTe com Número " + c + " pois foi Cancelado na Sefaz!");
        } else {
            DialogsHelper.showError("Não foi possível adicionar este CTe com Número " + c + " pois não foi aprovado na Sefaz!");
        }
        return lista;
    }

    /**
     * Switches off the save-time check against other manifests for the rest of this panel's life,
     * since only this method changes editado.
     */
    @Override
    public void editAction() throws ExceptionService {
        editado = 1;
    }

    /**
     * Fills the shared report frame with an individual report panel and a listing panel under the
     * keys Individual and Listagem, then shows it.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.putPanel("Listagem", new ListagemManifestoCteFrame());
        relatorio.setVisible(true);
    }
}
