/*
 * Shows, read only, one product's stock balance in two tables: by grade and stock centre, and by
 * manufacturing lot. The constructor stacks the label, the product field and both tables down a
 * single grid column. preencherProduto sets the product, writes its label and fills both tables
 * through two SaldoEstoqueUtilities searches that differ only in the balance type and quantity
 * option. The screen/object transfer methods are empty, so nothing is edited or saved from here.
 */
package mentor.gui.frame.suprimentos.consultaposicaoestoque;

import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.model.ConsultaGradeProdutoColumnModel;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.model.ConsultaGradeProdutoTableModel;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.model.ConsultaLoteColumnModel;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.model.ConsultaLoteTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * The stock position of a product today in the logged company: its balance by grade and stock
 * centre, and by manufacturing lot.
 */
public class ConsultaPosicaoEstoqueFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(ConsultaPosicaoEstoqueFrame.class);
    private final ContatoTextField txtProduto = new ContatoTextField();
    private final ContatoTable tblGrades = new ContatoTable();
    private final ContatoTable tblLotes = new ContatoTable();
    private Produto produto;

    public ConsultaPosicaoEstoqueFrame() {
        setLayout(new GridBagLayout());
        add(new ContatoLabel("Produto"), 0, 0);
        txtProduto.setReadOnly();
        txtProduto.setColumns(50);
        add(txtProduto, 0, 1);
        add(new ContatoLabel("Saldo por Grade e Centro de Estoque"), 0, 2);
        tblGrades.setModel(new ConsultaGradeProdutoTableModel(new ArrayList()));
        tblGrades.setColumnModel(new ConsultaGradeProdutoColumnModel());
        tblGrades.setReadOnly();
        add(new JScrollPane(tblGrades), 0, 3);
        add(new ContatoLabel("Saldo por Lote de Fabricação"), 0, 4);
        tblLotes.setModel(new ConsultaLoteTableModel(new ArrayList()));
        tblLotes.setColumnModel(new ConsultaLoteColumnModel());
        tblLotes.setReadOnly();
        add(new JScrollPane(tblLotes), 0, 5);
    }

    /**
     * Places a component at grid cell (x, y), anchored west. Only scroll panes also fill both ways
     * with weight 1, so the two tables take all spare space while the labels and the text field
     * keep their natural size.
     */
    private void add(java.awt.Component comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.WEST;
        if (comp instanceof JScrollPane) {
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1;
            c.weighty = 1;
        }
        add(comp, c);
    }

    public void setProduto(Produto produto) {
        // Only stores the product. Unlike preencherProduto, it fills neither the text field nor
        // the tables.
        this.produto = produto;
    }

    public void preencherProduto(Produto produto) {
        this.produto = produto;
        // produto is read directly, so a null product throws here before any search runs.
        txtProduto.setText(produto.getIdentificador() + " - " + produto.getNome());
        try {
            // A single instant is taken and passed to both searches, so the two tables reflect the
            // same moment.
            Date hoje = new Date();
            tblGrades.addRows(SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, null, null, hoje, null, null, null,
                    StaticObjects.getLogedEmpresa(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, null, null, null), false);
            // This search differs from the grade search only in the balance type (lot) and the
            // quantity option.
            tblLotes.addRows(SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, null, null, hoje, null, null, null,
                    StaticObjects.getLogedEmpresa(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, null, null, null), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o saldo do produto.\n" + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the product DAO to the base panel.
        return CoreDAOFactory.getInstance().getProdutoDAO();
    }

    @Override
    public void getFirstFocus() {
        tblGrades.requestFocus();
    }
}
