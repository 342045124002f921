/*
 * Drives one step of a sales-return wizard: it shows the items of the return note prepared earlier
 * in the wizard, lets the user review them, and on completion recalculates and saves the whole
 * return. showPanel unpacks the wizard's parameter map into fields and picks fiscal models for
 * each item. It then loads the table with third-party note items when tipoNota is 1, or own-note
 * items otherwise, swapping the table model to match. The user may edit rows, replace an item's
 * product from a right-click menu and, on the third-party path only, attach a relationship record
 * through the search field below the table. isValidNext blocks moving on while any item lacks a
 * fiscal model. closePanel, called with action 1, rebuilds each row's rates, accessory values,
 * CFOP and accounts, runs the tax, fiscal book, title and accounting steps, and sends a
 * DevolucaoVendas record to the core service, logging and showing failures instead of throwing
 * them.
 */
package mentor.gui.frame.fiscal.devolucaovendas;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasItens;
import com.touchcomp.basementor.model.vo.DevolucaoVendasLancComissao;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFPropria;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFTerceiros;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas.model.ItemNotaPropriaDevColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas.model.ItemNotaPropriaDevTableModel;
import mentor.gui.frame.fiscal.devolucaovendas.model.ItemNotaTerceirosDevColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas.model.ItemNotaTerceirosDevTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;
import mentor.utilities.obsfaturamento.ObsFaturamentoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaTerceiros;
import mentorcore.utilities.impl.notafiscalpropria.UtilityNotaFiscalPropria;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Serves as a wizard page and also listens to its own widgets: EntityChangedListener receives
 * picks from pnlMarketing, and MouseListener handles clicks on tblProdutos. Only mouseClicked and
 * objectFindChanged do any work; the other listener methods are empty.
 */
public class ItensNotaDevolucaoVendasFrame extends javax.swing.JPanel implements WizardInterface, EntityChangedListener, MouseListener {

    private final static Logger logger = Logger.getLogger(ItensNotaDevolucaoVendasFrame.class);
    /**
     * The wizard's parameter map as received by showPanel. closePanel reads the respeitar flags
     * and the other save options from it and returns this same map object, so changes made to it
     * are seen by whoever holds the map.
     */
    private HashMap params;
    /**
     * Source notes being returned. On save each one becomes a link row on the DevolucaoVendas and
     * its number is listed in the generated note's observation; the save loops iterate these lists
     * directly, so they are expected to be non-null.
     */
    private List<NotaFiscalPropria> notasPropriasDevolvidas;
    private List<NotaFiscalTerceiros> notasTerceirosDevolvidas;
    /**
     * The note built earlier in the wizard to record the return. showPanel picks which one to
     * display from tipoNota, but closePanel takes the third-party path whenever that reference is
     * set and the own-note path only otherwise.
     */
    private NotaFiscalTerceiros notaTerceirosGerada;
    private NotaFiscalPropria notaPropriaGerada;
    /**
     * Selects the path in showPanel: 1 means third-party note, any other value means own note. It
     * is unboxed for the comparison, so the map must hold a value for it.
     */
    private Short tipoNota;
    /**
     * Return lines prepared earlier in the wizard; this panel only gives each one a back-reference
     * to the DevolucaoVendas and passes the list along.
     */
    private List<DevolucaoVendasItens> itensDevolvidos;
    /**
     * When 1, saving first opens the title write-off dialog, and cancelling that dialog aborts the
     * save. It is compared with equals, so it must not be null.
     */
    private Short gerarBaixaDevolucao;
    /**
     * Commission-reversal flag and its date, copied as received onto the DevolucaoVendas with no
     * check made here.
     */
    private Short gerarLancEstornoComissao;
    private Date dataLancEstornoComissao;
    /**
     * An existing return record to update; when null, salvarDevolucaoVendas creates a new one
     * stamped with the current date, the logged company and tipoDevolucao.
     */
    private DevolucaoVendas devolucaoVendas;
    /**
     * Read only when a new DevolucaoVendas has to be created.
     */
    private Short tipoDevolucao;
    /**
     * Kept so the same listener instance can be removed later: initTableNotaTerceiros removes the
     * old one before adding a fresh one, which keeps repeated calls from stacking listeners, and
     * initTableNotaPropria removes it so row selection no longer drives pnlMarketing.
     */
    private ListSelectionListener listenerItemTerceiros;

    /**
     * Builds the layout, installs the third-party table model as the default, points the search
     * field at the relationship DAO and registers this panel for its changes and for clicks on the
     * table. showPanel later reinstalls whichever model the note type needs.
     */
    public ItensNotaDevolucaoVendasFrame() {
        initComponents();
        initTableNotaTerceiros();
        pnlMarketing.setBaseDAO(DAOFactory.getInstance().getRelacionamentoPessoaDAO());
        pnlMarketing.addEntityChangedListener(this);
        tblProdutos.addMouseListener(this);
    }

    private void initTableNotaTerceiros() {
        // Each new model starts empty; showPanel adds the rows. setValueAt is overridden only to
        // repaint after an edit, so cells that display values derived from the edited one are
        // redrawn at once.
        tblProdutos.setModel(new ItemNotaTerceirosDevTableModel(new ArrayList<ItemNotaTerceiros>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }
        });
        tblProdutos.setColumnModel(new ItemNotaTerceirosDevColumnModel());
        tblProdutos.setReadWrite();
        // Removing before adding matters because this method runs from the constructor and again
        // from showPanel; without it each visit would add one more listener.
        tblProdutos.getSelectionModel().removeListSelectionListener(listenerItemTerceiros);
        listenerItemTerceiros = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Mirrors the selected third-party item's relationship into the search field; when
                // the selection is cleared (index -1) the field is cleared too, so it never shows
                // data from a row that is no longer selected.
                int index = tblProdutos.getSelectedRow();
                if (index > -1) {
                    ItemNotaTerceiros vo = (ItemNotaTerceiros) tblProdutos.getSelectedObject();
                    if (vo != null) {
                        pnlMarketing.setAndShowCurrentObject(vo.getRelacionamentoPessoa());
                    }
                } else {
                    pnlMarketing.setAndShowCurrentObject(null);
                }

            }
        };
        tblProdutos.getSelectionModel().addListSelectionListener(listenerItemTerceiros);
    }

    private void initTableNotaPropria() {
        // Same repaint-on-edit override as the third-party model, but with own-note columns. The
        // third-party selection listener is detached because own-note rows are not
        // ItemNotaTerceiros and pnlMarketing is hidden on this path.
        tblProdutos.setModel(new ItemNotaPropriaDevTableModel(new ArrayList<ItemNotaFiscalPropria>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }
        });
        tblProdutos.setColumnModel(new ItemNotaPropriaDevColumnModel());
        tblProdutos.getSelectionModel().removeListSelectionListener(listenerItemTerceiros);
        tblProdutos.setReadWrite();
    }

    /**
     * Must run before closePanel or isValidNext, since both rely on the fields set here. The map
     * values are cast without checks, so a value of the wrong type fails with a ClassCastException
     * at this point.
     */
    public void showPanel(HashMap parameters, int action) {
        params = parameters;
        notasPropriasDevolvidas = (List<NotaFiscalPropria>) params.get("notasPropriasDevolvidas");
        notasTerceirosDevolvidas = (List<NotaFiscalTerceiros>) params.get("notasTerceirosDevolvidas");
        notaPropriaGerada = (NotaFiscalPropria) params.get("notaPropriaGerada");
        notaTerceirosGerada = (NotaFiscalTerceiros) params.get("notaTerceirosGerada");
        tipoNota = (Short) params.get("tipoNota");
        itensDevolvidos = (List<DevolucaoVendasItens>) params.get("itensDevolvidos");
        gerarLancEstornoComissao = (Short) params.get("gerarLancEstornoComissao");
        gerarBaixaDevolucao = (Short) params.get("gerarBaixaDevolucao");
        dataLancEstornoComissao = (Date) params.get("dataLancEstornoComissao");
        devolucaoVendas = (DevolucaoVendas) params.get("devolucaoVendas");
        tipoDevolucao = (Short) params.get("tipoDevolucao");

        // Fiscal models and item numbers are filled in before the rows are loaded, so the table
        // shows them from the start; the table model is swapped on every visit because an earlier
        // visit may have left the other note type's model installed.
        if (tipoNota == 1) {
            preencherDadosNotaTerceiros();
            initTableNotaTerceiros();
            // The table is loaded from the note's item list, but closePanel later reads the rows
            // back from the table rather than from the note.
            tblProdutos.addRows(notaTerceirosGerada.getItemNotaTerceiros(), false);
            pnlMarketing.setVisible(true);
        } else {
            preencherDadosNotaPropria();
            initTableNotaPropria();
            tblProdutos.addRows(notaPropriaGerada.getItensNotaPropria(), false);
            pnlMarketing.setVisible(false);
        }
    }

    /**
     * Does the real work of the step. With action 1 it rebuilds the items from the table,
     * recalculates and saves; with any other action it saves nothing. Either way the
     * devolucaoVendas entry is cleared and the map is returned, because every exception is caught,
     * logged and shown instead of propagated.
     */
    public HashMap closePanel(int action) {
        HashMap h = params;
        // These three flags are passed into the rate helpers, which compare them with equals, so
        // the map must hold non-null values. A value of 0 makes the helpers recalculate rates; any
        // other value keeps the rates already on each item.
        Short respeitarAliquotaIcmsDevolucao = (Short) params.get("respeitarAliquotaIcmsDevolucao");
        Short respeitarAliquotaIpiDevolucao = (Short) params.get("respeitarAliquotaIpiDevolucao");
        Short respeitarAliquotaPisCofinsDevolucao = (Short) params.get("respeitarAliquotaPisCofinsDevolucao");
        if (action == 1) {
            if (notaTerceirosGerada != null) {
                try {
                    // The duplicate-key question comes first so that declining it stops before any
                    // recalculation. The later steps depend on this order: taxes need the rebuilt
                    // items, totalizers and informed values need the taxes, fiscal books summarise
                    // the taxed items, and the accounting lot and the save use all of them.
                    verificaSeNotaTerceirosExiste();
                    notaTerceirosGerada.setItemNotaTerceiros(getItensDevolvidosNotaTerceiros(respeitarAliquotaIcmsDevolucao, respeitarAliquotaIpiDevolucao, respeitarAliquotaPisCofinsDevolucao));
                    calcularImpostosNotaTerceiros();
                    ValoresNfTerceiros vr = notaTerceirosGerada.getValoresNfTerceiros();
                    // The totalizer result replaces the note's values object, so the
                    // back-reference to the note is set on the returned object after it is stored.
                    vr = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(vr, notaTerceirosGerada.getItemNotaTerceiros());
                    notaTerceirosGerada.setValoresNfTerceiros(vr);
                    vr.setNotaFiscalTerceiros(notaTerceirosGerada);
                    calcularValoresInformados();
                    calcularLivrosFiscaisNotaTerceiros();
                    criarLoteContabil();
                    salvarDevolucaoVendas(h);
                } catch (ExceptionService | ExceptionCalculoICMS ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao salvar Devolução de Vendas. " + ex.getMessage());
                } catch (ExceptionCalculoIPI ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao salvar Devolução de Vendas. " + ex.getMessage());
                } catch (ExceptionCalculoPisCofins ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao salvar Devolução de Vendas. " + ex.getMessage());
                } catch (FrameDependenceException ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao salvar Devolução de Vendas. " + ex.getMessage());
                } catch (ExceptionGeracaoTitulos ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao salvar Devolução de Vendas. " + ex.getMessage());
                } catch (ExceptionAvaliadorExpressoes ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            } else if (notaPropriaGerada != null) {
                try {
                    // Own-note order: items are rebuilt first, then apportioning and tax
                    // calculation fill the item values that the fiscal books, item texts, titles
                    // and accounting lot read. Observations are merged after the titles, and the
                    // record is saved last.
                    notaPropriaGerada.setItensNotaPropria(getItensDevolvidosNotaPropria(respeitarAliquotaIcmsDevolucao, respeitarAliquotaIpiDevolucao, respeitarAliquotaPisCofinsDevolucao));
                    ratearValoresAcessoriosNotaPropria(notaPropriaGerada.getItensNotaPropria());
                    calcularLivrosFiscaisNotaProprias();
                    criarInfAdicItemSistema();
                    criarTitulos();
                    criarLoteContabil();
                    atualizarObservacoesNotaPropria();
                    atualizarObservacoesIntFisco();
                    salvarDevolucaoVendas(h);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao calcular/salvar Devoluçao. " + ex.getMessage());
                } catch (FrameDependenceException ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao salvar Devolução de Vendas. " + ex.getMessage());
                } catch (ExceptionGeracaoTitulos ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao salvar Devolução de Vendas. " + ex.getMessage());
                } catch (Exception ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        }

        // h is the params object itself, so this clears the entry in the shared map as well as in
        // the returned value.
        h.put("devolucaoVendas", null);
        return h;
    }

    /**
     * Checks the items held by each generated note that is set and stops at the first item without
     * a fiscal model. closePanel's helpers dereference the model of every item, so this check is
     * what keeps them from failing later.
     */
    public boolean isValidNext() {
        if (notaPropriaGerada != null) {
            for (ItemNotaFiscalPropria i : notaPropriaGerada.getItensNotaPropria()) {
                if (i.getModeloFiscal() == null) {
                    DialogsHelper.showError("Informe Modelo Fiscal para todos os itens da nota!");
                    return false;
                }
            }
        }
        if (notaTerceirosGerada != null) {
            for (ItemNotaTerceiros i : notaTerceirosGerada.getItemNotaTerceiros()) {
                if (i.getModeloFiscal() == null) {
                    DialogsHelper.showError("Informe Modelo Fiscal para todos os itens da nota!");
                    return false;
                }
            }
        }

        return true;
    }

    public boolean isValidPrior() {
        return true;
    }

    public Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        return "";
    }

    /**
     * Sets up the scroll pane at a fixed 750 by 600 size with the search field placed below it.
     * The four-row placeholder model is replaced by initTableNotaTerceiros right after this runs
     * in the constructor.
     */
    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new ContatoTable();
        pnlMarketing = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(750, 600));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(750, 600));

        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblProdutos);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlMarketing, gridBagConstraints);
    }
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Search field bound to RelacionamentoPessoa; it is visible only on the third-party path,
     * where its pick is stored on the selected item.
     */
    private SearchEntityFrame pnlMarketing;
    private ContatoTable tblProdutos;

    private ItemNotaLivroFiscal createItemNotaLivroFiscal(ItemNotaLivroFiscal ilt, ItemNotaFiscalPropria ip) {
        ItemNotaLivroFiscal ilp = new ItemNotaLivroFiscal();
        ilp.setAliqImpostosEstimada(ilt.getAliqImpostosEstimada());
        ilp.setAliquotaCIDE(ilt.getAliquotaCIDE());
        ilp.setAliquotaCofins(ilt.getAliquotaCofins());
        ilp.setAliquotaCofinsQtde(ilt.getAliquotaCofinsQtde());
        ilp.setAliquotaContSoc(ilt.getAliquotaContSoc());
        ilp.setAliquotaFunrural(ilt.getAliquotaFunrural());
        ilp.setAliquotaICMSSimples(ilt.getAliquotaICMSSimples());
        ilp.setAliquotaIcms(ilt.getAliquotaIcms());
        ilp.setAliquotaIcmsST(ilt.getAliquotaIcmsST());
        ilp.setAliquotaInss(ilt.getAliquotaInss());
        ilp.setAliquotaIpi(ilt.getAliquotaIpi());
        ilp.setAliquotaIrrf(ilt.getAliquotaIrrf());
        ilp.setAliquotaIss(ilt.getAliquotaIss());
        ilp.setAliquotaLei10833(ilt.getAliquotaLei10833());
        ilp.setAliquotaOutros(ilt.getAliquotaOutros());
        ilp.setAliquotaPis(ilt.getAliquotaOutros());
        ilp.setAliquotaPisQtde(ilt.getAliquotaPisQtde());
        ilp.setAliquotaSestSenat(ilt.getAliquotaSestSenat());
        ilp.setBaseCalcIcmsFreteST(ilt.getBaseCalcIcmsFreteST());
        ilp.setCalcularIcmsST(ilt.getCalcularIcmsST());
        ilp.setCategoriaSt(ilt.getCategoriaSt());
        ilp.setCfop(ilt.getCfop());
        ilp.setDescontoPadraoIcmsST(ilt.getDescontoPadraoIcmsST());
        ilp.setFreteIcmsST(ilt.getFreteIcmsST());
        ilp.setIndPeriodoApuracao(ilt.getIndPeriodoApuracao());
        ilp.setIndiceAlteracaoIcmsST(ilt.getIndiceAlteracaoIcmsST());
        ilp.setItemNotaFiscalPropria(ip);
        ilp.setModalidadeIcmsSt(ilt.getModalidadeIcmsSt());
        ilp.setPercRedBcInss(ilt.getPercRedBcInss());
        ilp.setPercRedContSoc(ilt.getPercRedContSoc());
        ilp.setPercRedFunrural(ilt.getPercRedFunrural());
        ilp.setPercRedIrrf(ilt.getPercRedIrrf());
        ilp.setPercRedLei10833(ilt.getPercRedLei10833());
        ilp.setPercRedOutros(ilt.getPercRedOutros());
        ilp.setPercRedSestSenat(ilt.getPercRedSestSenat());
        ilp.setPercReducaoBCIcms(ilt.getPercReducaoBCIcms());
        ilp.setQtdCombTempAmb(ilt.getQtdCombTempAmb());
        ilp.setQuantidadeBCCIDE(ilt.getQuantidadeBCCIDE());
        ilp.setUfConsumoComb(ilt.getUfConsumoComb());
        ilp.setUfIcmsSt(ilt.getUfIcmsSt());
        ilp.setValorCIDE(ilt.getValorCIDE());
        ilp.setValorICMSSimples(ilt.getValorICMSSimples());
        ilp.setValorSestSenat(ilt.getValorSestSenat());
        ilp.setValorTotal(ilt.getValorTotal());
        ilp.setValorStCustoCompTotNota(ilt.getValorStCustoCompTotNota());
        ilp.setVlrImpostosEstimado(ilt.getVlrImpostosEstimado());
        ilp.setVrBCCofins(ilt.getVrBCCofins());
        ilp.setVrBCCustoICMSST(ilt.getVrBCCustoICMSST());
        ilp.setVrBCDevICMSST(ilt.getVrBCDevICMSST());
        ilp.setVrBCICMSSTRet(ilt.getVrBCICMSSTRet());
        ilp.setVrBCImpostoImp(ilt.getVrBCImpostoImp());
        ilp.setVrBCPis(ilt.getVrBCPis());
        ilp.setVrBcCalculoIcms(ilt.getVrBcCalculoIcms());
        ilp.setVrBcCalculoIcmsSt(ilt.getVrBcCalculoIcmsSt());
        ilp.setVrCofins(ilt.getVrCofins());
        ilp.setVrCofinsSt(ilt.getVrCofinsSt());
        ilp.setVrContSoc(ilt.getVrContSoc());
        ilp.setVrCustoICMSST(ilt.getVrCustoICMSST());
        ilp.setVrDespAduaneira(ilt.getVrDespAduaneira());
        ilp.setVrDevICMSST(ilt.getVrDevICMSST());
        ilp.setVrDifAliquota(ilt.getVrDifAliquota());
        ilp.setVrFunrural(ilt.getVrFunrural());
        ilp.setVrICMSDispensado(ilt.getVrICMSDispensado());
        ilp.setVrICMSSTRet(ilt.getVrICMSSTRet());
        ilp.setVrIcms(ilt.getVrIcms());
        ilp.setVrIcmsIsento(ilt.getVrIcmsIsento());
        ilp.setVrIcmsOutros(ilt.getVrIcmsOutros());
        ilp.setVrIcmsSemAprov(ilt.getVrIcmsSemAprov());
        ilp.setVrIcmsSt(ilt.getVrIcmsSt());
        ilp.setVrIcmsTributado(ilt.getVrIcmsTributado());
        ilp.setVrImpostoImportacao(ilt.getVrImpostoImportacao());
        ilp.setVrInss(ilt.getVrInss());
        ilp.setVrInssNaoRetido(ilt.getVrInssNaoRetido());
        ilp.setVrIof(ilt.getVrIof());
        ilp.setVrIpiComercio(ilt.getVrIpiComercio());
        ilp.setVrIpiTributado(ilt.getVrIpiTributado());
        ilp.setVrIpiIndustria(ilt.getVrIpiIndustria());
        ilp.setVrIpiIsento(ilt.getVrIpiIsento());
        ilp.setVrIpiObservacao(ilt.getVrIpiObservacao());
        ilp.setVrIpiOutros(ilt.getVrIpiOutros());
        ilp.setVrIrrf(ilt.getVrIrrf());
        ilp.setVrIss(ilt.getVrIss());
        ilp.setVrLei10833(ilt.getVrLei10833());
        ilp.setVrNaoTribICMS(ilt.getVrNaoTribICMS());
        ilp.setVrOutros(ilt.getVrOutros());
        ilp.setVrPis(ilt.getVrPis());
        ilp.setVrPisSt(ilt.getVrPisSt());
        return ilp;
    }

    private List<GradeItemNotaFiscalPropria> createGradesItemNotaPropriaFromItemTerceiros(List<GradeItemNotaTerceiros> grade, final ItemNotaFiscalPropria ip) {
        List gradesProprias = new ArrayList();
        for (GradeItemNotaTerceiros gt : grade) {
            GradeItemNotaFiscalPropria gp = new GradeItemNotaFiscalPropria();
            gp.setDataEntradaSaida(ip.getNotaFiscalPropria().getDataEntradaSaida());
            gp.setGradeCor(gt.getGradeCor());
            gp.setLoteFabricacao(gt.getLoteFabricacao());
            gp.setMovimentacaoFisica(gt.getMovimentacaoFisica());
            gp.setQuantidade(gt.getQuantidade());
            gp.setValorCusto(gt.getValorCusto());
            HashMap h = new HashMap();
            h.put("grade", gp);
            h.put("qtdeDevolver", gp.getQuantidade());
            gradesProprias.add(h);
        }
        return gradesProprias;
    }

    private List<GradeItemNotaFiscalPropria> createGradesItemNotaPropriaFromItemPropria(List<GradeItemNotaFiscalPropria> grade, final ItemNotaFiscalPropria ip) {
        List gradesProprias = new ArrayList();
        for (GradeItemNotaFiscalPropria gt : grade) {
            GradeItemNotaFiscalPropria gp = new GradeItemNotaFiscalPropria();
            gp.setDataEntradaSaida(ip.getNotaFiscalPropria().getDataEntradaSaida());
            gp.setGradeCor(gt.getGradeCor());
            gp.setLoteFabricacao(gt.getLoteFabricacao());
            gp.setMovimentacaoFisica(gt.getMovimentacaoFisica());
            gp.setQuantidade(gt.getQuantidade());
            gp.setValorCusto(gt.getValorCusto());
            HashMap h = new HashMap();
            h.put("grade", gp);
            h.put("qtdeDevolver", gp.getQuantidade());
            gradesProprias.add(h);
        }
        return gradesProprias;
    }

    /**
     * Rebuilds every table row, in table order, into a fully set own-note item. It assumes each
     * row has a fiscal model, which isValidNext enforces. Accounting lookup failures propagate and
     * stop the save, whereas CFOP, ICMS rate and estimated-rate failures are shown and the loop
     * carries on with whatever values the item already has.
     */
    private List<ItemNotaFiscalPropria> getItensDevolvidosNotaPropria(Short respeitarAliquotaIcmsDevolucao, Short respeitarAliquotaIpiDevolucao, Short respeitarAliquotaPisCofinsDevolucao) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
        List itensDevolvidos = new ArrayList();
        for (Object o : tblProdutos.getObjects()) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            // Financial generation and retained ISS come from the chosen model; an ISS flag of 1
            // gives 1 and any other value, such as 2, gives 0.
            i.setGerarFinanceiro(i.getModeloFiscal().getGerarFinanceiro());
            i.setIssRetido(i.getModeloFiscal().getIssRetido().equals((short) 1) ? (short) 1 : (short) 0);
            // Each grade takes the model's physical stock movement setting, replacing whatever the
            // source note had.
            for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
                g.setMovimentacaoFisica(i.getModeloFiscal().getMovimentacaoFisica());
            }
            // Accessory amounts are rebuilt from the stored percentages on the current quantity.
            // For 10 units at 25.00 the product value is 250.00; a 4 percent discount gives 10.00
            // and a 1.5 percent freight gives 3.75, each rounded to two places.
            Double vrProduto = i.getQuantidadeTotal() * i.getValorUnitario();
            i.setValorDesconto(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercDesconto() / 100), 2));
            i.setValorFrete(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercFrete() / 100), 2));
            i.setVrSeguro(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercSeguro() / 100), 2));
            i.setValorDespAcessoria(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercDespAcessoria() / 100), 2));
            // The CFOP depends on the note's operation nature and on the company's and client's
            // states; if the lookup fails the item gets a null CFOP after the error is shown.
            i.getItemNotaLivroFiscal().setCfop(procurarCFOP(i.getNotaFiscalPropria().getNaturezaOperacao(), i.getModeloFiscal(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    i.getNotaFiscalPropria().getUnidadeFatCliente().getEndereco().getCidade().getUf()));
            // mostrarOutrasAliquotas runs after mostrarDadosPisCofins and sets the PIS and COFINS
            // rates again from the model's calculation flags, so its values are the ones that
            // remain on the item.
            procurarAliquotaICMS(i, respeitarAliquotaIcmsDevolucao);
            procurarPercRedBC(i);
            setDadosContabeis(i);
            mostrarDadosIpi(i, respeitarAliquotaIpiDevolucao);
            mostrarDadosIcms(i);
            mostrarDadosIcmsSt(i);
            mostrarDadosPisCofins(i, respeitarAliquotaPisCofinsDevolucao);
            mostrarOutrasAliquotas(i);
            procurarAliquotaPrevImpostos(i);
            itensDevolvidos.add(i);
        }
        return itensDevolvidos;
    }

    /**
     * Asks the core note service for the system-generated additional text of one item. A failure
     * shows an error and returns an empty string, so the item gets empty text and the caller's
     * loop goes on.
     */
    private String getInfAdItemSistema(ItemNotaFiscalPropria i, UnidadeFederativa ufEmitente, UnidadeFederativa ufDestinatario) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("ufEmitente", ufEmitente);
            cq.setAttribute("ufDestinatario", ufDestinatario);
            cq.setAttribute("itemNotaPropria", i);
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            return (String) CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(cq, "getObsItemNotaPropria");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao gerar as informações adicionais do sistema!");
            return "";
        }
    }

    /**
     * An operation nature with entradaSaida 1 looks up an outgoing CFOP, any other value an
     * incoming one. Both failures end in a null return: a service error is logged and shown with a
     * fixed text, a CFOP-not-found error is shown with its own message.
     */
    private Cfop procurarCFOP(NaturezaOperacao i, ModeloFiscal m, UnidadeFederativa ufEmpresa, UnidadeFederativa ufClienteForn) {
        try {
            if (i.getEntradaSaida() == 1) {
                return CoreUtilityFactory.getUtilityCFOP().findCfopSaida(ufEmpresa, ufClienteForn, m);
            } else {
                return CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(ufEmpresa, ufClienteForn, m);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar a CFOP.");
        } catch (ExceptionCFOPNotFound ex) {
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * The Simples ICMS rate always comes from the company, with null read as 0.0. The regular ICMS
     * rate is recalculated only when the respeitar flag is 0: rate type 0 gives 0.0, type 2 uses
     * the model's fixed rate, and any other type asks getAliquotaICMS with the company's state as
     * origin and the client's as destination. With any other flag the item keeps the rate it
     * already carries.
     */
    private void procurarAliquotaICMS(ItemNotaFiscalPropria i, Short respeitarAliquotaIcmsDevolucao) {
        i.getItemNotaLivroFiscal().setAliquotaICMSSimples(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        if (i.getItemNotaLivroFiscal().getAliquotaICMSSimples() == null) {
            i.getItemNotaLivroFiscal().setAliquotaICMSSimples(0.0);
        }
        if (respeitarAliquotaIcmsDevolucao.equals((short) 0)) {
            try {
                ModeloFiscal m = i.getModeloFiscal();
                if (i.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() != 0) {
                    double alICMS = 0.0;
                    if (m.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
                        alICMS = m.getModeloFiscalIcms().getAliquotaIcms();
                    } else {
                        alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), i.getNotaFiscalPropria().getUnidadeFatCliente().getEndereco().getCidade().getUf(), i.getProduto());
                    }
                    i.getItemNotaLivroFiscal().setAliquotaIcms(alICMS);

                } else {
                    i.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            }
        }
    }

    /**
     * A model reduction greater than zero wins; a null or zero model reduction falls back to the
     * product's reduction.
     */
    private void procurarPercRedBC(ItemNotaFiscalPropria i) {
        ModeloFiscal modelo = i.getModeloFiscal();
        if (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null && modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0) {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
        }
    }

    /**
     * Fills the credit, debit and management accounts from the account utility's result for this
     * model, product, client, operation nature and company group. Its exceptions are not caught
     * here, so a missing parametrization stops the whole save.
     */
    private void setDadosContabeis(ItemNotaFiscalPropria i) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
        UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria(i.getModeloFiscal(), i.getProduto(), i.getNotaFiscalPropria().getUnidadeFatCliente().getCliente(), i.getNotaFiscalPropria().getNaturezaOperacao(), i.getNotaFiscalPropria().getEmpresa().getEmpresaDados().getGrupoEmpresa());
        i.setPlanoContaCred(dados.getPlanoContaCred());
        i.setPlanoContaDeb(dados.getPlanoContaDeb());
        i.setPlanoContaGerencial(dados.getPcGerencial());
    }

    /**
     * The IPI incidence always comes from the model, and the enquadramento class from the product
     * unless the model sets one. Rates change only when the respeitar flag is 0: type 0 gives 0.0,
     * type 1 the product's rate, type 2 the model's rate, and any other type 0.0.
     */
    private void mostrarDadosIpi(ItemNotaFiscalPropria i, Short respeitarAliquotaIpiDevolucao) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
        i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());
        if (i.getModeloFiscal() != null) {
            if (i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null) {
                i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
            }
        }
        if (respeitarAliquotaIpiDevolucao.equals((short) 0)) {
            if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() != 0) {
                Double aliquotaIpi = 0.0;
                if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 1) {
                    aliquotaIpi = i.getProduto().getAliquotaIpi();
                } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 2) {
                    aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
                }
                i.getItemNotaLivroFiscal().setAliquotaIpi(aliquotaIpi);
            } else {
                i.getItemNotaLivroFiscal().setAliquotaIpi(0.0);

            }
        }
    }

    /**
     * ICMS incidence and modality are always copied from the model, whatever the respeitar flag
     * says.
     */
    private void mostrarDadosIcms(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIcms(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms());
        i.setModalidadeIcms(modeloFiscal.getModeloFiscalIcms().getModalidadeIcms());
    }

    /**
     * The ST modality is copied even when the model's value is null, unlike on the third-party
     * path.
     */
    private void mostrarDadosIcmsSt(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
    }

    /**
     * The incidence always follows the model; the product's PIS and COFINS rates are applied only
     * when the respeitar flag is 0.
     */
    private void mostrarDadosPisCofins(ItemNotaFiscalPropria i, Short respeitarAliquotaPisCofinsDevolucao) {
        ModeloFiscal m = i.getModeloFiscal();
        i.setIncidenciaPisCofins(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        if (respeitarAliquotaPisCofinsDevolucao.equals((short) 0)) {
            i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
            i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
        }
    }

    /**
     * Each withholding tax is switched on only by a model type equal to 1, which copies the
     * product's rate and reduction; null or any other type sets both to 0.0. ISS differs: any
     * non-null flag other than 2 copies the product rate, so 1 keeps it while 2 or null zeroes it.
     * PIS and COFINS, normal and ST, follow the model's calculation flags, which are compared with
     * equals and so must be non-null.
     */
    private void mostrarOutrasAliquotas(ItemNotaFiscalPropria i) {
        ModeloFiscal mod = i.getModeloFiscal();
        Produto produto = i.getProduto();

        if (mod.getTipoIRRF() != null && mod.getTipoIRRF() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(produto.getAliquotaIrrf());
            i.getItemNotaLivroFiscal().setPercRedIrrf(produto.getPercRedIrrf());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(0.0);
            i.getItemNotaLivroFiscal().setPercRedIrrf(0.0);
        }
        if (mod.getTipoINSS() != null && mod.getTipoINSS() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaInss(produto.getAliquotaInss());
            i.getItemNotaLivroFiscal().setPercRedBcInss(produto.getPercRedBCINSS());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaInss(0.0);
            i.getItemNotaLivroFiscal().setPercRedBcInss(0.0);
        }
        if (mod.getTipoFunrural() != null && mod.getTipoFunrural() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(produto.getAliquotaFunrural());
            i.getItemNotaLivroFiscal().setPercRedFunrural(produto.getPercRedFunrural());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(0.0);
            i.getItemNotaLivroFiscal().setPercRedFunrural(0.0);
        }
        if (mod.getTipoLei10833() != null && mod.getTipoLei10833() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(produto.getAliquotaLei10833());
            i.getItemNotaLivroFiscal().setPercRedLei10833(produto.getPercRedLei10833());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(0.0);
            i.getItemNotaLivroFiscal().setPercRedLei10833(0.0);
        }
        if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(produto.getAliquotaCide());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(0.0);
        }
        if (mod.getTipoOutros() != null && mod.getTipoOutros() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaOutros(produto.getAliquotaOutros());
            i.getItemNotaLivroFiscal().setPercRedOutros(produto.getPercRedOutros());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaOutros(0.0);
            i.getItemNotaLivroFiscal().setPercRedOutros(0.0);
        }
        if (mod.getTipoContSoc() != null && mod.getTipoContSoc() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(produto.getAliquotaContSoc());
            i.getItemNotaLivroFiscal().setPercRedContSoc(produto.getPercRedContSoc());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(0.0);
            i.getItemNotaLivroFiscal().setPercRedContSoc(0.0);
        }
        if (mod.getIssRetido() != null && mod.getIssRetido() != 2) {
            i.getItemNotaLivroFiscal().setAliquotaIss(produto.getAliquotaIss());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIss(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaPis(produto.getAliquotaPis());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPis(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(produto.getAliquotaPisSt());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCofins(produto.getAliquotaCofins());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofins(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(produto.getAliquotaCofinsSt());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(0.0);
        }
    }

    /**
     * Looks up the estimated tax rate for the product and the model's ICMS incidence in the
     * company's state. On a service error the previous rate stays on the item and an error is
     * shown.
     */
    private void procurarAliquotaPrevImpostos(ItemNotaFiscalPropria i) {
        try {
            Produto produto = i.getProduto();
            IncidenciaIcms incidenciaIcms = i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms();
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("incidenciaIcms", incidenciaIcms);
            c.setAttribute("produto", produto);
            c.setAttribute("uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());

            Double aliq = (Double) ServiceFactory.getServicePrevisaoImpostosNCMNBM().execute(c, "pesquisarAliquotaPrevistaImpostos");
            i.getItemNotaLivroFiscal().setAliqImpostosEstimada(aliq);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota estimada de impostos.");
        }
    }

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
     * Returns 0.0 for a missing product, the product's own rate when both states are equal, and
     * the interstate rate otherwise. ufDestino is the receiver of equals, so it must be non-null.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0.0;
        }
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        } else {
            return getAliquotaICMS(ufOrigem, ufDestino);
        }
    }

    /**
     * Asks the state service for the origin/destination pair; when none is registered the rate is
     * 0.0 rather than an error.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return 0.0;
    }

    /**
     * Third-party counterpart of getItensDevolvidosNotaPropria, with the same accessory-value
     * arithmetic. The CFOP uses the item's own operation nature and the supplier's state. Most
     * helpers here skip items without a product or model and keep existing values where the
     * own-note path writes zeros. The CFOP is set before setarValorCustoNotaTerceiros, which reads
     * it to decide whether to reprice the grades.
     */
    private List<ItemNotaTerceiros> getItensDevolvidosNotaTerceiros(Short respeitarAliquotaIcmsDevolucao, Short respeitarAliquotaIpiDevolucao, Short respeitarAliquotaPisCofinsDevolucao) {
        List itensDevolvidos = new ArrayList();
        for (Object o : tblProdutos.getObjects()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            Double vrProduto = i.getQuantidadeTotal() * i.getValorUnitario();
            i.setValorDesconto(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercDesconto() / 100), 2));
            i.setValorFrete(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercFrete() / 100), 2));
            i.setVrSeguro(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercSeguro() / 100), 2));
            i.setValorDespAcessoria(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercDespAcessoria() / 100), 2));
            i.getItemNotaLivroFiscal().setCfop(procurarCFOP(i.getNaturezaOperacao(), i.getModeloFiscal(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    i.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getEndereco().getCidade().getUf()));
            mostrarDadosModeloFiscalNotaTerceiros(i);
            procurarPercRedBCNotaTerceiros(i);
            setarDadosIcmsNotaTerceiros(i);
            setarAliquotaICMSNotaTerceiros(i, respeitarAliquotaIcmsDevolucao);
            setarDadosIcmsStNotaTerceiros(i);
            setarDadosPisCofinsNotaTerceiros(i, respeitarAliquotaPisCofinsDevolucao);
            setarDadosIpiNotaTerceiros(i, respeitarAliquotaIpiDevolucao);
            setarOutrasAliquotasNotaTerceiros(i);
            setarValorCustoNotaTerceiros(i);
            setDadosContabeisNotaTerceiros(i);
            itensDevolvidos.add(i);
        }
        return itensDevolvidos;
    }

    /**
     * Copies the model's physical movement flag onto every grade; items without a model keep their
     * grades unchanged.
     */
    private void mostrarDadosModeloFiscalNotaTerceiros(ItemNotaTerceiros i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        if (modeloFiscal != null) {
            for (GradeItemNotaTerceiros g : i.getGrade()) {
                g.setMovimentacaoFisica(modeloFiscal.getMovimentacaoFisica());
            }
        }
    }

    /**
     * Same choice as procurarPercRedBC, except that an item without a model is skipped.
     */
    private void procurarPercRedBCNotaTerceiros(ItemNotaTerceiros i) {
        if (i.getModeloFiscal() != null) {
            ModeloFiscal modelo = i.getModeloFiscal();
            if (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null && modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0) {
                i.getItemNotaLivroFiscal().setPercReducaoBCIcms(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                i.getItemNotaLivroFiscal().setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
            }
        }
    }

    /**
     * With the respeitar flag at 0 and both product and model present, the IPI incidence and rate
     * come from the model; otherwise the item's existing IPI values stay.
     */
    private void setarDadosIpiNotaTerceiros(ItemNotaTerceiros i, Short respeitarAliquotaIpiDevolucao) {
        if (respeitarAliquotaIpiDevolucao.equals((short) 0)) {
            ModeloFiscal modeloFiscal = i.getModeloFiscal();
            if (i.getProduto() != null && modeloFiscal != null) {
                i.setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
                setAliquotaIpiNotaTerceiros(i);
            }
        }
    }

    /**
     * Type 1 takes the product's rate, type 2 the model's, and any other type, including 0, gives
     * 0.0.
     */
    private void setAliquotaIpiNotaTerceiros(ItemNotaTerceiros i) {
        Double aliquotaIpi = 0.0;
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 1) {
            aliquotaIpi = i.getProduto().getAliquotaIpi();
        } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 2) {
            aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
        }
        i.getItemNotaLivroFiscal().setAliquotaIpi(aliquotaIpi);
    }

    /**
     * Copies ICMS incidence and ST modality only when both product and model are set.
     */
    private void setarDadosIcmsNotaTerceiros(ItemNotaTerceiros item) {
        ModeloFiscal modeloFiscal = item.getModeloFiscal();
        if (item.getProduto() != null && modeloFiscal != null) {
            item.setIncidenciaIcms(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms());
            item.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
        }
    }

    /**
     * Recalculates only when the flag is 0. Each rate is copied from the product only when its
     * model flag is 1; a flag of 0 leaves the current rate in place instead of zeroing it as
     * mostrarOutrasAliquotas does for own notes.
     */
    private void setarDadosPisCofinsNotaTerceiros(ItemNotaTerceiros item, Short respeitarAliquotaPisCofinsDevolucao) {
        if (respeitarAliquotaPisCofinsDevolucao.equals((short) 0)) {
            ModeloFiscal modeloFiscal = item.getModeloFiscal();
            if (modeloFiscal != null) {
                item.setIncidenciaPisCofins(modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins());
                if (modeloFiscal.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1) && item.getProduto() != null) {
                    item.getItemNotaLivroFiscal().setAliquotaPis(item.getProduto().getAliquotaPis());
                }
                if (modeloFiscal.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1) && item.getProduto() != null) {
                    item.getItemNotaLivroFiscal().setAliquotaPisSt(item.getProduto().getAliquotaPisSt());
                }
                if (modeloFiscal.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1) && item.getProduto() != null) {
                    item.getItemNotaLivroFiscal().setAliquotaCofins(item.getProduto().getAliquotaCofins());
                }
                if (modeloFiscal.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1) && item.getProduto() != null) {
                    item.getItemNotaLivroFiscal().setAliquotaCofinsSt(item.getProduto().getAliquotaCofinsSt());
                }
            }
        }
    }

    /**
     * A null ST modality on the model leaves the item's value untouched.
     */
    private void setarDadosIcmsStNotaTerceiros(ItemNotaTerceiros item) {
        ModeloFiscal modeloFiscal = item.getModeloFiscal();
        if (modeloFiscal != null) {
            if (modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt() != null) {
                item.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
            }
        }
    }

    /**
     * Copies a product rate only when the matching model type is 1 and never writes zeros, so
     * rates from the source note survive otherwise. Unlike the own-note path it also covers
     * SEST/SENAT, and ISS is copied for any non-null flag other than 2.
     */
    private void setarOutrasAliquotasNotaTerceiros(ItemNotaTerceiros item) {
        ModeloFiscal mod = item.getModeloFiscal();
        if (item.getProduto() != null && mod != null) {

            Produto produto = item.getProduto();

            if (mod.getTipoIRRF() != null && mod.getTipoIRRF() == 1) {
                item.getItemNotaLivroFiscal().setAliquotaIrrf(produto.getAliquotaIrrf());
                item.getItemNotaLivroFiscal().setPercRedIrrf(produto.getPercRedIrrf());
            }
            if (mod.getTipoINSS() != null && mod.getTipoINSS() == 1) {
                item.getItemNotaLivroFiscal().setAliquotaInss(produto.getAliquotaInss());
                item.getItemNotaLivroFiscal().setPercRedBcInss(produto.getPercRedBCINSS());
            }

            if (mod.getTipoSestSenat() != null && mod.getTipoSestSenat() == 1) {
                item.getItemNotaLivroFiscal().setAliquotaSestSenat(produto.getPercSestSenat());
                item.getItemNotaLivroFiscal().setPercRedSestSenat(produto.getPercRedSestSenat());
            }

            if (mod.getTipoFunrural() != null && mod.getTipoFunrural() == 1) {
                item.getItemNotaLivroFiscal().setAliquotaFunrural(produto.getAliquotaFunrural());
                item.getItemNotaLivroFiscal().setPercRedFunrural(produto.getPercRedFunrural());
            }
            if (mod.getTipoLei10833() != null && mod.getTipoLei10833() == 1) {
                item.getItemNotaLivroFiscal().setAliquotaLei10833(produto.getAliquotaLei10833());
                item.getItemNotaLivroFiscal().setPercRedLei10833(produto.getPercRedLei10833());
            }
            if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide() == 1) {
                item.getItemNotaLivroFiscal().setAliquotaCIDE(produto.getAliquotaCide());
            }

            if (mod.getTipoOutros() != null && mod.getTipoOutros() == 1) {
                item.getItemNotaLivroFiscal().setAliquotaOutros(produto.getAliquotaOutros());
                item.getItemNotaLivroFiscal().setPercRedOutros(produto.getPercRedOutros());
            }

            if (mod.getTipoContSoc() != null && mod.getTipoContSoc() == 1) {
                item.getItemNotaLivroFiscal().setAliquotaContSoc(produto.getAliquotaContSoc());
                item.getItemNotaLivroFiscal().setPercRedContSoc(produto.getPercRedContSoc());
            }

            if (mod.getIssRetido() != null && mod.getIssRetido() != 2) {
                item.getItemNotaLivroFiscal().setAliquotaIss(produto.getAliquotaIss());
            }
        }
    }

    /**
     * Runs only when the flag is 0. Rate type 2 on the model gives the model's fixed rate;
     * anything else, including a missing model or type 0, asks UtilNotaFiscalTerceiros with the
     * supplier's state as origin and the company's as destination, the reverse of the own-note
     * lookup.
     */
    private void setarAliquotaICMSNotaTerceiros(ItemNotaTerceiros item, Short respeitarAliquotaIcmsDevolucao) {
        if (respeitarAliquotaIcmsDevolucao.equals((short) 0)) {
            try {
                ModeloFiscal modelo = item.getModeloFiscal();
                double alICMS = 0;
                if (modelo != null && modelo.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
                    alICMS = modelo.getModeloFiscalIcms().getAliquotaIcms();
                } else {
                    alICMS = UtilNotaFiscalTerceiros.getAliquotaICMS(item.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getEndereco().getCidade().getUf(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), item.getProduto());
                }
                item.getItemNotaLivroFiscal().setAliquotaIcms(alICMS);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao procurar a aliquota de ICMS.");
            }
        }
    }

    /**
     * Only items whose CFOP has cfopDevolucaoVenda 1 are repriced: every grade gets the product's
     * current average price for the logged company. Items with another CFOP, or none, keep their
     * grade costs, and a lookup failure shows an error and leaves the costs as they were.
     */
    private void setarValorCustoNotaTerceiros(ItemNotaTerceiros item) {
        try {
            if (item.getItemNotaLivroFiscal().getCfop() != null && item.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() != null && item.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() == 1) {
                Double valorCusto = SaldoEstoqueUtilities.findPrecoMedioPorProduto(new Date(), item.getProduto(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
                for (GradeItemNotaTerceiros g : item.getGrade()) {
                    g.setValorCusto(valorCusto);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o preço médio do item.");
        }
    }

    /**
     * Runs the fiscal tax calculation and then the estimated-tax calculation over the note's
     * items, using the note's entry date, the supplier unit and the company's state, with every
     * note-level amount passed as 0.0 and every flag as false. Failures propagate to closePanel.
     */
    private void calcularImpostosNotaTerceiros() throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(notaTerceirosGerada.getDataEntrada(), notaTerceirosGerada.getItemNotaTerceiros(), notaTerceirosGerada.getUnidadeFatFornecedor(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, false, false, false, false, false, StaticObjects.getEmpresaContabil(), 0.0);
        CalculosImpPrevNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(notaTerceirosGerada.getDataEntrada(), notaTerceirosGerada.getItemNotaTerceiros(), notaTerceirosGerada.getUnidadeFatFornecedor(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, false, false, false, false, false, StaticObjects.getEmpresaContabil(), 0.0);
    }

    /**
     * Builds the fiscal book summary from the taxed items, then sets the back-references the books
     * need: every observation points to its book and every other-obligation entry to its
     * observation. A null observation list becomes an empty list.
     */
    private void calcularLivrosFiscaisNotaTerceiros() throws ExceptionAvaliadorExpressoes {
        List livros = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(notaTerceirosGerada.getItemNotaTerceiros(), new ArrayList(), notaTerceirosGerada.getModeloDocFiscal(), notaTerceirosGerada.getSituacaoDocumento(), notaTerceirosGerada.getUfPrestacao(), notaTerceirosGerada.getCidadePrestacao());
        for (Object o : livros) {
            LivroFiscal l = (LivroFiscal) o;
            List obs = new ArrayList();
            if (l.getObsLivroFiscal() != null) {
                for (ObservacaoLivroFiscal os : l.getObsLivroFiscal()) {
                    os.setLivroFiscal(l);
                    obs.add(os);
                    if (os.getOutrasObrigLivroFiscal() != null) {
                        for (OutrasObrigLivroFiscal ot : os.getOutrasObrigLivroFiscal()) {
                            ot.setObservacaoLivroFiscal(os);
                        }
                    }
                }
            }
            l.setObsLivroFiscal(obs);
        }
        notaTerceirosGerada.setLivrosFiscais(livros);
    }

    private void salvarNotaTerceiros() throws ExceptionService {
        notaTerceirosGerada = (NotaFiscalTerceiros) Service.simpleSave(DAOFactory.getInstance().getDAONotaFiscalTerceiros(), notaTerceirosGerada);
        DialogsHelper.showInfo("Nota de Terceiros salva com sucesso!\nNr. Nota: " + notaTerceirosGerada.getNumeroNota() + "\nSérie Nota: " + notaTerceirosGerada.getSerie() + "\n");
    }

    /**
     * Fills the note's informed totals from its items. Sums are rounded only once at the end:
     * items of 100.004 and 50.003 total 150.007, stored as 150.01. ICMS adds vrIcms and
     * vrIcmsSemAprov, IPI adds the observation and industry amounts, and the item count is the
     * list size. It needs the values object stored just before in closePanel.
     */
    private void calcularValoresInformados() {
        Double valorTotalItens = 0.0;
        int nrItens = notaTerceirosGerada.getItemNotaTerceiros().size();
        Double valorIpiItens = 0.0;
        Double valorIcmsItens = 0.0;
        for (Object o : notaTerceirosGerada.getItemNotaTerceiros()) {
            ItemNotaTerceiros v = (ItemNotaTerceiros) o;
            valorTotalItens += v.getItemNotaLivroFiscal().getValorTotal();
            valorIcmsItens += v.getItemNotaLivroFiscal().getVrIcms() + v.getItemNotaLivroFiscal().getVrIcmsSemAprov();
            valorIpiItens += (v.getItemNotaLivroFiscal().getVrIpiObservacao() + v.getItemNotaLivroFiscal().getVrIpiIndustria());
        }
        //*********Arredonda os valores. ***********//

        valorIcmsItens = FormatUtil.arrendondarNumero(valorIcmsItens, 2);
        valorIpiItens = FormatUtil.arrendondarNumero(valorIpiItens, 2);
        valorTotalItens = FormatUtil.arrendondarNumero(valorTotalItens, 2);

        notaTerceirosGerada.setNumeroItensInf(nrItens);
        notaTerceirosGerada.getValoresNfTerceiros().setValorIcmsInf(valorIcmsItens);
        notaTerceirosGerada.getValoresNfTerceiros().setValorIpiInf(valorIpiItens);
        notaTerceirosGerada.getValoresNfTerceiros().setValorTotalInf(valorTotalItens);
    }

    /**
     * The place of service is taken from the supplier billing unit's city and state; the items are
     * then numbered and given fiscal models.
     */
    private void preencherDadosNotaTerceiros() {
        notaTerceirosGerada.setUfPrestacao(notaTerceirosGerada.getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
        notaTerceirosGerada.setCidadePrestacao(notaTerceirosGerada.getUnidadeFatFornecedor().getEndereco().getCidade());
        setNumeroItemNotaTerceiros();
        procurarModelosFiscaisNotaTerceiros();
    }

    /**
     * The supplier's CNPJ and state registration come from its person complement and default to
     * empty strings when absent. For each item the first model found is applied along with its
     * financial flag; a null or empty result leaves the item unchanged without a message, and a
     * lookup error is shown before moving on to the next item.
     */
    private void procurarModelosFiscaisNotaTerceiros() {
        String cnpjCPF = "";
        String inscEstadual = "";
        if (notaTerceirosGerada.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento() != null) {
            cnpjCPF = notaTerceirosGerada.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj();
            cnpjCPF = cnpjCPF != null ? cnpjCPF : "";
            inscEstadual = notaTerceirosGerada.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getInscEst();
            inscEstadual = inscEstadual != null ? inscEstadual : "";
        }
        for (ItemNotaTerceiros ip : notaTerceirosGerada.getItemNotaTerceiros()) {
            try {
                List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(
                        ip.getNaturezaOperacao(), ip.getProduto(),
                        ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual,
                        ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa(),
                        ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento() != null ? ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa() : null, StaticObjects.getLogedEmpresa());
                if (dados != null) {
                    if (!dados.isEmpty()) {
                        ip.setModeloFiscal((ModeloFiscal) (dados.get(0)));
                        ip.setGerarFinanceiro(ip.getModeloFiscal().getGerarFinanceiro());
                    }
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao procurar os modelos fiscais.");
            } catch (ExceptionModeloFiscalNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Puts together the DevolucaoVendas, reusing the wizard's record when present, and hands it to
     * the core service operation salvarDevolucaoVendas. The write-off dialog runs before the
     * service call, so cancelling it aborts without saving. Afterwards the note, write-off and
     * commission identifiers from the returned record are listed in one message.
     */
    private void salvarDevolucaoVendas(HashMap h) throws ExceptionService, FrameDependenceException, ExceptionGeracaoTitulos {
        DevolucaoVendas vo = null;
        if (devolucaoVendas != null) {
            vo = devolucaoVendas;
        } else {
            vo = new DevolucaoVendas();
            vo.setDataCadastro(new Date());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setTipoDevolucao(tipoDevolucao);
        }
        vo.setNotaPropriaGerada(notaPropriaGerada);
        vo.setNotaTerceirosGerada(notaTerceirosGerada);
        // The order of these two calls matters: each one, when its source list is non-empty,
        // resets the other kind of link list on vo, and the second also overwrites the observation
        // written by the first. With both kinds of returned notes, only the third-party links and
        // text remain.
        vo.setNotasPropriaDevolvida(getNotasPropriasDevolvida(vo));
        vo.setNotasTerceirosDevolvida(getNotasTerceirosDevolvida(vo));
        vo.setDevolucaoItens(getItensNotaDevolucao(vo));
        vo.setGerarLancamentoEstornoComissao(gerarLancEstornoComissao);
        vo.setDataLancamentoEstornoComissao(dataLancEstornoComissao);
        vo.setGerarTituloBaixaDevolucao(gerarBaixaDevolucao);
        vo.setRespeitarAliquotaPisCofinsDevolucao((Short) h.get("respeitarAliquotaPisCofinsDevolucao"));
        vo.setRespeitarAliquotaIcmsDevolucao((Short) h.get("respeitarAliquotaIcmsDevolucao"));
        vo.setRespeitarAliquotaIpiDevolucao((Short) h.get("respeitarAliquotaIpiDevolucao"));
        vo.setDevolucaoTroca((Short) h.get("devolucaoTroca"));
        vo.setTipoBaixaDevolucao((Short) h.get("tipoBaixaDevolucao"));
        vo.setRespeitarPlanoContaClienteFornecedor((Short) h.get("respeitarPlanoConta"));
        // The account options are taken only when respeitarPlanoConta is 1; the flag must be
        // present, since equals is called on it.
        if (vo.getRespeitarPlanoContaClienteFornecedor().equals((short) 1)) {
            vo.setPlanoConta((PlanoConta) h.get("planoConta"));
            vo.setPlanoContaAntecipacao((PlanoConta) h.get("planoContaAntecipacao"));
        }
        vo.setClassificacaoVendas((ClassificacaoVendas) h.get("classificacaoVendas"));
        vo.setNaoGerarLancAdicional((Short) h.get("naoGerarLancAdicional"));
        // Runs after the link and item lists are set, because the write-off values are computed
        // from them.
        if (gerarBaixaDevolucao.equals((short) 1)) {
            setValoresTituloBaixaDevolucao(vo);
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("devolucaoVendas", vo);
        r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        // The record returned by the service replaces vo, and the summary below reads its
        // identifiers from that record.
        vo = (DevolucaoVendas) CoreServiceFactory.getServiceDevolucaoVendas().execute(r, "salvarDevolucaoVendas");
        StringBuilder sb = new StringBuilder();
        if (vo.getNotaTerceirosGerada() != null) {
            sb.append("Nota de Terceiros salva com sucesso!\n");
            sb.append("Id. Devolução: ").append(vo.getIdentificador()).append("\n");
            sb.append("Id. Nota: ").append(vo.getNotaTerceirosGerada().getIdentificador());
            sb.append("   Nr. Nota: ").append(vo.getNotaTerceirosGerada().getNumeroNota());
            sb.append("   Série Nota: ").append(vo.getNotaTerceirosGerada().getSerie());
        }
        if (vo.getNotaPropriaGerada() != null) {
            sb.append("Nota Própria de Devolução salva com sucesso!\n");
            sb.append("Id. Devolução: ").append(vo.getIdentificador()).append("\n");
            sb.append("Id. Nota: ").append(vo.getNotaPropriaGerada().getIdentificador());
            sb.append("   Nr. Nota: ").append(vo.getNotaPropriaGerada().getNumeroNota());
            sb.append("   Série Nota: ").append(vo.getNotaPropriaGerada().getSerie());
        }
        if (vo.getGrupoDeBaixa() != null) {
            sb.append("\n");
            sb.append("Baixa de Título: ").append(vo.getGrupoDeBaixa().getIdentificador());
        }
        // Commission entry identifiers are joined with commas and no trailing comma; with three
        // entries the text reads like 12,15,18.
        if (vo.getLancamentosComissao() != null && !vo.getLancamentosComissao().isEmpty()) {
            sb.append("\n");
            sb.append("Lancamento Comissão: ");
            int cont = vo.getLancamentosComissao().size();
            int cont2 = 1;
            for (DevolucaoVendasLancComissao d : vo.getLancamentosComissao()) {
                if (cont == cont2) {
                    sb.append(d.getLancamentoComissaoRepresentante().getIdentificador());
                } else {
                    sb.append(d.getLancamentoComissaoRepresentante().getIdentificador());
                    sb.append(",");
                }
                cont2++;
            }
        }
        // For own notes this reminder appears before the summary message.
        if (vo.getNotaPropriaGerada() != null) {
            DialogsHelper.showInfo("Primeiro, confira a nota fiscal gerada no recurso 228-Nota Fiscal Própria antes de enviar para a Sefaz!");
        }

        DialogsHelper.showInfo(sb.toString());
    }

    /**
     * Builds one link row per returned third-party note and a text such as "Notas Terceiros
     * Devolvidas: 101, 102." listing their numbers, with a period after the last one.
     */
    private List<DevolucaoVendasNFTerceiros> getNotasTerceirosDevolvida(final DevolucaoVendas vo) {
        List<DevolucaoVendasNFTerceiros> notas = new ArrayList<DevolucaoVendasNFTerceiros>();
        StringBuilder sb = new StringBuilder();
        sb.append("Notas Terceiros Devolvidas: ");
        int count = 1;
        for (NotaFiscalTerceiros n : notasTerceirosDevolvidas) {
            DevolucaoVendasNFTerceiros d = new DevolucaoVendasNFTerceiros();
            d.setDevolucaoVendas(vo);
            d.setNotaFiscalTerceiros(n);
            notas.add(d);
            sb.append(n.getNumeroNota().toString());
            if (count == notasTerceirosDevolvidas.size()) {
                sb.append(".");
            } else {
                sb.append(", ");
            }
            count++;
        }
        //----Coloca o número das notas devolvidas em Observação da nota gerada.---//
        if (notasTerceirosDevolvidas != null && !notasTerceirosDevolvidas.isEmpty()) {
            vo.setNotasPropriaDevolvida(new ArrayList<DevolucaoVendasNFPropria>());
            if (notaPropriaGerada != null) {
                notaPropriaGerada.setObservacao(sb.toString());
            } else if (notaTerceirosGerada != null) {
                notaTerceirosGerada.setObservacao(sb.toString());
            }
        }
        return notas;
    }

    /**
     * Own-note counterpart: link rows plus a text such as "Notas Proprias Devolvidas: 55, 56."
     * built the same way.
     */
    private List<DevolucaoVendasNFPropria> getNotasPropriasDevolvida(final DevolucaoVendas vo) {
        List<DevolucaoVendasNFPropria> notas = new ArrayList<DevolucaoVendasNFPropria>();
        StringBuilder sb = new StringBuilder();
        sb.append("Notas Proprias Devolvidas: ");
        int count = 1;
        for (NotaFiscalPropria n : notasPropriasDevolvidas) {
            DevolucaoVendasNFPropria d = new DevolucaoVendasNFPropria();
            d.setDevolucaoVendas(vo);
            d.setNotaFiscalPropria(n);
            notas.add(d);
            sb.append(n.getNumeroNota().toString());
            if (count == notasPropriasDevolvidas.size()) {
                sb.append(".");
            } else {
                sb.append(", ");
            }
            count++;
        }
        //----Coloca o número das notas devolvidas em Observação da nota gerada.---//
        if (notasPropriasDevolvidas != null && !notasPropriasDevolvidas.isEmpty()) {
            vo.setNotasTerceirosDevolvida(new ArrayList<DevolucaoVendasNFTerceiros>());
            if (notaPropriaGerada != null) {
                notaPropriaGerada.setObservacao(sb.toString());
            } else if (notaTerceirosGerada != null) {
                notaTerceirosGerada.setObservacao(sb.toString());
            }
        }
        return notas;
    }

    /**
     * Only sets the back-reference on each return line; the list returned is the same one held in
     * itensDevolvidos.
     */
    private List<DevolucaoVendasItens> getItensNotaDevolucao(final DevolucaoVendas vo) {
        for (DevolucaoVendasItens i : itensDevolvidos) {
            i.setDevolucaoVendas(vo);
        }
        return itensDevolvidos;
    }

    /**
     * Numbers the items and then picks a fiscal model for each one.
     */
    private void preencherDadosNotaPropria() {
        setNumeroItemNotaPropria();
        procurarModelosFiscais();
    }

    /**
     * For every item, looks up models by the note's operation nature, the product, the client
     * unit's state, CNPJ, state registration, category and SUFRAMA flag, and takes the first. The
     * CNPJ comes from the client's person complement and the state registration from the billing
     * unit, both empty when the complement is missing. An empty result shows a message per item
     * and leaves the item's model as it was, which isValidNext then reports if it is null.
     */
    private void procurarModelosFiscais() {
        for (ItemNotaFiscalPropria i : notaPropriaGerada.getItensNotaPropria()) {
            if ((notaPropriaGerada.getNaturezaOperacao() != null && notaPropriaGerada.getNaturezaOperacao() != null)) {
                String cnpjCPF = "";
                String inscEstadual = "";
                if (notaPropriaGerada.getUnidadeFatCliente().getCliente().getPessoa().getComplemento() != null) {
                    cnpjCPF = notaPropriaGerada.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj() != null ? notaPropriaGerada.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj() : "";
                    inscEstadual = notaPropriaGerada.getUnidadeFatCliente().getInscricaoEstadual() != null ? notaPropriaGerada.getUnidadeFatCliente().getInscricaoEstadual() : "";
                }
                try {
                    List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(
                            notaPropriaGerada.getNaturezaOperacao(), i.getProduto(),
                            notaPropriaGerada.getUnidadeFatCliente().getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual,
                            notaPropriaGerada.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                            notaPropriaGerada.getUnidadeFatCliente().getCliente().getPessoa().getComplemento() != null ? notaPropriaGerada.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa() : null, StaticObjects.getLogedEmpresa());
                    if (dados == null || dados.isEmpty()) {
                        DialogsHelper.showInfo("Nenhum modelo fiscal encontrado de acordo com o produto, pessoa e natureza de operação.");
                    } else {
                        i.setModeloFiscal((ModeloFiscal) (dados.get(0)));
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao procurar os modelos fiscais.");
                } catch (ExceptionModeloFiscalNotFound ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        }
    }

    /**
     * Note-level accessory values are all passed as zero, so the per-item values set earlier are
     * what get apportioned. Any failure here is logged and thrown, so closePanel shows it and does
     * not save.
     */
    void ratearValoresAcessoriosNotaPropria(List itens) throws ExceptionService {
        try {
            new CalculosImpFiscaisNotaPropria().ratearValoresAcessorios(itens, 0.0, 0.0, (short) 0, 0.0, 0.0, (short) 0, 0.0, 0.0, (short) 0, 0.0, 0.0, (short) 0);
            // Apportioning runs first so the tax calculations see the per-item accessory values;
            // the ICMS sharing date is computed once and passed to both the fiscal and the
            // estimated calculation, and totals are taken last from the calculated items.
            Date dataPartilhaIcms = getDataPartilhaIcms();
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), notaPropriaGerada.getUnidadeFatCliente(), notaPropriaGerada.getSituacaoDocumento(), StaticObjects.getLogedEmpresa(),
                    notaPropriaGerada.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), dataPartilhaIcms, StaticObjects.getEmpresaContabil());
            new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), notaPropriaGerada.getUnidadeFatCliente(), notaPropriaGerada.getSituacaoDocumento(), StaticObjects.getLogedEmpresa(),
                    notaPropriaGerada.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), dataPartilhaIcms, StaticObjects.getEmpresaContabil());
            calcularTotalizadoresItensNotaPropria(itens);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao calcular os valores da nota.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Defaults to the current date. When the note's finality is 4 and it references own notes, the
     * emission date of the first referenced note is used, provided that note is set.
     */
    private Date getDataPartilhaIcms() {
        Date data = new Date();
        if (notaPropriaGerada.getFinalidadeEmissao().equals((short) 4) && notaPropriaGerada.getGrupoDocumentosRefPR() != null) {
            GrupoDocumentosRefPR g = notaPropriaGerada.getGrupoDocumentosRefPR();
            if (g != null && g.getNotasProprias() != null && !g.getNotasProprias().isEmpty()) {
                if (((DocumentosRefNFPropriaPR) g.getNotasProprias().get(0)).getNotaFiscalPropria() != null) {
                    data = ((DocumentosRefNFPropriaPR) g.getNotasProprias().get(0)).getNotaFiscalPropria().getDataEmissaoNota();
                }
            }
        }
        return data;
    }

    /**
     * Copies each total from the utility's result map into the note's values object by key; a key
     * missing from the map leaves a null in the matching field.
     */
    public void calcularTotalizadoresItensNotaPropria(List<ItemNotaFiscalPropria> itensNotaPropria) {
        CoreUtilityFactory.getUtilityNotaFiscalPropria();
        HashMap h = UtilityNotaFiscalPropria.calcularTotalizadores(itensNotaPropria);
        ValoresNfPropria v = notaPropriaGerada.getValoresNfPropria();
        v.setValorPis((Double) h.get("vlrPis"));
        v.setValorSestSenat((Double) h.get("vlrSestSenat"));
        v.setValorCofins((Double) h.get("vlrCofins"));
        v.setValorContSoc((Double) h.get("vlrContSoc"));
        v.setValorIcmsSa((Double) h.get("vlrIcmsSA"));
        v.setValorProduto((Double) h.get("vlrProduto"));
        v.setValorServico((Double) h.get("vlrServico"));
        v.setValorFrete((Double) h.get("vlrFrete"));
        v.setValorSeguro((Double) h.get("vlrSeguro"));
        v.setValorDesconto((Double) h.get("vlrDesconto"));
        v.setValorDespAcess((Double) h.get("vlrDespAcess"));
        v.setValorIcmsTributado((Double) h.get("vlrIcmsTrib"));
        v.setValorIcms((Double) h.get("vlrIcms"));
        v.setValorIcmsIsento((Double) h.get("vlrIcmsIsento"));
        v.setValorIss((Double) h.get("vlrIss"));
        v.setValorIcmsOutros((Double) h.get("vlrIcmsOutros"));
        v.setValorIcmsSt((Double) h.get("vlrIcmsSt"));
        v.setValorIpiTributado((Double) h.get("bcIpi"));
        v.setValorIrrf((Double) h.get("vlrIrrf"));
        v.setValorInss((Double) h.get("vlrInss"));
        v.setValorTotal((Double) h.get("vlrTotal"));
        v.setValorIpiIndustria((Double) h.get("vlrIpiInd"));
        v.setValorIpiIsento((Double) h.get("vlrIpiIsento"));
        v.setValorIpiOutros((Double) h.get("vlrIpiOutros"));
        v.setBcIcmsSt((Double) h.get("bcIcmsSt"));
        v.setValorIcmsIsento((Double) h.get("vlrIcmsIsento"));
        v.setValorIcmsOutros((Double) h.get("vlrIcmsOutros"));
        v.setValorFunrural((Double) h.get("vlrFunrural"));
        v.setValorOutros((Double) h.get("vlrOutros"));
        v.setValorLei10833((Double) h.get("vlrLei10833"));
        v.setValorIpiComercio((Double) h.get("vlrIpiComercio"));
        v.setValorPisSt((Double) h.get("vlrPisST"));
        v.setValorCofinsSt((Double) h.get("vlrCofinsSt"));
        v.setVrBcCofins((Double) h.get("valorBcCofins"));
        v.setVrBcPis((Double) h.get("vlrBCPis"));
        v.setValorImpImportacao((Double) h.get("valorImpImportacao"));
        v.setValorEstImpostos((Double) h.get("vlrEstimadoImp"));
        v.setAliquotaEstImpostos((Double) h.get("aliqEstimadaImp"));
        v.setValorFCP((Double) h.get("valorFCP"));
        v.setValorFCPSt((Double) h.get("valorFCPSt"));
        v.setValorFCPStRetido((Double) h.get("valorFCPStRetido"));
    }

    /**
     * Without an operation nature the fiscal books are left as they were.
     */
    private void calcularLivrosFiscaisNotaProprias() throws ExceptionAvaliadorExpressoes {
        NaturezaOperacao nat = notaPropriaGerada.getNaturezaOperacao();
        if (nat != null) {
            notaPropriaGerada.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(notaPropriaGerada.getItensNotaPropria(), new ArrayList(), notaPropriaGerada.getModeloDocFiscal(), notaPropriaGerada.getSituacaoDocumento()));
        }
    }

    /**
     * Appends a new payment entry before creating titles, so every call adds one more entry; the
     * payment list on the note must already exist. Title generation errors are rethrown as
     * ExceptionService for closePanel to show.
     */
    public void criarTitulos() throws ExceptionService {
        try {
            notaPropriaGerada.getInfPagamentoNfPropria().add(getInfPagamentoNfPropria());
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(notaPropriaGerada, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaFinanceiro(), StaticObjects.getEmpresaContabil());
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * The emitter state comes from the note's company and the receiver state from the client
     * billing unit; each item's text replaces whatever it held before.
     */
    private void criarInfAdicItemSistema() {
        for (ItemNotaFiscalPropria i : notaPropriaGerada.getItensNotaPropria()) {
            i.setInfAdicionalItemSistema(getInfAdItemSistema(i, i.getNotaFiscalPropria().getEmpresa().getPessoa().getEndereco().getCidade().getUf(), i.getNotaFiscalPropria().getUnidadeFatCliente().getEndereco().getCidade().getUf()));
        }
    }

    /**
     * Sums the open balances of the given titles; an empty list gives 0.0.
     */
    private Double getSaldosTitulo(List<Titulo> titulos) {
        Double saldos = 0.0;
        for (Titulo t : titulos) {
            saldos += t.getValorSaldo();
        }
        return saldos;
    }

    /**
     * Works out how much of the original titles this return covers and lets the user confirm it.
     * For each returned note, its returned lines are prorated by quantity: returning 3 of 10 units
     * of an item worth 500.00 adds 150.00. totalTitulos sums the face value of that note's titles,
     * and the open balance comes from the same titles. A null from the dialog means cancel and
     * raises ExceptionService, which stops the save.
     */
    private void setValoresTituloBaixaDevolucao(DevolucaoVendas vo) throws FrameDependenceException, ExceptionService {
        List<Titulo> titulos = new ArrayList<Titulo>();
        Double valorTotalBaixa = 0.0;
        Double totalTitulos = 0.0;
        for (DevolucaoVendasNFPropria d : vo.getNotasPropriaDevolvida()) {
            NotaFiscalPropria n = d.getNotaFiscalPropria();
            for (DevolucaoVendasItens i : vo.getDevolucaoItens()) {
                if (i.getItemNotaPropria() != null) {
                    if (i.getItemNotaPropria().getNotaFiscalPropria().getIdentificador().equals(n.getIdentificador())) {
                        Double qtdeDevolver = i.getQtdeDevolver();
                        Double qtdeTotalItem = i.getItemNotaPropria().getQuantidadeTotal();
                        Double valorTotalItem = i.getItemNotaPropria().getItemNotaLivroFiscal().getValorTotal();
                        valorTotalBaixa += ((qtdeDevolver * valorTotalItem) / qtdeTotalItem);
                    }
                }
            }
            for (InfPagamentoNfPropria i : n.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    totalTitulos += t.getValor();
                }
            }
            titulos.addAll(getTitulosAllNFePropria(n));
        }
        for (DevolucaoVendasNFTerceiros d : vo.getNotasTerceirosDevolvida()) {
            NotaFiscalTerceiros n = d.getNotaFiscalTerceiros();
            for (DevolucaoVendasItens i : vo.getDevolucaoItens()) {
                if (i.getItemNotaTerceiros() != null) {
                    if (i.getItemNotaTerceiros().getNotaFiscalTerceiros().getIdentificador().equals(n.getIdentificador())) {
                        Double qtdeDevolver = i.getQtdeDevolver();
                        // Third-party quantities are converted with the item's factor first: 5
                        // boxes with factor 12 count as 60 units, so returning 6 units of an item
                        // worth 300.00 adds 30.00.
                        Double qtdeTotalItem = i.getItemNotaTerceiros().getQuantidadeTotal() * i.getItemNotaTerceiros().getFatorConversao();
                        Double valorTotalItem = i.getItemNotaTerceiros().getItemNotaLivroFiscal().getValorTotal();
                        valorTotalBaixa += ((qtdeDevolver * valorTotalItem) / qtdeTotalItem);
                    }
                }
            }
            for (InfPagamentoNfTerceiros i : n.getInfPagamentoNfTerceiros()) {
                for (Titulo t : i.getTitulos()) {
                    totalTitulos += t.getValor();
                }
            }
            titulos.addAll(getTitulosAllNFeTerceiros(n));
        }
        Double vrSaldosAberto = getSaldosTitulo(titulos);
        vo = DadosBaixaTituloFrame.openDialog(vo, valorTotalBaixa, vrSaldosAberto, totalTitulos, StaticObjects.getEmpresaContabil(), StaticObjects.getOpcaoFinanceira(), titulos, StaticObjects.getOpcoesContabeis());
        if (vo == null) {
            throw new ExceptionService("Operação cancelada!");
        }
    }

    /**
     * Numbers items from 1 in list order, replacing any earlier numbering.
     */
    private void setNumeroItemNotaTerceiros() {
        int cont = 1;
        for (ItemNotaTerceiros i : notaTerceirosGerada.getItemNotaTerceiros()) {
            i.setNumeroItem(cont);
            cont++;
        }
    }

    /**
     * Same 1-based numbering for own-note items.
     */
    private void setNumeroItemNotaPropria() {
        int cont = 1;
        for (ItemNotaFiscalPropria i : notaPropriaGerada.getItensNotaPropria()) {
            i.setNumeroItem(cont);
            cont++;
        }
    }

    /**
     * Only runs for a non-blank NF-e key. If a third-party note with the same key is already
     * stored the user may still continue; any answer other than yes throws, which ends the save
     * before any recalculation.
     */
    private void verificaSeNotaTerceirosExiste() throws ExceptionService {
        if (notaTerceirosGerada != null && (notaTerceirosGerada.getChaveNFE() != null && notaTerceirosGerada.getChaveNFE().trim().length() > 0)) {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().getVOClass());
            bc.and().equal("chaveNFE", notaTerceirosGerada.getChaveNFE());
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) CoreService.executeSearchUniqueResult(bc);
            if (nota != null) {
                int question = DialogsHelper.showQuestion("Já existe uma nota de terceiros cadastrada com essa chave: " + notaTerceirosGerada.getChaveNFE() + ". Deseja continuar mesmo assim?");
                if (question != JOptionPane.YES_OPTION) {
                    throw new ExceptionService("Nota Fiscal já cadastrada no sistema");
                }
            }
        }
    }

    /**
     * Flattens all titles of every payment entry of the note; a null note gives an empty list.
     */
    private List<Titulo> getTitulosAllNFePropria(NotaFiscalPropria vo) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        if (vo != null) {
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }
        return titulos;
    }

    /**
     * Same flattening for a third-party note.
     */
    private List<Titulo> getTitulosAllNFeTerceiros(NotaFiscalTerceiros vo) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        if (vo != null) {
            for (InfPagamentoNfTerceiros i : vo.getInfPagamentoNfTerceiros()) {
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }
        return titulos;
    }

    /**
     * The payment entry uses the means of payment found by findMeioPagamentoSemPagamento; its NF-e
     * payment type is copied only when one was found, otherwise it stays unset.
     */
    private InfPagamentoNfPropria getInfPagamentoNfPropria() {
        InfPagamentoNfPropria i = new InfPagamentoNfPropria();
        i.setMeioPagamento(findMeioPagamentoSemPagamento());
        i.setNotaFiscalPropria(notaPropriaGerada);
        if (i.getMeioPagamento() != null) {
            i.setTipoPagamentoNFe(i.getMeioPagamento().getTipoPagamentoNFe());
        }
        return i;
    }

    /**
     * Searches for the single means of payment whose NF-e payment type code is 90. A search error
     * is shown and yields null, which getInfPagamentoNfPropria accepts.
     */
    private MeioPagamento findMeioPagamentoSemPagamento() {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOMeioPagamento().getVOClass());
            b.and().equal("tipoPagamentoNFe.codigo", "90");
            MeioPagamento meioPagamento = (MeioPagamento) Service.executeSearchUniqueResult(b);
            return meioPagamento;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Pagamento NFe. Consulte o suporte técnico!");
        }
        return null;
    }

    public void objectChanged(Object change, Object source) {
    }

    /**
     * Stores the search field's pick as the selected item's relationship. The cast assumes
     * third-party rows, which holds because the field is shown only on that path; with no row
     * selected an error asks for one.
     */
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlMarketing)) {
            if (tblProdutos.getSelectedObject() != null) {
                ItemNotaTerceiros vo = (ItemNotaTerceiros) tblProdutos.getSelectedObject();
                vo.setRelacionamentoPessoa((RelacionamentoPessoa) pnlMarketing.getCurrentObject());
            } else {
                DialogsHelper.showError("Primeiro, selecione um Item da Nota de Terceiros!");
            }
        }
    }

    /**
     * Integrates the own note with accounting when the company's lancNotaPropria setting is 0,
     * otherwise the third-party note when lancNotaTerceiros is 0; the own note is tested first,
     * and when neither condition holds no lot is created.
     */
    private void criarLoteContabil() throws ExceptionService {
        if (notaPropriaGerada != null && StaticObjects.getEmpresaContabil().getLancNotaPropria().equals((short) 0)) {
            LoteContabil loteContabil = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalPropria(notaPropriaGerada);
            notaPropriaGerada.setLoteContabil(loteContabil);
        } else if (notaTerceirosGerada != null && StaticObjects.getEmpresaContabil().getLancNotaTerceiros().equals((short) 0)) {
            LoteContabil loteContabil = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalTerceiros(notaTerceirosGerada);
            notaTerceirosGerada.setLoteContabil(loteContabil);
        }
    }

    /**
     * Only models with opcaoContabilizacao 1 use the parametrization. When the model lists
     * operation natures, an empty credit account is filled from the parametrization's credit
     * account, else from the product if the parametrization says so; in every other case,
     * including an item that already has one, the supplier's account is used. Without natures,
     * only the parametrization or the product can set it. Debit and management accounts follow the
     * parametrization the same way.
     */
    private void setDadosContabeisNotaTerceiros(ItemNotaTerceiros i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        if (modeloFiscal.getOpcaoContabilizacao() != null && modeloFiscal.getOpcaoContabilizacao() == 1) {
            ParametrizacaoCtbModFiscal p = findParametrizacaoCtbModFiscalNotaTerceiros(i);
            NaturezaOperacaoModFiscal n = new NaturezaOperacaoModFiscal();
            if (modeloFiscal.getNaturezaOperacao() != null && !modeloFiscal.getNaturezaOperacao().isEmpty()) {
                n = (NaturezaOperacaoModFiscal) modeloFiscal.getNaturezaOperacao().get(0);
                if (i.getPlanoContaCred() == null && p != null && p.getPlanoContaCredora() != null) {
                    i.setPlanoContaCred(p.getPlanoContaCredora());
                } else if (i.getPlanoContaCred() == null && p != null && (p.getRespeitarPlanoContaProdutoCredor().equals((short) 1))) {
                    i.setPlanoContaCred(i.getProduto().getPlanoConta());
                } else {
                    i.setPlanoContaCred(i.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPlanoConta());
                }
            } else {
                if (p != null && p.getPlanoContaCredora() != null) {
                    i.setPlanoContaCred(p.getPlanoContaCredora());
                } else if (p != null && (p.getRespeitarPlanoContaProdutoCredor().equals((short) 1))) {
                    i.setPlanoContaCred(i.getProduto().getPlanoConta());
                }
            }
            if (p != null && p.getPlanoContaDevedora() != null) {
                i.setPlanoContaDeb(p.getPlanoContaDevedora());
            } else if (p != null && (p.getRespeitarPlanoContaProdutoDevedor().equals((short) 1))) {
                i.setPlanoContaDeb(i.getProduto().getPlanoConta());
            }
            if (p != null && p.getPlanoContaGerencial() != null) {
                i.setPlanoContaGerencial(p.getPlanoContaGerencial());
            }
        }
        // Any item still without a management account, whatever the option, takes the product's.
        if (i.getPlanoContaGerencial() == null) {
            i.setPlanoContaGerencial(i.getProduto().getPlanoContaGerencial());
        }

    }

    /**
     * Returns null after logging when the lookup fails or finds nothing, so the caller treats the
     * item as having no parametrization.
     */
    private ParametrizacaoCtbModFiscal findParametrizacaoCtbModFiscalNotaTerceiros(ItemNotaTerceiros i) {
        try {
            return UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(i.getNotaFiscalTerceiros().getEmpresa().getEmpresaDados().getGrupoEmpresa(), i.getNaturezaOperacao(), i.getProduto().getSubEspecie(), i.getModeloFiscal());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            logger.error(ex.getMessage());
        }
        return null;

    }

    /**
     * Merges the distinct observations of all item models into the note's list. An observation
     * already present, compared by its ObsFaturamento, is kept; a missing one is added with its
     * text built by ObsFaturamentoUtilities for this note. Existing entries visited during the
     * search get the note back-reference.
     */
    private void atualizarObservacoesNotaPropria() {
        List observacoesNota = notaPropriaGerada.getObservacaoNota();
        HashSet observacoes = new HashSet();
        observacoes = getObservacoesModFiscal();
        if (observacoesNota == null) {
            observacoesNota = new ArrayList();
        }
        boolean achou = false;
        for (Object o : observacoes) {
            ObsFaturamento obs = (ObsFaturamento) o;
            for (Object ob : observacoesNota) {
                ObservacaoNotaPropria obo = (ObservacaoNotaPropria) ob;
                obo.setNotaFiscalPropria(notaPropriaGerada);
                if (obo.getObsFaturamento().equals(obs)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ObservacaoNotaPropria bo = new ObservacaoNotaPropria();
                bo.setObsFaturamento(obs);
                bo.setConteudo(ObsFaturamentoUtilities.buildOBS(obs.getObservacao(), notaPropriaGerada));
                bo.setNotaFiscalPropria(notaPropriaGerada);
                observacoesNota.add(bo);
            }
            achou = false;
        }
        notaPropriaGerada.setObservacaoNota(observacoesNota);
    }

    /**
     * Collects model observations from every item into a set, so an observation shared by several
     * models is added once. Every item must have a model.
     */
    private HashSet getObservacoesModFiscal() {
        List itens = notaPropriaGerada.getItensNotaPropria();
        HashSet observacoesModFiscal = new HashSet();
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
     * Same merge for the observations meant for the tax authority, except that new entries take
     * the observation text as is and existing entries are left untouched.
     */
    public void atualizarObservacoesIntFisco() {
        List observacoesOrdemCompra = notaPropriaGerada.getObservacaoIntFiscalNotaFiscalPropria();
        HashSet observacoesModFiscal = getObservacoesModFiscalIntFisco();
        if (observacoesOrdemCompra == null) {
            observacoesOrdemCompra = new ArrayList();
        }
        boolean achou = false;
        for (Object o : observacoesModFiscal) {
            ObsFaturamento obs = (ObsFaturamento) o;
            for (Object ob : observacoesOrdemCompra) {
                ObservacaoIntFiscalNotaFiscalPropria obo = (ObservacaoIntFiscalNotaFiscalPropria) ob;
                if (obo.getObsFaturamento().equals(obs)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ObservacaoIntFiscalNotaFiscalPropria bo = new ObservacaoIntFiscalNotaFiscalPropria();
                bo.setObsFaturamento(obs);
                bo.setConteudo(obs.getObservacao());
                bo.setNotaFiscalPropria(notaPropriaGerada);
                observacoesOrdemCompra.add(bo);
            }
            achou = false;
        }
        notaPropriaGerada.setObservacaoIntFiscalNotaFiscalPropria(observacoesOrdemCompra);
    }

    /**
     * Set of tax-authority observations from every item's model, with duplicates removed.
     */
    private HashSet getObservacoesModFiscalIntFisco() {
        List itens = notaPropriaGerada.getItensNotaPropria();
        HashSet observacoesModFiscal = new HashSet();
        if (itens != null) {
            for (Object o : itens) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                if (i.getModeloFiscal().getObservacoesIntFisco() != null) {
                    observacoesModFiscal.addAll(i.getModeloFiscal().getObservacoesIntFisco());
                }
            }
        }
        return observacoesModFiscal;
    }

    /**
     * A right-click on the table opens the edit menu only when a row is already selected; the menu
     * then acts on that selected row.
     */
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(tblProdutos)) {
            if (e.getButton() == MouseEvent.BUTTON3) {
                if (tblProdutos.getSelectedObject() != null) {
                    buildPopUpShowBaixaTitulo(e.getX(), e.getY());
                }
            }
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * A one-entry menu whose action replaces the selected item's product.
     */
    private void buildPopUpShowBaixaTitulo(final int x, final int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem();
        jMenuItem.setText("Editar Produto");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                alterarProduto();
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblProdutos, x, y);

    }

    /**
     * Uses the generated note type to decide how to cast the selected row, own note first, and
     * stores whatever product the dialog returns. The table is repainted in every case so the row
     * shows the new product.
     */
    private void alterarProduto() {
        if (notaPropriaGerada != null) {
            ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) tblProdutos.getSelectedObject();
            if (item != null) {
                Produto produto = AlterarProdutoDevolucaoFrame.showDialog(item.getProduto());
                item.setProduto(produto);
            }
        } else if (notaTerceirosGerada != null) {
            ItemNotaTerceiros item = (ItemNotaTerceiros) tblProdutos.getSelectedObject();
            if (item != null) {
                Produto produto = AlterarProdutoDevolucaoFrame.showDialog(item.getProduto());
                item.setProduto(produto);
            }
        }
        tblProdutos.repaint();
    }
}
