/*
 * Specializes the stock-transfer item screen so it opens already filled in for a warehouse order
 * being served. buildInfo stores the product, date, origin, destination and grade lines. newAction
 * then asks the transfer service for the last transfer item of this kind. When one exists,
 * newAction takes that item's origin, and also its destination if buildInfo was given none. It
 * then sets the values on screen, processes the product, adds the grade rows and runs the
 * inherited new action.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.List;

import mentor.gui.frame.estoque.transferenciaestoque.ItemTransferenciaEstoqueFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class AtendimentoPedAlmoxTransfItemFrame extends ItemTransferenciaEstoqueFrame {

    private Produto produto;
    private Date dataMovimentacao;
    private CentroEstoque origem;
    private CentroEstoque destino;
    private List<GradeItemTransfCentroEstoque> grades;

    public void buildInfo(Produto produto, Date dataMovimentacao, CentroEstoque origem, CentroEstoque destino, List<GradeItemTransfCentroEstoque> grades) {
        this.produto = produto;
        this.dataMovimentacao = dataMovimentacao;
        this.origem = origem;
        this.destino = destino;
        this.grades = grades;
        this.dataMovimentacao = dataMovimentacao;
    }

    @Override
    public void newAction() throws ExceptionService {
        // When a previous item exists, its origin always replaces the origin given to buildInfo,
        // while its destination is used only if no destination was given.
        ItemTransfCentroEstoque item = getUltimoItemTransf();
        if (item != null) {
            this.origem = item.getOrigem();
        }
        if (item != null && this.destino == null) {
            this.destino = item.getDestino();
        }
        // Date, stock centers and product are set before processProduto and the grade rows, and
        // the inherited newAction runs last.
        setDatamovimento(this.dataMovimentacao);
        setDestino(this.destino);
        setOrigem(this.origem);
        setProduto(this.produto);
        processProduto(this.produto);
        tblGradeItem.addRows(grades, false);
        super.newAction();
    }

    /**
     * Calls the transfer service with a new request context and this operation name; newAction
     * checks the result for null before using it.
     */
    private ItemTransfCentroEstoque getUltimoItemTransf() throws ExceptionService {
        return (ItemTransfCentroEstoque) CoreServiceFactory.getServiceTransfCentroEstoque().execute(CoreRequestContext.newInstance(), "findUltimoItemTransfAtendPedAlmox");
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }
}
