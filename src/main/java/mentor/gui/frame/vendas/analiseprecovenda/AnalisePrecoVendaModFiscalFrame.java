/*
 * Edits one fiscal-model row of a product's sale price analysis (AnalisePrecoVendaProdModFiscal)
 * on a tabbed Swing panel, with a rate and a value field for each tax and a summary of sale, IPI,
 * ICMS ST and total values. afterShow loads the five lookup combos, and currentObjectToScreen and
 * screenToCurrentObject copy the row to and from the widgets. Choosing a fiscal model in the
 * search panel fires objectFindChanged, which fills rates from that model and from the product the
 * owner supplied. The owner must call setProduto, setUnidadeFederativa and the three company
 * percentage setters before newAction, which refuses to start without a UF.
 */
package mentor.gui.frame.vendas.analiseprecovenda;

import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdModFiscal;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.ItemNotaPropriaFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Registers itself in initFields as the entity-change listener of its own fiscal model search
 * panel, so a model pick arrives through objectFindChanged. The ICMS incidence has no combo: it
 * lives in the incidenciaIcms field, is set by a code lookup, the search button or a chosen model,
 * and only screenToCurrentObject writes it into the row. The component fields are declared at the
 * end of the class and are all created in initComponents.
 */
public class AnalisePrecoVendaModFiscalFrame extends BasePanel implements EntityChangedListener, ContatoControllerSubResourceInterface  {

    /**
     * Receives the exceptions from the service lookups before they become a
     * FrameDependenceException in afterShow or an error dialog in the lookup and rate methods.
     */
    private Logger logger = Logger.getLogger(AnalisePrecoVendaModFiscalFrame.class);

    /**
     * Holds the ICMS incidence whose code and description are shown in the CST/CSOSN lookup panel.
     * With no widget of its own, this field is the only copy. findIncidenciaIcms,
     * findIncidenciaIcmsCodigo, mostrarDadosIcms and currentObjectToScreen assign it.
     * isIncidenciaIcms and setModalidadeIcmsAndIncidenciaIcmsSt read its code, and
     * screenToCurrentObject copies it into the row.
     */
    private IncidenciaIcms incidenciaIcms;

    /**
     * Product whose registered rates fill the tax fields when a fiscal model is chosen, set by the
     * owner through setProduto. mostrarDadosIpi and mostrarDadosIcms do nothing while it is null.
     * procurarPercRedBC, mostrarDadosPisCofins and mostrarOutrasAliquotas read it directly, so it
     * has to be set before a model is picked.
     */
    private Produto produto;
    /**
     * Destination state for this analysis, set through setUnidadeFederativa. newAction refuses to
     * start while it is null. When the model gives no fixed ICMS rate, procurarAliquotaICMS passes
     * it to ItemNotaPropriaFrame.getAliquotaICMS, together with the company state from
     * StaticObjects and the product.
     */
    private UnidadeFederativa unidadeFederativa;
    /**
     * Company-level percentages supplied by the owner through setPercSimples, setPercContSocial
     * and setPercIRPJ. Only newAction reads them, copying them into the Impostos Empresa tab.
     * Until a setter runs, each one holds null.
     */
    private Double percSimples;
    private Double percContSocial;
    private Double percIRPJ;


    /**
     * The order of the two calls matters. initFields configures the search panel, the toolbar and
     * the read-only fields, and initComponents creates all of them, so swapping the calls would
     * reach null references.
     */
    public AnalisePrecoVendaModFiscalFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the whole widget tree on GridBagLayout: toolbar, identifier, description, summary
     * value fields, fiscal model search panel and tabDados. tabDados holds five tabs: ICMS, IPI,
     * Pis/Cofins, Outros and Impostos Empresa. ICMS nests a left-side pane with ICMS and ICMSST,
     * and Outros nests a left-side pane with nine tax panels. Four listeners are attached here:
     * focus loss on the CST/CSOSN code field, the incidence search button and the two per-quantity
     * checkboxes.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel12 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        tabDados = new ContatoTabbedPane();
        pnlICMS = new ContatoPanel();
        tabICMSST = new ContatoTabbedPane();
        contatoPanel17 = new ContatoPanel();
        pnlIcmsInterno = new ContatoPanel();
        lblModalidadeBaseCalulo = new ContatoLabel();
        lblAliquotaICMS = new ContatoLabel();
        lblPercRedBCICMS = new ContatoLabel();
        txtAliquotaICMS = new ContatoDoubleTextField();
        txtPercRedBCICMS = new ContatoDoubleTextField(4);
        lblValorICMS = new ContatoLabel();
        txtValorICMS = new ContatoDoubleTextField();
        cmbModalidadeIcms = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        txtCodigoIncIcms = new ContatoTextField();
        cmbNatureza1 = new ContatoLabel();
        btnPesqIncidenciaIcms = new ContatoSearchButton();
        jScrollPane6 = new JScrollPane();
        txtDescricaoIncIcms = new ContatoTextArea();
        pnlICMSSt = new ContatoPanel();
        lblVAlorICMSST1 = new ContatoLabel();
        lblModalidadeBCICMSST = new ContatoLabel();
        txtValorICMSST = new ContatoDoubleTextField();
        txtAliquotaICMSST = new ContatoDoubleTextField();
        txtDescontoPadraoICMSST = new ContatoDoubleTextField();
        txtIndiceAlteracaoICMSST = new ContatoDoubleTextField();
        lblAliquotaICMSST = new ContatoLabel();
        lblDescontoPadraoICMSST = new ContatoLabel();
        lblIndiceAlteracaoICMSST = new ContatoLabel();
        cmbModalidadeIcmsSt = new ContatoComboBox();
        lblModalidadeBCICMSST1 = new ContatoLabel();
        cmbCategoriaIcmsSt = new ContatoComboBox();
        pnlIPI = new ContatoPanel();
        pnlIpiInterno = new ContatoPanel();
        lblIncidenciaIPI = new ContatoLabel();
        lblAliquotaIPI = new ContatoLabel();
        txtAliquotaIPI = new ContatoDoubleTextField();
        lblIpiTributado = new ContatoLabel();
        txtValorIpi = new ContatoDoubleTextField();
        cmbIncidenciaIpi = new ContatoComboBox();
        chcIpiTribQtde = new ContatoCheckBox();
        contatoPanel18 = new ContatoPanel();
        contatoLabel22 = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        txtVrPis = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField(4);
        txtAliquotaCofins = new ContatoDoubleTextField(4);
        lblIncidenciaIPI1 = new ContatoLabel();
        chcPisCofinsTribQtde = new ContatoCheckBox();
        contatoLabel26 = new ContatoLabel();
        contatoLabel27 = new ContatoLabel();
        contatoPanel19 = new ContatoPanel();
        contatoLabel28 = new ContatoLabel();
        txtAliquotaPisQtde = new ContatoDoubleTextField(4);
        contatoLabel29 = new ContatoLabel();
        txtAliquotaCofinsQtde = new ContatoDoubleTextField(4);
        cmbIncidenciaPisCofins = new ContatoComboBox();
        contatoPanel20 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlOutro = new ContatoPanel();
        lblAliquotaOutro = new ContatoLabel();
        lblValorOutro = new ContatoLabel();
        txtAliquotaOutro = new ContatoDoubleTextField();
        txtValorOutro = new ContatoDoubleTextField();
        lblAliquotaIRRF6 = new ContatoLabel();
        txtPercRedOutros = new ContatoDoubleTextField();
        pnlContSoc = new ContatoPanel();
        lblAliquotaFunrural1 = new ContatoLabel();
        lblValorFunrural1 = new ContatoLabel();
        txtAliquotaContSoc = new ContatoDoubleTextField();
        txtValorContSoc = new ContatoDoubleTextField();
        lblAliquotaIRRF5 = new ContatoLabel();
        txtPercRedContSoc = new ContatoDoubleTextField();
        pnlFunrural = new ContatoPanel();
        txtAliquotaFunrural = new ContatoDoubleTextField();
        txtValorFunrural = new ContatoDoubleTextField();
        lblAliquotaIRRF4 = new ContatoLabel();
        txtPercRedFunrural = new ContatoDoubleTextField();
        lblAliquotaIRRF10 = new ContatoLabel();
        lblAliquotaIRRF11 = new ContatoLabel();
        pnlLei10833 = new ContatoPanel();
        lblAliquotaLei10833 = new ContatoLabel();
        lblValorLei10833 = new ContatoLabel();
        txtAliquotaLei10833 = new ContatoDoubleTextField();
        txtValorLei10833 = new ContatoDoubleTextField();
        lblAliquotaIRRF3 = new ContatoLabel();
        txtPercRedLei10833 = new ContatoDoubleTextField();
        pnlISS = new ContatoPanel();
        lblAliquotaISS = new ContatoLabel();
        lblValorISS = new ContatoLabel();
        txtAliquotaISS = new ContatoDoubleTextField();
        txtValorISS = new ContatoDoubleTextField();
        pnlINSS = new ContatoPanel();
        txtValorINSS = new ContatoDoubleTextField();
        lblValorINSS = new ContatoLabel();
        lblAliquotaINSS1 = new ContatoLabel();
        txtAliquotaINSS = new ContatoDoubleTextField();
        txtPercRedInss = new ContatoDoubleTextField();
        lblAliquotaINSS = new ContatoLabel();
        pnlIRRF = new ContatoPanel();
        txtPercRedIRRF = new ContatoDoubleTextField();
        lblAliquotaIRRF7 = new ContatoLabel();
        lblAliquotaIRRF = new ContatoLabel();
        txtAliquotaIRRF = new ContatoDoubleTextField();
        txtValorIRRF = new ContatoDoubleTextField();
        lblValorIRRF = new ContatoLabel();
        pnlCide = new ContatoPanel();
        lblAliquotaLei10834 = new ContatoLabel();
        lblValorLei10834 = new ContatoLabel();
        txtBCCide = new ContatoDoubleTextField();
        txtValorCIDe = new ContatoDoubleTextField();
        lblAliquotaIRRF8 = new ContatoLabel();
        txtAliquotaCIDE = new ContatoDoubleTextField();
        pnlISS1 = new ContatoPanel();
        lblAliquotaISS1 = new ContatoLabel();
        lblValorISS1 = new ContatoLabel();
        txtAliquotaSestSenat = new ContatoDoubleTextField();
        txtValorSestSenat = new ContatoDoubleTextField();
        pnlImpostosEmpresa = new ContatoPanel();
        lblAliquotaOutro1 = new ContatoLabel();
        lblValorOutro1 = new ContatoLabel();
        txtValorIRPJEmp = new ContatoDoubleTextField();
        txtValorSimplesEmp = new ContatoDoubleTextField();
        lblAliquotaIRRF9 = new ContatoLabel();
        txtValorContSocialEmp = new ContatoDoubleTextField();
        lblValorOutro2 = new ContatoLabel();
        txtPercIRPJEmp = new ContatoDoubleTextField();
        txtPercSimplesEMp = new ContatoDoubleTextField();
        lblAliquotaOutro2 = new ContatoLabel();
        txtPercContSocialEmp = new ContatoDoubleTextField();
        lblAliquotaIRRF12 = new ContatoLabel();
        pnlModeloFiscal = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtValorVenda = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtValorICMSST1 = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtValorIPI1 = new ContatoDoubleTextField();

        // Top-level grid: toolbar in row 0; identifier label and field in rows 2 and 4;
        // description label and field in rows 5 and 6 at column 0; summary labels in row 5 and
        // their fields in row 6 at columns 2 to 5; fiscal model search panel in row 7; tabDados
        // from row 8 down.
        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel12.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Minimum and preferred size are both fixed at 675 by 510, so the tab area keeps that size
        // when space is short. The fill and weights passed when tabDados is added still let it
        // grow beyond it.
        tabDados.setMinimumSize(new Dimension(675, 510));
        tabDados.setPreferredSize(new Dimension(675, 510));

        // Left-side tab placement stacks the ICMS and ICMSST sub-tabs vertically inside the ICMS
        // tab of tabDados.
        tabICMSST.setTabPlacement(JTabbedPane.LEFT);

        lblModalidadeBaseCalulo.setText("Modalidade Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(lblModalidadeBaseCalulo, gridBagConstraints);

        lblAliquotaICMS.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(lblAliquotaICMS, gridBagConstraints);

        lblPercRedBCICMS.setText("Perc. Red. BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblPercRedBCICMS, gridBagConstraints);

        // The ICMS rate, reduction and value fields share row 5 of the inner ICMS panel, under
        // their labels in row 4. The modality combo sits above them in row 3 and spans four
        // columns.
        txtAliquotaICMS.setToolTipText("Alíquota do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(txtAliquotaICMS, gridBagConstraints);

        txtPercRedBCICMS.setToolTipText("Precentual de Redução de Base Cálculo ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtPercRedBCICMS, gridBagConstraints);

        lblValorICMS.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS, gridBagConstraints);

        txtValorICMS.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        pnlIcmsInterno.add(cmbModalidadeIcms, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(pnlIcmsInterno, gridBagConstraints);

        // The CST/CSOSN code field is a fixed 60 by 18 box. Leaving it runs the lookup by typed
        // code through txtCodigoIncIcmsFocusLost, while the button next to it opens the finder.
        txtCodigoIncIcms.setMinimumSize(new Dimension(60, 18));
        txtCodigoIncIcms.setPreferredSize(new Dimension(60, 18));
        txtCodigoIncIcms.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCodigoIncIcmsFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoIncIcms, gridBagConstraints);

        cmbNatureza1.setText("CST/CSOSN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(cmbNatureza1, gridBagConstraints);

        btnPesqIncidenciaIcms.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqIncidenciaIcmsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesqIncidenciaIcms, gridBagConstraints);

        // The scroll pane holds the incidence description, which incidenciaIcmsToScreen fills and
        // initFields makes read-only. It spans nine columns under the code field and button, at a
        // height of 46 pixels.
        jScrollPane6.setMinimumSize(new Dimension(350, 46));
        jScrollPane6.setPreferredSize(new Dimension(350, 46));

        txtDescricaoIncIcms.setColumns(20);
        txtDescricaoIncIcms.setRows(5);
        txtDescricaoIncIcms.setMinimumSize(new Dimension(164, 54));
        txtDescricaoIncIcms.setPreferredSize(new Dimension(164, 54));
        jScrollPane6.setViewportView(txtDescricaoIncIcms);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel17.add(contatoPanel1, gridBagConstraints);

        // The ICMS sub-tab combines the rate panel and the CST/CSOSN lookup panel.
        // isIncidenciaIcms enables or disables fields in the first according to the code found
        // through the second.
        tabICMSST.addTab("ICMS", contatoPanel17);

        lblVAlorICMSST1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlICMSSt.add(lblVAlorICMSST1, gridBagConstraints);

        lblModalidadeBCICMSST.setText("Modalidade Base Cálculo ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlICMSSt.add(lblModalidadeBCICMSST, gridBagConstraints);

        txtValorICMSST.setToolTipText("Valor do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        pnlICMSSt.add(txtValorICMSST, gridBagConstraints);

        txtAliquotaICMSST.setToolTipText("Alíquota do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlICMSSt.add(txtAliquotaICMSST, gridBagConstraints);

        txtDescontoPadraoICMSST.setToolTipText("Desconto Padrão do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlICMSSt.add(txtDescontoPadraoICMSST, gridBagConstraints);

        txtIndiceAlteracaoICMSST.setToolTipText("Índice de alteração ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlICMSSt.add(txtIndiceAlteracaoICMSST, gridBagConstraints);

        lblAliquotaICMSST.setText("Alíquota ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 3);
        pnlICMSSt.add(lblAliquotaICMSST, gridBagConstraints);

        lblDescontoPadraoICMSST.setText("Desconto Padrão ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 3);
        pnlICMSSt.add(lblDescontoPadraoICMSST, gridBagConstraints);

        lblIndiceAlteracaoICMSST.setText("Índice de Alteração ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        pnlICMSSt.add(lblIndiceAlteracaoICMSST, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlICMSSt.add(cmbModalidadeIcmsSt, gridBagConstraints);

        // Categoria ST receives its list in afterShow and is switched on or off by
        // isIncidenciaIcms together with the ST modality combo.
        lblModalidadeBCICMSST1.setText("Categoria ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlICMSSt.add(lblModalidadeBCICMSST1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlICMSSt.add(cmbCategoriaIcmsSt, gridBagConstraints);

        // isIncidenciaIcms treats every widget on pnlICMSSt as a group. It clears the panel or
        // passes it to ManageComponents.manageComponentsState, then for some codes re-enables only
        // the ST modality and category combos.
        tabICMSST.addTab("ICMSST", pnlICMSSt);

        // fill BOTH with non-zero weights lets the inner tabbed pane take the whole ICMS tab as
        // tabDados grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlICMS.add(tabICMSST, gridBagConstraints);

        tabDados.addTab("ICMS", pnlICMS);

        // The IPI tab stacks the incidence label, the incidence combo (row 1, three columns wide),
        // the rate and value labels (row 2) and their fields (row 3). The per-quantity checkbox
        // follows below the inner panel.
        lblIncidenciaIPI.setText("Incidência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIpiInterno.add(lblIncidenciaIPI, gridBagConstraints);

        lblAliquotaIPI.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIpiInterno.add(lblAliquotaIPI, gridBagConstraints);

        txtAliquotaIPI.setToolTipText("Alíquota do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIpiInterno.add(txtAliquotaIPI, gridBagConstraints);

        lblIpiTributado.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIpiInterno.add(lblIpiTributado, gridBagConstraints);

        txtValorIpi.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlIpiInterno.add(txtValorIpi, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIpiInterno.add(cmbIncidenciaIpi, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIPI.add(pnlIpiInterno, gridBagConstraints);

        chcIpiTribQtde.setText("Produto tributado por quantidade (Alíquota em reais)");
        chcIpiTribQtde.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcIpiTribQtdeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlIPI.add(chcIpiTribQtde, gridBagConstraints);

        tabDados.addTab("IPI", pnlIPI);

        // The Pis/Cofins tab holds the incidence label in row 1, the combo in row 2, the rate and
        // value labels in row 3 and the fields in row 4, laid out as PIS and COFINS rates in
        // columns 0 and 1 and their values in columns 6 and 7. Then come the checkbox in row 6 and
        // the per-quantity panel in row 7.
        contatoLabel22.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel18.add(contatoLabel22, gridBagConstraints);

        txtVrCofins.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel18.add(txtVrCofins, gridBagConstraints);

        txtVrPis.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel18.add(txtVrPis, gridBagConstraints);

        contatoLabel23.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel18.add(contatoLabel23, gridBagConstraints);

        txtAliquotaPis.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(txtAliquotaPis, gridBagConstraints);

        txtAliquotaCofins.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel18.add(txtAliquotaCofins, gridBagConstraints);

        lblIncidenciaIPI1.setText("Incidência Pis/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel18.add(lblIncidenciaIPI1, gridBagConstraints);

        chcPisCofinsTribQtde.setText("Produto tributado por quantidade (Alíquota em reais)");
        chcPisCofinsTribQtde.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcPisCofinsTribQtdeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel18.add(chcPisCofinsTribQtde, gridBagConstraints);

        contatoLabel26.setText("Alíquota  Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel18.add(contatoLabel26, gridBagConstraints);

        contatoLabel27.setText("Alíquota Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel18.add(contatoLabel27, gridBagConstraints);

        // The per-quantity PIS and COFINS rates sit in a nested panel below the checkbox. The
        // mapping methods link them to percPisQtde and percCofinsQtde of the row.
        contatoLabel28.setText("Alíquota  Pis (Reais)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(contatoLabel28, gridBagConstraints);

        txtAliquotaPisQtde.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtAliquotaPisQtde, gridBagConstraints);

        contatoLabel29.setText("Alíquota Cofins (Reais)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(contatoLabel29, gridBagConstraints);

        txtAliquotaCofinsQtde.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(txtAliquotaCofinsQtde, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel18.add(contatoPanel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(cmbIncidenciaPisCofins, gridBagConstraints);

        tabDados.addTab("Pis/Cofins", contatoPanel18);

        // The left-side tabs hold nine smaller taxes. Each panel has a reduction percentage, a
        // rate and a value side by side. The exceptions are ISS and Sest/Senat, which have only a
        // rate and a value, and CIDE, which has a rate, a base quantity and a value.
        contatoTabbedPane2.setTabPlacement(JTabbedPane.LEFT);

        lblAliquotaOutro.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlOutro.add(lblAliquotaOutro, gridBagConstraints);

        lblValorOutro.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlOutro.add(lblValorOutro, gridBagConstraints);

        txtAliquotaOutro.setToolTipText("Alíquota Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOutro.add(txtAliquotaOutro, gridBagConstraints);

        txtValorOutro.setToolTipText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOutro.add(txtValorOutro, gridBagConstraints);

        lblAliquotaIRRF6.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlOutro.add(lblAliquotaIRRF6, gridBagConstraints);

        txtPercRedOutros.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOutro.add(txtPercRedOutros, gridBagConstraints);

        contatoTabbedPane2.addTab("Outro", pnlOutro);

        lblAliquotaFunrural1.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlContSoc.add(lblAliquotaFunrural1, gridBagConstraints);

        lblValorFunrural1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlContSoc.add(lblValorFunrural1, gridBagConstraints);

        txtAliquotaContSoc.setToolTipText("Alíquota do Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlContSoc.add(txtAliquotaContSoc, gridBagConstraints);

        txtValorContSoc.setToolTipText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlContSoc.add(txtValorContSoc, gridBagConstraints);

        lblAliquotaIRRF5.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlContSoc.add(lblAliquotaIRRF5, gridBagConstraints);

        txtPercRedContSoc.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlContSoc.add(txtPercRedContSoc, gridBagConstraints);

        contatoTabbedPane2.addTab("Cont. Social", pnlContSoc);

        txtAliquotaFunrural.setToolTipText("Alíquota do Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFunrural.add(txtAliquotaFunrural, gridBagConstraints);

        txtValorFunrural.setToolTipText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFunrural.add(txtValorFunrural, gridBagConstraints);

        lblAliquotaIRRF4.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlFunrural.add(lblAliquotaIRRF4, gridBagConstraints);

        txtPercRedFunrural.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlFunrural.add(txtPercRedFunrural, gridBagConstraints);

        lblAliquotaIRRF10.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlFunrural.add(lblAliquotaIRRF10, gridBagConstraints);

        lblAliquotaIRRF11.setText("Aliquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlFunrural.add(lblAliquotaIRRF11, gridBagConstraints);

        contatoTabbedPane2.addTab("Funrural", pnlFunrural);

        lblAliquotaLei10833.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlLei10833.add(lblAliquotaLei10833, gridBagConstraints);

        lblValorLei10833.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlLei10833.add(lblValorLei10833, gridBagConstraints);

        txtAliquotaLei10833.setToolTipText("Alíquota Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlLei10833.add(txtAliquotaLei10833, gridBagConstraints);

        txtValorLei10833.setToolTipText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLei10833.add(txtValorLei10833, gridBagConstraints);

        lblAliquotaIRRF3.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlLei10833.add(lblAliquotaIRRF3, gridBagConstraints);

        txtPercRedLei10833.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlLei10833.add(txtPercRedLei10833, gridBagConstraints);

        contatoTabbedPane2.addTab("Lei 10833", pnlLei10833);

        lblAliquotaISS.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlISS.add(lblAliquotaISS, gridBagConstraints);

        lblValorISS.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlISS.add(lblValorISS, gridBagConstraints);

        txtAliquotaISS.setToolTipText("Alíquota do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlISS.add(txtAliquotaISS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlISS.add(txtValorISS, gridBagConstraints);

        contatoTabbedPane2.addTab("ISS", pnlISS);

        txtValorINSS.setToolTipText("Valor do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlINSS.add(txtValorINSS, gridBagConstraints);

        lblValorINSS.setText("Valor INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlINSS.add(lblValorINSS, gridBagConstraints);

        lblAliquotaINSS1.setText("Alíquota INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlINSS.add(lblAliquotaINSS1, gridBagConstraints);

        txtAliquotaINSS.setToolTipText("Alíquota do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlINSS.add(txtAliquotaINSS, gridBagConstraints);

        txtPercRedInss.setToolTipText("Alíquota do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlINSS.add(txtPercRedInss, gridBagConstraints);

        lblAliquotaINSS.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlINSS.add(lblAliquotaINSS, gridBagConstraints);

        contatoTabbedPane2.addTab("INSS", pnlINSS);

        txtPercRedIRRF.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIRRF.add(txtPercRedIRRF, gridBagConstraints);

        lblAliquotaIRRF7.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlIRRF.add(lblAliquotaIRRF7, gridBagConstraints);

        lblAliquotaIRRF.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlIRRF.add(lblAliquotaIRRF, gridBagConstraints);

        txtAliquotaIRRF.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIRRF.add(txtAliquotaIRRF, gridBagConstraints);

        txtValorIRRF.setToolTipText("Valor do IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIRRF.add(txtValorIRRF, gridBagConstraints);

        lblValorIRRF.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlIRRF.add(lblValorIRRF, gridBagConstraints);

        contatoTabbedPane2.addTab("IRRF", pnlIRRF);

        // The CIDE panel places its rate, base quantity and value in columns 1 to 3 of rows 3 and
        // 4, under their labels.
        lblAliquotaLei10834.setText("Qtd. BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlCide.add(lblAliquotaLei10834, gridBagConstraints);

        lblValorLei10834.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlCide.add(lblValorLei10834, gridBagConstraints);

        txtBCCide.setToolTipText("Alíquota Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCide.add(txtBCCide, gridBagConstraints);

        txtValorCIDe.setToolTipText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCide.add(txtValorCIDe, gridBagConstraints);

        lblAliquotaIRRF8.setText("Aliquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlCide.add(lblAliquotaIRRF8, gridBagConstraints);

        txtAliquotaCIDE.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlCide.add(txtAliquotaCIDE, gridBagConstraints);

        contatoTabbedPane2.addTab("CIDE/Combustiveis", pnlCide);

        lblAliquotaISS1.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlISS1.add(lblAliquotaISS1, gridBagConstraints);

        lblValorISS1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlISS1.add(lblValorISS1, gridBagConstraints);

        txtAliquotaSestSenat.setToolTipText("Alíquota do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlISS1.add(txtAliquotaSestSenat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlISS1.add(txtValorSestSenat, gridBagConstraints);

        contatoTabbedPane2.addTab("Sest/Senat", pnlISS1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel20.add(contatoTabbedPane2, gridBagConstraints);

        tabDados.addTab("Outros", contatoPanel20);

        // Impostos Empresa holds the three company percentages (Cont. Social, IRPJ, Simples) in
        // columns 0 to 2 and their values in columns 3 to 5. newAction seeds the percentages from
        // the setters, and initFields gives this panel its own ACCESS client property.
        lblAliquotaOutro1.setText("Valor IRPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlImpostosEmpresa.add(lblAliquotaOutro1, gridBagConstraints);

        lblValorOutro1.setText("Valor Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlImpostosEmpresa.add(lblValorOutro1, gridBagConstraints);

        txtValorIRPJEmp.setToolTipText("Alíquota Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlImpostosEmpresa.add(txtValorIRPJEmp, gridBagConstraints);

        txtValorSimplesEmp.setToolTipText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.0;
        pnlImpostosEmpresa.add(txtValorSimplesEmp, gridBagConstraints);

        lblAliquotaIRRF9.setText("Valor Cont. Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlImpostosEmpresa.add(lblAliquotaIRRF9, gridBagConstraints);

        txtValorContSocialEmp.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlImpostosEmpresa.add(txtValorContSocialEmp, gridBagConstraints);

        lblValorOutro2.setText("Perc. Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlImpostosEmpresa.add(lblValorOutro2, gridBagConstraints);

        txtPercIRPJEmp.setToolTipText("Alíquota Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlImpostosEmpresa.add(txtPercIRPJEmp, gridBagConstraints);

        txtPercSimplesEMp.setToolTipText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlImpostosEmpresa.add(txtPercSimplesEMp, gridBagConstraints);

        lblAliquotaOutro2.setText("Perc. IRPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlImpostosEmpresa.add(lblAliquotaOutro2, gridBagConstraints);

        txtPercContSocialEmp.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlImpostosEmpresa.add(txtPercContSocialEmp, gridBagConstraints);

        lblAliquotaIRRF12.setText("Perc. Cont. Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlImpostosEmpresa.add(lblAliquotaIRRF12, gridBagConstraints);

        tabDados.addTab("Impostos Empresa", pnlImpostosEmpresa);

        // tabDados spans 80 columns and 20 rows with full weights and fill BOTH, so it takes the
        // extra space of the panel below the search row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 80;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(tabDados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The model search panel sits between the description row and the tabs. initFields binds
        // it to the ModeloFiscal DAO, registers this panel as its listener and makes it read-only.
        add(pnlModeloFiscal, gridBagConstraints);

        // The summary strip shows Valor Venda, Valor IPI, Valor ICMS ST and Valor Total in columns
        // 2 to 5, beside the description. The IPI and ICMS ST boxes repeat the values of
        // txtValorIpi and txtValorICMSST, and initFields makes all four read-only.
        contatoLabel2.setText("Valor IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtValorVenda, gridBagConstraints);

        contatoLabel3.setText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtValorICMSST1, gridBagConstraints);

        contatoLabel4.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtValorTotal, gridBagConstraints);

        contatoLabel5.setText("Valor Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtValorIPI1, gridBagConstraints);
    }

    private void chcIpiTribQtdeActionPerformed(ActionEvent evt) {
    }

    private void chcPisCofinsTribQtdeActionPerformed(ActionEvent evt) {
    }

    /**
     * Runs on every focus loss, even when the code text has not changed. Leaving the field
     * therefore queries the incidence again and recomputes the field states each time.
     */
    private void txtCodigoIncIcmsFocusLost(FocusEvent evt) {
        findIncidenciaIcmsCodigo();
    }

    /**
     * Delegates to the finder path, which keeps the current incidence when the finder returns no
     * choice.
     */
    private void btnPesqIncidenciaIcmsActionPerformed(ActionEvent evt) {
        findIncidenciaIcms();
    }

    /**
     * Copies a loaded row into the widgets. With no current object nothing is touched, and the
     * screen keeps its previous contents. The incidence goes through the incidenciaIcms field and
     * incidenciaIcmsToScreen. The four combos select from the lists afterShow put in their models,
     * so afterShow has to run first. Enable states driven by the CST/CSOSN code are not recomputed
     * here, because isIncidenciaIcms is not called.
     */
    @Override
    public void currentObjectToScreen() {
        AnalisePrecoVendaProdModFiscal vo = (AnalisePrecoVendaProdModFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            incidenciaIcms = vo.getIncidenciaIcms();
            // When the row's incidence is null, incidenciaIcmsToScreen writes nothing, and the
            // code and description keep whatever they showed before.
            incidenciaIcmsToScreen();
            cmbIncidenciaIpi.setSelectedItem(vo.getIncidenciaIpi());
            cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());
            cmbModalidadeIcms.setSelectedItem(vo.getModalidadeIcms());
            cmbModalidadeIcmsSt.setSelectedItem(vo.getModalidadeIcmsST());
            // The search panel needs its current object set before its own currentObjectToScreen
            // can display the model's data.
            pnlModeloFiscal.setCurrentObject(vo.getModeloFiscal());
            pnlModeloFiscal.currentObjectToScreen();
            txtValorVenda.setDouble(vo.getValorVenda());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtDescricao.setText(vo.getDescricao());
            txtAliquotaCIDE.setDouble(vo.getPercCIDE());
            txtValorCIDe.setDouble(vo.getValorCIDE());
            txtAliquotaCofins.setDouble(vo.getPercCofins());
            txtAliquotaCofinsQtde.setDouble(vo.getPercCofinsQtde());
            txtVrCofins.setDouble(vo.getValorCofins());
            txtAliquotaContSoc.setDouble(vo.getPercContSocial());
            txtValorContSoc.setDouble(vo.getValorContSocial());
            txtAliquotaFunrural.setDouble(vo.getPercFunrural());
            txtValorFunrural.setDouble(vo.getValorFunrural());
            // Only rates and values are loaded. The reduction percentages of the tabs, the ST
            // category and the CIDE base quantity have no counterpart in this method and keep
            // whatever they held.
            txtAliquotaICMS.setDouble(vo.getPercICMS());
            txtValorICMS.setDouble(vo.getValorICMS());
            txtAliquotaICMSST.setDouble(vo.getPercICMSST());
            txtValorICMSST.setDouble(vo.getValorICMSST());
            // The top summary boxes txtValorICMSST1 and txtValorIPI1 receive the same row values
            // as the fields inside the ICMSST and IPI tabs.
            txtValorICMSST1.setDouble(vo.getValorICMSST());
            txtIndiceAlteracaoICMSST.setDouble(vo.getIndiceAlteracaoST());
            txtDescontoPadraoICMSST.setDouble(vo.getDescontoPadrao());
            txtAliquotaINSS.setDouble(vo.getPercInss());
            txtValorINSS.setDouble(vo.getValorInss());
            txtAliquotaIPI.setDouble(vo.getPercIpi());
            txtValorIpi.setDouble(vo.getValorIpi());
            txtValorIPI1.setDouble(vo.getValorIpi());
            txtAliquotaIRRF.setDouble(vo.getPercIrrf());
            txtValorIRRF.setDouble(vo.getValorIrrf());
            txtAliquotaISS.setDouble(vo.getPercIss());
            txtValorISS.setDouble(vo.getValorIss());
            txtAliquotaSestSenat.setDouble(vo.getPercSestSenat());
            txtValorSestSenat.setDouble(vo.getValorSestSenat());
            txtAliquotaOutro.setDouble(vo.getPercOutros());
            txtValorOutro.setDouble(vo.getValorOutros());
            txtAliquotaPis.setDouble(vo.getPercPis());
            txtAliquotaPisQtde.setDouble(vo.getPercPisQtde());
            txtVrPis.setDouble(vo.getValorPis());
            txtAliquotaLei10833.setDouble(vo.getPercLei10833());
            txtValorLei10833.setDouble(vo.getValorLei1083());
            txtPercContSocialEmp.setDouble(vo.getPercContSocialEmp());
            txtPercSimplesEMp.setDouble(vo.getPercSimplesEmp());
            txtPercIRPJEmp.setDouble(vo.getPercIRPJEmp());
            txtValorContSocialEmp.setDouble(vo.getValorContSocialEmp());
            txtValorIRPJEmp.setDouble(vo.getValorIRPJEmp());
            txtValorSimplesEmp.setDouble(vo.getValorSimplesEmp());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The row being edited is filled in place, keeping what the screen does not show (its
        // per-quantity flags, its UF); a new row starts empty.
        AnalisePrecoVendaProdModFiscal vo = currentObject != null ? (AnalisePrecoVendaProdModFiscal) currentObject : new AnalisePrecoVendaProdModFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        // The incidence comes from the field rather than from a widget. Whichever lookup path ran
        // last decides what is saved, even if the code text was edited afterwards without leaving
        // the field.
        vo.setIncidenciaIcms(incidenciaIcms);
        // Each cast assumes the models afterShow loaded. A combo with nothing selected stores
        // null, and isValidBeforeSave then checks the ICMS, IPI and PIS/COFINS incidences.
        vo.setIncidenciaIpi((IncidenciaIpi) cmbIncidenciaIpi.getSelectedItem());
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());
        vo.setModalidadeIcms((ModalidadeIcms) cmbModalidadeIcms.getSelectedItem());
        vo.setModalidadeIcmsST((ModalidadeIcmsSt) cmbModalidadeIcmsSt.getSelectedItem());
        // The model is the search panel's current object, set either by currentObjectToScreen or
        // by a pick in the finder.
        vo.setModeloFiscal((ModeloFiscal) pnlModeloFiscal.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        // Read-only summary and value fields are copied back as well, so the stored values are
        // whatever the screen last displayed.
        vo.setValorVenda(txtValorVenda.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setPercCIDE(txtAliquotaCIDE.getDouble());
        vo.setValorCIDE(txtValorCIDe.getDouble());
        vo.setPercCofins(txtAliquotaCofins.getDouble());
        vo.setPercCofinsQtde(txtAliquotaCofinsQtde.getDouble());
        vo.setValorCofins(txtVrCofins.getDouble());
        vo.setPercContSocial(txtAliquotaContSoc.getDouble());
        vo.setValorContSocial(txtValorContSoc.getDouble());
        vo.setPercFunrural(txtAliquotaFunrural.getDouble());
        vo.setValorFunrural(txtValorFunrural.getDouble());
        vo.setPercICMS(txtAliquotaICMS.getDouble());
        vo.setPercICMSST(txtAliquotaICMSST.getDouble());
        vo.setValorICMS(txtValorICMS.getDouble());
        vo.setValorICMSST(txtValorICMSST.getDouble());
        vo.setIndiceAlteracaoST(txtIndiceAlteracaoICMSST.getDouble());
        vo.setDescontoPadrao(txtDescontoPadraoICMSST.getDouble());
        vo.setPercInss(txtAliquotaINSS.getDouble());
        vo.setValorInss(txtValorINSS.getDouble());
        vo.setPercIpi(txtAliquotaIPI.getDouble());
        vo.setValorIpi(txtValorIpi.getDouble());
        vo.setPercIrrf(txtAliquotaIRRF.getDouble());
        vo.setValorIrrf(txtValorIRRF.getDouble());
        vo.setPercIss(txtAliquotaISS.getDouble());
        vo.setValorIss(txtValorISS.getDouble());
        vo.setPercSestSenat(txtAliquotaSestSenat.getDouble());
        vo.setValorSestSenat(txtValorSestSenat.getDouble());
        vo.setPercOutros(txtAliquotaOutro.getDouble());
        vo.setValorOutros(txtValorOutro.getDouble());
        vo.setPercPis(txtAliquotaPis.getDouble());
        vo.setPercPisQtde(txtAliquotaPisQtde.getDouble());
        vo.setValorPis(txtVrPis.getDouble());
        vo.setPercLei10833(txtAliquotaLei10833.getDouble());
        vo.setValorLei1083(txtValorLei10833.getDouble());
        // The company percentages and values come from the Impostos Empresa tab, whose percentages
        // newAction seeded from the owner's setters.
        vo.setPercIRPJEmp(txtPercIRPJEmp.getDouble());
        vo.setPercContSocialEmp(txtPercContSocialEmp.getDouble());
        vo.setPercSimplesEmp(txtPercSimplesEMp.getDouble());
        vo.setValorIRPJEmp(txtValorIRPJEmp.getDouble());
        vo.setValorSimplesEmp(txtValorSimplesEmp.getDouble());
        vo.setValorContSocialEmp(txtValorContSocialEmp.getDouble());
        // isValidBeforeSave and editAction read this instance.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    /**
     * Puts the cursor in the description field when the panel asks for its first focus.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Loads five lookup lists in a fixed order: PIS/COFINS incidence, ICMS modality, ICMS ST
     * modality, ST category and IPI incidence. Each list becomes a new DefaultComboBoxModel. The
     * first failure stops the method, so combos filled before it keep their new models while later
     * ones keep the old. Example: if the IPI incidence list is empty, the first four combos are
     * already replaced when the exception is thrown.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // One variable is reused for each query in turn. Each branch overwrites it before it is
        // read.
        Collection lista = null;
        try {
            // A service failure is logged and rethrown as FrameDependenceException, with the
            // service message appended to the text.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Incidência Pis Cofins." + e.getMessage());
        }
        // A null result and an empty one are treated alike. Both abort showing the panel, because
        // the combos cannot be left without choices.
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException("Incidências de Pis/Cofins não cadastradas. Entre em contato com o Suporte Técnico!");
        }
        // A DefaultComboBoxModel built from a non-empty array starts with its first element
        // selected, so each combo opens with a default choice.
        // setModalidadeIcmsAndIncidenciaIcmsSt casts the ICMS modality model back to
        // DefaultComboBoxModel, so that model type has to stay.
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbIncidenciaPisCofins.setModel(model);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getModalidadeIcmsDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Modalidade de ICMS." + e.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException("Modalidade de Icms não cadastradas. Entre em contato com o Suporte Técnico!");
        }
        DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
        cmbModalidadeIcms.setModel(model1);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getModalidadeIcmsStDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Modalidade de ICMS ST." + e.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException("Modalidade de Icms ST não cadastradas. Entre em contato com o Suporte Técnico!");
        }
        DefaultComboBoxModel model2 = new DefaultComboBoxModel(lista.toArray());
        cmbModalidadeIcmsSt.setModel(model2);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getCategoriaStDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Categoria ST." + e.getMessage());
        }
        // Unlike the other lists, a missing ST category tells the user to register one first,
        // instead of pointing to support.
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException("Categoria ST não cadastradas. Primeiro cadastre a Categoria ST!");
        }
        DefaultComboBoxModel model3 = new DefaultComboBoxModel(lista.toArray());
        cmbCategoriaIcmsSt.setModel(model3);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIpiDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Incidência IPI." + e.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException("Incidências de IPI não cadastradas. Entre em contato com o Suporte Técnico!");
        }
        DefaultComboBoxModel model4 = new DefaultComboBoxModel(lista.toArray());
        cmbIncidenciaIpi.setModel(model4);

    }

    /**
     * On a pick, the steps run in a fixed order: show code and description, recompute which ICMS
     * and ST fields are enabled, then preselect the ICMS modality for a few codes. finder is the
     * inherited lookup dialog, given the ICMS incidence DAO here.
     */
    private void findIncidenciaIcms() {
        // The finder's result replaces incidenciaIcms only when one was chosen. If it is null,
        // the previous incidence and its code and description stay as they were.
        IncidenciaIcms escolhida = (IncidenciaIcms) finder(DAOFactory.getInstance().getIncidenciaIcmsDAO());
        if (escolhida == null) {
            return;
        }
        incidenciaIcms = escolhida;
        incidenciaIcmsToScreen();
        isIncidenciaIcms();
        setModalidadeIcmsAndIncidenciaIcmsSt();
    }

    /**
     * Writes the incidence's description and code into the lookup panel. On null it writes
     * nothing, so both text fields keep their current contents.
     */
    private void incidenciaIcmsToScreen() {
        if (incidenciaIcms != null) {
            txtDescricaoIncIcms.setText(incidenciaIcms.getDescricao());
            txtCodigoIncIcms.setText(incidenciaIcms.getCodigo());
        }
    }

    // Enables or disables the ICMS and ICMS ST fields according to the CST/CSOSN code
    private void isIncidenciaIcms() {
        // Does nothing without an incidence or while getCurrentState() returns 0. Otherwise the
        // code picks one of four groups, checked in order so the first match wins, or a fallback.
        // Example: code 070 sets show, misses the first group and lands in the second, which
        // enables the modality, rate and reduction and re-enables the ST combos. Code 040 leaves
        // show false, so the reduction is cleared and disabled, and the ST panel is passed with
        // state 0.
        if (incidenciaIcms != null && getCurrentState() != 0) {
            IncidenciaIcms ic = incidenciaIcms;
            boolean show = false;
            // show marks the nine codes for which the reduction-of-base percentage may stay
            // enabled. Each group below passes it to setEnabled on that field, except the
            // fallback, which always disables it.
            if (ic.getCodigo().equals("020") || ic.getCodigo().equals("120") || ic.getCodigo().equals("220") || ic.getCodigo().equals("070") || ic.getCodigo().equals("170") || ic.getCodigo().equals("270") || ic.getCodigo().equals("090") || ic.getCodigo().equals("190") || ic.getCodigo().equals("290")) {
                show = true;
            } else {
                // Codes outside those nine lose any reduction percentage already on screen at
                // once, whichever group they fall in afterwards.
                txtPercRedBCICMS.clear();
            }
            // First group: the ICMS modality and rate are enabled, and the whole ICMS ST panel is
            // cleared before its state call. Codes 020, 120 and 220 also appear in the second list
            // but always stop here, because this test runs first.
            if (ic.getCodigo().equals("000") || ic.getCodigo().equals("100") || ic.getCodigo().equals("200") || ic.getCodigo().equals("020") || ic.getCodigo().equals("120") || ic.getCodigo().equals("220") || ic.getCodigo().equals("051") || ic.getCodigo().equals("151") || ic.getCodigo().equals("251") || ic.getCodigo().equals("0900") || ic.getCodigo().equals("1900") || ic.getCodigo().equals("2900")) {
                cmbModalidadeIcms.setEnabled(true);
                txtAliquotaICMS.setEnabled(true);
                txtPercRedBCICMS.setEnabled(show);
                ContatoClearUtil.clearContainerContatoComponents(pnlICMSSt);
                ManageComponents.manageComponentsState(pnlICMSSt, 4, false);
            } else if (ic.getCodigo().equals("010") || ic.getCodigo().equals("110") || ic.getCodigo().equals("210") || ic.getCodigo().equals("070") || ic.getCodigo().equals("170") || ic.getCodigo().equals("270") || ic.getCodigo().equals("090") || ic.getCodigo().equals("190") || ic.getCodigo().equals("290")) {
                cmbModalidadeIcms.setEnabled(true);
                txtAliquotaICMS.setEnabled(true);
                txtPercRedBCICMS.setEnabled(show);
                ManageComponents.manageComponentsState(pnlICMSSt, 4, false);
                cmbModalidadeIcmsSt.setEnabled(true);
                cmbCategoriaIcmsSt.setEnabled(true);
            } else if (ic.getCodigo().equals("030") || ic.getCodigo().equals("130") || ic.getCodigo().equals("230")) {
                txtAliquotaICMS.setEnabled(false);
                cmbModalidadeIcms.clear();
                txtPercRedBCICMS.setEnabled(show);
                ManageComponents.manageComponentsState(pnlICMSSt, 4, false);
                cmbModalidadeIcmsSt.setEnabled(false);
                cmbCategoriaIcmsSt.setEnabled(false);
            } else if (ic.getCodigo().equals("040") || ic.getCodigo().equals("140") || ic.getCodigo().equals("240") || ic.getCodigo().equals("041") || ic.getCodigo().equals("141") || ic.getCodigo().equals("241")
                    || ic.getCodigo().equals("050") || ic.getCodigo().equals("150") || ic.getCodigo().equals("250") || ic.getCodigo().equals("060") || ic.getCodigo().equals("160") || ic.getCodigo().equals("260")) {
                ManageComponents.manageComponentsState(pnlICMSSt, 0, false);
                txtAliquotaICMS.setEnabled(false);
                txtPercRedBCICMS.setEnabled(show);
            } else {
                txtAliquotaICMS.setEnabled(false);
                txtPercRedBCICMS.setEnabled(false);
            }
            validaModalidadeICMSST();
        }
    }

    private void validaModalidadeICMSST() {
    }

    /**
     * Runs only for the exact codes 040, 041, 050 and 051, so a null incidence or a code such as
     * 140 returns at once. It scans the ICMS modality list for the entry whose code is "3" and
     * selects the first match. Example: for code 041 and a list whose entries have codes "0" and
     * "3", index 1 is selected. With no match the selection stays as it was.
     */
    private void setModalidadeIcmsAndIncidenciaIcmsSt() {
        if ((incidenciaIcms == null) || (!incidenciaIcms.getCodigo().equals("040") && !incidenciaIcms.getCodigo().equals("041") && !incidenciaIcms.getCodigo().equals("050") && !incidenciaIcms.getCodigo().equals("051"))) {
            return;
        }
        // The cast relies on afterShow having installed a DefaultComboBoxModel for this combo.
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbModalidadeIcms.getModel();
        for (int i = 0; i < d.getSize(); ++i) {
            ModalidadeIcms m = (ModalidadeIcms) d.getElementAt(i);
            if (m.getCodigo().equals("3")) {
                cmbModalidadeIcms.setSelectedIndex(i);
                return;
            }
        }
    }

    /**
     * A null or blank code does nothing and keeps the current incidence. Any other text is sent to
     * a unique-result query on the codigo property. The blank test trims the text, but the query
     * receives it as typed. The screen update, field states and modality preselection follow in
     * the same order as the finder path.
     */
    private void findIncidenciaIcmsCodigo() {
        if ((txtCodigoIncIcms.getText() == null) || (txtCodigoIncIcms.getText().trim().length() <= 0)) {
            return;
        }
        try {
            // Unlike the finder path, the query result is assigned even when no row matches,
            // leaving incidenciaIcms null while the text fields keep their contents.
            incidenciaIcms = (IncidenciaIcms) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getIncidenciaIcmsDAO(), "codigo", txtCodigoIncIcms.getText(), 0);
            incidenciaIcmsToScreen();
            isIncidenciaIcms();
            setModalidadeIcmsAndIncidenciaIcmsSt();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Incidência ICMS.");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Binds the model search panel to the ModeloFiscal DAO and registers this panel as its
     * listener, so a pick reaches objectFindChanged. It also links the toolbar back to this panel.
     * Every value field, the summary boxes, the incidence description and the search panel become
     * read-only: values are only displayed, and only rates and percentages are typed.
     */
    private void initFields() {
        pnlModeloFiscal.setBaseDAO(DAOFactory.getInstance().getDAOModeloFiscal());
        pnlModeloFiscal.addEntityChangedListener(this);
        contatoToolbarItens1.setBasePanel(this);
        txtValorVenda.setReadOnly();
        txtValorIPI1.setReadOnly();
        txtValorICMSST1.setReadOnly();
        txtValorTotal.setReadOnly();
        txtValorCIDe.setReadOnly();
        txtValorContSoc.setReadOnly();
        txtValorFunrural.setReadOnly();
        txtValorICMS.setReadOnly();
        txtValorICMSST.setReadOnly();
        txtValorINSS.setReadOnly();
        txtValorIRRF.setReadOnly();
        txtValorISS.setReadOnly();
        txtValorIpi.setReadOnly();
        txtValorLei10833.setReadOnly();
        txtValorOutro.setReadOnly();
        txtValorSestSenat.setReadOnly();
        txtDescricaoIncIcms.setReadOnly();
        txtVrPis.setReadOnly();
        txtVrCofins.setReadOnly();
        pnlModeloFiscal.setReadOnly();
        // The company-tax panel gets its own ACCESS client property, separate from the one
        // newAction and editAction set on tabDados.
        pnlImpostosEmpresa.putClientProperty("ACCESS", 0);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Any find event reaching this listener is treated as a fiscal model pick. The source is
     * ignored, and pnlModeloFiscal is the only panel this class registers on.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        setDadosModeloFiscal((ModeloFiscal) change);
    }


    /**
     * Starts a new row. It throws until the owner has set the UF. Otherwise it gives tabDados an
     * ACCESS property of 1, passes it to ContatoManageComponents.manageComponentsState and writes
     * the three company percentages into the Impostos Empresa fields.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (unidadeFederativa == null)
            throw new ExceptionService("Primeiro informe a UF.");
        tabDados.putClientProperty("ACCESS", 1);
        ContatoManageComponents.manageComponentsState(tabDados, 1, false, 4);
        // The percentages come from the owner's setters. If a setter has not run, the field
        // receives the null the field started with.
        txtPercContSocialEmp.setDouble(percContSocial);
        txtPercSimplesEMp.setDouble(percSimples);
        txtPercIRPJEmp.setDouble(percIRPJ);
    }

    /**
     * Fills the tax tabs from a chosen model in seven steps. Order matters for PIS/COFINS:
     * mostrarDadosPisCofins writes the product rates, then mostrarOutrasAliquotas writes them
     * again or clears them according to the model's calcular flags, so the last step decides. The
     * ICMS incidence is replaced here, but isIncidenciaIcms is not called, so the field enable
     * states are not recomputed.
     */
    private void setDadosModeloFiscal(ModeloFiscal change) {
        procurarAliquotaICMS(change);
        procurarPercRedBC(change);
        mostrarDadosIpi(change);
        mostrarDadosIcms(change);
        mostrarDadosIcmsSt(change);
        mostrarDadosPisCofins(change);
        mostrarOutrasAliquotas(change);
    }

    /**
     * A null model leaves the rate untouched. With a model, a tipoAliquotaIcms of 2 takes the
     * model's own rate. Any other value asks ItemNotaPropriaFrame.getAliquotaICMS, using the
     * company state from StaticObjects, this panel's UF and the product. Example: type 2 with a
     * model rate of 18.0 puts 18.0 in the field.
     */
    private void procurarAliquotaICMS(ModeloFiscal m) {
        try {
            if (m != null) {
                double alICMS = 0.0D;
                if (m.getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() == 2)
                    alICMS = m.getModeloFiscalIcms().getAliquotaIcms().doubleValue();
                else
                    alICMS = ItemNotaPropriaFrame.getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFederativa, produto);
                txtAliquotaICMS.setDouble(alICMS);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            txtAliquotaICMS.clear();
        }
    }

    /**
     * The model's reduction of the ICMS base wins only when it is non-null and above zero.
     * Otherwise the product's reduction is used. Example: a model reduction of 10.0 shows 10.0
     * whatever the product holds, while a model reduction of 0.0 with a product reduction of 40.0
     * shows 40.0.
     */
    private void procurarPercRedBC(ModeloFiscal modelo) {
        if (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null && modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms().doubleValue() > 0.0D)
            txtPercRedBCICMS.setDouble(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms().doubleValue());
        else
            txtPercRedBCICMS.setDouble(produto.getReducaoBaseCalcIcms());
    }

    /**
     * Needs both a product and a model, otherwise nothing changes. The IPI incidence always comes
     * from the model.
     */
    private void mostrarDadosIpi(ModeloFiscal modeloFiscal) {
        if (produto != null && modeloFiscal != null) {
            cmbIncidenciaIpi.setSelectedItem(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
            Double aliquotaIpi = 0.0D;
            // tipoAliquotaIpi 1 takes the product's IPI rate and 2 takes the model's. Any other
            // value leaves the initial 0.0, so a type of 3 shows a zero rate.
            if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == 1)
                aliquotaIpi = produto.getAliquotaIpi();
            else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == 2)
                aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
            txtAliquotaIPI.setDouble(aliquotaIpi);
        }
    }

    /**
     * Needs both a product and a model. The model's ICMS incidence replaces the one held in the
     * field, even when it is null, in which case the code and description keep their old text.
     */
    private void mostrarDadosIcms(ModeloFiscal modeloFiscal) {
        if (produto != null && modeloFiscal != null) {
            incidenciaIcms = modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms();
            incidenciaIcmsToScreen();
            cmbModalidadeIcms.setSelectedItem(modeloFiscal.getModeloFiscalIcms().getModalidadeIcms());
        }
    }

    /**
     * Selects the ICMS ST modality defined in the model's ICMS part, with no dependence on the
     * product.
     */
    private void mostrarDadosIcmsSt(ModeloFiscal modeloFiscal) {
        cmbModalidadeIcmsSt.setSelectedItem(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
    }

    /**
     * Selects the model's PIS/COFINS incidence and shows the product's rates.
     * mostrarOutrasAliquotas, run after this, may clear those two rates again.
     */
    private void mostrarDadosPisCofins(ModeloFiscal m) {
        cmbIncidenciaPisCofins.setSelectedItem(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        txtAliquotaCofins.setDouble(produto.getAliquotaCofins());
        txtAliquotaPis.setDouble(produto.getAliquotaPis());
    }

    /**
     * Applies each of the model's per-tax flags. A value of 1 copies the product's rate, and its
     * reduction where the tab has one. Most taxes are cleared for any other value. INSS and ISS
     * differ, as noted below. Sest/Senat rates are never touched here.
     */
    private void mostrarOutrasAliquotas(ModeloFiscal mod) {
        // IRRF: a flag of 1 copies the product's rate and reduction. Null or any other value
        // clears both fields.
        if (mod.getTipoIRRF() != null && mod.getTipoIRRF().shortValue() == 1) {
            txtAliquotaIRRF.setDouble(produto.getAliquotaIrrf());
            txtPercRedIRRF.setDouble(produto.getPercRedIrrf());
        } else {
            txtAliquotaIRRF.clear();
            txtPercRedIRRF.clear();
        }
        // INSS: a flag of 1 copies the product values, and null or 0 clears them. Any other value,
        // such as 2, leaves both fields as they were.
        if (mod.getTipoINSS() != null && mod.getTipoINSS().shortValue() == 1) {
            txtAliquotaINSS.setDouble(produto.getAliquotaInss());
            txtPercRedInss.setDouble(produto.getPercRedBCINSS());
        } else if (mod.getTipoINSS() == null || mod.getTipoINSS().shortValue() == 0) {
            txtAliquotaINSS.clear();
            txtPercRedInss.clear();
        }
        // Funrural: a flag of 1 copies the product's rate and reduction. Otherwise both are
        // cleared.
        if (mod.getTipoFunrural() != null && mod.getTipoFunrural().shortValue() == 1) {
            txtAliquotaFunrural.setDouble(produto.getAliquotaFunrural());
            txtPercRedFunrural.setDouble(produto.getPercRedFunrural());
        } else {
            txtAliquotaFunrural.clear();
            txtPercRedFunrural.clear();
        }
        // Lei 10833: a flag of 1 copies the product's rate and reduction. Otherwise both are
        // cleared.
        if (mod.getTipoLei10833() != null && mod.getTipoLei10833().shortValue() == 1) {
            txtAliquotaLei10833.setDouble(produto.getAliquotaLei10833());
            txtPercRedLei10833.setDouble(produto.getPercRedLei10833());
        } else {
            txtAliquotaLei10833.clear();
            txtPercRedLei10833.clear();
        }
        // CIDE has only a rate to fill. A calculation type of 1 copies the product's rate, and
        // anything else clears it.
        if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide().shortValue() == 1)
            txtAliquotaCIDE.setDouble(produto.getAliquotaCide());
        else
            txtAliquotaCIDE.clear();
        // Outros: a flag of 1 copies the product's rate and reduction. Otherwise both are cleared.
        if (mod.getTipoOutros() != null && mod.getTipoOutros().shortValue() == 1) {
            txtAliquotaOutro.setDouble(produto.getAliquotaOutros());
            txtPercRedOutros.setDouble(produto.getPercRedOutros());
        } else {
            txtAliquotaOutro.clear();
            txtPercRedOutros.clear();
        }
        // Cont. Social: a flag of 1 copies the product's rate and reduction. Otherwise both are
        // cleared.
        if (mod.getTipoContSoc() != null && mod.getTipoContSoc().shortValue() == 1) {
            txtAliquotaContSoc.setDouble(produto.getAliquotaContSoc());
            txtPercRedContSoc.setDouble(produto.getPercRedContSoc());
        } else {
            txtAliquotaContSoc.clear();
            txtPercRedContSoc.clear();
        }
        // ISS: a flag of 0 or 1 copies the product's rate, and null or 2 clears it. Any other
        // value, such as 3, leaves the field unchanged.
        if (mod.getIssRetido() != null && (mod.getIssRetido().shortValue() == 0 || mod.getIssRetido().shortValue() == 1))
            txtAliquotaISS.setDouble(produto.getAliquotaIss());
        else if (mod.getIssRetido() == null || mod.getIssRetido().shortValue() == 2) {
            txtAliquotaISS.clear();
        }
        // The comparison uses a boxed short 1, so only a calcular flag equal to 1 keeps the
        // product's PIS rate. Any other value clears the rate that mostrarDadosPisCofins just
        // wrote.
        if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1))
            txtAliquotaPis.setDouble(produto.getAliquotaPis());
        else
            txtAliquotaPis.clear();
        // COFINS follows the same rule as PIS, using the model's calcularCofinsNormal flag.
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1))
            txtAliquotaCofins.setDouble(produto.getAliquotaCofins());
        else
            txtAliquotaCofins.clear();
    }

    /**
     * Exposes the toolbar, which initFields links to this panel, so the containing frame can place
     * or drive it.
     */
    public ContatoToolbarItens getToolbar() {
        return contatoToolbarItens1;
    }

    /**
     * Package-private, so only code in this package can supply the product. It has to be set
     * before a fiscal model is chosen, because most model-driven steps read it.
     */
    void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * Package-private. newAction needs it set, and procurarAliquotaICMS passes it on when
     * computing the ICMS rate.
     */
    void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    /**
     * Prepares an existing row for editing. A row with a fiscal model gets an ACCESS property of 0
     * on tabDados, and a row without one gets 1. Then comes the same
     * ContatoManageComponents.manageComponentsState call newAction makes. The current object has
     * to be set, because its model is read without a null check.
     */
    @Override
    public void editAction() throws ExceptionService {
        AnalisePrecoVendaProdModFiscal vo = (AnalisePrecoVendaProdModFiscal) currentObject;
        if (vo.getModeloFiscal() != null)
            tabDados.putClientProperty("ACCESS", 0);
        else
            tabDados.putClientProperty("ACCESS", 1);
        ContatoManageComponents.manageComponentsState(tabDados, 1, false, 4);
    }

    /**
     * Checks the row's ICMS incidence, IPI incidence and PIS/COFINS incidence, in that order. The
     * first one that fails validateRequired shows its message and returns false, so at most one
     * message appears. If all three pass, the last result, true, is returned.
     */
    @Override
    public boolean isValidBeforeSave() {
        AnalisePrecoVendaProdModFiscal vo = (AnalisePrecoVendaProdModFiscal) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getIncidenciaIcms());
        if (!retValue) {
            DialogsHelper.showInfo("Campo modalidade ICMS é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIncidenciaIpi());
        if (!retValue) {
            DialogsHelper.showInfo("Campo modalidade IPI é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIncidenciaPisCofins());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Incidencia PIS/Cofins é obrigatório.");
            return false;
        }
        return retValue;
    }

    /**
     * Stores its argument in percSimples, which newAction later writes into the Perc. Simples
     * field.
     */
    public void setPercSimples(Double percICMS) {
        this.percSimples = percICMS;
    }

    /**
     * Stores the company Cont. Social percentage that newAction writes into its Impostos Empresa
     * field.
     */
    public void setPercContSocial(Double percContSocial) {
        this.percContSocial = percContSocial;
    }

    /**
     * Stores the company IRPJ percentage that newAction writes into its Impostos Empresa field.
     */
    public void setPercIRPJ(Double percIRPJ) {
        this.percIRPJ = percIRPJ;
    }

    /**
     * Only delegates to the base class. incidenciaIcms, the product, the UF and the company
     * percentages held in fields are not reset by this override.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    /**
     * Widget references, all created in initComponents. Most tax fields come in rate and value
     * pairs whose values initFields makes read-only.
     */
    private ContatoSearchButton btnPesqIncidenciaIcms;
    private ContatoCheckBox chcIpiTribQtde;
    private ContatoCheckBox chcPisCofinsTribQtde;
    private ContatoComboBox cmbCategoriaIcmsSt;
    private ContatoComboBox cmbIncidenciaIpi;
    private ContatoComboBox cmbIncidenciaPisCofins;
    private ContatoComboBox cmbModalidadeIcms;
    private ContatoComboBox cmbModalidadeIcmsSt;
    private ContatoLabel cmbNatureza1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel20;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblAliquotaFunrural1;
    private ContatoLabel lblAliquotaICMS;
    private ContatoLabel lblAliquotaICMSST;
    private ContatoLabel lblAliquotaINSS;
    private ContatoLabel lblAliquotaINSS1;
    private ContatoLabel lblAliquotaIPI;
    private ContatoLabel lblAliquotaIRRF;
    private ContatoLabel lblAliquotaIRRF10;
    private ContatoLabel lblAliquotaIRRF11;
    private ContatoLabel lblAliquotaIRRF12;
    private ContatoLabel lblAliquotaIRRF3;
    private ContatoLabel lblAliquotaIRRF4;
    private ContatoLabel lblAliquotaIRRF5;
    private ContatoLabel lblAliquotaIRRF6;
    private ContatoLabel lblAliquotaIRRF7;
    private ContatoLabel lblAliquotaIRRF8;
    private ContatoLabel lblAliquotaIRRF9;
    private ContatoLabel lblAliquotaISS;
    private ContatoLabel lblAliquotaISS1;
    private ContatoLabel lblAliquotaLei10833;
    private ContatoLabel lblAliquotaLei10834;
    private ContatoLabel lblAliquotaOutro;
    private ContatoLabel lblAliquotaOutro1;
    private ContatoLabel lblAliquotaOutro2;
    private ContatoLabel lblDescontoPadraoICMSST;
    private ContatoLabel lblIncidenciaIPI;
    private ContatoLabel lblIncidenciaIPI1;
    private ContatoLabel lblIndiceAlteracaoICMSST;
    private ContatoLabel lblIpiTributado;
    private ContatoLabel lblModalidadeBCICMSST;
    private ContatoLabel lblModalidadeBCICMSST1;
    private ContatoLabel lblModalidadeBaseCalulo;
    private ContatoLabel lblPercRedBCICMS;
    private ContatoLabel lblVAlorICMSST1;
    private ContatoLabel lblValorFunrural1;
    private ContatoLabel lblValorICMS;
    private ContatoLabel lblValorINSS;
    private ContatoLabel lblValorIRRF;
    private ContatoLabel lblValorISS;
    private ContatoLabel lblValorISS1;
    private ContatoLabel lblValorLei10833;
    private ContatoLabel lblValorLei10834;
    private ContatoLabel lblValorOutro;
    private ContatoLabel lblValorOutro1;
    private ContatoLabel lblValorOutro2;
    private ContatoPanel pnlCide;
    private ContatoPanel pnlContSoc;
    private ContatoPanel pnlFunrural;
    private ContatoPanel pnlICMS;
    private ContatoPanel pnlICMSSt;
    private ContatoPanel pnlINSS;
    private ContatoPanel pnlIPI;
    private ContatoPanel pnlIRRF;
    private ContatoPanel pnlISS;
    private ContatoPanel pnlISS1;
    private ContatoPanel pnlIcmsInterno;
    private ContatoPanel pnlImpostosEmpresa;
    private ContatoPanel pnlIpiInterno;
    private ContatoPanel pnlLei10833;
    /**
     * The fiscal model search panel. Its current object is the row's model, and a pick in it
     * triggers setDadosModeloFiscal through objectFindChanged.
     */
    private SearchEntityFrame pnlModeloFiscal;
    private ContatoPanel pnlOutro;
    private ContatoTabbedPane tabDados;
    private ContatoTabbedPane tabICMSST;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaCofinsQtde;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSST;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtBCCide;
    /**
     * Typed CST/CSOSN code. Leaving this field queries the incidence by code, and
     * incidenciaIcmsToScreen overwrites it after any lookup that returns an incidence.
     */
    private ContatoTextField txtCodigoIncIcms;
    private ContatoDoubleTextField txtDescontoPadraoICMSST;
    private ContatoTextField txtDescricao;
    private ContatoTextArea txtDescricaoIncIcms;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSST;
    private ContatoDoubleTextField txtPercContSocialEmp;
    private ContatoDoubleTextField txtPercIRPJEmp;
    /**
     * isIncidenciaIcms enables it only for codes that set its show flag, and clears it for the
     * others. procurarPercRedBC fills it from the model or the product.
     */
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSimplesEMp;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorContSocialEmp;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSST;
    /**
     * The summary copy of the ICMS ST value, shown read-only in the top strip and loaded from the
     * same row value as txtValorICMSST.
     */
    private ContatoDoubleTextField txtValorICMSST1;
    private ContatoDoubleTextField txtValorINSS;
    /**
     * The summary copy of the IPI value, shown read-only in the top strip and loaded from the same
     * row value as txtValorIpi.
     */
    private ContatoDoubleTextField txtValorIPI1;
    private ContatoDoubleTextField txtValorIRPJEmp;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIpi;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorSimplesEmp;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorVenda;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrPis;

}
