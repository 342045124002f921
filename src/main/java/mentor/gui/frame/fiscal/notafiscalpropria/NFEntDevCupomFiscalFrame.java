/*
 * Builds an unsaved NF-e (model "55", finalidade 1) that returns goods listed on one or more
 * fiscal receipts (cupons fiscais), shown in a modal dialog. The static getNotaFiscalPropria
 * creates the dialog. The constructor lays out the widgets, installs the table models and
 * preselects the billing unit whose CNPJ equals the logged company's. afterShow then fills the
 * operation-nature combo, and setVisible blocks until Ok or Cancel disposes the dialog. Each
 * receipt the user searches for becomes a row map of the receipt and its per-grade entries. Ok
 * validates the inputs and runs processNota, which chains the header, the items with fiscal
 * models, CFOP, accounts and grades, the observations and the tax calculations. The result is left
 * in the notaFiscal field for the caller.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.DocumentosRefCupomFiscalPR;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.modelodocfiscal.ModeloDocFiscalUtilities;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.utilities.obsfaturamento.ObsFaturamentoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

import org.apache.log4j.Logger;

/**
 * Modal dialog, not a frame. Its only output is the notaFiscal field, which the static entry point
 * reads once the modal setVisible call returns.
 */
public class NFEntDevCupomFiscalFrame extends javax.swing.JDialog {

    /**
     * Result handed back to the caller. It is set only when Ok succeeds, stays null after Cancel
     * or a plain window close, and is set back to null by Cancel.
     */
    private NotaFiscalPropria notaFiscal;
    private static Logger logger = Logger.getLogger(NFEntDevCupomFiscalFrame.class);
    private ContatoButton btnCancear;
    private ContatoConfirmButton btnOk;
    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    /**
     * Filled by afterShow with the active operation natures. The selected item drives the note's
     * series, CFOP direction, fiscal model lookup and account lookup.
     */
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblNaturezaOperacao;
    /**
     * Billing unit (UnidadeFatCliente) of the note's recipient. Its client supplies the UF, CNPJ,
     * IE and category for the fiscal model and CFOP lookups, and the contribuinte flag.
     */
    private AutoCompleteSearchEntityFrame pnlUnidadeFatCliente;
    /**
     * Each row is a HashMap with key "cupom" (the CupomFiscal) and key "itens" (a list of
     * per-grade entry maps). tblCuponsFiscais.getObjects() is the exact list that Ok passes to
     * processNota.
     */
    private ContatoTable tblCuponsFiscais;
    /**
     * Shows the "itens" list of the selected receipt row. Its entries carry the "devolver" and
     * "quantidade" values that getItensNota reads.
     */
    private ContatoTable tblItensCupom;

    /**
     * initFields must follow initComponents because it dereferences the tables and panel created
     * there. The default recipient is the billing unit registered under the logged company's own
     * CNPJ. If that lookup fails, the panel is left empty and Ok will ask for a client.
     */
    public NFEntDevCupomFiscalFrame() {
        // Owned by the main window, so the modal dialog stays above it.
        super(MainFrame.getInstance());
        initComponents();
        initFields();
        setUnidadeFatCliente(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
    }

    /**
     * GridBag layout. The label, combo, client panel and search/remove buttons stack in rows 0–3
     * of the left columns. Row 4 holds the receipt table on the left (x 0–1) and the item table on
     * the right (x 2–3). The Ok/Cancel panel sits in row 20 across all four columns.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblItensCupom = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblCuponsFiscais = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        btnPesquisar = new ContatoSearchButton();
        contatoPanel2 = new ContatoPanel();
        btnCancear = new ContatoButton();
        btnOk = new ContatoConfirmButton();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblNaturezaOperacao = new ContatoLabel();
        pnlUnidadeFatCliente = new AutoCompleteSearchEntityFrame();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 500));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 500));

        // Placeholder model; initFields replaces it with the item model and column model.
        tblItensCupom.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblItensCupom);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        // Spans rows 4–18, so the button panel in row 20 always stays below both tables.
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this table has horizontal weight, so extra width goes to the item list.
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 500));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 500));

        // Placeholder as well; initFields installs the receipt model and column model.
        tblCuponsFiscais.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblCuponsFiscais);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        btnRemover.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnRemover, gridBagConstraints);

        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // Icon comes from the shared image provider; Ok gets its look from ContatoConfirmButton.
        btnCancear.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancear.setText("Cancelar");
        btnCancear.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCancear.setPreferredSize(new java.awt.Dimension(110, 20));
        btnCancear.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancearActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnCancear, gridBagConstraints);

        btnOk.setText("Ok");
        btnOk.setMinimumSize(new java.awt.Dimension(110, 20));
        btnOk.setPreferredSize(new java.awt.Dimension(110, 20));
        btnOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnOk, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The vertical weight sits on the button row, so spare height collects there instead of
        // stretching the tables.
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        getContentPane().add(cmbNaturezaOperacao, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        getContentPane().add(lblNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Wide span so the autocomplete panel can grow across both table columns.
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(pnlUnidadeFatCliente, gridBagConstraints);
    }

    /**
     * The four event overloads only forward to no-argument handlers, which keeps the logic
     * callable without an ActionEvent.
     */
    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    private void btnCancearActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancearActionPerformed();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        btnOkActionPerformed();
    }

    /**
     * Removing a receipt row takes its map out of the list that Ok hands to processNota. The item
     * table is not cleared here, so it can still show the removed receipt's entries until another
     * row is selected.
     */
    private void btnRemoverActionPerformed() {
        tblCuponsFiscais.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Each cupom chosen in the finder becomes one row map with keys "cupom" and "itens". Every
     * ItemCupomFiscal expands to one "itens" entry per grade, and each entry starts with devolver
     * true and that grade's quantity. Example: an item with quantity 4 in two grades of 3 and 1
     * gives entries of 3 and 1, and getItensNota turns each kept entry into its own note item.
     */
    private void btnPesquisarActionPerformed() {
        // Finder over the receipt DAO. Each chosen receipt gets its own row, and nothing checks
        // for a receipt already in the table, so picking it twice adds two rows and returns its
        // items twice.
        List cp = FinderFrame.find(DAOFactory.getInstance().getCupomFiscalDAO());
        List res = new ArrayList<>();
        for (Object o : cp) {
            CupomFiscal cf = (CupomFiscal) o;
            // One row map per receipt, filled only after the lazy load below succeeds.
            HashMap h = new HashMap<>();
            try {
                // Loads the cupom and its item list one level deep so the loops below can walk
                // getItemCupomFiscal and getGrade. An ExceptionService here is shown and the cupom
                // is skipped.
                Service.initialize(BaseDAO.GENERIC_DAO, cf, 1);
                Service.initialize(BaseDAO.GENERIC_DAO, cf.getItemCupomFiscal(), 1);
            } catch (ExceptionService exceptionService) {
                logger.error(exceptionService.getClass(), exceptionService);
                DialogsHelper.showError(exceptionService.getMessage());
                continue;
            }
            // Entries are built per grade, not per item, so one receipt item can yield several
            // note items.
            List itens = new ArrayList<>();
            for (Object oc : cf.getItemCupomFiscal()) {
                ItemCupomFiscal i = (ItemCupomFiscal) oc;
                for (Object ocb : i.getGrade()) {
                    HashMap h1 = new HashMap<>();
                    h1.put("grade", ocb);
                    h1.put("item", i);
                    // Every entry starts selected for return. getItensNota skips entries whose
                    // devolver is false or whose quantidade is not above zero.
                    h1.put("devolver", true);
                    // getItensNota casts this value to Double, so the grade quantity must stay a
                    // Double.
                    h1.put("quantidade", ((GradeItemCupomFiscal) ocb).getQuantidade());
                    itens.add(h1);
                }
            }
            h.put("cupom", cf);
            h.put("itens", itens);
            res.add(h);
        }
        // All receipts that loaded are appended in one call. A receipt skipped by the catch above
        // adds nothing.
        tblCuponsFiscais.addRows(res, false);
    }

    /**
     * Replaces the placeholder models with the receipt and item models, wires selection syncing,
     * and gives the client panel its DAO. The constructor's preselection of the client depends on
     * this DAO being set first.
     */
    private void initFields() {
        tblCuponsFiscais.setModel(new mentor.gui.frame.fiscal.notafiscalpropria.model.CPFiscalDevTableModel(null));
        tblCuponsFiscais.setColumnModel(new mentor.gui.frame.fiscal.notafiscalpropria.model.CPFiscalColumnModel());
        // Selecting a receipt row loads that row's own "itens" list into the item table. The same
        // map objects are shared, so getItensNota reads whatever those maps hold when Ok is
        // pressed.
        tblCuponsFiscais.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                HashMap cf = (HashMap) tblCuponsFiscais.getSelectedObject();
                // With no selection the listener does nothing, so the item table keeps the last
                // receipt's entries.
                if (cf != null) {
                    tblItensCupom.addRows((List) cf.get("itens"), false);
                }
            }
        });
        tblItensCupom.setModel(new mentor.gui.frame.fiscal.notafiscalpropria.model.ItemCPFiscalDevTableModel(null));
        tblItensCupom.setColumnModel(new mentor.gui.frame.fiscal.notafiscalpropria.model.ItemCPFiscalDevColumnModel());
        // DAO behind the client autocomplete search.
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
    }

    /**
     * afterShow runs before the dialog is shown, so a missing natureza aborts with an error and a
     * null return instead of an empty window. setModal(true) makes setVisible block until Ok or
     * Cancel disposes the dialog. Only then is notaFiscal read: the built note after a successful
     * Ok, otherwise null.
     */
    public static NotaFiscalPropria getNotaFiscalPropria() {
        try {
            NFEntDevCupomFiscalFrame n = new NFEntDevCupomFiscalFrame();
            n.afterShow();
            n.setModal(true);
            // Uses the largest size the main window allows on screen, then centres the dialog.
            n.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            n.setLocationRelativeTo(null);
            n.setVisible(true);
            return n.notaFiscal;
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    /**
     * Clears any result so the caller receives null, then closes the modal dialog.
     */
    private void btnCancearActionPerformed() {
        notaFiscal = null;
        dispose();
    }

    /**
     * Assembles the note in a fixed order. The natureza must be set before the series and before
     * item building. The client must be set before items, because item building reads the client's
     * address and documents. Items must exist before the observations, which come from their
     * fiscal models, and before both tax passes. Any checked exception propagates to
     * btnOkActionPerformed, which shows it and keeps the dialog open.
     */
    private NotaFiscalPropria processNota(List cupons) throws ExceptionService, ClienteNotFoundException, ProdutoNotFoundException, ProdutoNotActiveException, GradeCorNotFoundException, ExceptionCFOPNotFound, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionParametrizacaoCtbModFiscalNotFound {
        HashMap h = (HashMap) cupons.get(0);
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
        n.setDataCadastro(new Date());
        n.setDataEmissaoNota(new Date());
        n.setDataEntradaSaida(new Date());
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setFaturadoSuframa((short) 0);
        n.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        n.setIndicadorEmitente((short) 0);
        // Document model looked up by code "55".
        n.setModeloDocFiscal(ModeloDocFiscalUtilities.getModeloPorCodigo("55"));
        n.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        // Sets the not-yet-sent flags and the print format before the issue period and access key
        // are filled.
        setNfe(n);
        // Active NF-e issue period of the logged company, found through a core service call. A
        // service failure aborts the whole note.
        n.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo());
        // The series always comes from the chosen operation nature.
        n.setSerie(n.getNaturezaOperacao().getSerie());
        n.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        // The access key is generated from the NF-e version, so it must follow the line that sets
        // that version.
        n.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(n.getVersaoNfe()));
        // Volumes and payment info start as empty lists rather than null.
        n.setVolumes(new ArrayList<>());
        n.setInfPagamentoNfPropria(new ArrayList<>());
        getItensNota(n, cupons);
        n.setFinalidadeEmissao((short) 1);
        // Observations depend on the items' fiscal models, so this must run after getItensNota.
        n.setObservacaoNota(getObsNota(n));
        // Rewrites the text of the observations just attached, using the finished note as input.
        buildObsFaturamento(n);
        // Copied from the recipient's complement and passed to the tax calculators through the
        // note.
        n.setContribuinteEstado(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado());
        // Computes the book-fiscal taxes of every item from the company's UF, the client unit, the
        // note flags and the issue date.
        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(n.getItensNotaPropria(), n.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), n.getUnidadeFatCliente(), n.getSituacaoDocumento(), n.getEmpresa(), n.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), n.getDataEmissaoNota(), StaticObjects.getEmpresaContabil());
        // Second pass with the same inputs fills the previsão (prev) tax data that getItensNota
        // seeded per item.
        new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(n.getItensNotaPropria(), n.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), n.getUnidadeFatCliente(), n.getSituacaoDocumento(), n.getEmpresa(), n.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), n.getDataEmissaoNota(), StaticObjects.getEmpresaContabil());
        return n;
    }

    /**
     * Marks the note as not sent (0) with no status, and takes the print format from the billing
     * options.
     */
    private void setNfe(NotaFiscalPropria n) {
        n.setEnviadoReceita((short) 0);
        n.setStatus(null);
        n.setFormatoImpressao(StaticObjects.getOpcoesFaturamento().getTipoImpressao());
    }

    /**
     * Walks each receipt map and each of its grade entries, and turns every entry with devolver
     * true and quantity above zero into one note item. Items are numbered from 0 across all
     * receipts, and the counter moves only for kept entries. Example: receipt A with entries
     * (true,3),(false,2) and receipt B with (true,0) yields one item, number 0, quantity 3, and a
     * reference to A only. Each receipt gets its own reference object, added to the set once per
     * kept entry, so it is stored once.
     */
    private void getItensNota(NotaFiscalPropria n, List cupons) throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException, GradeCorNotFoundException, ExceptionCFOPNotFound, ExceptionParametrizacaoCtbModFiscalNotFound {
        List aux = new ArrayList<>();
        HashSet hs = new HashSet<>();
        int i = 0;
        for (Object ob : cupons) {
            HashMap h = (HashMap) ob;
            DocumentosRefCupomFiscalPR c = new DocumentosRefCupomFiscalPR();
            CupomFiscal cf = (CupomFiscal) h.get("cupom");
            c.setCupomFiscal(cf);
            List grades = (List) h.get("itens");
            for (Object o : grades) {
                HashMap hG = (HashMap) o;
                ItemCupomFiscal item = (ItemCupomFiscal) hG.get("item");
                Boolean devolver = (Boolean) hG.get("devolver");
                Double qtd = (Double) hG.get("quantidade");
                // A receipt all of whose entries are skipped never enters the reference set, so
                // the note does not cite it.
                if (devolver && (qtd > 0)) {
                    hs.add(c);
                    ItemNotaFiscalPropria it = new ItemNotaFiscalPropria();
                    // The logged company's default stock centre, fetched by a service call for
                    // each item.
                    it.setCentroEstoque((CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa"));
                    it.setNotaFiscalPropria(n);
                    // Quantities stay in the product's own unit.
                    it.setFatorConversao(1.0);
                    // The quantity is the grade entry's value, not the receipt item's total.
                    it.setQuantidadeTotal(qtd);
                    n.setNaturezaOperacao(n.getNaturezaOperacao());
                    it.setNumeroItem(i);
                    it.setProduto(item.getProduto());
                    it.setUnidadeMedida(it.getProduto().getUnidadeMedida());
                    // The unit price is the receipt item's average. Example: a receipt item of
                    // total 30.00 over quantity 4 gives 7.50, and a grade entry of 3 becomes an
                    // item of 3 at 7.50.
                    it.setValorUnitario(item.getValorTotal() / item.getQuantidadeTotal());
                    // Book-fiscal record linked both ways. The product's ICMS, IPI, PIS and COFINS
                    // rates are copied into it and into the prev record.
                    it.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
                    it.getItemNotaLivroFiscal().setItemNotaFiscalPropria(it);
                    it.getItemNotaLivroFiscal().setAliquotaIcms(it.getProduto().getAliquotaIcms());
                    it.getItemNotaLivroFiscal().setAliquotaIpi(it.getProduto().getAliquotaIpi());
                    it.getItemNotaLivroFiscal().setAliquotaPis(it.getProduto().getAliquotaPis());
                    it.getItemNotaLivroFiscal().setAliquotaCofins(it.getProduto().getAliquotaCofins());
                    it.getItemFiscalPrev().setAliquotaIcms(it.getProduto().getAliquotaIcms());
                    it.getItemFiscalPrev().setAliquotaIpi(it.getProduto().getAliquotaIpi());
                    it.getItemFiscalPrev().setAliquotaPis(it.getProduto().getAliquotaPis());
                    it.getItemFiscalPrev().setAliquotaCofins(it.getProduto().getAliquotaCofins());
                    // Indicator value 1 on every item.
                    it.setIndicadorTotal((short) 1);
                    try {
                        // Looks up fiscal models for this nature, product and client (UF, CNPJ,
                        // IE, category) under the logged company, and takes the first match. With
                        // no match the item keeps no fiscal model, and the later steps that read
                        // it depend on that.
                        List mod = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(n.getNaturezaOperacao(), it.getProduto(), n.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(), n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(), n.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(), (short) 0, StaticObjects.getLogedEmpresa());
                        if ((mod != null) && (mod.size() > 0)) {
                            ModeloFiscal m = (ModeloFiscal) mod.get(0);
                            it.setModeloFiscal(m);
                            it.setIncidenciaIcms(it.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
                            it.setIncidenciaIpi(it.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
                            // The product's IPI class is the default. The model's own class, when
                            // set, replaces it on the next lines.
                            it.setClasseEnquadramentoIpi(it.getProduto().getClasseEnqIpi());
                            if ((m != null) && (m.getModeloFiscalIpi().getClasseEnquadramentoIpi() != null)) {
                                it.setClasseEnquadramentoIpi(m.getModeloFiscalIpi().getClasseEnquadramentoIpi());
                            }
                            it.setIncidenciaPisCofins(it.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
                            it.setModalidadeIcms(it.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
                            it.setGerarFinanceiro(m.getGerarFinanceiro());
                            // ISS is marked retained only when the model's flag is exactly 1; any
                            // other value gives 0.
                            it.setIssRetido((it.getModeloFiscal().getIssRetido().equals((short) 1)) ? (short) 1 : (short) 0);
                            // Each prev part is copied only when the model defines it, so absent
                            // parts leave the prev record's defaults.
                            if (m.getModeloFiscalIcmsPrev() != null) {
                                it.getItemFiscalPrev().setIncidenciaIcms(m.getModeloFiscalIcmsPrev().getIncidenciaIcms());
                                it.getItemFiscalPrev().setModalidadeIcms(m.getModeloFiscalIcmsPrev().getModalidadeIcms());
                            }
                            if (m.getModeloFiscalIpiPrev() != null) {
                                it.getItemFiscalPrev().setIncidenciaIpi(m.getModeloFiscalIpiPrev().getIncidenciaIpi());
                            }
                            if (m.getModeloFiscalPisCofinsPrev() != null) {
                                it.getItemFiscalPrev().setIncidenciaPisCofins(m.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins());
                            }
                        }
                    } catch (ExceptionModeloFiscalNotFound ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                    // Fills the credit, debit and management accounts. It needs the item linked to
                    // the note so it can reach the client, nature and company group.
                    setDadosContabeis(it);
                    Cfop cfop = null;
                    // entradaSaida 1 picks the outgoing CFOP; any other value picks the incoming
                    // one. Both lookups use the company's UF, the client's UF and the item's
                    // fiscal model.
                    if (n.getNaturezaOperacao().getEntradaSaida() == (short) 1) {
                        cfop = CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), n.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), it.getModeloFiscal());
                    } else {
                        cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), n.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), it.getModeloFiscal());
                    }
                    // The CFOP is stored on the book-fiscal record, not on the item itself.
                    it.getItemNotaLivroFiscal().setCfop(cfop);
                    // Needs the fiscal model, unit price and product already set, and uses the
                    // note's entry/exit date.
                    it.setGradesNotaFiscalPropria(getGradeItemNotaFiscalPropria(qtd, n.getDataEntradaSaida(), it));
                    i++;
                    aux.add(it);
                }
            }
        }
        // Replaces the note's item list with the kept items, which can be empty if every entry was
        // skipped.
        n.setItensNotaPropria(aux);
        GrupoDocumentosRefPR g = new GrupoDocumentosRefPR();
        // Every receipt that contributed at least one item becomes a reference of the note's
        // document group.
        g.setCuponsFiscais(new ArrayList<>(hs));
        g.setNotaFiscalPropria(n);
        n.setGrupoDocumentosRefPR(g);
    }

    /**
     * Finds the billing unit by CNPJ and shows it in the client panel. On a lookup or service
     * error it logs, shows the message and leaves the panel as it was.
     */
    private void setUnidadeFatCliente(String cnpj) {
        try {
            UnidadeFatCliente cliente = ClienteUtilities.findUnidadeFatCliente(cnpj);
            pnlUnidadeFatCliente.setAndShowCurrentObject(cliente);
        } catch (ExceptionService | ClienteNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Each note item always gets exactly one grade. That grade carries the product's first colour
     * grade, the item's full quantity, the unit price as cost and the item's physical-movement
     * flag. A product flagged loteUnico 1 uses its single lot; otherwise the best lot for the
     * colour grade is searched. If none is found, the error is only logged and the grade has no
     * lot.
     */
    private List<GradeItemNotaFiscalPropria> getGradeItemNotaFiscalPropria(Double quantidade, Date dataEntradaSaida, ItemNotaFiscalPropria item) throws ExceptionService, GradeCorNotFoundException {
        List gr = new ArrayList<>();
        GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
        item.setFatorConversao(1.0);
        g.setGradeCor(getGradeCorUnica(item.getProduto()));
        g.setItemNotaFiscalPropria(item);
        g.setValorCusto(item.getValorUnitario());
        if ((item.getProduto().getLoteUnico() != null) && (item.getProduto().getLoteUnico() == (short) 1)) {
            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(item.getProduto()));
        } else {
            try {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), (short) 1));
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
            }
        }
        if (item.getModeloFiscal() != null) {
            item.getModeloFiscal().setMovimentacaoFisica(item.getModeloFiscal().getMovimentacaoFisica());
        } else {
            item.getModeloFiscal().setMovimentacaoFisica((short) 1);
        }
        g.setDataEntradaSaida(dataEntradaSaida);
        g.setMovimentacaoFisica(item.getModeloFiscal().getMovimentacaoFisica());
        // Stored as its own Double, built from the item's quantity.
        g.setQuantidade(new Double(quantidade));
        gr.add(g);
        return gr;
    }

    /**
     * Uses the first colour grade found for the product. GradeCorNotFoundException propagates and
     * aborts the note.
     */
    private GradeCor getGradeCorUnica(Produto produto) throws ExceptionService, GradeCorNotFoundException {
        return GradeCorUtilities.findFirstGradeCor(produto);
    }

    /**
     * Wraps each distinct ObsFaturamento from the items' fiscal models in an ObservacaoEstNota,
     * starting from the template's raw text. The inner scan skips a template already wrapped, and
     * achou is reset after each one so the next template starts unflagged. The content is later
     * replaced by buildObsFaturamento.
     */
    private List getObsNota(NotaFiscalPropria n) {
        List observacoesOrdemCompra = new ArrayList<>();
        HashSet observacoes = new HashSet<>();
        observacoes = getObservacoesModFiscal(n.getItensNotaPropria());
        boolean achou = false;
        for (Object o : observacoes) {
            ObsFaturamento obs = (ObsFaturamento) o;
            for (Object ob : observacoesOrdemCompra) {
                ObservacaoEstNota obo = (ObservacaoEstNota) ob;
                if ((obo.getObsFaturamento().equals(obs))) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ObservacaoEstNota bo = new ObservacaoEstNota();
                bo.setObsFaturamento(obs);
                bo.setConteudo(obs.getObservacao());
                observacoesOrdemCompra.add(bo);
            }
            achou = false;
        }
        return observacoesOrdemCompra;
    }

    /**
     * Merges every item's fiscal-model observations into one set, so a template shared by several
     * items appears once. A null item list gives an empty set; each item must have a fiscal model.
     */
    private HashSet getObservacoesModFiscal(List itens) {
        HashSet observacoesModFiscal = new HashSet<>();
        if (itens != null) {
            for (Object o : itens) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                if (i.getModeloFiscal().getObservacoes() != null) {
                    observacoesModFiscal.addAll(i.getModeloFiscal().getObservacoes());
                }
            }
        }
        return observacoesModFiscal;
    }

    /**
     * Replaces each observation's content with the text built from its template and the finished
     * note. This requires observacaoNota to be set first.
     */
    private void buildObsFaturamento(NotaFiscalPropria n) {
        for (Object o : n.getObservacaoNota()) {
            ObservacaoEstNota ob = (ObservacaoEstNota) o;
            ob.setConteudo(ObsFaturamentoUtilities.buildOBS(ob.getObsFaturamento().getObservacao(), n));
        }
    }

    /**
     * Loads the active operation natures for billing. A null or empty result, or a service error,
     * becomes a FrameDependenceException, which getNotaFiscalPropria turns into an error message
     * and a null result.
     */
    private void afterShow() throws FrameDependenceException {
        try {
            List n = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva();
            if ((n == null) || (n.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre as Naturezas de Operação para faturamento.");
            } else {
                cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(n.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
    }

    /**
     * Checks the nature, then the receipts, then the client, and stops at the first one missing
     * with its own message. Any exception while building the note is shown, and the dialog stays
     * open with notaFiscal unchanged, so the user can correct the input and retry.
     */
    private void btnOkActionPerformed() {
        try {
            if (cmbNaturezaOperacao.getSelectedItem() == null) {
                DialogsHelper.showError("Informe a Natureza de Operação.");
                return;
            }
            if ((tblCuponsFiscais.getObjects()).isEmpty()) {
                DialogsHelper.showError("Informe os Cupons Fiscais.");
                return;
            }
            if (pnlUnidadeFatCliente.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Cliente.");
                return;
            }
            // The row maps are passed as they are, including their shared "itens" lists, and the
            // dialog closes only after the note is built.
            notaFiscal = processNota(tblCuponsFiscais.getObjects());
            dispose();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Looks up the accounting parameters by the company group, the note's nature, the product's
     * subspecies and the item's fiscal model. Either lookup error is only logged, and the method
     * returns null.
     */
    private ParametrizacaoCtbModFiscal findParametrizacaoCtbModFiscal(ItemNotaFiscalPropria i) {
        try {
            return UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(i.getNotaFiscalPropria().getEmpresa().getEmpresaDados().getGrupoEmpresa(), i.getNotaFiscalPropria().getNaturezaOperacao(), i.getProduto().getSubEspecie(), i.getModeloFiscal());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            logger.error(ex.getMessage());

        }
        return null;
    }

    /**
     * Asks the issue-period service for the period active for the logged company.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * Takes the credit, debit and management accounts from the plan-of-accounts utility, keyed by
     * fiscal model, product, client, nature and company group. Lookup errors propagate and abort
     * the note.
     */
    private void setDadosContabeis(ItemNotaFiscalPropria i) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
        UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria(i.getModeloFiscal(), i.getProduto(), i.getNotaFiscalPropria().getUnidadeFatCliente().getCliente(), i.getNotaFiscalPropria().getNaturezaOperacao(), i.getNotaFiscalPropria().getEmpresa().getEmpresaDados().getGrupoEmpresa());
        i.setPlanoContaCred(dados.getPlanoContaCred());
        i.setPlanoContaDeb(dados.getPlanoContaDeb());
        i.setPlanoContaGerencial(dados.getPcGerencial());
    }
}
