/*
 * Builds the product-mapping step of a wizard that imports a third-party NF-e XML. It turns each
 * item of the note into a DeParaFornecedorItem that links the supplier's code to an internal
 * product, a natureza de operação and a modelo fiscal, and shows these in an editable table.
 * showPanel reads the wizard parameters, parses the XML through getDeParaItens, sorts the rows and
 * loads the table, and afterShow fills the natureza combo used for bulk assignment. isValidNext
 * accepts only complete, consistent rows. closePanel writes the rows and the pass-through Short
 * flags back into the same parameter map and persists the completed mappings.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorservice.service.interfaces.ServiceDeParaFornecedor;
import com.touchcomp.basementorservice.service.interfaces.ServiceProduto;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoNFeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoNFeTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

public class DeParaItensFornecedorFrame extends javax.swing.JPanel implements WizardInterface, AfterShow {

    private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(DeParaItensFornecedorFrame.class);

    /**
     * Holds the map received in showPanel; closePanel writes into this same map and returns it, so
     * closePanel depends on showPanel having run first.
     */
    private HashMap param;
    /**
     * These flags are copied from the parameters in showPanel and put back unchanged in closePanel
     * so later wizard steps still receive them; nothing else in this panel reads them.
     */
    private Short importarStRet, modoCalculoIcmsSt, naoRatearVlrAcess, naoRatearVlrSeguro, naoRatearVlrFrete, naoRatearVlrDesconto, naoRatearVlrAgregado,
            buscarValorInformadoNota, stInfluenciaTotNota, pisCofinsIgNota, descartarTituloXml;
    /**
     * Every getChild/getChildren lookup on the NF-e XML passes this namespace, so elements in any
     * other namespace are not found.
     */
    private Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * Creates new form DeParaItensFornecedorFrame
     */
    public DeParaItensFornecedorFrame() {
        initComponents();
        // initTable runs after initComponents because it replaces the designer's table model and
        // column model with the real ones.
        initTable();
        tblProdutos.setProcessFocusFirstCell(false);
        // With no row sorter, view rows match model rows, so the table keeps the order that
        // ordenar produced and getObject(row) returns the item shown on that row.
        tblProdutos.setRowSorter(null);
        // The "Exibir Filtros" checkbox shows and hides the filter panel.
        chkExibirFiltros.addComponentToControlVisibility(pnlFiltros);
    }

    /**
     * Metodo para verificar se todos os campos estão preenchidos
     * produto,natureza de operação, modelo.
     *
     * @return false para caso algum campo esteja vazio e true para quando estão
     * todos preenchidos.
     */
    private boolean validarDePara() {
        // Checks rows in table order and stops at the first problem. For each row it tests
        // product, then natureza, then modelo, then their link, and shows one message for that
        // problem. An empty table passes.
        List lista = tblProdutos.getObjects();
        for (Iterator<DeParaFornecedorItem> it = lista.iterator(); it.hasNext();) {
            DeParaFornecedorItem dePara = it.next();
            if (dePara.getProdutoEntrada() == null) {
                ContatoDialogsHelper.showError("Informe todos os produtos!");
                tblProdutos.requestFocus();
                return false;
            } else if (dePara.getNaturezaOperacao() == null) {
                ContatoDialogsHelper.showError("Informe todas as Naturezas de Operação!");
                tblProdutos.requestFocus();
                return false;
            } else if (dePara.getModeloFiscal() == null) {
                ContatoDialogsHelper.showError("Informe todos os Modelos Fiscais!");
                tblProdutos.requestFocus();
                return false;
            } else {
                // This branch runs only when product, natureza and modelo are all set, which meets
                // the non-null modelo that verificarVinculacaoNaturezaModFiscal needs.
                boolean retValue = verificarVinculacaoNaturezaModFiscal(dePara);
                if (!retValue) {
                    DialogsHelper.showError("Natureza de Operação não esta Vinculado ao Modelo Fiscal.");
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Persists only rows that have a DeParaFornecedor header and all three fields filled;
     * incomplete rows are skipped here but still reach the next step through the "dePara" key.
     */
    private void saveDePara(List dePara) {
        try {
            for (Iterator it = dePara.iterator(); it.hasNext();) {
                DeParaFornecedorItem d = (DeParaFornecedorItem) it.next();
                if (d.getDeParaFornecedor() != null) {
                    if (d.getModeloFiscal() != null && d.getNaturezaOperacao() != null && d.getProdutoEntrada() != null) {
                        // Each complete row is saved on its own, so a failure on one row ends the
                        // loop after earlier rows have already been handed to simpleSave.
                        Service.simpleSave(DAOFactory.getInstance().getDAODeParaFornecedorItem(), d);
                    }
                }

            }
        } catch (ExceptionService ex) {
            // The error is shown and logged but not rethrown, so closePanel still returns the
            // parameter map.
            DialogsHelper.showError("Erro ao salvar o De Para dos Itens.");
            logger.error(ex.getClass(), ex);
        }
    }

    private void initTable() {
        // The override repaints the table after every edit so that columns derived from the edited
        // value show the new state at once.
        tblProdutos.setModel(new ProdutoNFeTableModel(new ArrayList<>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }
        });
        tblProdutos.setColumnModel(new ProdutoNFeColumnModel());
        tblProdutos.setReadWrite();
        // Columns 5, 6 and 7 become search, barcode and register buttons. Their clicks go to the
        // table model, which must implement ContatoButtonColumnListener for the cast to succeed,
        // and these indexes must match ProdutoNFeColumnModel.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblProdutos, 5, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblProdutos.getModel());
        bt = new ContatoButtonColumn(tblProdutos, 6, "Cód. Barras");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblProdutos.getModel());
        bt = new ContatoButtonColumn(tblProdutos, 7, "Cadastrar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblProdutos.getModel());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new contato.swing.ContatoTable();
        pnlFiltros = new contato.swing.ContatoPanel();
        rdbNaturezasTodas = new contato.swing.ContatoRadioButton();
        rdbNaturezasVazias = new contato.swing.ContatoRadioButton();
        cmbNaturezaOperacao = new contato.swing.ContatoComboBox();
        contatoLabel1 = new contato.swing.ContatoLabel();
        chcSelecionarPrimeiroModelo = new contato.swing.ContatoCheckBox();
        chkExibirFiltros = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));

        // The designer's four-column DefaultTableModel set here is replaced by initTable as soon
        // as initComponents returns.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        add(jScrollPane1, gridBagConstraints);

        // Both radio buttons share contatoButtonGroup1, so at most one of "todas" and "vazias" is
        // selected at a time; afterShow selects "vazias".
        contatoButtonGroup1.add(rdbNaturezasTodas);
        rdbNaturezasTodas.setText("Selecionar todas as naturezas");
        pnlFiltros.add(rdbNaturezasTodas, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbNaturezasVazias);
        rdbNaturezasVazias.setText("Selecionar somente as naturezas vazias");
        pnlFiltros.add(rdbNaturezasVazias, new java.awt.GridBagConstraints());

        cmbNaturezaOperacao.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbNaturezaOperacao.setPreferredSize(new java.awt.Dimension(350, 25));
        // Swing sends item events for both the deselected and the selected entry; the handler
        // ignores the event and reads the combo's current selection each time.
        cmbNaturezaOperacao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbNaturezaOperacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        pnlFiltros.add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel1.setText("Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltros.add(contatoLabel1, gridBagConstraints);

        chcSelecionarPrimeiroModelo.setText("Selecionar o primeiro modelo fiscal encontrado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlFiltros.add(chcSelecionarPrimeiroModelo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        add(pnlFiltros, gridBagConstraints);

        chkExibirFiltros.setText("Exibir Filtros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkExibirFiltros, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void cmbNaturezaOperacaoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbNaturezaOperacaoItemStateChanged
        cmbNaturezaOperacaoItemStateChanged();
    }//GEN-LAST:event_cmbNaturezaOperacaoItemStateChanged

    @Override
    public void showPanel(HashMap parameters, int action) {
        param = parameters;
        // Only action 1 loads the XML into the table; any other action leaves the table as it is.
        if (action == 1) {
            try {
                XMLNfeTerceiros dr = (XMLNfeTerceiros) parameters.get("xml");
                importarStRet = (Short) parameters.get("importarStRet");
                naoRatearVlrAcess = (Short) parameters.get("naoRatearVlrAcess");
                naoRatearVlrAgregado = (Short) parameters.get("naoRatearVlrAgregado");
                naoRatearVlrDesconto = (Short) parameters.get("naoRatearVlrDesconto");
                naoRatearVlrFrete = (Short) parameters.get("naoRatearVlrFrete");
                naoRatearVlrSeguro = (Short) parameters.get("naoRatearVlrSeguro");
                modoCalculoIcmsSt = (Short) parameters.get("modoCalculoIcmsSt");
                buscarValorInformadoNota = (Short) parameters.get("buscarValorInformadoNota");
                // The parameter key is "descartarTitulosXml" (plural), and closePanel writes it
                // back under the same key.
                descartarTituloXml = (Short) parameters.get("descartarTitulosXml");
                stInfluenciaTotNota = (Short) parameters.get("stInfluenciaTotNota");
                pisCofinsIgNota = (Short) parameters.get("pisCofinsIgNota");
                // The two Short flags turn on the internal-code lookup and the removal of leading
                // zeros from barcodes inside getDeParaItens; only the value 1 enables each.
                List obj = (List) getDeParaItens(dr.getConteudoXML(), (Short) parameters.get("sincronizar.cod.produto"), (Short) parameters.get("formatarCodigoBarras"));
                Integer ordem = (Integer) parameters.get("ordem");
                tblProdutos.addRows(ordenar(ordem, obj), false);
                // Selects the first row so the table opens with a current item.
                tblProdutos.setSelectRows(0, 0);
            } catch (ExceptionService ex) {
                // A read or lookup failure is reported and leaves the table empty, so isValidNext
                // will pass with no rows to check.
                DialogsHelper.showError(ex.getMessage());
                tblProdutos.clear();
            }
        }
    }

    @Override
    public HashMap closePanel(int action) {
        // The caller's map is updated in place rather than copied, so the earlier entries in param
        // also travel on to the next step.
        HashMap h = param;
        h.put("importarStRet", importarStRet);
        h.put("naoRatearVlrAcess", naoRatearVlrAcess);
        h.put("naoRatearVlrSeguro", naoRatearVlrSeguro);
        h.put("naoRatearVlrFrete", naoRatearVlrFrete);
        h.put("naoRatearVlrAgregado", naoRatearVlrAgregado);
        h.put("naoRatearVlrDesconto", naoRatearVlrDesconto);
        // All rows go out under "dePara", complete or not; saveDePara below persists only the
        // complete ones.
        h.put("dePara", tblProdutos.getObjects());
        h.put("modoCalculoIcmsSt", modoCalculoIcmsSt);
        h.put("pisCofinsIgNota", pisCofinsIgNota);
        h.put("buscarValorInformadoNota", buscarValorInformadoNota);
        h.put("stInfluenciaTotNota", stInfluenciaTotNota);
        h.put("descartarTitulosXml", descartarTituloXml);
        // Saving happens on every close, whatever the action value is.
        saveDePara(tblProdutos.getObjects());
        return h;
    }

    @Override
    public boolean isValidNext() {
        // Moving forward is allowed only when validarDePara accepts every row.
        return validarDePara();
    }

    @Override
    public boolean isValidPrior() {
        // Going back is always refused, with a message telling the user to abort and restart the
        // import instead.
        DialogsHelper.showInfo("Não é possível voltar a tela anterior. Caso precise voltar, favor abortar o processo e fazer novamente!");
        return false;
    }

    private List ordenar(Integer ordem, List obj) {

        // Sorts the given list in place and returns the same instance; a null comparator (ordem 0)
        // leaves it in XML order.
        Comparator t = getComparator(ordem);
        if (t != null) {
            Collections.sort(obj, t);
        }
        return obj;
    }

    /**
     * ordem 0 means no sorting. 1 sorts by XML description, 2 by numeric code, 3 by product name
     * and 4 by product identifier, with the items that have no product yet after the others; any
     * other value leaves the order unchanged. A pair where either of the other keys is null
     * compares as equal. Collections.sort is stable, so equal items keep their XML order.
     */
    private Comparator getComparator(int ordem) {

        if (ordem == 0) {
            return null;
        } else {
            return new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    DeParaFornecedorItem d = (DeParaFornecedorItem) o1;
                    DeParaFornecedorItem d1 = (DeParaFornecedorItem) o2;

                    if (ordem == 1 && d.getDescricaoXML() != null && d1.getDescricaoXML() != null) {
                        return d.getDescricaoXML().compareTo(d1.getDescricaoXML());
                    }
                    if (ordem == 2 && d.getCodigo() != null && d1.getCodigo() != null) {
                        try {
                            // When both codes end up as Long values, for example 9 and 10, the
                            // numeric order puts 9 first. If either parse throws, the codes are
                            // compared as plain strings instead.
                            Long nr1 = new Long(ClearUtil.refina(d.getCodigo().trim()));
                            Long nr2 = new Long(ClearUtil.refina(d1.getCodigo().trim()));
                            return nr1.compareTo(nr2);
                        } catch (Exception e) {
                            return d.getCodigo().compareTo(d1.getCodigo());
                        }
                    }
                    // For product sorts, an item without a product comes after one with a product.
                    // For example, Boolean.compare(false, true) gives -1, so d goes first when
                    // only d1 lacks a product. Two items without a product compare as 0.
                    if ((ordem == 3 || ordem == 4) && (d.getProdutoEntrada() == null || d1.getProdutoEntrada() == null)) {
                        return Boolean.compare(d.getProdutoEntrada() == null, d1.getProdutoEntrada() == null);
                    }
                    if (ordem == 3 && d.getProdutoEntrada() != null && d1.getProdutoEntrada() != null) {
                        return d.getProdutoEntrada().getNome().compareTo(d1.getProdutoEntrada().getNome());
                    }
                    if (ordem == 4 && d.getProdutoEntrada() != null && d1.getProdutoEntrada() != null) {
                        return d.getProdutoEntrada().getIdentificador().compareTo(d1.getProdutoEntrada().getIdentificador());
                    }
                    return 0;
                }
            };
        }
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
     * Metodo para verificar se natureza de operação esta vinculado a um modelo
     * fiscal.
     *
     * @param dePara
     * @return false para caso a natureza não esteja vinculada a um modelo fiscal
     * e true para quando esta vinculado.
     */
    private boolean verificarVinculacaoNaturezaModFiscal(DeParaFornecedorItem dePara) {
        // Searches the modelo's NaturezaOperacaoModFiscal links for one whose natureza equals the
        // row's natureza. A modelo with no links gives false. It needs a non-null modelo, which
        // validarDePara guarantees.
        for (NaturezaOperacaoModFiscal obj : dePara.getModeloFiscal().getNaturezaOperacao()) {
            if (obj.getNaturezaOperacao().equals(dePara.getNaturezaOperacao())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        List lista = null;
        try {
            // Only active naturezas meant for incoming notes are offered for bulk assignment.
            lista = NaturezaOperacaoUtilities.procurarNatOpEntAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }
        // If the lookup fails or returns nothing, the combo keeps whatever model it had before.
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbNaturezaOperacao.setModel(model);
            // Clearing the selection means no natureza is applied on first show; the resulting
            // handler call sees null and changes no row.
            cmbNaturezaOperacao.setSelectedIndex(-1);
        }
        // Bulk assignment defaults to filling only rows whose natureza is still empty.
        rdbNaturezasVazias.setSelected(true);
    }

    /**
     * Applies the chosen natureza to the rows according to the radio buttons. "todas" overwrites
     * every row, "vazias" fills only rows with no natureza, and neither selected changes nothing.
     * For each changed row, the modelo is cleared and looked up again. It is set when there is
     * exactly one candidate, or when the first-model checkbox is ticked. For example, a row with
     * three candidates and the checkbox off is left with no modelo for the user to pick.
     */
    private void cmbNaturezaOperacaoItemStateChanged() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat != null) {
            for (Iterator iterator = tblProdutos.getObjects().iterator(); iterator.hasNext();) {
                DeParaFornecedorItem d = (DeParaFornecedorItem) iterator.next();

                if (!rdbNaturezasTodas.isSelected()) {
                    if (rdbNaturezasVazias.isSelected()) {
                        if (d.getNaturezaOperacao() == null) {
                            d.setNaturezaOperacao(nat);
                            // The old modelo is cleared because it was chosen for another natureza
                            // and might not be linked to the new one, which validarDePara would
                            // reject.
                            d.setModeloFiscal(null);

                        } else {
                            // Rows that already have a natureza are skipped entirely, so their
                            // modelo is not looked up again.
                            continue;
                        }
                    } else {
                        // With no radio button selected, every row is skipped.
                        continue;
                    }
                } else {
                    d.setNaturezaOperacao(nat);
                    d.setModeloFiscal(null);
                }
                List modelos = getModelModelosFiscais(d);
                if (modelos != null && !modelos.isEmpty()) {
                    if (modelos.size() == 1 || chcSelecionarPrimeiroModelo.isSelected()) {
                        d.setModeloFiscal((ModeloFiscal) modelos.get(0));
                    }
                }
            }
            // The rows were changed directly on the objects, outside the table model, so a repaint
            // is needed to show the new values.
            tblProdutos.repaint();
        }
    }

    private DefaultCellEditor getEditor() {
        return new DefaultCellEditor(new ContatoComboBox()) {

            @Override
            public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
                DeParaFornecedorItem dePara = (DeParaFornecedorItem) ((ContatoTable) table).getObject(rowIndex);
                List<ModeloFiscal> modelos = new ArrayList<ModeloFiscal>();
                if (dePara != null) {
                    modelos = getModelModelosFiscais(dePara);
                }
                combo.setModel(new DefaultComboBoxModel(modelos.toArray()));
                if (modelos.size() >= 1) {
                    combo.setSelectedIndex(0);
                }
                table.repaint();
                return combo;
            }
        };

    }

    /**
     * Asks the fiscal-model utility for the modelos that fit this row. It passes the natureza, the
     * product, the supplier's state, CNPJ, IE, category and Suframa flag, and the logged-in
     * company. It walks the supplier chain without null checks, so the item's DeParaFornecedor and
     * its fornecedor, pessoa, endereço, cidade and complemento must all be present.
     */
    private List getModelModelosFiscais(DeParaFornecedorItem de) {
        try {
            return CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(
                    de.getNaturezaOperacao(),
                    de.getProdutoEntrada(),
                    de.getDeParaFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf(),
                    de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj(),
                    de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getInscEst(),
                    de.getDeParaFornecedor().getFornecedor().getCategoriaPessoa(),
                    de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(),
                    StaticObjects.getLogedEmpresa()
            );
        } catch (ExceptionService ex) {
            // Lookup failures are only logged; the empty list returned below makes callers treat
            // an error the same as having no candidate modelos.
            logger.error(ex.getClass(), ex);
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
        }
        return new ArrayList<ModeloFiscal>();
    }

    /**
     * Parses the XML and builds one mapping item per det element, in document order. Each item is
     * resolved in this order: a stored mapping for the supplier code, then a product found by
     * barcode, then, if sincCodigo is 1, an internal product whose code equals the supplier code,
     * and finally a blank item for the user to fill. The supplier's DeParaFornecedor header is
     * found or created, and saved, before the loop starts.
     */
    public Object getDeParaItens(String xml, Short sincCodigo, Short formatarCodigoBarras) throws ExceptionService {
        try {
            new SAXBuilder();
            Document d = null;
            d = ToolJdom.getDocument(xml, ToolJdom.EnumToolJdomEncoding.ISO_8889_1);

            // The root element must contain the NFe element, as in the processed-note wrapper,
            // with infNFe inside it; all item and emitter data is read from infNFe.
            Element inf = d.getRootElement().getChild("NFe", n).getChild("infNFe", n);
            UnidadeFatFornecedor unidadeFaturamento = getUnidadeFatForn(inf);
            List<DeParaFornecedorItem> produtosExportados = new ArrayList<DeParaFornecedorItem>();
            List lista = inf.getChildren("det", n);
            DeParaFornecedor deParaFornecedor = findDeParaFornecedor(unidadeFaturamento);
            for (Object obj : lista) {
                Element det = (Element) obj;
                // cProd, cEAN and xProd are read from each det's prod element, and all three must
                // be present.
                String codigo = det.getChild("prod", n).getChild("cProd", n).getText();
                String codigoBarras = det.getChild("prod", n).getChild("cEAN", n).getText();
                if (formatarCodigoBarras != null && formatarCodigoBarras == 1) {
                    codigoBarras = ToolString.removerZerosAEsquerda(codigoBarras);
                }

                // A stored mapping for this supplier code wins; the barcode is used only when no
                // such mapping exists.
                DeParaFornecedorItem deParaItem = findDePara(unidadeFaturamento, codigo, codigoBarras, deParaFornecedor);

                String descricao = det.getChild("prod", n).getChild("xProd", n).getText();

                // This fallback runs only when neither lookup found a mapping and the synchronize
                // flag is 1. The supplier's own code is then looked up as an internal product
                // code.
                if (deParaItem == null && sincCodigo != null && sincCodigo == 1) {
                    try {
                        Produto p = ProdutoUtilities.findProduto(codigo);
                        // The result of size() is discarded; the call only touches the product's
                        // unit collection before the product is stored in the item.
                        p.getItemUnidadeMedida().size();
                        deParaItem = new DeParaFornecedorItem();
                        deParaItem.setDeParaFornecedor(deParaFornecedor);
                        deParaItem.setCodigo(codigo);
                        deParaItem.setDescricaoXML(descricao);
                        deParaItem.setProdutoEntrada(p);
                        deParaItem.setElement(det);
                    } catch (ProdutoNotFoundException ex) {
                        logger.error(ex.getClass(), ex);
                    } catch (ProdutoNotActiveException ex) {
                        logger.error(ex.getClass(), ex);
                    }
                }
                if (deParaItem == null) {
                    deParaItem = new DeParaFornecedorItem();
                    deParaItem.setDeParaFornecedor(deParaFornecedor);
                    deParaItem.setCodigo(codigo);
                    deParaItem.setDescricaoXML(descricao);
                    deParaItem.setElement(det);

                }
                // The description is always taken from this XML, even for stored mappings, so the
                // table shows the text of the current note.
                deParaItem.setDescricaoXML(descricao);
                if (deParaItem.getNaturezaOperacao() != null) {
                    // An inactive natureza is dropped together with its modelo, since the modelo
                    // was chosen to match that natureza.
                    if (deParaItem.getNaturezaOperacao().getAtivo().shortValue() != 1) {
                        deParaItem.setNaturezaOperacao(null);
                        deParaItem.setModeloFiscal(null);
                    }
                }
                if (deParaItem.getModeloFiscal() != null) {
                    // An inactive modelo is dropped on its own, and the natureza is kept.
                    if (deParaItem.getModeloFiscal().getAtivo().shortValue() != 1) {
                        deParaItem.setModeloFiscal(null);
                    }
                }
                produtosExportados.add(deParaItem);
            }

            return produtosExportados;
        } catch (ExceptionJDom ex) {
            // JDOM read errors become an ExceptionService, which showPanel displays before
            // clearing the table.
            throw new ExceptionService("Erro ao ler o arquivo XML. O arquivo pode estar corrompido.", ex);
        }
    }

    /**
     * Identifies the issuer by emit/CNPJ when that element is present and by emit/CPF otherwise,
     * together with emit/IE. It then asks the supplier service ("getUnidadeFaturamento") for the
     * matching billing unit.
     */
    private UnidadeFatFornecedor getUnidadeFatForn(Element inf) throws ExceptionService {
        String cnpjCpf = "";

        if (inf.getChild("emit", n).getChild("CNPJ", n) != null) {
            cnpjCpf = inf.getChild("emit", n).getChild("CNPJ", n).getText();
        } else {
            cnpjCpf = inf.getChild("emit", n).getChild("CPF", n).getText();
        }
        String inscEst = inf.getChild("emit", n).getChild("IE", n).getText();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cnpj", cnpjCpf);
        r.setAttribute("inscricaoEstadual", inscEst);
        UnidadeFatFornecedor unidadeFaturamento = (UnidadeFatFornecedor) ServiceFactory.getFornecedorService().execute(r, "getUnidadeFaturamento");
        return unidadeFaturamento;

    }

    /**
     * Looks up the stored mapping by supplier code within this billing unit, and falls back to a
     * barcode match only when that lookup returns null.
     */
    private DeParaFornecedorItem findDePara(UnidadeFatFornecedor unidadeFaturamento, String codigo, String codigoBarras, DeParaFornecedor deParaFornecedor) throws ExceptionService {
        ServiceDeParaFornecedor serviceDeParaFornecedor = (ServiceDeParaFornecedor) ConfApplicationContext.getBean(ServiceDeParaFornecedor.class);
        DeParaFornecedorItem deParaItem = serviceDeParaFornecedor.findDeParaFornecedorItemPorCodigo(unidadeFaturamento, codigo);
        if (deParaItem != null) {
            return deParaItem;
        }
        return gerarDeParaPorCodigoBarras(codigoBarras, codigo, deParaFornecedor);

    }

    private DeParaFornecedorItem gerarDeParaPorCodigoBarras(String codigoBarras, String codigo, DeParaFornecedor deParaForn) throws ExceptionService {
        DeParaFornecedorItem deParaItem = null;
        // Skips null and empty barcodes and the "SEM GTIN" value (in any letter case) that NF-e
        // items carry when they have no GTIN.
        if (codigoBarras != null && !codigoBarras.isEmpty() && !codigoBarras.equalsIgnoreCase("SEM GTIN")) {
            ServiceProduto service = (ServiceProduto) ConfApplicationContext.getBean(ServiceProduto.class);
            Produto p = service.getByCodigoBarras(codigoBarras);
            // The item built here is new and not saved; it is persisted only if saveDePara later
            // finds it complete. With no product for the barcode, null goes back to the caller.
            if (p != null) {
                deParaItem = new DeParaFornecedorItem();
                deParaItem.setCodigo(codigo);
                deParaItem.setDeParaFornecedor(deParaForn);
                deParaItem.setProdutoEntrada(p);
            }
        }
        return deParaItem;
    }

    /**
     * Returns the supplier's mapping header. If there is none, it creates one dated now and saves
     * it at once, so every item built in getDeParaItens points to a persisted header.
     */
    private DeParaFornecedor findDeParaFornecedor(UnidadeFatFornecedor unidadeFaturamento) throws ExceptionService {
        ServiceDeParaFornecedor serviceDeParaFornecedor = (ServiceDeParaFornecedor) ConfApplicationContext.getBean(ServiceDeParaFornecedor.class);
        DeParaFornecedor dePara = serviceDeParaFornecedor.findDeParaFornecedor(unidadeFaturamento);
        if (dePara == null) {
            DeParaFornecedor d = new DeParaFornecedor();
            d.setFornecedor(unidadeFaturamento.getFornecedor());
            d.setDataCadastro(new Date());
            dePara = (DeParaFornecedor) Service.simpleSave(DAOFactory.getInstance().getDAODeParaFornecedor(), d);
        }
        return dePara;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chcSelecionarPrimeiroModelo;
    private contato.swing.ContatoCheckBox chkExibirFiltros;
    private contato.swing.ContatoComboBox cmbNaturezaOperacao;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoPanel pnlFiltros;
    private contato.swing.ContatoRadioButton rdbNaturezasTodas;
    private contato.swing.ContatoRadioButton rdbNaturezasVazias;
    private contato.swing.ContatoTable tblProdutos;
    // End of variables declaration//GEN-END:variables
}
