/*
 * Specializes the requisition item screen so it opens already filled in for a warehouse order
 * being served. A caller first passes the product, movement date, stock center, cost center and
 * grade lines to buildInfo. buildInfo stores them and makes the product panel read-only. newAction
 * later pushes the stored values into the panels, runs the product lookups, adds the grade rows
 * and then runs the inherited new-item logic. buildInfo must run before newAction, or the panels
 * receive null fields.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame;

import mentorcore.exceptions.ExceptionService;

public class AtendimentoPedAlmoxItemReqFrame extends ItemRequisicaoFrame {

    private Produto produto;
    private Date dataMovimentacao;
    private CentroEstoque centroEstoque;
    private CentroCusto centroCusto;
    private List<GradeItemRequisicao> grades;

    /**
     * Only stores references and locks the product panel; nothing reaches the other panels until
     * newAction copies these values in.
     */
    public void buildInfo(Produto produto, Date dataMovimentacao, CentroEstoque centroEstoque, List<GradeItemRequisicao> grades, CentroCusto centroCusto) {
        this.produto = produto;
        this.dataMovimentacao = dataMovimentacao;
        this.centroEstoque = centroEstoque;
        this.dataMovimentacao = dataMovimentacao;
        this.centroCusto = centroCusto;
        this.grades = grades;
        pnlProduto.setReadOnly();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Date, stock center, product and cost center are put on screen before processProduto, so
        // the inherited lookups run once the product panel holds the stored product.
        setDataMovimentacao(this.dataMovimentacao);

        pnlCentroEstoque.setCurrentObject(this.centroEstoque);
        pnlCentroEstoque.currentObjectToScreen();

        pnlProduto.setCurrentObject(this.produto);
        pnlProduto.currentObjectToScreen();

        pnlCentroCusto.setCurrentObject(this.centroCusto);
        pnlCentroCusto.currentObjectToScreen();

        processProduto();
        tblGradeItem.addRows(grades, false);

        // The inherited new action runs last, after the panels and grade table are filled.
        super.newAction();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Runs the inherited nature, accounting-parameter and product-grade lookups in this order; the
     * grade lookup is given a new empty list.
     */
    private void processProduto() {
        findNaturezasRequisicao();
        findParametrizacaoCtbRequisicao();
        findGradesProduto(new ArrayList<>());
    }

}
