package mentor.gui.frame.fiscal.guiagnre;

import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * A GNRE guide (GuiaGNRE) of the ICMS due to another state: the taxpayer, the state, the invoice
 * it comes from, due date and values, and whether the guide is generated. Once a title was
 * generated for it, its value and due date no longer change.
 */
public class GuiaGNREFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final SearchEntityFrame pnlContribuinte = new SearchEntityFrame();
    private final SearchEntityFrame pnlUf = new SearchEntityFrame();
    private final ContatoTextField txtNotaFiscal = new ContatoTextField();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField(2);
    private final ContatoCheckBox chcGerarGuia = new ContatoCheckBox();
    private final ContatoTextField txtObservacao = new ContatoTextField();
    private final ContatoLabel lblTitulo = new ContatoLabel();

    public GuiaGNREFrame() {
        txtIdentificador.setEditable(false);
        txtNotaFiscal.setEditable(false);
        txtNotaFiscal.putClientProperty("ACCESS", 0);
        pnlContribuinte.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlContribuinte.getLblCustom().setText("Contribuinte");
        pnlUf.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        pnlUf.getLblCustom().setText("UF Favorecida");
        chcGerarGuia.setText("Gerar Guia");
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Nota Fiscal", txtNotaFiscal, 1, 0, 100);
        Celulas.add(this, null, chcGerarGuia, 2, 0);
        Celulas.addArea(this, null, pnlContribuinte, 0, 1, 4);
        Celulas.addArea(this, null, pnlUf, 0, 2, 4);
        Celulas.add(this, "Vencimento", txtDataVencimento, 0, 3);
        Celulas.add(this, "Valor", txtValor, 1, 3, 100);
        Celulas.add(this, "Valor Total", txtValorTotal, 2, 3, 100);
        Celulas.add(this, "Observação", txtObservacao, 0, 4, 450);
        Celulas.add(this, null, lblTitulo, 0, 5);
    }

    /**
     * A guide with a title generated keeps its value and due date: their fields are locked and
     * the title is named.
     */
    public void validateTitulo() {
        GuiaGNRE g = (GuiaGNRE) currentObject;
        boolean temTitulo = g != null && (g.getTituloPagamento() != null || g.getTituloRecebimento() != null);
        txtValor.setEnabled(!temTitulo);
        txtValorTotal.setEnabled(!temTitulo);
        txtDataVencimento.setEnabled(!temTitulo);
        lblTitulo.setText(temTitulo ? "Título gerado: " + (g.getTituloPagamento() != null ? g.getTituloPagamento() : g.getTituloRecebimento()) : "");
    }

    @Override
    public void currentObjectToScreen() {
        GuiaGNRE g = (GuiaGNRE) currentObject;
        if (g == null) {
            return;
        }
        txtIdentificador.setLong(g.getIdentificador());
        pnlContribuinte.setAndShowCurrentObject(g.getContribuinte());
        pnlUf.setAndShowCurrentObject(g.getUnidadeFederativa());
        txtNotaFiscal.setText(g.getNotaFiscal() != null ? String.valueOf(g.getNotaFiscal().getNumeroNota()) : null);
        txtDataVencimento.setDate(g.getDataVencimento());
        txtValor.setDouble(g.getValor());
        txtValorTotal.setDouble(g.getValorTotal());
        chcGerarGuia.setSelectedFlag(g.getGerarGuia());
        txtObservacao.setText(g.getObservacao());
    }

    @Override
    public void screenToCurrentObject() {
        GuiaGNRE g = currentObject instanceof GuiaGNRE ? (GuiaGNRE) currentObject : new GuiaGNRE();
        g.setContribuinte((Pessoa) pnlContribuinte.getCurrentObject());
        g.setUnidadeFederativa((UnidadeFederativa) pnlUf.getCurrentObject());
        g.setDataVencimento(txtDataVencimento.getDate());
        g.setValor(txtValor.getDouble());
        g.setValorTotal(txtValorTotal.getDouble());
        g.setGerarGuia(chcGerarGuia.isSelectedFlag());
        g.setObservacao(txtObservacao.getText());
        currentObject = g;
    }

    /**
     * A guide to generate needs the taxpayer, the state, the due date and a positive value.
     */
    @Override
    public boolean isValidBeforeSave() {
        GuiaGNRE g = (GuiaGNRE) currentObject;
        if (g.getGerarGuia() == null || g.getGerarGuia() != 1) {
            return true;
        }
        String erro = null;
        if (g.getContribuinte() == null) {
            erro = "Informe o Contribuinte da guia.";
        } else if (g.getUnidadeFederativa() == null) {
            erro = "Informe a UF Favorecida da guia.";
        } else if (g.getDataVencimento() == null) {
            erro = "Informe o Vencimento da guia.";
        } else if (g.getValor() == null || g.getValor() <= 0) {
            erro = "Informe o Valor da guia.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getGNREUFDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataVencimento.requestFocus();
    }
}
