/*
 * Wizard step that imports a batch of CT-e XML files as third-party fiscal notes for one chosen
 * supplier unit, using shared purchase options plus the fiscal model, freight nature, PIS/COFINS
 * base nature, entry date, place of service and cost center picked on screen. afterShow must run
 * first: it checks the purchase options and fills the combos, and picking a supplier then fills
 * the UF, city and fiscal-model combos through objectChanged. isValidNext gates the step, and
 * closePanel with action 1 runs processarArquivos over the table's files. processarArquivos parses
 * and builds every nota before salvarNotas persists any of them. Each saved file is deleted, and
 * the other files are renamed with a prefix that says why.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.resumido;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.ArquivoXmlImportarXmlCteResumidoColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.ArquivoXmlImportarXmlCteResumidoTableModel;
import mentor.gui.frame.suprimentos.ocpoescomprasuprimentos.OpcoesCompraSuprimentosFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Also acts as the supplier search panel's listener, so objectChanged runs whenever a supplier
 * unit is picked.
 */
public class ArquivoXMLCTeNotaTerceirosResFrame extends javax.swing.JPanel implements WizardInterface, AfterShow, EntityChangedListener {

    /**
     * Every child lookup in isValidImport goes through this namespace, so elements outside the
     * CT-e namespace are not found.
     */
    private Namespace namespace = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
    private static Logger logger = Logger.getLogger(ArquivoXMLCTeNotaTerceirosResFrame.class);
    /**
     * Filled by btnPesquisarActionPerformed with the chooser's last result; the import itself
     * reads the files from the table rows instead.
     */
    private List<File> files = new ArrayList<File>();

    /**
     * initTable must follow initComponents, because initComponents installs a placeholder
     * four-column model that initTable then replaces.
     */
    public ArquivoXMLCTeNotaTerceirosResFrame() {
        initComponents();
        initTable();
        pnlFornecedor.setBaseDAO(DAOFactory.getInstance().getUnidadeFatFornecedorDAO());
        // Registering this panel as listener is what makes a supplier selection fill UF, city and
        // fiscal model in objectChanged.
        pnlFornecedor.addEntityChangedListener(this);
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getDAOCentroCusto());
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Starts with an empty list of rows; the rows are File objects, which closePanel later passes
     * to processarArquivos.
     */
    private void initTable() {
        tblArquivoXml.setModel(new ArquivoXmlImportarXmlCteResumidoTableModel(new ArrayList()));
        tblArquivoXml.setColumnModel(new ArquivoXmlImportarXmlCteResumidoColumnModel());
        tblArquivoXml.setAutoKeyEventListener(true);
        tblArquivoXml.setReadWrite();
    }

    /**
     * Lays the form out top to bottom by gridy: info text 0, supplier 1, UF/city panel 2, fiscal
     * model 3-4, PIS/COFINS base nature 5-6, CT-e type 7-8, entry date 9-10, cost center 12 and
     * the file panel 14.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoPanel5 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbModeloFiscal = new ContatoComboBox();
        cmbTipoCTe = new ContatoComboBox();
        pnlFornecedor = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataEntreda = new ContatoDateTextField();
        cmbNaturezaBCFretePisCofins = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        pnlArquivo = new ContatoPanel();
        btnAdicionarArquivo = new ContatoButton();
        btnRemoverArquivo = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblArquivoXml = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel47 = new ContatoLabel();
        cmbUFPrestacao = new ContatoComboBox();
        contatoLabel42 = new ContatoLabel();
        cmbCidadePrestacao = new MentorComboBox();
        pnlCentroCusto = new CentroCustoSearchFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(contatoPanel5, gridBagConstraints);

        contatoLabel1.setText("Modelo Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Tipo CTe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        cmbModeloFiscal.setMinimumSize(new java.awt.Dimension(350, 20));
        cmbModeloFiscal.setPreferredSize(new java.awt.Dimension(350, 20));
        // Changing the fiscal model re-syncs and may lock the PIS/COFINS base-nature combo through
        // cmbModeloFiscalItemStateChanged.
        cmbModeloFiscal.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbModeloFiscalItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(cmbModeloFiscal, gridBagConstraints);

        cmbTipoCTe.setMinimumSize(new java.awt.Dimension(350, 20));
        cmbTipoCTe.setPreferredSize(new java.awt.Dimension(350, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(cmbTipoCTe, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        contatoLabel3.setText(
                "<html>Este recurso importa todos os arquivos selecionados, sendo que o fornecedor informado deve ser igual ao dos arquivos<br/>Se a importação for bem sucedida, o arquivo será excluido. "
                + "<br/> Se houver falha o arquivo será renomeado com o prefixo \"erro_importar_arquivo_\"+ nome arquivo. Utilize o recurso para importar detalhadamente o CTe</html>");
        contatoLabel3.setMinimumSize(new java.awt.Dimension(700, 60));
        contatoLabel3.setPreferredSize(new java.awt.Dimension(700, 60));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(txtDataEntreda, gridBagConstraints);

        cmbNaturezaBCFretePisCofins.setMinimumSize(new java.awt.Dimension(350, 20));
        cmbNaturezaBCFretePisCofins.setPreferredSize(new java.awt.Dimension(350, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(cmbNaturezaBCFretePisCofins, gridBagConstraints);

        contatoLabel5.setText("Natureza BC Frete Pis Cofins");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        btnAdicionarArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarArquivo.setText("Adicionar");
        btnAdicionarArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlArquivo.add(btnAdicionarArquivo, gridBagConstraints);

        btnRemoverArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverArquivo.setText("Remover");
        btnRemoverArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlArquivo.add(btnRemoverArquivo, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 400));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 400));

        // Placeholder model only; initTable swaps it for the CT-e file model right after
        // construction.
        tblArquivoXml.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblArquivoXml);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlArquivo.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlArquivo, gridBagConstraints);

        contatoLabel47.setText("UF Prestação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel1.add(contatoLabel47, gridBagConstraints);

        cmbUFPrestacao.setMinimumSize(new java.awt.Dimension(70, 20));
        cmbUFPrestacao.setPreferredSize(new java.awt.Dimension(70, 20));
        // Each UF change reloads the city combo for that UF through preencherCidade.
        cmbUFPrestacao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbUFPrestacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbUFPrestacao, gridBagConstraints);

        contatoLabel42.setText("Cidade Prestação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel1.add(contatoLabel42, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel1.add(cmbCidadePrestacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

    }

    private void btnAdicionarArquivoActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    /**
     * Only removes rows from the table; the files on disk are untouched.
     */
    private void btnRemoverArquivoActionPerformed(java.awt.event.ActionEvent evt) {
        tblArquivoXml.deleteSelectedRowsFromStandardTableModel();
    }

    private void cmbUFPrestacaoItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbUFPrestacaoItemStateChanged();
    }

    private void cmbModeloFiscalItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbModeloFiscalItemStateChanged();
    }

    /**
     * Left empty; the panel gets its data in afterShow and from the supplier listener instead.
     */
    public void showPanel(HashMap parameters, int action) {
    }

    /**
     * Builds the fiscal-model choices from the operation nature, the product, and the supplier's
     * city UF, CNPJ, state registration, category and SUFRAMA flag, plus the logged company. If
     * the lookup fails, the error is shown and an empty model is returned, so the combo ends up
     * with nothing selected and isValidNext will ask for a fiscal model.
     */
    private DefaultComboBoxModel getModelModelosFiscais(Fornecedor fornecedor, Produto produto, NaturezaOperacao natureza) {
        try {
            return new DefaultComboBoxModel(CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(
                    natureza, produto,
                    fornecedor.getPessoa().getEndereco().getCidade().getUf(),
                    fornecedor.getPessoa().getComplemento().getCnpj(),
                    fornecedor.getPessoa().getComplemento().getInscEst(),
                    fornecedor.getCategoriaPessoa(),
                    fornecedor.getPessoa().getComplemento().getHabilitarSuframa(),
                    StaticObjects.getLogedEmpresa()).toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return new DefaultComboBoxModel();
    }

    /**
     * Only action 1 triggers the import of every file listed in the table; any other action closes
     * without side effects, and the result is always null.
     */
    public HashMap closePanel(int action) {
        if (action == 1) {
            processarArquivos(tblArquivoXml.getObjects());
        }
        return null;
    }

    /**
     * Accepts a file only when its root element is cteProc (any letter case) and the CNPJ under
     * CTe/infCte/emit equals the CNPJ of the chosen supplier. A bare CTe root returns false. A
     * CNPJ mismatch also returns false, so that file is skipped in processarArquivos and left on
     * disk unrenamed.
     */
    private boolean isValidImport(Document d, UnidadeFatFornecedor f) throws ExceptionService {
        if (!d.getRootElement().getName().equalsIgnoreCase("cteProc")) {
            return false;
        }
        Element infCTe = d.getRootElement().getChild("CTe", namespace).getChild("infCte", namespace);
        String cnpjEmissor = infCTe.getChild("emit", namespace).getChildText("CNPJ", namespace);
        return f.getFornecedor().getPessoa().getComplemento().getCnpj().equals(cnpjEmissor);
    }

    /**
     * Checks the fields in a fixed order and shows only the first problem found. The order is
     * supplier, UF, city, fiscal model, PIS/COFINS base nature, CT-e type, entry date, file list,
     * and last the cost center, which is required only when the management options have
     * lancarCentroCusto set to 1.
     */
    public boolean isValidNext() {
        if (pnlFornecedor.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o fornecedor.");
            return false;
        } else if (this.cmbUFPrestacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a UF de Prestação.");
            return false;
        } else if (this.cmbCidadePrestacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Cidade de Prestação.");
            return false;
        } else if (cmbModeloFiscal.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o Modelo Fiscal.");
            return false;
        } else if (((ModeloFiscal) cmbModeloFiscal.getSelectedItem()).getModeloFiscalPisCofins() != null
                && ((ModeloFiscal) cmbModeloFiscal.getSelectedItem()).getModeloFiscalPisCofins().getNaturezaBCCredito() != null
                && !((ModeloFiscal) cmbModeloFiscal.getSelectedItem()).getModeloFiscalPisCofins().
                getNaturezaBCCredito().equals((NaturezaBCCredito) cmbNaturezaBCFretePisCofins.getSelectedItem())) {
            DialogsHelper.showError("Natureza BC Frete Pis Cofins é diferente do informado no Modelo Fiscal PIS/COFINS.");
            return false;
        } else if (cmbTipoCTe.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a natureza de frete.");
            return false;
        } else if (txtDataEntreda.getDate() == null) {
            DialogsHelper.showError("Informe a Data de Entrada.");
            return false;
        } else if (tblArquivoXml.getObjects() == null || tblArquivoXml.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro selecione os arquivos.");
            return false;
        } else if (StaticObjects.getOpcoesGerenciais() != null
                && StaticObjects.getOpcoesGerenciais().getLancarCentroCusto().equals((short) 1)
                && pnlCentroCusto.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro informe o Centro de Custo!");
            return false;
        }
        return true;
    }

    /**
     * Always false, so the wizard cannot step back from this panel.
     */
    public boolean isValidPrior() {
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Directories pass so the chooser can still navigate, and a file passes when its lower-cased
     * name ends with "xml"; for example "CTE.XML" passes and "cte.txt" does not.
     */
    private javax.swing.filechooser.FileFilter getFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().toLowerCase().endsWith("xml");
            }

            @Override
            public String getDescription() {
                return "Arquivos XML - CT-e";
            }
        };
    }

    /**
     * Fails early with a FrameDependenceException linking to the purchase options screen when the
     * options are missing, or when they lack the CT-e operation nature, product or payment
     * condition. processarArquivos and objectChanged read all of these later without null checks.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List objects;
        DefaultComboBoxModel d;

        try {

            if (StaticObjects.getOpcoesCompraSuprimentos() == null) {
                throw new FrameDependenceException(
                        LinkClass.newInstance(OpcoesCompraSuprimentosFrame.class).setIdLink(0).setTexto("Primeiro cadastre as Opções de Compras/Suprimentos.")
                );
            }
            if (StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacaoImpCTe() == null) {
                throw new FrameDependenceException(
                        LinkClass.newInstance(OpcoesCompraSuprimentosFrame.class).setIdLink(1).setTexto("Defina a natureza de operação ao importar XML CTe em Opções de Compras/Suprimentos.")
                );
            }
            if (StaticObjects.getOpcoesCompraSuprimentos().getProduto() == null) {
                throw new FrameDependenceException(
                        LinkClass.newInstance(OpcoesCompraSuprimentosFrame.class).setIdLink(2).setTexto("Defina o Item/Produto ao importar XML CTe em Opções de Compras/Suprimentos.")
                );
            }
            if (StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamento() == null) {
                throw new FrameDependenceException(
                        LinkClass.newInstance(OpcoesCompraSuprimentosFrame.class).setIdLink(2).setTexto("Defina a Condição de Pagamento ao importar XML CTe em Opções de Compras/Suprimentos.")
                );
            }

            List l;
            // Fills the CT-e type combo with every freight nature, then the PIS/COFINS base-nature
            // combo with every base nature; a failure in either query becomes a single dependence
            // error.
            l = (List) Service.simpleFindAll(DAOFactory.getInstance().getNaturezaFreteDAO());
            d = new DefaultComboBoxModel(l.toArray());
            cmbTipoCTe.setModel(d);

            l = (List) Service.simpleFindAll(DAOFactory.getInstance().getNaturezaBCCreditoDAO());
            d = new DefaultComboBoxModel(l.toArray());
            cmbNaturezaBCFretePisCofins.setModel(d);

            objects = null;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as naturezas de frete.");
        }

        try {
            // UFs are loaded with the field name sigla passed to the query; a failure stops the
            // panel from opening.
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO(), "sigla");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + e.getMessage());
        }
        if (objects != null && !objects.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            this.cmbUFPrestacao.setModel(model);
            // Leaves no UF selected, so the user or a supplier selection must choose one, and
            // isValidNext blocks the step until then.
            this.cmbUFPrestacao.setSelectedIndex(-1);
        }

    }

    @Override
    public void objectChanged(Object objeto, Object moreInfo) {
        UnidadeFatFornecedor u = (UnidadeFatFornecedor) objeto;
        if (u != null) {
            // The UF is set before the city on purpose: a UF change fires the UF listener, which
            // reloads the cities and clears their selection. Setting the city afterward keeps it
            // selected.
            this.cmbUFPrestacao.setSelectedItem(u.getEndereco().getCidade().getUf());
            cmbCidadePrestacao.setSelectedItem(u.getEndereco().getCidade());
            // Rebuilds the fiscal models for the new supplier with the purchase options' product
            // and CT-e operation nature. The new model starts with its first entry selected, so
            // the direct call below syncs the PIS/COFINS combo to it.
            cmbModeloFiscal.setModel(getModelModelosFiscais(u.getFornecedor(), StaticObjects.getOpcoesCompraSuprimentos().getProduto(), StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacaoImpCTe()));
            cmbModeloFiscalItemStateChanged();
        }
    }

    @Override
    public void objectFindChanged(Object objeto, Object moreInfo) {
    }

    /**
     * Works in two phases. The first parses each file, checks it with isValidImport, and asks the
     * service to build a NotaFiscalTerceiros into a request context. The second saves the notas.
     * Any exception in the first phase, such as a malformed XML file, aborts the whole batch
     * before anything is saved: it shows an error and rethrows as a RuntimeException.
     */
    private void processarArquivos(List<File> files) {
        try {
            List notas = new ArrayList();

            for (File f : files) {
                SAXBuilder sb;
                Document d;
                UnidadeFatFornecedor de;
                sb = new SAXBuilder();
                // CT-e files carry no DOCTYPE; rejecting it blocks external entities
                sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                d = sb.build(f);
                // The same supplier unit is used for every file, so a batch can only import CT-es
                // issued under that supplier's CNPJ.
                de = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();

                if (isValidImport(d, de)) {
                    // The context carries every input the service needs plus the parsed document
                    // and the file. The built nota is stored back under "nota", which salvarNotas
                    // reads together with "file".
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("produto", StaticObjects.getOpcoesCompraSuprimentos().getProduto());
                    c.setAttribute("modelo", cmbModeloFiscal.getSelectedItem());
                    c.setAttribute("natureza", StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacaoImpCTe());
                    c.setAttribute("naturezaFrete", cmbTipoCTe.getSelectedItem());
                    c.setAttribute("unidadeFatFornecedor", de);
                    c.setAttribute("file", f);
                    c.setAttribute("dataEntrada", txtDataEntreda.getDate());
                    c.setAttribute("naturezaBCCalcPisCofins", cmbNaturezaBCFretePisCofins.getSelectedItem());
                    c.setAttribute("document", d);
                    c.setAttribute("condicao", StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamento());
                    c.setAttribute("tipoFrete", StaticObjects.getOpcoesCompraSuprimentos().getTipoFrete());
                    c.setAttribute("ufPrestacao", (UnidadeFederativa) cmbUFPrestacao.getSelectedItem());
                    c.setAttribute("cidadePrestacao", (Cidade) cmbCidadePrestacao.getSelectedItem());
                    c.setAttribute("nota", ServiceFactory.getNotaFiscalTerceirosService().execute(c, "importarNotaTercCTeFromXML"));
                    notas.add(c);
                }
            }

            // The count is not known yet, so the message starts without it, and the number of
            // saved CT-es is inserted at the front afterwards. For example, 3 saved files give "3
            // CTe(s) foram importados...", followed by one line per duplicate found.
            StringBuilder listErro = new StringBuilder();
            listErro.append(" CTe(s) foram importados. Verifique na pasta selecionada se existe CTes que não foram importados, por erro ou já terem sido importados.\n");

            int nrCte = salvarNotas(notas, listErro);
            listErro.insert(0, nrCte);

            DialogsHelper.showBigInfo(listErro.toString());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar os dados dos XML dos CTes.");
            throw new RuntimeException("Erro ao importar os XML dos CTes.\n" + ex.getMessage());
        }
    }

    /**
     * Looks up or creates the stored XML record by the saved nota's identifier, then sets the
     * access key and the file's full text and saves it. Any failure is rethrown as
     * ExceptionService, so salvarNotas renames the file even though the nota itself was already
     * saved.
     */
    public void salvarXMLNota(NotaFiscalTerceiros nf, File f) throws ExceptionService {
        try {
            ServiceXMLNFeTerceiros service = (ServiceXMLNFeTerceiros) ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            XMLNfeTerceiros xmlNFeTerceiros = service.getOrCreateXMLNFeTerceiros(nf.getIdentificador());
            xmlNFeTerceiros.setChaveNFe(nf.getChaveNFE());
            xmlNFeTerceiros.setConteudoXML(CoreUtilityFactory.getUtilityFile().getConteudoArquivo(f.getAbsolutePath()));
            service.saveOrUpdate(xmlNFeTerceiros);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao salvar o xml da nota.");
        }
    }

    /**
     * For each built nota it checks for duplicates, creates titles when the nota has none, saves
     * the nota, then stores its XML and deletes the file. Only these successes are counted. A
     * duplicate, or a failed duplicate check, renames the file with the cte_ja_lancado_ prefix. An
     * ExceptionService from saving renames it with erro_ao_salvar_. An ExceptionDatabase only
     * shows a message and leaves the file as it is. In every case the loop goes on with the next
     * nota.
     */
    private int salvarNotas(List notas, StringBuilder listErro) throws ExceptionGeracaoTitulos {
        int i = 0;
        for (Object o : notas) {
            CoreRequestContext c = (CoreRequestContext) o;
            File f = (File) c.getAttribute("file");
            try {
                NotaFiscalTerceiros nf = (NotaFiscalTerceiros) c.getAttribute("nota");
                if (notaNaoLancada(nf, listErro)) {

                    // Titles are created before the save call, so the nota handed to
                    // salvarNotaFiscalTerceiros already carries them.
                    if (!existeTitulosNF(nf)) {
                        criarTitulosNF(nf);
                    }

                    nf = UtilNotaFiscalTerceiros.salvarNotaFiscalTerceiros(nf);
                    // Uses the instance returned by the save, not the one built earlier, when
                    // storing the XML.
                    salvarXMLNota(nf, f);
                    // The file is deleted at once, and deleteOnExit also asks the JVM to remove it
                    // at shutdown, in case the immediate delete fails.
                    f.deleteOnExit();
                    f.delete();
                    i++;
                } else {
                    // The renamed file stays in the same folder, so the next run of the chooser
                    // still shows it under the new name.
                    f.renameTo(new File(f.getParentFile(), "cte_ja_lancado_" + f.getName()));
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                f.renameTo(new File(f.getParentFile(), "erro_ao_salvar_" + f.getName()));
            } catch (ExceptionDatabase ex) {
                DialogsHelper.showError("Erro ao verifica/cancelar as liberações da Nota! " + ex.getMessage());
            }
        }
        return i;
    }

    /**
     * Generates the titles for the nota with the accounting company and the financial options.
     * When a cost center was picked, that center is then set on every management accounting entry
     * of every title in every payment record; with no cost center, the entries keep whatever the
     * generator gave them.
     */
    private void criarTitulosNF(NotaFiscalTerceiros vo) throws ExceptionGeracaoTitulos {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getEmpresaContabil(), StaticObjects.getOpcaoFinanceira());

        CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
        if (centroCusto != null && vo.getInfPagamentoNfTerceiros() != null) {
            for (InfPagamentoNfTerceiros inf : vo.getInfPagamentoNfTerceiros()) {
                for (Titulo titulo : inf.getTitulos()) {
                    for (LancamentoCtbGerencial lancamentoCtbGerencial : titulo.getLancCtbGerencial()) {
                        lancamentoCtbGerencial.setCentroCusto(centroCusto);
                    }
                }
            }
        }

    }

    /**
     * A null result from the chooser adds no rows; otherwise the chosen files are appended to the
     * table.
     */
    private void btnPesquisarActionPerformed() {
        this.files = ContatoFileChooserUtilities.getFiles(this.getFilter());
        if (files != null) {
            tblArquivoXml.addRows(files, true);
        }
    }

    /**
     * Asks the service whether a nota with the same series, identifier, number, document model,
     * supplier and logged company already exists. Returns true only when it does not. A duplicate
     * appends a line to the user message. A service error is logged and also returns false, so
     * that file is handled like a duplicate but without a message line.
     */
    private boolean notaNaoLancada(NotaFiscalTerceiros nf, StringBuilder listErro) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("serie", nf.getSerie());
        r.setAttribute("identificador", nf.getIdentificador());
        r.setAttribute("numeroNota", nf.getNumeroNota());
        r.setAttribute("modeloDocFiscal", nf.getModeloDocFiscal());
        r.setAttribute("fornecedor", nf.getUnidadeFatFornecedor().getFornecedor());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

        try {
            Boolean result = (Boolean) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "verificarExistenciaNota");
            if (!result) {
                return true;
            } else {
                String erro = "CTe " + nf.getNumeroNota().toString() + " e Série " + nf.getSerie() + " já foi importado!\n";
                listErro.append(erro);
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return false;
        }
    }

    /**
     * True as soon as any payment record has a non-empty title list; a nota with no payment
     * records gives false, and titles are then generated for it.
     */
    private boolean existeTitulosNF(NotaFiscalTerceiros vo) {
        for (InfPagamentoNfTerceiros i : vo.getInfPagamentoNfTerceiros()) {
            if (i.getTitulos() != null
                    && i.getTitulos().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null UF leaves the city combo unchanged. Otherwise the combo is pointed at the cities
     * whose uf equals the chosen UF, ordered by descricao, and reloaded with nothing selected. If
     * the reload fails, the combo is cleared.
     */
    private void preencherCidade() {
        Collection l = null;
        UnidadeFederativa e = (UnidadeFederativa) cmbUFPrestacao.getSelectedItem();
        if (e != null) {
            cmbCidadePrestacao.setCoreBaseDAO(
                    DAOFactory.getInstance().getDAOCidade(),
                    Arrays.asList(new BaseFilter("uf", BaseEnumCriteria.EQUAL, e)),
                    Arrays.asList(new BaseOrder("descricao")));
            try {
                cmbCidadePrestacao.updateComboBox();
                cmbCidadePrestacao.setSelectedIndex(-1);
            } catch (ExceptionService | ExceptionNotFound ex) {
                logger.error(ex.getMessage(), ex);
                cmbCidadePrestacao.clear();
            }
        }
    }

    private void cmbUFPrestacaoItemStateChanged() {
        preencherCidade();
    }

    /**
     * When the selected fiscal model's PIS/COFINS model defines a credit base nature, that nature
     * is forced into the combo and the combo is locked, which keeps isValidNext's equality check
     * passing. Otherwise the combo is unlocked for a free choice.
     */
    private void cmbModeloFiscalItemStateChanged() {
        ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (m != null && m.getModeloFiscalPisCofins() != null
                && m.getModeloFiscalPisCofins().getNaturezaBCCredito() != null) {
            cmbNaturezaBCFretePisCofins.setSelectedItem(m.getModeloFiscalPisCofins().getNaturezaBCCredito());
            cmbNaturezaBCFretePisCofins.setEnabled(false);
        } else {
            cmbNaturezaBCFretePisCofins.setEnabled(true);
        }
    }
    private ContatoButton btnAdicionarArquivo;
    private ContatoButton btnRemoverArquivo;
    private MentorComboBox cmbCidadePrestacao;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbNaturezaBCFretePisCofins;
    private ContatoComboBox cmbTipoCTe;
    private ContatoComboBox cmbUFPrestacao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel47;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel5;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlArquivo;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlFornecedor;
    private ContatoTable tblArquivoXml;
    private ContatoDateTextField txtDataEntreda;
}
