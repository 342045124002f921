/*
 * Turns the order items passed in by the previous wizard step into fiscal note items shown in a
 * table. showPanel keeps the note, the orders and the item map in fields and builds one row per
 * map entry, each with a fiscal model and a manufacturing lot. isValidNext requires a model on
 * each row and a lot on each grade. closePanel copies the rows into the note, fills tax,
 * accounting and stock data for each item in a fixed order, runs both tax calculators and returns
 * the note and orders. closePanel reads those fields, so showPanel with action 1 must come first.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemNFColumnModel;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemNFTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionCFOPNotFound;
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

public class ItemNFPedidoComercioWizardFrame extends JPanel implements WizardInterface, ActionListener {

    private static Logger logger = Logger.getLogger(ItemNFPedidoComercioWizardFrame.class);
    /**
     * Note under construction, received in showPanel; closePanel gives it the table rows as its
     * items and passes it on to the next step.
     */
    private NotaFiscalPropria notaPropria;
    /**
     * Map from a Long key (read as the grade-color id) to the ItemPedidoComercio it came from;
     * each entry becomes exactly one note item with one grade.
     */
    HashMap hashItemPedido;
    /**
     * Order list taken from the previous step and handed on unchanged by closePanel.
     */
    private List<PedidoComercio> pedidos;

    /**
     * Hidden by the constructor, but still wired to actionPerformed through initFields.
     */
    private ContatoButton btnRemoverItens;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane2;
    /**
     * Rows are ItemNotaFiscalPropria objects; closePanel uses whatever rows remain here as the
     * note's items.
     */
    private ContatoTable tblItensPedidoComercio;

    /**
     * Creates new form ItemNFPedidoComercioWizardFrame
     */
    public ItemNFPedidoComercioWizardFrame() {
        // The order matters: initComponents creates the table and button that initTables and
        // initFields then configure, so running either of those first would fail on null fields.
        initComponents();
        initTables();
        initFields();
        btnRemoverItens.setVisible(false);
    }

    private void initTables() {
        // Replaces the placeholder DefaultTableModel set in initComponents with the item model,
        // starting with no rows.
        tblItensPedidoComercio.setModel(new ItemNFTableModel(null));
        tblItensPedidoComercio.setColumnModel(new ItemNFColumnModel());
        tblItensPedidoComercio.setReadWrite();
        tblItensPedidoComercio.setGetOutTableLastCell(false);
        tblItensPedidoComercio.setProcessFocusFirstCell(false);
    }

    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItensPedidoComercio = new ContatoTable();
        btnRemoverItens = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Anchor 23 is GridBagConstraints.FIRST_LINE_START, pinning the empty top panel to the
        // upper-left corner.
        gridBagConstraints.anchor = 23;
        add(contatoPanel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(250, 252));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(250, 252));

        // Placeholder four-column model; initTables overwrites it right after the constructor
        // calls initComponents.
        tblItensPedidoComercio.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItensPedidoComercio);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // Fill 1 is BOTH, and with both weights at 1.0 the table's scroll pane takes up all spare
        // space in its panel.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        btnRemoverItens.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItens.setText("Remover");
        btnRemoverItens.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverItens.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Anchor 20 is PAGE_END, placing the remove button at the bottom centre of its cell.
        gridBagConstraints.anchor = 20;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        add(btnRemoverItens, gridBagConstraints);
    }

    /**
     * Action 1 means arriving from the previous step. Only then are the three map keys read. With
     * any other action, the fields from the earlier call are kept and the rows are built again
     * from the same item map.
     */
    public void showPanel(HashMap hm, int action) throws ContatoWizardException {
        try {
            if (action == 1) {
                //dados vindos do passo anterior
                hashItemPedido = (HashMap) hm.get("hashItensPedido");
                notaPropria = (NotaFiscalPropria) hm.get("notaPropria");
                pedidos = (List<PedidoComercio>) hm.get("pedidos");
            }
            // Any lot or service failure inside the loop stops it before addRows, so none of the
            // items from this call reach the table. The error is logged and shown rather than
            // rethrown, and the step still opens.
            gerarItensNotaPropria(hashItemPedido);
        } catch (ExceptionService | NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only a forward close (action 1) fills the note's items and taxes. Any other action returns
     * an empty map, so nothing flows back to the prior step.
     */
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        if (action == 1) {
            putDadosItemNotaFiscal();
            h.put("notaPropria", notaPropria);
            h.put("pedidos", pedidos);
        }
        return h;
    }

    /**
     * Scans the rows in table order and stops at the first problem with a message. A row with no
     * fiscal model fails first, then any of its grades without a manufacturing lot.
     */
    public boolean isValidNext() throws ContatoWizardException {
        if (tblItensPedidoComercio.getObjects() == null) {
            DialogsHelper.showError("Informe pelo menos um item!");
            return false;
        } else {
            for (Object o : tblItensPedidoComercio.getObjects()) {
                ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) o;
                if (item.getModeloFiscal() == null) {
                    DialogsHelper.showError("Informe o Modelo Fiscal para todos os itens!");
                    return false;
                }
                for (GradeItemNotaFiscalPropria g : item.getGradesNotaFiscalPropria()) {
                    if (g.getLoteFabricacao() == null) {
                        DialogsHelper.showError("Verifique o Lote de Fabricação para todos os itens!");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Going back is always allowed; nothing on this step is checked.
     */
    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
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
     * Builds one note item per map entry, numbered from 1 in the map's iteration order. Each item
     * gets one grade holding the full ordered quantity and a lot chosen by product.
     */
    private void gerarItensNotaPropria(HashMap hashItemPedido) throws ExceptionService, NotFoundLotesException {
// desempacotamos o hash para o array de interlace

        Set set = hashItemPedido.keySet();
        List<ItemNotaFiscalPropria> itens = new ArrayList<ItemNotaFiscalPropria>();
        int cont = 1;

        for (Object o : set) {
            Long idGradeCor = (Long) o;
            // The key is read as the grade-color id and used to fetch the order item for this
            // iteration.
            ItemPedidoComercio itemPedido = (ItemPedidoComercio) hashItemPedido.get(idGradeCor);

            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(notaPropria);
            item.setProduto(itemPedido.getProduto());
            item.setVrProduto(itemPedido.getValorTotal());
            item.setQuantidadeTotal(itemPedido.getQuantidadeTotal());
            // Unit price is derived from the order totals, for example a value of 150.0 for 3
            // units gives 50.0 per unit.
            item.setValorUnitario(item.getVrProduto() / item.getQuantidadeTotal());

            item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
            item.setCentroEstoque(StaticObjects.getOpcoesFaturamento().getCentroEstoqueFat());

            // Indicator 1 and a conversion factor of 1.00, with the product's own unit, keep the
            // quantity in the product's unit.
            item.setIndicadorTotal((short) 1);
            item.setFatorConversao(1.00);
            item.setUnidadeMedida(item.getProduto().getUnidadeMedida());

            item.getItemNotaLivroFiscal().setItemNotaFiscalPropria(item);
            // May be null when no model matches. Then financial and ISS flags stay unset, and
            // isValidNext blocks the step until a model is given.
            item.setModeloFiscal(getModeloFiscalItem(item));
            if (item.getModeloFiscal() != null) {
                item.setGerarFinanceiro(item.getModeloFiscal().getGerarFinanceiro());
                // ISS retention is reduced to 1 when the model has 1 and 0 for any other value,
                // for example a model value of 2 yields 0.
                item.setIssRetido((item.getModeloFiscal().getIssRetido().equals((short) 1)) ? (short) 1 : (short) 0);
            }

            item.setNumeroItem(cont);
            cont++;

            // The grade takes the note's emission date as its entry/exit date and the whole order
            // quantity.
            GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
            g.setDataEntradaSaida(notaPropria.getDataEmissaoNota());
            g.setGradeCor(itemPedido.getGradeCor());
            g.setQuantidade(itemPedido.getQuantidadeTotal());
            g.setItemNotaFiscalPropria(item);

            // The null check comes before the comparison so a missing flag is not unboxed.
            // Products with the flag equal to 1 take their single lot; all others go through
            // findLotesMelhorLoteFab. A NotFoundLotesException from either path ends the loop in
            // showPanel.
            if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                    && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), (short) 1));
            }
            item.getGradesNotaFiscalPropria().add(g);
            itens.add(item);
        }
        tblItensPedidoComercio.addRows(itens, false);
    }

    /**
     * Runs the per-item lookups before the calculators, which read the rates, CFOP and incidences
     * set here. A failure in accounting data is caught per item, so the loop goes on. Any other
     * exception escaping a step lands in the outer catch, which skips the remaining items and both
     * calculators and shows only a generic tax error.
     */
    private void putDadosItemNotaFiscal() {

        try {
            //Set de itens.
            notaPropria.setItensNotaPropria(tblItensPedidoComercio.getObjects());

            //Percorremos a nota para buscar as tributações e planos de conta contábeis.
            for (ItemNotaFiscalPropria i : notaPropria.getItensNotaPropria()) {
                // Each call reads the fiscal model set in gerarItensNotaPropria or edited in the
                // table.
                procurarCFOP(i);
                procurarAliquotaICMS(i);
                procurarPercRedBC(i);
                try {
                    setDadosContabeis(i);
                } catch (ExceptionService | ExceptionParametrizacaoCtbModFiscalNotFound ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
                mostrarDadosIpi(i);
                mostrarDadosIcms(i);
                mostrarDadosIcmsSt(i);
                // mostrarOutrasAliquotas runs after this call and rewrites the PIS and COFINS
                // rates by the model's flags, so its choice is the one that stays.
                mostrarDadosPisCofins(i);
                mostrarOutrasAliquotas(i);
                procurarAliquotaPrevImpostos(i);
                setMovimentacaoFisica(i);
            }

            //Calculamos os impostos.
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(notaPropria.getItensNotaPropria(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), notaPropria.getUnidadeFatCliente(), notaPropria.getSituacaoDocumento(), StaticObjects.getLogedEmpresa(), notaPropria.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), notaPropria.getDataEmissaoNota(), StaticObjects.getEmpresaContabil());
            // Both calculators get the same arguments: the logged company's state as origin, the
            // client's billing unit, the document situation, the final consumer flag, the billing
            // options, the emission date and the accounting company.
            new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(notaPropria.getItensNotaPropria(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), notaPropria.getUnidadeFatCliente(), notaPropria.getSituacaoDocumento(), StaticObjects.getLogedEmpresa(), notaPropria.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), notaPropria.getDataEmissaoNota(), StaticObjects.getEmpresaContabil());
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao calcular os impostos!");
        }
    }

    /**
     * A nature of operation with entry/exit flag 1 uses the outgoing CFOP lookup; any other value
     * uses the incoming one. Both use the company's state as origin and the client's state as
     * destination. When no CFOP is found, a message is shown and the loop in
     * putDadosItemNotaFiscal carries on without a CFOP set by this call.
     */
    private void procurarCFOP(ItemNotaFiscalPropria i) {
        try {
            if (i.getNotaFiscalPropria().getNaturezaOperacao().getEntradaSaida() == 1) {
                i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), i.getNotaFiscalPropria().getUnidadeFatCliente().getEndereco().getCidade().getUf(), i.getModeloFiscal()));
            } else {
                i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), i.getNotaFiscalPropria().getUnidadeFatCliente().getEndereco().getCidade().getUf(), i.getModeloFiscal()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar a CFOP.");
        } catch (ExceptionCFOPNotFound ex) {
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * First stores the company's Simples ICMS rate, with null turned into 0.0. Then the model's
     * rate type decides the ICMS rate: 0 gives 0.0, 2 uses the model's fixed rate, and any other
     * value looks the rate up from the two states and the product through getAliquotaICMS.
     */
    private void procurarAliquotaICMS(ItemNotaFiscalPropria i) {
        i.getItemNotaLivroFiscal().setAliquotaICMSSimples(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        if (i.getItemNotaLivroFiscal().getAliquotaICMSSimples() == null) {
            i.getItemNotaLivroFiscal().setAliquotaICMSSimples(0.0);
        }
        try {
            ModeloFiscal m = i.getModeloFiscal();
            if (i.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() != 0) {
                double alICMS = 0.0;
                if (m.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
                    alICMS = m.getModeloFiscalIcms().getAliquotaIcms();
                } else {
                    // For example, with company and client in the same state the product's
                    // internal rate is used; otherwise the interstate table rate is used, or 0.0
                    // when no pair is found.
                    alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), i.getNotaFiscalPropria().getUnidadeFatCliente().getEndereco().getCidade().getUf(), i.getProduto());
                }
                i.getItemNotaLivroFiscal().setAliquotaIcms(alICMS);
            } else {
                i.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
                //encerra o procedimento se encontrar o fiscal ignorando.
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
        }
    }

    /**
     * The model's base reduction wins only when it is set and above zero. A null or 0 model value
     * falls back to the product's reduction.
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
     * Fills the credit, debit and managerial accounts from the model, product, client, nature of
     * operation and company group. Lookup failures propagate to putDadosItemNotaFiscal, which
     * shows them for this item and moves on.
     */
    private void setDadosContabeis(ItemNotaFiscalPropria i) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
        UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria(i.getModeloFiscal(), i.getProduto(), i.getNotaFiscalPropria().getUnidadeFatCliente().getCliente(), i.getNotaFiscalPropria().getNaturezaOperacao(), i.getNotaFiscalPropria().getEmpresa().getEmpresaDados().getGrupoEmpresa());
        i.setPlanoContaCred(dados.getPlanoContaCred());
        i.setPlanoContaDeb(dados.getPlanoContaDeb());
        i.setPlanoContaGerencial(dados.getPcGerencial());
    }

    /**
     * Incidence comes from the IPI part of the model. The product's class is set first and is
     * replaced by the model's when the model defines one.
     */
    private void mostrarDadosIpi(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();

        i.setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
        i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());
        if (i.getModeloFiscal() != null && i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null) {
            i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
        }
        // Rate type 0 gives 0.0, 1 takes the product's rate and 2 the model's. Any other value
        // keeps the 0.0 it started with.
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

    /**
     * Both values are copied straight from the model's ICMS part, with no fallback to the product.
     */
    private void mostrarDadosIcms(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIcms(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms());
        i.setModalidadeIcms(modeloFiscal.getModeloFiscalIcms().getModalidadeIcms());
    }

    private void mostrarDadosIcmsSt(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
    }

    /**
     * Incidence comes from the model, and the rates from the product. These rates may be zeroed
     * right after by mostrarOutrasAliquotas.
     */
    private void mostrarDadosPisCofins(ItemNotaFiscalPropria i) {
        ModeloFiscal m = i.getModeloFiscal();
        i.setIncidenciaPisCofins(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
        i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
    }

    /**
     * For each withheld or special tax, the product's rate and reduction are used only when the
     * model's type flag is exactly 1. A null or any other flag sets both to 0.0.
     */
    private void mostrarOutrasAliquotas(ItemNotaFiscalPropria i) {
        ModeloFiscal mod = i.getModeloFiscal();
        Produto produto = i.getProduto();

        if ((mod.getTipoIRRF() != null) && (mod.getTipoIRRF() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(produto.getAliquotaIrrf());
            i.getItemNotaLivroFiscal().setPercRedIrrf(produto.getPercRedIrrf());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(0.0);
            i.getItemNotaLivroFiscal().setPercRedIrrf(0.0);
        }
        if ((mod.getTipoINSS() != null) && (mod.getTipoINSS() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaInss(produto.getAliquotaInss());
            i.getItemNotaLivroFiscal().setPercRedBcInss(produto.getPercRedBCINSS());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaInss(0.0);
            i.getItemNotaLivroFiscal().setPercRedBcInss(0.0);
        }
        if ((mod.getTipoFunrural() != null) && (mod.getTipoFunrural() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(produto.getAliquotaFunrural());
            i.getItemNotaLivroFiscal().setPercRedFunrural(produto.getPercRedFunrural());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(0.0);
            i.getItemNotaLivroFiscal().setPercRedFunrural(0.0);
        }
        if ((mod.getTipoLei10833() != null) && (mod.getTipoLei10833() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(produto.getAliquotaLei10833());
            i.getItemNotaLivroFiscal().setPercRedLei10833(produto.getPercRedLei10833());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(0.0);
            i.getItemNotaLivroFiscal().setPercRedLei10833(0.0);
        }
        if ((mod.getTipoCalculoCide() != null) && (mod.getTipoCalculoCide() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(produto.getAliquotaCide());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(0.0);
        }
        if ((mod.getTipoOutros() != null) && (mod.getTipoOutros() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaOutros(produto.getAliquotaOutros());
            i.getItemNotaLivroFiscal().setPercRedOutros(produto.getPercRedOutros());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaOutros(0.0);
            i.getItemNotaLivroFiscal().setPercRedOutros(0.0);
        }
        if ((mod.getTipoContSoc() != null) && (mod.getTipoContSoc() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(produto.getAliquotaContSoc());
            i.getItemNotaLivroFiscal().setPercRedContSoc(produto.getPercRedContSoc());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(0.0);
            i.getItemNotaLivroFiscal().setPercRedContSoc(0.0);
        }

        // ISS follows the opposite rule: the product's rate applies unless the flag is null or 2,
        // so flags 0 and 1 both copy it.
        if ((mod.getIssRetido() != null) && (mod.getIssRetido() != 2)) {
            i.getItemNotaLivroFiscal().setAliquotaIss(produto.getAliquotaIss());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIss(0.0);
        }
        //Pis Normal.
        if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaPis(produto.getAliquotaPis());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPis(0.0);
        }
        //Pis ST.
        if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(produto.getAliquotaPisSt());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(0.0);
        }
        //COFINS Normal.
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCofins(produto.getAliquotaCofins());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofins(0.0);
        }
        //COFINS ST.
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(produto.getAliquotaCofinsSt());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(0.0);
        }
    }

    /**
     * Sends the model's ICMS incidence, the product and the company's state to the tax-forecast
     * service command. The result is stored as the item's estimated tax rate. On a service error
     * the rate is left as it was and a message is shown.
     */
    private void procurarAliquotaPrevImpostos(ItemNotaFiscalPropria i) {
        try {
            Produto produto = i.getProduto();
            IncidenciaIcms incidenciaIcms = i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms();

            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("incidenciaIcms", incidenciaIcms);
            c.setAttribute("produto", produto);
            c.setAttribute("uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());

            Double aliq = (Double) ServiceFactory.getServicePrevisaoImpostosNCMNBM()
                    .execute(c, "pesquisarAliquotaPrevistaImpostos");

            i.getItemNotaLivroFiscal().setAliqImpostosEstimada(aliq);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota estimada de impostos.");
        }
    }

    /**
     * Looks up the accounting setup by company group, nature of operation, product subspecies and
     * model. Either lookup exception is only logged, and null is returned.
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
     * A null product gives 0.0. Equal origin and destination states give the product's internal
     * rate. Otherwise the interstate rate for the pair is returned.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0.0;
        }
        //Se as UF's forem iguais, apenas informa a aliquota interna
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        }
        //Procura a aliquota interestadual entre as UF'S
        return getAliquotaICMS(ufOrigem, ufDestino);
    }

    /**
     * Asks the state service for the origin/destination pair; when no pair is found, the rate is
     * 0.0.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        } else {
            return 0.0;
        }
    }

    /**
     * Every grade of the item takes the model's physical movement flag, so the stock effect
     * follows the chosen model.
     */
    private void setMovimentacaoFisica(ItemNotaFiscalPropria i) {
        for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
            g.setMovimentacaoFisica(i.getModeloFiscal().getMovimentacaoFisica());
        }
    }

    private void initFields() {
        btnRemoverItens.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the remove button is handled; events from any other source are ignored.
        if (e.getSource().equals(btnRemoverItens)) {
            removerItens();
        }
    }

    /**
     * Removing rows here keeps those items out of the note, because closePanel reads the table.
     */
    private void removerItens() {
        tblItensPedidoComercio.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Searches by nature of operation, product, the client's state, CNPJ, state registration,
     * category, SUFRAMA flag and company. The first match is taken. An empty result or a lookup
     * exception gives null, logged without a dialog, so the missing model surfaces later in
     * isValidNext.
     */
    private ModeloFiscal getModeloFiscalItem(ItemNotaFiscalPropria item) {
        try {
            List lista = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(item.getNotaFiscalPropria().getNaturezaOperacao(),
                    item.getProduto(), item.getNotaFiscalPropria().getUnidadeFatCliente().getEndereco().getCidade().getUf(),
                    item.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(),
                    item.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(),
                    item.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                    item.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(),
                    item.getNotaFiscalPropria().getEmpresa());

            if (lista == null || lista.isEmpty()) {
                return null;
            } else {
                return (ModeloFiscal) lista.get(0);
            }
        } catch (ExceptionService | ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

}
