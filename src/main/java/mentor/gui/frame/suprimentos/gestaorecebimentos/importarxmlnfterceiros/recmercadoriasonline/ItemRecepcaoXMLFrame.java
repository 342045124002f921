/*
 * Turns the item list of a third-party NF-e XML into a wizard step where each XML item is linked
 * to open purchase-order grade lines of the chosen supplier. showPanel parses the XML into one map
 * per det element, then links order lines in two passes: first the line named by the item's xPed
 * and nItemPed, then other open lines of the de-para product until the XML quantity is covered.
 * The left table lists the XML items and the right table shows the linked lines of the selected
 * one, with their quantities editable. isValidNext checks that the linked quantities match, and
 * closePanel saves the de-para records, drops zero-quantity lines and hands the items back through
 * the parameter map. The field itensXMLEmAlocacao is shared across these steps so that an order
 * line's remaining quantity is not handed out twice within one note.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemOrdemCompraTableModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemRecepcaoXMLColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemRecepcaoXMLTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ordemcompra.OrdemCompraService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

public class ItemRecepcaoXMLFrame extends JPanel implements WizardInterface {

    private static Logger logger = Logger.getLogger(ItemRecepcaoXMLFrame.class);
    /**
     * Wizard parameters stored by showPanel. closePanel reads its flags from this map and returns
     * it with "itensXML" added, so closePanel needs showPanel to have run first.
     */
    private HashMap param;
    /**
     * Every XML item map being linked, set at the start of getOrdensComprasAbertasPorFornecedor.
     * getQuantidadeAlocadaItensXML scans it so that each item subtracts what the note's other
     * items already took from the same order line.
     */
    private List itensXMLEmAlocacao = new ArrayList();
    /**
     * NF-e namespace passed to every getChild, getChildText and getChildren call below, since the
     * XML elements live in it and a lookup without it would not match them.
     */
    private Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

    public ItemRecepcaoXMLFrame() {
        // Must run before initTable, which replaces the placeholder models on the tables created
        // here.
        initComponents();
        initTable();
        tblItensXML.setProcessFocusFirstCell(false);
        // With no row sorter, rows stay in model order.
        tblItensXML.setRowSorter(null);
    }

    /**
     * Blocks the next step unless, for every XML item, the linked order quantities add up to the
     * XML quantity (to 6 decimal places). Every line with a positive quantity must also use one
     * product, because only one product per supplier code is saved in the de-para.
     */
    private boolean validarDePara() {
        List lista = tblItensXML.getObjects();
        for (Object o : lista) {
            HashMap h = (HashMap) o;
            Double quantidade = (Double) h.get("quantidade");
            String descricaoProduto = (String) h.get("descricaoProduto");
            String codigoProduto = (String) h.get("codigoProduto");
            List<HashMap> itens = (List) h.get("itens");
            // Each XML item is checked on its own and the first mismatch stops the loop. Example:
            // XML quantity 12.5 with linked lines of 10.0, 2.5 and 0.0 sums to 12.5 and passes.
            Double qtdeItensOC = getQuantidadeItensOC(itens);
            if (!quantidade.equals(qtdeItensOC)) {
                DialogsHelper.showError("A quantidade de itens da Ordem de Compra a recepcionar (" + qtdeItensOC + ") é diferente da informada no XML (" + quantidade + ").\n"
                        + "Código: " + codigoProduto + "  Descrição: " + descricaoProduto);
                return false;
            }
            // Holds the product of the first line with a positive quantity; zero-quantity lines
            // are skipped, so they may point at any product.
            Produto produto = null;
            for (HashMap hh : itens) {
                Double qtde = (Double) hh.get("qtdeItemOrdemCompra");
                if (qtde > 0) {
                    GradeItemOrdemCompra itemOC = (GradeItemOrdemCompra) hh.get("gradeItemOrdemCompra");
                    if (produto == null) {
                        produto = itemOC.getItemOrdemCompra().getProduto();
                    }
                    if (!produto.equals(itemOC.getItemOrdemCompra().getProduto())) {
                        DialogsHelper.showError("Não pode haver produtos diferentes para o mesmo código no XML.\n Verifique os produtos do Código: "
                                + codigoProduto + "  Descrição: " + descricaoProduto);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * For each XML item with a de-para record, copies the fiscal model, entry product and
     * operation nature of its first line with a positive quantity and saves the record; the break
     * stops after that first line, so each record is saved at most once. Items whose lines are all
     * zero leave their record unsaved. A service failure stops the remaining saves, shows an error
     * and logs it without stopping closePanel.
     */
    private void saveDePara(List itensXML) {
        try {
            for (Object o : itensXML) {
                HashMap h = (HashMap) o;
                DeParaFornecedorItem d = (DeParaFornecedorItem) h.get("dePara");
                if (d != null) {
                    List<HashMap> itens = (List) h.get("itens");
                    for (HashMap hh : itens) {
                        Double quantidade = (Double) hh.get("qtdeItemOrdemCompra");
                        if (quantidade > 0) {
                            GradeItemOrdemCompra itemOC = (GradeItemOrdemCompra) hh.get("gradeItemOrdemCompra");
                            d.setModeloFiscal(itemOC.getItemOrdemCompra().getModeloFiscal());
                            d.setProdutoEntrada(itemOC.getItemOrdemCompra().getProduto());
                            d.setNaturezaOperacao(itemOC.getItemOrdemCompra().getNaturezaOperacao());
                            Service.simpleSave(DAOFactory.getInstance().getDAODeParaFornecedorItem(), d);
                            break;
                        }
                    }
                }
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao salvar o De Para dos Itens.");
            logger.error(ex.getClass(), ex);
        }
    }

    private void initTable() {
        // After the base model handles a click on the O.C. button, the order-line table is
        // revalidated and told that all its data changed, so it redraws whatever the action
        // altered.
        tblItensXML.setModel(new ItemRecepcaoXMLTableModel(new ArrayList()) {

            @Override
            public void action(JTable arg0, int arg1, int arg2) {
                super.action(arg0, arg1, arg2);
                tblItensOrdemCompra.revalidate();
                ((ItemOrdemCompraTableModel) tblItensOrdemCompra.getModel()).fireTableDataChanged();
            }
        });
        tblItensXML.setColumnModel(new ItemRecepcaoXMLColumnModel());
        tblItensXML.setReadWrite();
        tblItensXML.setGetOutTableLastCell(false);
        tblItensXML.setProcessFocusFirstCell(false);
        // Button column at index 4 labelled "O.C."; its listener is the table model itself, which
        // is why the model subclass above overrides action.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblItensXML, 4, "O.C.");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblItensXML.getModel());
        // Loads the linked order lines ("itens") of the selected XML item into the right-hand
        // table each time the selection changes.
        tblItensXML.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItensXML.getSelectedRow();
                // getSelectedRow gives -1 when no row is selected, and then the right-hand table
                // is left as it is.
                if (index > -1) {
                    HashMap tit = (HashMap) tblItensXML.getSelectedObject();
                    if (tit != null) {
                        List dados = (List) tit.get("itens");
                        tblItensOrdemCompra.addRows(dados, false);
                    }
                }
            }
        });
        // Starts with no rows; the selection listener above fills it.
        tblItensOrdemCompra.setModel(new ItemOrdemCompraTableModel(null));
        tblItensOrdemCompra.setColumnModel(new ItemOrdemCompraColumnModel());
        tblItensOrdemCompra.setReadWrite();
    }

    /**
     * Places the two tables side by side in a GridBagLayout, each spanning 15 columns and 18 rows.
     * The DefaultTableModel placeholders with four empty rows are replaced by initTable.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new JScrollPane();
        tblItensXML = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblItensOrdemCompra = new ContatoTable();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));
        tblItensXML.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblItensXML);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        // Vertical fill and no weight keep the left pane at its preferred width, while the right
        // pane (weight 1.0, fill BOTH) takes all extra space.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(375, 275));
        tblItensOrdemCompra.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane2.setViewportView(tblItensOrdemCompra);

        gridBagConstraints = new GridBagConstraints();
        // Column 15 is where the left pane's 15-column span ends, so the order table sits directly
        // to its right.
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane2, gridBagConstraints);

    }//GEN-END:initComponents

    @Override
    public void showPanel(HashMap parameters, int action) {
        this.param = parameters;
        if (action == 1) {
            try {
                Short respeitarValoresXML = (Short) parameters.get("respeitarValoresXML");
                Short respeitarLoteFabXML = (Short) parameters.get("respeitarLoteFabricacao");
                Short formatarCodigoBarras = (Short) parameters.get("formatarCodigoBarras");
                XMLNfeTerceiros dr = (XMLNfeTerceiros) parameters.get("xml");
                Fornecedor fornecedor = (Fornecedor) parameters.get("fornecedor");
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("xml", dr.getConteudoXML());
                r.setAttribute("sincronizar.cod.produto", parameters.get("sincronizar.cod.produto"));
                r.setAttribute("formatarCodigoBarras", formatarCodigoBarras);
                // The de-para service receives the raw XML plus the code-sync and barcode flags
                // and returns the supplier code mappings that getDeParaFornecedor searches.
                List dePara = (List) ServiceFactory.getServiceDeParaItemEstFornecedor().execute(r, "getDeParaItens");
                List itensXML = getCodigosProdutosXML(dr.getConteudoXML(), dePara, respeitarValoresXML, respeitarLoteFabXML, formatarCodigoBarras);
                // Must run before addRows, because it fills each item's "itens" list with the
                // linked order lines.
                getOrdensComprasAbertasPorFornecedor(fornecedor, itensXML);
                tblItensXML.addRows(itensXML, false);
                // Selecting the first row lets the selection listener show its order lines at
                // once.
                tblItensXML.setSelectRows(0, 0);
            } catch (IOException | JDOMException | ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    @Override
    public HashMap closePanel(int action) {
        HashMap h = param;
        Short respeitarValoresXML = (Short) param.get("respeitarValoresXML");
        Short modoCalculoIcmsSt = (Short) param.get("modoCalculoIcmsSt");
        Short stInfluenciaTotNota = (Short) param.get("stInfluenciaTotNota");
        saveDePara(tblItensXML.getObjects());
        h.put("itensXML", getItensXML(tblItensXML.getObjects(), respeitarValoresXML, modoCalculoIcmsSt, stInfluenciaTotNota));
        return h;
    }

    @Override
    public boolean isValidNext() {
        // Moving forward is allowed only when every XML item passes validarDePara.
        return validarDePara();
    }

    @Override
    public boolean isValidPrior() {
        // Going back is always allowed.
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
     * Builds one map per det element, in document order, holding description, code, unit, quantity
     * (qCom), xPed, nItemPed, supplier, an empty "itens" list and the matching de-para record. The
     * root element must contain NFe, which must contain infNFe; otherwise getChild returns null
     * and the next call fails.
     */
    private List<HashMap> getCodigosProdutosXML(String xml, List dePara, Short respeitarValoresXML, Short respeitarLoteFabXml, Short formatarCodigoBarras) throws JDOMException, IOException {
        SAXBuilder sb = new SAXBuilder();
        // NF-e documents carry no DOCTYPE; refusing it blocks external entities
        sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        sb.setExpandEntities(false);
        // Invalid UTF-8 characters are removed from the string before it is turned into UTF-8
        // bytes for the parser.
        Document d = sb.build(new ByteArrayInputStream(ToolString.clearInvalidUTF8Char(xml).getBytes(StandardCharsets.UTF_8)));
        Element inf = d.getRootElement().getChild("NFe", n).getChild("infNFe", n);
        List<HashMap> itens = new ArrayList();
        List produtos = inf.getChildren("det", n);
        for (Object o : produtos) {
            Element det = (Element) o;
            Element prod = det.getChild("prod", n);
            Double qtde = new Double(prod.getChildText("qCom", n));
            String descricao = prod.getChildText("xProd", n);
            String codigo = prod.getChildText("cProd", n);
            // The leading-zero removal runs only when the flag equals 1, and the resulting code is
            // both shown and used for the de-para lookup.
            if (formatarCodigoBarras != null && formatarCodigoBarras == 1) {
                codigo = ToolString.removerZerosAEsquerda(codigo);
            }
            String unidMedida = prod.getChildText("uCom", n);
            String xPed = prod.getChildText("xPed", n);
            String nItemPed = prod.getChildText("nItemPed", n);
            List lotes = prod.getChildren("rastro", n);
            HashMap h = new HashMap();
            h.put("descricaoProduto", descricao);
            h.put("codigoProduto", codigo);
            h.put("unidMedidaProduto", unidMedida);
            h.put("quantidade", qtde);
            h.put("xPed", xPed);
            h.put("nItemPed", nItemPed);
            h.put("fornecedor", (Fornecedor) param.get("fornecedor"));
            h.put("itens", new ArrayList());
            // The supplier comes from param, which showPanel stores before calling this method.
            h.put("dePara", getDeParaFornecedor(codigo, (Fornecedor) param.get("fornecedor"), dePara));
            // Unlike formatarCodigoBarras, respeitarValoresXML and respeitarLoteFabXml are unboxed
            // with no null check, so both must be present in the parameters.
            if (respeitarValoresXML == 1) {
                setValoresXMLItem(det, h);
            }
            // Lot data is attached only when the flag is 1 and the product has at least one rastro
            // element.
            if (respeitarLoteFabXml == 1 && lotes != null && !lotes.isEmpty()) {
                h.put("lotesFab", getLotes(lotes));
            }
            itens.add(h);
        }
        return itens;
    }

    /**
     * Both passes run over the whole list. All lines named explicitly in the XML are claimed
     * before any product search starts, so getQuantidadeAlocadaItensXML already counts them during
     * the second pass. itensXMLEmAlocacao is assigned first for the same reason.
     */
    private void getOrdensComprasAbertasPorFornecedor(Fornecedor fornecedor, List itensXML) throws ExceptionService {
        itensXMLEmAlocacao = itensXML;
        for (Object o : itensXML) {
            HashMap h = (HashMap) o;
            // Resets each item's links, so calling this again starts from an empty list instead of
            // adding duplicates.
            h.put("itens", new ArrayList());
            String xPed = (String) h.get("xPed");
            String nItemPed = (String) h.get("nItemPed");
            if (xPed != null && nItemPed != null) {
                getOrdemCompraAbertaViaInfoXML(h, xPed, nItemPed, fornecedor);
            }
        }
        for (Object o : itensXML) {
            HashMap h = (HashMap) o;
            DeParaFornecedorItem dePara = (DeParaFornecedorItem) h.get("dePara");
            // Items already covered by the line named in the XML skip the product search. The
            // search can also use the product that the first pass just copied into the de-para
            // record.
            if (!itemXMLTodoRecepcionado(h)) {
                getOrdemCompraAbertaViaProduto(h, dePara, fornecedor);
            }
        }
    }

    /**
     * Adds up the quantities of all linked lines, zeros included; an empty list gives 0.0.
     * Example: 0.1 + 0.2 sums to 0.30000000000000004 and is returned as 0.3.
     */
    private Double getQuantidadeItensOC(List<HashMap> itens) {
        Double qtde = 0.0;
        for (HashMap hash : itens) {
            qtde = qtde + (Double) hash.get("qtdeItemOrdemCompra");
        }
        // Rounded, so that the drift of summed doubles does not set the sum apart from the XML quantity.
        return ContatoFormatUtil.arrredondarNumero(qtde, 6);
    }

    /**
     * Linear search returning the first record whose supplier equals the given one and whose code
     * equals the XML code exactly, or null when none does.
     */
    private DeParaFornecedorItem getDeParaFornecedor(String codigo, Fornecedor fornecedor, List<DeParaFornecedorItem> dePara) {
        for (DeParaFornecedorItem d : dePara) {
            if (d.getDeParaFornecedor().getFornecedor().equals(fornecedor)) {
                if (d.getCodigo().equals(codigo)) {
                    return d;
                }
            }
        }
        return null;
    }

    /**
     * Total already received against this grade line across all its receipts, not rounded; a line
     * with no receipts gives 0.0.
     */
    private Double getQuantidadeRecepcionadaItemOC(GradeItemOrdemCompra ioc) {
        Double qtde = 0.0;
        for (GradeItemRecepcaoMercadorias i : ioc.getGradeItemRecepcaoMercadorias()) {
            qtde = qtde + i.getQuantidade();
        }
        return qtde;
    }

    /**
     * Replaces each item's "itens" with a new list holding only lines with a positive quantity,
     * and returns the same list it received. When respeitarValoresXML is 1, the XML's ICMS ST
     * values are written onto each kept order line: mode 0 fills the calculation base, value and
     * rate, while any other mode fills the cost base and value plus the stInfluenciaTotalNota flag
     * and leaves the rate alone. Only values present in the XML overwrite, and nothing here saves
     * the order lines.
     */
    private Object getItensXML(List objects, Short respeitarValoresXML, Short modoCalculoIcmsSt, Short stInfluenciaTotalNota) {
        for (Object o : objects) {
            HashMap h = (HashMap) o;
            List<HashMap> itensOC = new ArrayList();
            List<HashMap> itens = (List) h.get("itens");
            for (HashMap hh : itens) {
                Double qtdeARecepcionar = (Double) hh.get("qtdeItemOrdemCompra");
                if (qtdeARecepcionar > 0) {
                    if (respeitarValoresXML == 1) {
                        GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) hh.get("gradeItemOrdemCompra");
                        Double bcICMSST = (Double) h.get("bcICMSST");
                        Double vrICMSST = (Double) h.get("vrICMSST");
                        Double aliqICMSST = (Double) h.get("aliqICMSST");
                        // modoCalculoIcmsSt is unboxed here, so it must be present whenever
                        // respeitarValoresXML is 1.
                        if (modoCalculoIcmsSt.shortValue() == 0) {
                            if (bcICMSST != null) {
                                ioc.getItemOrdemCompra().getItemOrdemCompraLF().setVrBcCalculoIcmsSt(bcICMSST);
                            }
                            if (vrICMSST != null) {
                                ioc.getItemOrdemCompra().getItemOrdemCompraLF().setVrIcmsSt(vrICMSST);
                            }
                            if (aliqICMSST != null) {
                                ioc.getItemOrdemCompra().getItemOrdemCompraLF().setAliquotaIcmsST(aliqICMSST);
                            }

                        } else {
                            if (bcICMSST != null) {
                                ioc.getItemOrdemCompra().getItemOrdemCompraLF().setVrBCCustoICMSST(bcICMSST);
                            }
                            if (vrICMSST != null) {
                                ioc.getItemOrdemCompra().getItemOrdemCompraLF().setVrCustoICMSST(vrICMSST);
                            }
                            ioc.getItemOrdemCompra().getItemOrdemCompraLF().setValorStCustoCompTotOC(stInfluenciaTotalNota);
                        }
                    }
                    itensOC.add(hh);
                }
            }
            h.put("itens", itensOC);
        }
        return objects;
    }

    /**
     * True only when the linked quantities add up to the XML quantity (to 6 decimal places); an
     * empty list sums to 0.0.
     */
    private boolean itemXMLTodoRecepcionado(HashMap h) {
        Double quantidadeXML = (Double) h.get("quantidade");
        Double quantidadeItensRecepcionados = getItensRecepcionados((List) h.get("itens"));
        // Example: XML 5.0 with lines of 2.0 and 3.0 gives 5.0, so the item counts as fully
        // covered.
        if (!quantidadeXML.equals(quantidadeItensRecepcionados)) {
            return false;
        }
        return true;
    }

    /**
     * Same sum as getQuantidadeItensOC, rounded to 6 decimal places, so it can be compared with
     * the XML quantity.
     */
    private Double getItensRecepcionados(List<HashMap> itens) {
        Double qtde = 0.0;
        for (HashMap h : itens) {
            qtde = qtde + (Double) h.get("qtdeItemOrdemCompra");
        }
        return ContatoFormatUtil.arrredondarNumero(qtde, 6);
    }

    /**
     * Compares grade lines by identificador, so a line linked in the xPed pass is not listed a
     * second time by the product search.
     */
    private boolean itemOrdemCompraJaAdicionado(List<HashMap> grades, GradeItemOrdemCompra gradeNew) {
        for (HashMap h : grades) {
            GradeItemOrdemCompra itemOld = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
            if (itemOld.getIdentificador().equals(gradeNew.getIdentificador())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Links the single open order line named in the XML. The quantity is the smaller of the XML
     * quantity and what is left on the line, less what the note's other items already took.
     * Example: ordered 100, received 70, XML 50 gives 30.
     */
    private void getOrdemCompraAbertaViaInfoXML(HashMap itemXML, String xPed, String nItemPed, Fornecedor fornecedor) throws ExceptionService {
        Double quantidadeXML = (Double) itemXML.get("quantidade");
        // Only the order number is guarded. A non-numeric xPed returns without linking anything,
        // which leaves the quantity uncovered, so the product search in the second pass handles
        // the item.
        Integer nrSeqItemOrdemCompra = new Integer(nItemPed);
        Long nrOrdemCompra;
        try {
            nrOrdemCompra = new Long(xPed);
        } catch (NumberFormatException e) {
            return;
        }
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("fornecedor", fornecedor);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        c.setAttribute("nrOrdem", nrOrdemCompra);
        c.setAttribute("nrSequencial", nrSeqItemOrdemCompra);
        // Looks up the open grade line with this order number and sequence for the supplier and
        // the logged-in company; null means no such line, and the item stays unlinked.
        GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) ServiceFactory.getOrdemCompraService().execute(c, OrdemCompraService.FIND_ORDEM_COMPRA_ABERTA_POR_NR_SEQUENCIAL_AND_NR_ORDEM);
        if (ioc != null) {
            Double qtdeRecepcionada = getQuantidadeRecepcionadaItemOC(ioc);
            Double qtdeRestante = ioc.getQuantidade() - qtdeRecepcionada - getQuantidadeAlocadaItensXML(ioc);
            HashMap hh = new HashMap();
            hh.put("gradeItemOrdemCompra", ioc);
            // When the XML quantity equals what remains, the XML quantity is used.
            if (quantidadeXML <= qtdeRestante) {
                hh.put("qtdeItemOrdemCompra", quantidadeXML);
            } else {
                hh.put("qtdeItemOrdemCompra", qtdeRestante);
            }
            List<HashMap> itens = (List) itemXML.get("itens");
            itens.add(hh);
            DeParaFornecedorItem dePara = (DeParaFornecedorItem) itemXML.get("dePara");
            // The in-memory de-para record takes the product, fiscal model and operation nature of
            // the line named in the XML. The second pass searches by this product, and saveDePara
            // writes the record on close.
            if (dePara != null) {
                dePara.setProdutoEntrada(ioc.getItemOrdemCompra().getProduto());
                dePara.setModeloFiscal(ioc.getItemOrdemCompra().getModeloFiscal());
                dePara.setNaturezaOperacao(ioc.getItemOrdemCompra().getNaturezaOperacao());
                itemXML.put("dePara", dePara);
            }
        }
    }

    /**
     * Spreads the XML quantity greedily across the supplier's open order lines for the de-para
     * product, in the order the service returns them, each less what the note's other items took.
     * Example: XML 10 and 3 already linked; remaining 4, 5, 6 gives 4 (total 7), then 10 - 7 = 3,
     * then 0.0. Zero-quantity lines are still listed.
     */
    private void getOrdemCompraAbertaViaProduto(HashMap h, DeParaFornecedorItem dePara, Fornecedor fornecedor) throws ExceptionService {
        Double quantidadeXML = (Double) h.get("quantidade");
        List<HashMap> itens = (List) h.get("itens");
        // With no de-para record, or one without an entry product, nothing is searched and the
        // item keeps only what the first pass linked.
        if (dePara != null && dePara.getProdutoEntrada() != null) {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("fornecedor", fornecedor);
            c.setAttribute("produto", dePara.getProdutoEntrada());
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<GradeItemOrdemCompra> gradesItensAbertos = (List<GradeItemOrdemCompra>) ServiceFactory.getOrdemCompraService().execute(c, OrdemCompraService.FIND_ORDEM_COMPRAS_ABERTAS_POR_PRODUTO);
            if (gradesItensAbertos != null && !gradesItensAbertos.isEmpty()) {
                // Starts from the quantity already linked to this item by the xPed pass, so the
                // greedy fill only covers what is still missing.
                Double qtdeAcumulada = getQuantidadeAcumuladaOutrosItens(itens);
                Boolean totalizado = false;
                for (GradeItemOrdemCompra ioc : gradesItensAbertos) {
                    if (!itemOrdemCompraJaAdicionado(itens, ioc)) {
                        Double qtdeRecepcionada = getQuantidadeRecepcionadaItemOC(ioc);
                        // Other XML items' claims on this line are subtracted; this item's own
                        // earlier lines are skipped by the check above.
                        Double qtdeRestante = ioc.getQuantidade() - qtdeRecepcionada - getQuantidadeAlocadaItensXML(ioc);
                        HashMap hh = new HashMap();
                        hh.put("gradeItemOrdemCompra", ioc);
                        if (totalizado) {
                            hh.put("qtdeItemOrdemCompra", 0.0);
                        } else if (qtdeRestante + qtdeAcumulada >= quantidadeXML) {
                            hh.put("qtdeItemOrdemCompra", quantidadeXML - qtdeAcumulada);
                            totalizado = true;
                        } else {
                            hh.put("qtdeItemOrdemCompra", qtdeRestante);
                            qtdeAcumulada = qtdeAcumulada + qtdeRestante;
                        }
                        itens.add(hh);
                    }
                }
                h.put("itens", itens);
            }
        }
    }

    /**
     * Sums, over every XML item in itensXMLEmAlocacao, the quantities linked to the grade line
     * with the same identificador. Example: line X given 4 to item A and 3 to item B gives 7 when
     * item C asks.
     */
    private Double getQuantidadeAlocadaItensXML(GradeItemOrdemCompra ioc) {
        Double qtde = 0.0;
        for (Object o : itensXMLEmAlocacao) {
            List<HashMap> itens = (List) ((HashMap) o).get("itens");
            for (HashMap hh : itens) {
                GradeItemOrdemCompra g = (GradeItemOrdemCompra) hh.get("gradeItemOrdemCompra");
                if (g.getIdentificador().equals(ioc.getIdentificador())) {
                    qtde = qtde + (Double) hh.get("qtdeItemOrdemCompra");
                }
            }
        }
        return qtde;
    }

    /**
     * Unrounded sum of the quantities already linked to one item; an empty list gives 0.0.
     */
    private Double getQuantidadeAcumuladaOutrosItens(List<HashMap> itens) {
        Double qtdeAcumulada = 0.0;
        for (HashMap h : itens) {
            qtdeAcumulada = qtdeAcumulada + (Double) h.get("qtdeItemOrdemCompra");
        }
        return qtdeAcumulada;
    }

    /**
     * Reads imposto/ICMS and checks each of its child groups for vBCST, vICMSST and pICMSST. A tag
     * that is absent leaves its key unset, so getItensXML keeps the order line's value; if several
     * groups carry a tag, the last one wins. Both imposto and ICMS must be present.
     */
    private void setValoresXMLItem(Element det, HashMap h) {
        Element prod = det.getChild("imposto", n);
        Element icms = prod.getChild("ICMS", n);
        List<Element> tipos = icms.getChildren();
        if (tipos != null) {
            for (Element e : tipos) {
                String bcICMSST = e.getChildText("vBCST", n);
                String vrICMSST = e.getChildText("vICMSST", n);
                String aliqICMSST = e.getChildText("pICMSST", n);
                if (bcICMSST != null) {
                    h.put("bcICMSST", new Double(bcICMSST));
                }
                if (vrICMSST != null) {
                    h.put("vrICMSST", new Double(vrICMSST));
                }
                if (aliqICMSST != null) {
                    h.put("aliqICMSST", new Double(aliqICMSST));
                }
            }
        }
    }

    /**
     * One map per rastro element with lot number, quantity and the fabrication and expiry dates
     * read in yyyy-MM-dd format, in document order.
     */
    private List<HashMap> getLotes(List lotes) {
        List<HashMap> lista = new ArrayList<HashMap>();
        for (Object o : lotes) {
            Element rastro = (Element) o;
            String nLote = rastro.getChildText("nLote", n);
            String dFab = rastro.getChildText("dFab", n);
            String dVal = rastro.getChildText("dVal", n);
            String qLote = rastro.getChildText("qLote", n);
            Date dataFabricacao = DateUtil.strToDate(dFab, "yyyy-MM-dd");
            Date dataValidade = DateUtil.strToDate(dVal, "yyyy-MM-dd");
            HashMap h = new HashMap();
            h.put("nLote", nLote);
            h.put("qLote", new Double(qLote));
            h.put("dFab", dataFabricacao);
            h.put("dVal", dataValidade);
            lista.add(h);
        }
        return lista;
    }
    //GEN-BEGIN:variables
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Right-hand table listing the linked order lines of the selected XML item, with their
     * quantities editable.
     */
    private ContatoTable tblItensOrdemCompra;
    /**
     * Left-hand table with one row per det item of the XML.
     */
    private ContatoTable tblItensXML;
    //GEN-END:variables
}
