/*
 * Swing panel that shows a production communication and its items in an embedded item frame, next
 * to a table of formula items taken from the chosen OS sub-division. A double click on a formula
 * item asks the user for a communication item and a stock center. It then builds requisition items
 * through OrdemServicoProdLinhaProdUtilities and attaches them to that item's first requisition,
 * creating one if none exists. Afterwards it refreshes the embedded frame and reports any stock
 * shortage. The caller must set the production phase, the sub-division and the communication
 * before the double click can do anything. getComunicadoProducao hands the edited communication
 * back with the frame's item list.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.comunicadoproducao.ItemComunicadoProducaoFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemFormEvtLinhaProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemFormEvtLinhaProdTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ComProdEvtOSLinhaProdFrame
        extends JPanel implements AfterShow {

    /**
     * Embedded item frame that owns the list of communication items shown and edited in this
     * panel.
     */
    private ItemComunicadoProducaoFrame pnlItemComunicadoProdFrame;
    /**
     * Communication being shown; its item list is kept in the embedded frame and written back only
     * by getComunicadoProducao.
     */
    private ComunicadoProducao comunicadoProducao;
    /**
     * Phase whose productive cell supplies the stock centers offered for a requisition and is
     * passed to the requisition builder.
     */
    private FaseProdutiva faseProdutiva;
    /**
     * Sub-division passed to the requisition builder; setSubdivisaoOSProdLinhaProd also fills the
     * formula table from it.
     */
    private SubdivisaoOSProdLinhaProd subdivisao;
    /**
     * This class only reads and writes this value through its getter and setter.
     */
    private CentroCusto centroCusto;
    private Double qtdeApontada;
    /**
     * Used only to log errors raised while building requisition items.
     */
    private static Logger logger = Logger.getLogger(ComProdEvtOSLinhaProdFrame.class);
    private Date dataFechamento;

    /**
     * The constructor hides the embedded toolbar's new and delete buttons, so items cannot be
     * added to or removed from the communication through this panel. initTableItensToReq runs last
     * because it replaces the placeholder model set up in initComponents.
     */
    public ComProdEvtOSLinhaProdFrame() {
        initComponents();

        pnlItemComunicadoProdFrame = new ItemComunicadoProducaoFrame();

        scrollItens.setViewportView(pnlItemComunicadoProdFrame);
        txtIdComunicadoProducao.setReadOnly();
        pnlItemComunicadoProdFrame.getContatoToolbar().getBtnNew().setVisible(false);
        pnlItemComunicadoProdFrame.getContatoToolbar().getBtnDelete().setVisible(false);
        pnlItemComunicadoProdFrame.enabledDisabledPanels();

        initTableItensToReq();
    }

    /**
     * Installs the formula-item model and column model over the designer's placeholder
     * DefaultTableModel. The table starts with no rows until setSubdivisaoOSProdLinhaProd adds
     * them.
     */
    private void initTableItensToReq() {
        tblItensFormulacao.setModel(new ItemFormEvtLinhaProdTableModel(null));
        tblItensFormulacao.setColumnModel(new ItemFormEvtLinhaProdColumnModel());
        tblItensFormulacao.setReadWrite();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scrollItens = new ContatoScrollPane();
        contatoLabel1 = new ContatoLabel();
        txtIdComunicadoProducao = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        tblItensFormulacao = new ContatoTable();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(scrollItens, gridBagConstraints);

        contatoLabel1.setText("Id. Com. Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtIdComunicadoProducao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(375, 110));
        jScrollPane1.setPreferredSize(new Dimension(375, 110));

        // Four-row placeholder model that initTableItensToReq replaces straight after
        // construction.
        tblItensFormulacao.setModel(new DefaultTableModel(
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
        // Clicks are routed to the handler below, which acts only on the second click.
        tblItensFormulacao.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblItensFormulacaoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblItensFormulacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Clique duas vezes para adicionar o item a requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        add(contatoLabel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void tblItensFormulacaoMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblItensFormulacaoMouseClicked
        // A single click only selects a row. The double click starts building the requisition
        // items; the third click of a triple click does not build them again.
        if (evt.getClickCount() == 2) {
            tblItensFormulacaoMouseClicked();
        }
    }//GEN-LAST:event_tblItensFormulacaoMouseClicked

    /**
     * Delegates to the embedded item frame so it can run its own post-display setup.
     */
    public void afterShow() throws FrameDependenceException {
        getPnlItemComunicadoProdFrame().afterShow();
    }

    /**
     * Copies the embedded frame's current item list into the communication before returning it, so
     * edits made in the frame are included. Returns null when no communication is set.
     */
    public ComunicadoProducao getComunicadoProducao() {
        if (comunicadoProducao == null) {
            return null;
        }
        comunicadoProducao.setItemComunicadoProducao(pnlItemComunicadoProdFrame.getList());
        return comunicadoProducao;
    }

    /**
     * A null communication clears the id field, gives the frame an empty list and clears its
     * screen. Otherwise the frame moves to the first item.
     */
    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
        if (comunicadoProducao != null) {
            txtIdComunicadoProducao.setLong(comunicadoProducao.getIdentificador());
            getPnlItemComunicadoProdFrame().setList(comunicadoProducao.getItemComunicadoProducao());
            getPnlItemComunicadoProdFrame().first();
        } else {
            txtIdComunicadoProducao.clear();
            getPnlItemComunicadoProdFrame().setList(new ArrayList<ItemComunicadoProducao>());
            getPnlItemComunicadoProdFrame().setCurrentObject(null);
            getPnlItemComunicadoProdFrame().clearScreen();
        }

    }

    public ItemComunicadoProducaoFrame getPnlItemComunicadoProdFrame() {
        return pnlItemComunicadoProdFrame;
    }

    /**
     * The checks run in order, and each one that fails shows a message and stops: a selected
     * formula item, a phase, generated communication items, a chosen communication item and a
     * chosen stock center. Exceptions of type ExceptionService, from the builder or from the
     * shortage report, are caught below and shown in a dialog.
     */
    private void tblItensFormulacaoMouseClicked() {
        try {
            ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) tblItensFormulacao.getSelectedObject();
            // No selected row ends the method with no message.
            if (ig == null) {
                return;
            }
            if (this.getFaseProdutiva() == null) {
                DialogsHelper.showInfo("Selecione uma fase produtiva.");
                return;
            }
            List itens = pnlItemComunicadoProdFrame.getList();
            ItemComunicadoProducao itemComunicado = null;
            if (itens == null || itens.isEmpty()) {
                DialogsHelper.showError("Primeiro, gere o comunicado o produção!");
                return;
            }
            itemComunicado = (ItemComunicadoProducao) DialogsHelper.showInputDialog("Selecione um item do comunicado a ser inserido a requisição",
                    "Selecione um item do comunicado", itens.toArray());
            if (itemComunicado == null) {
                DialogsHelper.showInfo("Selecione um item do comunicado.");
                return;
            }
            CelulaProdCentroEstoque c = (CelulaProdCentroEstoque) DialogsHelper.showInputDialog("Selecione um Centro de estoque", "Selecione um Centro de estoque", this.getCentrosReq(this.getFaseProdutiva()));
            if (c == null) {
                DialogsHelper.showInfo("Selecione um Centro de estoque.");
                return;
            }
            // The builder fills this map with shortage data. Each GradeCor key maps to its missing
            // quantity, and the key "detail" maps each GradeCor to a list of detail maps.
            HashMap info = new HashMap();
            // Passes the communication's entry date, the chosen item's total and reference
            // quantities, the logged company, the phase's productive cell and this sub-division.
            List<ItemRequisicao> itensReq = OrdemServicoProdLinhaProdUtilities.buildItensGradesRequisicaoLinhaProd(
                    info, null, comunicadoProducao.getDataEntradaSaida(),
                    ig, itemComunicado.getQuantidadeTotal(), itemComunicado.getQuantidadeTotalRef(),
                    StaticObjects.getLogedEmpresa(), null, null, this.faseProdutiva.getCelulaProdutiva(), null, subdivisao);

            // When the item has no requisition yet, a new one dated now is created. Its items are
            // back-linked to it, and the item's requisition list is created if it was null.
            if (itemComunicado.getRequisicoes() == null || itemComunicado.getRequisicoes().isEmpty()) {
                Requisicao r = new Requisicao();
                r.setDataCadastro(new Date());
                r.setDataRequisicao(new Date());
                r.setEmpresa(StaticObjects.getLogedEmpresa());
                r.getItensRequisicao().addAll(itensReq);
                for (ItemRequisicao item : r.getItensRequisicao()) {
                    item.setRequisicao(r);
                }
                if (itemComunicado.getRequisicoes() == null) {
                    itemComunicado.setRequisicoes(new ArrayList());
                }
                itemComunicado.getRequisicoes().add(r);
            } else {
                // When requisitions already exist, new items are appended only to the first one
                // and linked back to it.
                Requisicao r = (Requisicao) itemComunicado.getRequisicoes().get(0);
                r.getItensRequisicao().addAll(itensReq);
                for (ItemRequisicao item : itensReq) {
                    item.setRequisicao(r);
                }
            }

            // Selects the changed item in the embedded frame, refreshes its table and index, and
            // redraws the screen and navigation buttons so the new requisition items appear.
            pnlItemComunicadoProdFrame.setCurrentObject(itemComunicado);
            pnlItemComunicadoProdFrame.updateTable();
            pnlItemComunicadoProdFrame.setCurrentIndex(pnlItemComunicadoProdFrame.getList().indexOf(itemComunicado));
            pnlItemComunicadoProdFrame.currentObjectToScreen();
            pnlItemComunicadoProdFrame.getContatoToolbar().manageItemNavigationButtons();

            StringBuilder sb = new StringBuilder();

            // The report is built after the items are attached, so they stay attached even when a
            // shortage is reported.
            Map detail = (Map) info.get("detail");
            for (Object keySet : info.keySet()) {
                // Only GradeCor keys form report lines; the "detail" key is skipped because it is
                // a string.
                if (keySet instanceof GradeCor) {
                    GradeCor gc = (GradeCor) keySet;
                    Double d = (Double) info.get(keySet);
                    // Each shortage gets a line with the product and its missing quantity to 6
                    // decimals. Lines follow for each OS/sub-division that contributed, and then a
                    // sum line.
                    sb.append("Nao existe estoque suficiente para: ").append(gc.getProdutoGrade().getProduto().toString()).append(
                            " Qtd falta: ").append(ContatoFormatUtil.formataNumero(d, 6)).append("\n");
                    List<Map> details = (List<Map>) detail.get(gc);
                    double total = 0;
                    for (Map det : details) {
                        Double qtde = (Double) det.get("qtde");
                        SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) det.get("sub");
                        ItemGradeFormulaProduto igt = (ItemGradeFormulaProduto) det.get("ig");
                        sb.append("       OS/Sub:").append(sub.getOrdemServicoProdLinhaProd().getCodigo()).append("-").append(sub.getNrOrdem()).append(" Qtde OS: ").append(sub.getQuantidadePrevista()).append(" Qtde Form: ").append(igt.getQuantidade()).append(" Total: ").append(qtde).append(" Formulação(ID): ").append(igt.getGradeFormulaProduto().getIdentificador()).append("\n");
                        // Sums the detail quantities. For example, 1.5 and 2.0 give "=Total: "
                        // with 3.5 formatted to 6 decimals.
                        total = total + qtde;
                    }
                    sb.append("       =Total: ").append(ContatoFormatUtil.formataNumero(total, 6)).append("\n");
                }
            }
            // A non-empty report is thrown and caught just below, so a shortage ends up in the
            // same dialog as a builder error.
            if (sb.toString().length() > 0) {
                throw new ExceptionService(sb.toString());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao gerar o item da requisição.\n" + ex.getMessage());
        }
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    /**
     * Keeps only the cell's stock centers whose utilizarReq equals 1; a null flag is skipped. For
     * example, centers flagged 1, 0 and null yield only the first one.
     */
    private Object[] getCentrosReq(FaseProdutiva fase) {
        List to = new ArrayList();
        for (CelulaProdCentroEstoque c : fase.getCelulaProdutiva().getCentroEstoque()) {
            if (c.getUtilizarReq() != null) {
                if (c.getUtilizarReq() == 1) {
                    to.add(c);
                }
            }
        }
        return to.toArray();
    }

    public SubdivisaoOSProdLinhaProd getSubdivisao() {
        return subdivisao;
    }

    /**
     * Only stores the sub-division, while setSubdivisaoOSProdLinhaProd also adds its formula items
     * to the table.
     */
    public void setSubdivisao(SubdivisaoOSProdLinhaProd subdivisao) {
        this.subdivisao = subdivisao;
    }

    /**
     * Adds the formula items of the sub-division's formula grade to the table. This happens only
     * when both the sub-division and its grade are present.
     */
    public void setSubdivisaoOSProdLinhaProd(SubdivisaoOSProdLinhaProd subdivisao) {
        this.subdivisao = subdivisao;
        if (subdivisao != null) {
            if (subdivisao.getGradeFormulaProduto() != null) {
                tblItensFormulacao.addRows(subdivisao.getGradeFormulaProduto().getItemGradeFormulaProduto(), false);
            }
        }
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * This class only stores and returns this quantity.
     */
    public Double getQtdeApontada() {
        return qtdeApontada;
    }

    public void setQtdeApontada(Double qtdeApontada) {
        this.qtdeApontada = qtdeApontada;
    }

    /**
     * This class only stores and returns this date.
     */
    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scrollItens;
    private ContatoTable tblItensFormulacao;
    private ContatoLongTextField txtIdComunicadoProducao;
    // End of variables declaration//GEN-END:variables
}
