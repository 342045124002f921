/*
 * Edits a manufacturing lot through a GridBag form holding the lot code, the dates, a product
 * search panel, two flags and a technical-sheet panel. Loading copies each property to its field.
 * Saving writes the fields back into the loaded lot, or into a new one, and links every sheet to
 * it. Validation then demands a code and a product and rejects an expiry date before the
 * manufacture date. The sheet panel is configured once in the constructor and needs its own
 * afterShow.
 */
package mentor.gui.frame.estoque.lotefabricacao;

import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The manufacturing lots: the lot code of a product, its manufacture and expiry dates, whether it
 * is blocked or the product's single lot, and its technical sheets.
 */
public class LoteFabricacaoFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtLoteFabricacao = new ContatoTextField();
    private final ProdutoSearchFrame pnlProduto = new ProdutoSearchFrame();
    private final ContatoDateTextField txtDataFabricacao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataValidade = new ContatoDateTextField();
    private final ContatoCheckBox chkLoteBloqueado = new ContatoCheckBox();
    private final ContatoCheckBox chkUnico = new ContatoCheckBox();
    private final ModeloFichaTecnicaObjFrame pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();

    /**
     * Layout comes first. Then the product search gets its DAO, and the sheet panel receives the
     * sheet and value classes plus the property names it reads and writes on them.
     */
    public LoteFabricacaoFrame() {
        initComponents();
        txtIdentificador.setReadOnly();
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlFichaTecnica.configFicha(FichaTecnicaLoteFabricacao.class, "modeloFichaTecnica", "identificador", "valoresFicha");
        pnlFichaTecnica.configItem(ValoresFichaLoteFab.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecnica", "vlrPadraoSelecionado");
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        // addCampo puts labels on row 0 and fields on row 1. The product takes row 2 across four
        // columns, the flags take row 3, and the sheets take row 4, the only row with weight.
        addCampo("Identificador", txtIdentificador, 0, 0, 1);
        txtLoteFabricacao.setColumns(20);
        addCampo("Lote de Fabricação", txtLoteFabricacao, 1, 0, 1);
        addCampo("Data Fabricação", txtDataFabricacao, 2, 0, 1);
        addCampo("Data Validade", txtDataValidade, 3, 0, 1);
        adicionar(pnlProduto, 0, 2, 4, 0.0);
        chkLoteBloqueado.setText("Lote Bloqueado");
        adicionar(chkLoteBloqueado, 0, 3, 1, 0.0);
        chkUnico.setText("Lote Único");
        adicionar(chkUnico, 1, 3, 1, 0.0);
        adicionar(pnlFichaTecnica, 0, 4, 4, 1.0);
    }

    /**
     * A positive weight makes the component fill its cell both ways and take that share of spare
     * space; zero keeps its natural size at the top left.
     */
    private void adicionar(java.awt.Component c, int x, int y, int largura, double peso) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = largura;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = peso > 0 ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
        gridBagConstraints.weightx = peso;
        gridBagConstraints.weighty = peso;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(c, gridBagConstraints);
    }

    private void addCampo(String titulo, java.awt.Component campo, int x, int y, int largura) {
        ContatoLabel label = new ContatoLabel();
        label.setText(titulo);
        adicionar(label, x, y, largura, 0.0);
        // The field goes one row under its label, in the same column and width.
        adicionar(campo, x, y + 1, largura, 0.0);
    }

    @Override
    public void currentObjectToScreen() {
        LoteFabricacao vo = (LoteFabricacao) currentObject;
        // With no lot loaded, the screen keeps what it already shows.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtLoteFabricacao.setText(vo.getLoteFabricacao());
        // The search panel needs its object set and then its own currentObjectToScreen to display
        // it.
        pnlProduto.setCurrentObject(vo.getProduto());
        pnlProduto.currentObjectToScreen();
        txtDataFabricacao.setDate(vo.getDataFabricacao());
        txtDataValidade.setDate(vo.getDataValidade());
        chkLoteBloqueado.setSelectedFlag(vo.getLoteBloqueado());
        chkUnico.setSelectedFlag(vo.getUnico());
        // The lot's sheet list is given to the panel as is, and first then selects the first
        // sheet.
        pnlFichaTecnica.setList(vo.getFichaTecnica());
        pnlFichaTecnica.first();
    }

    /**
     * The lot loaded is changed in place, so what the screen does not show (release, user,
     * automatic generation) stays.
     */
    @Override
    public void screenToCurrentObject() {
        // Without a loaded lot a new one is created, so the first save of a new record still has
        // an object to fill.
        LoteFabricacao vo = currentObject != null ? (LoteFabricacao) currentObject : new LoteFabricacao();
        vo.setLoteFabricacao(txtLoteFabricacao.getText());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setDataFabricacao(txtDataFabricacao.getDate());
        vo.setDataValidade(txtDataValidade.getDate());
        vo.setLoteBloqueado(chkLoteBloqueado.isSelectedFlag());
        vo.setUnico(chkUnico.isSelectedFlag());
        List<FichaTecnicaLoteFabricacao> fichas = pnlFichaTecnica.getList();
        // Each sheet points back to the lot, so the relation is set when saved; an empty list just
        // leaves the lot without sheets.
        for (FichaTecnicaLoteFabricacao ficha : fichas) {
            ficha.setLoteFabricacao(vo);
        }
        vo.setFichaTecnica(fichas);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        LoteFabricacao vo = (LoteFabricacao) currentObject;
        if (vo == null) {
            return false;
        }
        // Checks run in the order code, product, dates. The first failure shows its message,
        // focuses its field and stops.
        if (!TextValidation.validateRequired(vo.getLoteFabricacao())) {
            DialogsHelper.showError("Informe o Lote de Fabricação.");
            txtLoteFabricacao.requestFocus();
            return false;
        }
        if (vo.getProduto() == null) {
            DialogsHelper.showError("Informe o Produto.");
            pnlProduto.requestFocus();
            return false;
        }
        // Checked only when both dates are given. Because before is strict, an expiry on the
        // manufacture day passes.
        if (vo.getDataFabricacao() != null && vo.getDataValidade() != null && vo.getDataValidade().before(vo.getDataFabricacao())) {
            DialogsHelper.showError("A Data de Validade deve ser maior que a Data de Fabricação.");
            txtDataValidade.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base panel's afterShow runs first, then the sheet panel's, which must be called
        // separately.
        super.afterShow();
        pnlFichaTecnica.afterShow();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLoteFabricacao();
    }

    @Override
    public void getFirstFocus() {
        txtLoteFabricacao.requestFocus();
    }
}
