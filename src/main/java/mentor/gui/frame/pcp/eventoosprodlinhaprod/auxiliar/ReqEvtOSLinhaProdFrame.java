/*
 * Shows a production event's requisition and lets the user add items to it by double-clicking rows
 * of the subdivision's formulation items. setSubdivisaoOSProdLinhaProd fills the upper table, and
 * setFaseProdutiva must be called before a double-click can build items. Each double-click asks
 * for a stock center, builds items through OrdemServicoProdLinhaProdUtilities and appends them to
 * the embedded item panel. It creates the requisition on the first add. Callers read the result
 * back through getRequisicao, which links every listed item to the requisition it returns.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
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
import mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemFormEvtLinhaProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemFormEvtLinhaProdTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ReqEvtOSLinhaProdFrame extends JPanel implements AfterShow {

    /**
     * Embedded editor that owns the item list shown below the table; getRequisicao and the
     * double-click handler both read and write its list.
     */
    private ItemRequisicaoFrame pnlItemRequisicaoFrame;

    /**
     * Null until the caller sets one or the first double-click creates one; setRequisicao(null)
     * also clears the item panel and centroCusto.
     */
    private Requisicao requisicao;

    /**
     * Passed into every item build so the generated items refer to this subdivision; also the
     * source of the formulation rows.
     */
    private SubdivisaoOSProdLinhaProd subdivisao;

    private Logger logger = Logger.getLogger(getClass());

    private CentroCusto centroCusto;

    /**
     * Required before a double-click can add items; it supplies both the offered stock centers and
     * the productive cell passed to the builder.
     */
    private FaseProdutiva faseProdutiva;
    /**
     * Starts at 0.0 rather than null; this class only stores it for callers.
     */
    private Double qtdApontada = 0.0;

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public ReqEvtOSLinhaProdFrame() {
        initComponents();

        // The id is only displayed, so it comes from setRequisicao and is never typed.
        txtIdComunicadoProducao.setReadOnly();

        pnlItemRequisicaoFrame = new ItemRequisicaoFrame();
        scrollItens.setViewportView(pnlItemRequisicaoFrame);
        // Replaces the placeholder model that initComponents installs with the formulation item
        // models.
        initTableItensToReq();

        // Hiding New and Clone leaves the table double-click as the way this screen adds items.
        pnlItemRequisicaoFrame.disableItensEvt();
        getPnlItemRequisicaoFrame().getContatoToolbar().getBtnNew().setVisible(false);
        getPnlItemRequisicaoFrame().getContatoToolbar().getBtnClone().setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        scrollItens = new ContatoScrollPane();
        txtIdComunicadoProducao = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblItensFormulacao = new ContatoTable();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(scrollItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtIdComunicadoProducao, gridBagConstraints);

        contatoLabel1.setText("Id. Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(375, 110));
        jScrollPane1.setPreferredSize(new Dimension(375, 110));

        // Placeholder rows and titles only; the constructor swaps this model out.
        tblItensFormulacao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblItensFormulacao.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                tblItensFormulacaoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblItensFormulacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Clique duas vezes para adicionar o item a requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("OBS: Requisição avulsa. Não vai dados para o Bloco K do Sped Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }// </editor-fold>                        

    private void tblItensFormulacaoMouseClicked(MouseEvent evt) {                                        
        // A triple click fires this with counts 2 and then 3; only the double click runs the add.
        if (evt.getClickCount() == 2) {
            tblItensFormulacaoMouseClicked();
        }
    }                                       

    @Override
    public void afterShow() throws FrameDependenceException {
        getPnlItemRequisicaoFrame().afterShow();
    }

    public Requisicao getRequisicao() {
        // An existing requisition with an empty item list is reported as no requisition at all, so
        // callers do not save an empty one.
        if ((requisicao != null) && (requisicao.getItensRequisicao().isEmpty())) {
            return null;
        }
        // No requisition yet but the panel has items: a blank requisition dated now is created and
        // takes over the panel's items.
        if (requisicao == null && getPnlItemRequisicaoFrame().getList().isEmpty() == false) {
            requisicao = OrdemServicoProdSobEncUtilities.getRequisicaoVazia(new Date());
            requisicao.setItensRequisicao(getItensRequisicao(requisicao));
        } else if (requisicao != null) {
            requisicao.setItensRequisicao(getItensRequisicao(requisicao));
        }
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
        if (requisicao != null) {
            // Loads the id and the item list, then moves the item panel to its first record.
            txtIdComunicadoProducao.setLong(requisicao.getIdentificador());
            getPnlItemRequisicaoFrame().setList(requisicao.getItensRequisicao());
            getPnlItemRequisicaoFrame().first();
        } else {
            // Null resets the id field, the item panel and the cost center together.
            txtIdComunicadoProducao.clear();
            getPnlItemRequisicaoFrame().clearScreen();
            getPnlItemRequisicaoFrame().setList(new ArrayList());
            getPnlItemRequisicaoFrame().setCurrentObject(null);
            centroCusto = null;
        }
    }

    public ItemRequisicaoFrame getPnlItemRequisicaoFrame() {
        return pnlItemRequisicaoFrame;
    }

    private void initTableItensToReq() {
        tblItensFormulacao.setModel(new ItemFormEvtLinhaProdTableModel(null));
        tblItensFormulacao.setColumnModel(new ItemFormEvtLinhaProdColumnModel());
        tblItensFormulacao.setReadWrite();
    }

    public void setSubdivisaoOSProdLinhaProd(SubdivisaoOSProdLinhaProd subdivisao) {
        this.subdivisao = subdivisao;

        // A subdivision without a grade formula adds nothing and leaves the current rows as they
        // are.
        if (subdivisao != null && subdivisao.getGradeFormulaProduto() != null) {
            tblItensFormulacao.addRows(subdivisao.getGradeFormulaProduto().getItemGradeFormulaProduto(), false);
        }
    }

    /**
     * Keeps only stock centers whose utilizarReq flag is exactly 1; null counts as not allowed.
     * Example: centers flagged 1, 0 and null give a one-element array. The array feeds the
     * selection dialog.
     */
    private Object[] getCentrosReq(FaseProdutiva fase) {
        List centros = new ArrayList<>();

        for (CelulaProdCentroEstoque c : fase.getCelulaProdutiva().getCentroEstoque()) {
            if (c.getUtilizarReq() != null && c.getUtilizarReq() == 1) {
                centros.add(c);
            }
        }

        return centros.toArray();
    }

    private void tblItensFormulacaoMouseClicked() {                                               
        try {
            ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) tblItensFormulacao.getSelectedObject();

            // No selected row means the click did nothing useful, so it returns silently.
            if (ig == null) {
                return;
            }

            if (getFaseProdutiva() == null) {
                DialogsHelper.showInfo("Selecione uma fase produtiva.");
                return;
            }

            // The list offered is the filtered set from getCentrosReq for the current phase.
            CelulaProdCentroEstoque c = (CelulaProdCentroEstoque) DialogsHelper.showInputDialog("Selecione um Centro de estoque", "Selecione um Centro de estoque", getCentrosReq(getFaseProdutiva()));

            if (c == null) {
                DialogsHelper.showInfo("Selecione um Centro de estoque.");
                return;
            }

            // Filled by the builder: GradeCor keys map to the missing quantity, and the "detail"
            // key holds the per-grade breakdown read below.
            HashMap info = new HashMap();
            List<ItemRequisicao> itensReq = OrdemServicoProdLinhaProdUtilities.buildItensGradesRequisicaoLinhaProd(
                    info,
                    null,
                    pnlItemRequisicaoFrame.getDataMovimentacao(),
                    ig,
                    1.0,
                    1.0,
                    StaticObjects.getLogedEmpresa(),
                    null,
                    null,
                    faseProdutiva.getCelulaProdutiva(),
                    null,
                    subdivisao);

            // An empty result skips the panel update but still reports any shortages recorded in
            // info.
            if (itensReq.size() > 0) {
                // The first add creates the requisition with both dates set to now and the logged
                // company, then binds it to the screen through setRequisicao.
                if (requisicao == null) {
                    requisicao = new Requisicao();
                    requisicao.setDataCadastro(new Date());
                    requisicao.setDataRequisicao(new Date());
                    requisicao.setEmpresa(StaticObjects.getLogedEmpresa());
                    setRequisicao(requisicao);
                }
                // Each new item points back to the requisition it is being added to.
                for (ItemRequisicao it : itensReq) {
                    it.setRequisicao(requisicao);
                }

                // Appends to the panel's list, refreshes it and moves to the last record so the
                // newest item is shown, then updates the navigation buttons for the new count.
                pnlItemRequisicaoFrame.getList().addAll(itensReq);
                pnlItemRequisicaoFrame.updateTable();
                pnlItemRequisicaoFrame.setList(pnlItemRequisicaoFrame.getList());
                pnlItemRequisicaoFrame.last();
                pnlItemRequisicaoFrame.callCurrentObjectToScreen();
                pnlItemRequisicaoFrame.getContatoToolbar().manageItemNavigationButtons();
            }

            String sb = "";
            // Looked up once; it is only read for keys that are GradeCor, so a run with no
            // shortages never touches it.
            Map detail = (Map) info.get("detail");

            for (Object key : info.keySet()) {
                // The type check skips the "detail" entry and keeps only per-grade shortage
                // amounts.
                if (key instanceof GradeCor) {
                    GradeCor gc = (GradeCor) key;
                    Double d = (Double) info.get(key);

                    // One line per short grade, with the missing quantity formatted to 6 decimals.
                    sb += "Nao existe estoque suficiente para: "
                            + gc.getProdutoGrade().getProduto().toString()
                            + " Qtd falta: " + ContatoFormatUtil.formataNumero(d, 6)
                            + "\n";

                    // Each detail row names the OS subdivision, its planned quantity, the formula
                    // quantity, the total needed and the formulation id.
                    List<Map> details = (List<Map>) detail.get(gc);
                    for (Map det : details) {
                        Double qtde = (Double) det.get("qtde");
                        SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) det.get("sub");
                        ItemGradeFormulaProduto igt = (ItemGradeFormulaProduto) det.get("ig");

                        sb += "       OS/Sub:" + sub.getOrdemServicoProdLinhaProd().getCodigo()
                                + "-"
                                + sub.getNrOrdem()
                                + " Qtde OS: " + sub.getQuantidadePrevista()
                                + " Qtde Form: " + igt.getQuantidade()
                                + " Total: " + qtde
                                + " Formulação(ID): " + igt.getGradeFormulaProduto().getIdentificador()
                                + "\n";
                    }
                }
            }

            // Any shortage text is turned into an ExceptionService so the catch below shows it;
            // items already added above stay in the list.
            if (sb.toString().length() > 0) {
                throw new ExceptionService(sb);
            }

        } catch (ExceptionService ex) {
            // Logs the failure and shows its message in the large info dialog instead of letting
            // it propagate.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao gerar o item da requisição.\n" + ex.getMessage());
        }
    }                                              

    /**
     * Sets the back-reference on every item in the panel's list and returns what the panel's
     * getList returns, so the requisition holds the items the user sees.
     */
    private List<ItemRequisicao> getItensRequisicao(Requisicao requisicao) {

        for (Object o : getPnlItemRequisicaoFrame().getList()) {
            ItemRequisicao i = (ItemRequisicao) o;
            i.setRequisicao(requisicao);
        }

        return getPnlItemRequisicaoFrame().getList();
    }

    // Variables declaration - do not modify                     
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scrollItens;
    private ContatoTable tblItensFormulacao;
    private ContatoLongTextField txtIdComunicadoProducao;

    // End of variables declaration                   
    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public Double getQtdApontada() {
        return qtdApontada;
    }

    public void setQtdApontada(Double qtdApontada) {
        this.qtdApontada = qtdApontada;
    }

}
