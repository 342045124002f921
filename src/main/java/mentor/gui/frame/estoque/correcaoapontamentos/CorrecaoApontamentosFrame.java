/*
 * Builds the edit screen for a production-report correction and keeps it in step with a
 * CorrecaoApontamentos record. The reports picked in the finder become correction objects held in
 * the correcoes list, and three linked tables drill down through them: selecting a produced item
 * fills the requisition items table, and selecting a requisition item fills the grades table.
 * screenToCurrentObject copies the identifier, the adjust flag and a copy of the list into the
 * record. confirmAction then either saves it through the base panel or hands it to the service in
 * two ordered calls.
 */
package mentor.gui.frame.estoque.correcaoapontamentos;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.CorrecaoApontCom;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProd;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProdGr;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReq;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReqGr;
import com.touchcomp.basementor.model.vo.CorrecaoApontamentos;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemComProdColumnModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemComProdTableModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemReqColumnModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemReqGrColumnModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemReqGrTableModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemReqTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.impl.correcaoapontamentos.ServiceCorrecaoApontamentos;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Corrections of production reports: for each report chosen, its produced items and the items
 * its requisitions consumed, each to be corrected (quantity by grade, or the product replaced).
 * Saved with "ajustar apontamento original", the corrections are written on the reports and
 * requisitions and the production costs reprocessed (ServiceCorrecaoApontamentos).
 */
public class CorrecaoApontamentosFrame extends BasePanel {

    /**
     * The identifier is not typed by the user; it is shown from the stored record in
     * currentObjectToScreen and read back in screenToCurrentObject.
     */
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoCheckBox chcAjustar = new ContatoCheckBox();
    private final ContatoTable tblItensCom = new ContatoTable();
    private final ContatoTable tblItensReq = new ContatoTable();
    private final ContatoTable tblGradesReq = new ContatoTable();
    /**
     * Holds one correction per production report on screen. adicionar checks it to skip reports
     * already added, currentObjectToScreen replaces it with a copy of the loaded record's list,
     * and clearScreen empties it.
     */
    private List<CorrecaoApontCom> correcoes = new ArrayList<CorrecaoApontCom>();

    public CorrecaoApontamentosFrame() {
        txtIdentificador.setEditable(false);
        chcAjustar.setText("Ajustar apontamento original");
        tblItensCom.setModel(new CorrecaoApontItemComProdTableModel(new ArrayList()));
        tblItensCom.setColumnModel(new CorrecaoApontItemComProdColumnModel());
        tblItensCom.setReadWrite();
        // The requisition model is kept in a local so the button column's listener below can
        // forward clicks to it.
        CorrecaoApontItemReqTableModel modelReq = new CorrecaoApontItemReqTableModel(new ArrayList());
        tblItensReq.setModel(modelReq);
        tblItensReq.setColumnModel(new CorrecaoApontItemReqColumnModel());
        tblItensReq.setReadWrite();
        // Column 7 of the requisition table becomes a button. After the model handles the click,
        // the grades table is refilled from the selected requisition item so it shows that item's
        // grades as they stand after the model's action.
        new ContatoButtonColumn(tblItensReq, 7, "Substituir").setButtonColumnListener((t, row, col) -> {
            modelReq.action(t, row, col);
            mostrarGrades();
        });
        tblGradesReq.setModel(new CorrecaoApontItemReqGrTableModel(new ArrayList()));
        tblGradesReq.setColumnModel(new CorrecaoApontItemReqGrColumnModel());
        tblGradesReq.setReadWrite();
        // Both selection listeners act only once a selection has settled. Selecting a produced
        // item replaces the requisition rows with that item's requisition corrections, or empties
        // the table when nothing is selected, and then refreshes the grades for whichever
        // requisition row is now selected, possibly none.
        tblItensCom.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                CorrecaoApontItemComProd item = (CorrecaoApontItemComProd) tblItensCom.getSelectedObject();
                tblItensReq.addRows(item != null ? item.getCorrecoesApontItemReq() : new ArrayList(), false);
                mostrarGrades();
            }
        });
        tblItensReq.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                mostrarGrades();
            }
        });
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar Comunicados");
        // The finder's result goes straight to adicionar, which returns at once on null.
        adicionar.addActionListener(e -> adicionar(FinderFrame.find(DAOFactory.getInstance().getComunicadoProducaoDAO())));
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, null, chcAjustar, 1, 0);
        Celulas.add(this, null, adicionar, 2, 0);
        ContatoScrollPane s1 = new ContatoScrollPane();
        s1.setViewportView(tblItensCom);
        Celulas.addArea(this, "Itens produzidos", s1, 0, 1, 3);
        ContatoScrollPane s2 = new ContatoScrollPane();
        s2.setViewportView(tblItensReq);
        Celulas.addArea(this, "Itens requisitados do item produzido", s2, 0, 2, 3);
        ContatoScrollPane s3 = new ContatoScrollPane();
        s3.setViewportView(tblGradesReq);
        Celulas.addArea(this, "Grades do item requisitado", s3, 0, 3, 3);
    }

    /**
     * With no requisition row selected the grades table is emptied, so it never keeps the grades
     * of an item that belongs to another produced item.
     */
    private void mostrarGrades() {
        CorrecaoApontItemReq item = (CorrecaoApontItemReq) tblItensReq.getSelectedObject();
        tblGradesReq.addRows(item != null ? item.getCorrecaoApontItemReqGr() : new ArrayList(), false);
    }

    /**
     * Each report not listed yet comes in with its items, their grades and the items of their
     * requisitions, every quantity as reported and nothing marked to correct.
     */
    private void adicionar(List comunicados) {
        if (comunicados == null) {
            return;
        }
        // Duplicates are found with equals against every correction already in the list. A report
        // chosen twice in the same search is skipped on its second pass too, because the first
        // pass has already added it to correcoes.
        for (Object o : comunicados) {
            ComunicadoProducao com = (ComunicadoProducao) o;
            boolean existe = false;
            for (CorrecaoApontCom c : correcoes) {
                existe = existe || c.getComunicadoProducao().equals(com);
            }
            if (existe) {
                continue;
            }
            CorrecaoApontCom c = new CorrecaoApontCom();
            c.setComunicadoProducao(com);
            c.setItensGradesComunicado(new ArrayList<CorrecaoApontItemComProd>());
            for (ItemComunicadoProducao ic : com.getItemComunicadoProducao()) {
                c.getItensGradesComunicado().add(itemCom(ic));
            }
            correcoes.add(c);
            // Rows are appended (true) rather than replacing the table, so the items of reports
            // added earlier stay listed.
            tblItensCom.addRows(c.getItensGradesComunicado(), true);
        }
    }

    /**
     * The correction quantity starts at the reported total and each grade correction at its
     * grade's quantity. Each item of every requisition linked to the report item gets one
     * requisition correction, whose original product is remembered and whose previous and
     * corrected quantities both start at the requisition item's total.
     */
    private CorrecaoApontItemComProd itemCom(ItemComunicadoProducao ic) {
        CorrecaoApontItemComProd i = new CorrecaoApontItemComProd();
        i.setItemComunicado(ic);
        i.setCorrigirQuantidade(0);
        i.setQuantidadeCorrecao(ic.getQuantidadeTotal());
        i.setCorrecaoApontItemComProdGr(new ArrayList<CorrecaoApontItemComProdGr>());
        for (GradeItemComunicadoProducao g : ic.getGradeItemComunicadoProducao()) {
            CorrecaoApontItemComProdGr gr = new CorrecaoApontItemComProdGr();
            gr.setGradeItemComunicado(g);
            gr.setQuantidadeCorrecao(g.getQuantidade());
            i.getCorrecaoApontItemComProdGr().add(gr);
        }
        i.setCorrecoesApontItemReq(new ArrayList<CorrecaoApontItemReq>());
        for (Requisicao r : ic.getRequisicoes()) {
            for (ItemRequisicao ir : r.getItensRequisicao()) {
                CorrecaoApontItemReq req = new CorrecaoApontItemReq();
                req.setItemRequisicao(ir);
                req.setProdutoOriginal(ir.getProduto());
                req.setProdSubstituido((short) 0);
                req.setCorrigirQuantidade((short) 0);
                req.setQuantidadeAnterior(ir.getQuantidadeTotal());
                req.setQuantidadeCorrecao(ir.getQuantidadeTotal());
                req.setCorrecaoApontItemReqGr(new ArrayList<CorrecaoApontItemReqGr>());
                for (GradeItemRequisicao g : ir.getGradeItemRequisicao()) {
                    CorrecaoApontItemReqGr gr = new CorrecaoApontItemReqGr();
                    // Each requisition grade is linked back to its parent requisition correction.
                    gr.setCorrecaoApontItemReq(req);
                    gr.setGradeItemRequisicao(g);
                    gr.setQuantidadeOriginal(g.getQuantidade());
                    gr.setQuantidadeCorrecao(g.getQuantidade());
                    req.getCorrecaoApontItemReqGr().add(gr);
                }
                i.getCorrecoesApontItemReq().add(req);
            }
        }
        return i;
    }

    @Override
    public void currentObjectToScreen() {
        CorrecaoApontamentos vo = (CorrecaoApontamentos) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        chcAjustar.setSelected(vo.getAjustarApontamentoOriginal() != null && vo.getAjustarApontamentoOriginal() == 1);
        // A copy of the record's list is taken, so reports added on screen reach the record only
        // when screenToCurrentObject copies the list back.
        correcoes = new ArrayList<CorrecaoApontCom>(vo.getCorrecoesApontCom());
        List itens = new ArrayList();
        for (CorrecaoApontCom c : correcoes) {
            itens.addAll(c.getItensGradesComunicado());
        }
        // The produced items of all reports are flattened into one table, replacing (false)
        // whatever rows it held.
        tblItensCom.addRows(itens, false);
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is made when nothing is loaded. The list is copied again, so reports added
        // to correcoes afterwards do not reach the record already built.
        CorrecaoApontamentos vo = currentObject instanceof CorrecaoApontamentos ? (CorrecaoApontamentos) currentObject : new CorrecaoApontamentos();
        vo.setIdentificador(txtIdentificador.getLong());
        // Stored as 1 or 0; confirmAction compares it with 1 to choose its path.
        vo.setAjustarApontamentoOriginal(chcAjustar.isSelected() ? 1 : 0);
        vo.setCorrecoesApontCom(new ArrayList<CorrecaoApontCom>(correcoes));
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Reset after the base clear, so the next adicionar checks for duplicates against an empty
        // list.
        correcoes = new ArrayList<CorrecaoApontCom>();
    }

    @Override
    public boolean isValidBeforeSave() {
        if (((CorrecaoApontamentos) currentObject).getCorrecoesApontCom().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um comunicado de produção.");
            return false;
        }
        return true;
    }

    /**
     * Saved with the adjustment, the corrections are written on the originals and the costs of
     * their production events reprocessed; without it, the corrections are only saved.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CorrecaoApontamentos vo = (CorrecaoApontamentos) currentObject;
        if (vo.getAjustarApontamentoOriginal() != 1) {
            super.confirmAction();
            return;
        }
        ServiceCorrecaoApontamentos service = new ServiceCorrecaoApontamentos();
        // The first call saves and applies the corrections and returns the saved record. That
        // record is what the second call receives to reprocess the costs, and its result becomes
        // currentObject.
        vo = (CorrecaoApontamentos) service.execute(CoreRequestContext.newInstance().setAttribute("correcaoApontamentos", vo),
                ServiceCorrecaoApontamentos.SALVAR_REPROCESSAR_CORRECOES_APONTAMENTOS);
        currentObject = service.execute(CoreRequestContext.newInstance().setAttribute("correcaoApontamentos", vo),
                ServiceCorrecaoApontamentos.REPROCESSAR_CUSTOS_APONTAMENTOS);
    }

    @Override
    public CoreBaseDAO getDAO() {
        // This DAO is used by the base panel's save path, which confirmAction takes when the
        // adjust flag is not set.
        return DAOFactory.getInstance().getDAOCorrecaoApontamentos();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the adjust check box, since the identifier field before it is not
        // editable.
        chcAjustar.requestFocus();
    }
}
