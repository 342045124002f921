/*
 * Edits the retail (fiscal coupon) taxation rows of a sale price analysis as a list panel with its
 * own toolbar. The constructor lays the fields out in a grid and makes every computed value field
 * read-only. afterShow must run before editing, since it fills both incidence combos from their
 * DAOs and refuses to open when either list is missing. currentObjectToScreen and
 * screenToCurrentObject copy every field between the screen and the current
 * AnalisePrecoVendaProdCPFiscal. newAction seeds a new row's rates from the product and the
 * company rates passed in through the setters, so setProduto has to be called before a row is
 * started.
 */
package mentor.gui.frame.vendas.analiseprecovenda;

import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdCPFiscal;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.Produto;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The retail (fiscal coupon) taxation rows of a product's sale price analysis
 * (AnalisePrecoVendaProdCPFiscal), kept in a list with their own toolbar: description, ICMS and
 * PIS/COFINS incidences, the rates typed or taken from the product, the company's rates, and the
 * values the analysis computes (read only).
 */
public class AnalisePrecoVendaCPFiscalFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used only by afterShow, to log a failed incidence lookup before it is rethrown.
     */
    private static final Logger logger = Logger.getLogger(AnalisePrecoVendaCPFiscalFrame.class);
    /**
     * Bound to this panel at the end of the constructor and returned by getContatoToolbar; it
     * drives the new, confirm and delete actions below.
     */
    private final ContatoToolbarItens contatoToolbarItens = new ContatoToolbarItens();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoComboBox cmbIncidenciaIcms = new ContatoComboBox();
    private final ContatoComboBox cmbIncidenciaPisCofins = new ContatoComboBox();
    /**
     * Mirrors the row's integer flag pisCofinsQtde: ticked means 1, unticked means 0.
     */
    private final ContatoCheckBox chcPisCofinsQtde = new ContatoCheckBox();
    private final ContatoDoubleTextField txtPercICMS = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorICMS = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercPis = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercPisQtde = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorPis = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercCofins = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercCofinsQtde = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorCofins = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercIss = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorIss = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercCIDE = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorCIDE = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercOutros = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorOutros = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercContSocialEmp = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorContSocialEmp = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercIRPJEmp = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorIRPJEmp = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercSimplesEmp = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorSimplesEmp = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorVenda = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    /**
     * Source of the rates newAction copies; while it is null, newAction refuses to start a row.
     */
    private Produto produto;
    /**
     * The company rates start at 0.0, so a row started before any setter call gets zero company
     * rates. A setter given null passes null on to the field.
     */
    private Double percContSocial = 0.0;
    private Double percIRPJ = 0.0;
    private Double percSimples = 0.0;

    public AnalisePrecoVendaCPFiscalFrame() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlDados = new ContatoPanel(new GridBagLayout());
        Celulas.add(pnlDados, "Descrição", txtDescricao, 0, 0, 300);
        Celulas.add(pnlDados, "Incidência ICMS", cmbIncidenciaIcms, 1, 0, 200);
        Celulas.add(pnlDados, "Incidência PIS/COFINS", cmbIncidenciaPisCofins, 2, 0, 200);
        chcPisCofinsQtde.setText("PIS/COFINS por quantidade");
        Celulas.add(pnlDados, null, chcPisCofinsQtde, 3, 0);
        // aliquota puts the rate in column 2x and the value in column 2x+1, so ICMS (x=0) takes
        // columns 0 and 1 and COFINS (x=3) takes columns 6 and 7 of row 1.
        aliquota(pnlDados, "ICMS", txtPercICMS, txtValorICMS, 0, 1);
        aliquota(pnlDados, "PIS", txtPercPis, txtValorPis, 1, 1);
        Celulas.add(pnlDados, "PIS por qtde", txtPercPisQtde, 2, 2, 80);
        aliquota(pnlDados, "COFINS", txtPercCofins, txtValorCofins, 3, 1);
        Celulas.add(pnlDados, "COFINS por qtde", txtPercCofinsQtde, 4, 2, 80);
        aliquota(pnlDados, "ISS", txtPercIss, txtValorIss, 0, 3);
        aliquota(pnlDados, "CIDE", txtPercCIDE, txtValorCIDE, 1, 3);
        aliquota(pnlDados, "Outros", txtPercOutros, txtValorOutros, 2, 3);
        aliquota(pnlDados, "Cont. Social Empresa", txtPercContSocialEmp, txtValorContSocialEmp, 0, 5);
        aliquota(pnlDados, "IRPJ Empresa", txtPercIRPJEmp, txtValorIRPJEmp, 1, 5);
        aliquota(pnlDados, "Simples Empresa", txtPercSimplesEmp, txtValorSimplesEmp, 2, 5);
        Celulas.add(pnlDados, "Valor Venda", txtValorVenda, 0, 7, 100);
        Celulas.add(pnlDados, "Valor Total", txtValorTotal, 1, 7, 100);
        // The toolbar sits in row 0 without weights; the data panel in row 1 gets weightx and
        // weighty 1, so it takes all the extra space.
        GridBagConstraints c = Celulas.constraints(0, 0);
        add(contatoToolbarItens, c);
        c = Celulas.constraints(0, 1);
        c.weightx = 1;
        c.weighty = 1;
        add(pnlDados, c);
        contatoToolbarItens.setBasePanel(this);
        // The values are results of the analysis, so only the rates can be typed.
        // screenToCurrentObject still copies these read-only values back into the row, unchanged.
        for (ContatoDoubleTextField valor : new ContatoDoubleTextField[]{txtValorICMS, txtValorPis, txtValorCofins, txtValorIss, txtValorCIDE,
            txtValorOutros, txtValorContSocialEmp, txtValorIRPJEmp, txtValorSimplesEmp, txtValorVenda, txtValorTotal}) {
            valor.setReadOnly();
        }
    }

    /**
     * The rate of a tax and, beside it, its value: in columns 2x and 2x+1 of row y.
     */
    private static void aliquota(ContatoPanel panel, String imposto, ContatoDoubleTextField perc, ContatoDoubleTextField valor, int x, int y) {
        // Example: aliquota(panel, "Outros", ..., 2, 3) adds "% Outros" at column 4 and "Valor
        // Outros" at column 5 of row 3, 80 and 100 wide.
        Celulas.add(panel, "% " + imposto, perc, x * 2, y, 80);
        Celulas.add(panel, "Valor " + imposto, valor, x * 2 + 1, y, 100);
    }

    /**
     * The incidences to choose from, as the fiscal model rows' panel loads them.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Both lookups run before either combo is touched, so a failure leaves the combos as
            // they were.
            Collection icms = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIcmsDAO());
            Collection pisCofins = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
            // A null or empty list of either kind stops the panel from opening, so the combos
            // never get an empty model here.
            if (icms == null || icms.isEmpty() || pisCofins == null || pisCofins.isEmpty()) {
                throw new FrameDependenceException("Incidências de ICMS e Pis/Cofins não cadastradas. Entre em contato com o Suporte Técnico!");
            }
            // The combos hold the incidence entities themselves; screenToCurrentObject casts the
            // selection back to IncidenciaIcms and IncidenciaPisCofins.
            cmbIncidenciaIcms.setModel(new DefaultComboBoxModel(icms.toArray()));
            cmbIncidenciaPisCofins.setModel(new DefaultComboBoxModel(pisCofins.toArray()));
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências de ICMS e Pis/Cofins." + e.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        AnalisePrecoVendaProdCPFiscal vo = (AnalisePrecoVendaProdCPFiscal) currentObject;
        // With no current row, the fields keep whatever they last showed.
        if (vo == null) {
            return;
        }
        txtDescricao.setText(vo.getDescricao());
        // The stored incidence is matched against the entries that afterShow loaded.
        cmbIncidenciaIcms.setSelectedItem(vo.getIncidenciaIcms());
        cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());
        // A null flag and any value other than 1 both leave the box unticked.
        chcPisCofinsQtde.setSelected(vo.getPisCofinsQtde() != null && vo.getPisCofinsQtde() == 1);
        txtPercICMS.setDouble(vo.getPercICMS());
        txtValorICMS.setDouble(vo.getValorICMS());
        txtPercPis.setDouble(vo.getPercPis());
        txtPercPisQtde.setDouble(vo.getPercPisQtde());
        txtValorPis.setDouble(vo.getValorPis());
        txtPercCofins.setDouble(vo.getPercCofins());
        txtPercCofinsQtde.setDouble(vo.getPercCofinsQtde());
        txtValorCofins.setDouble(vo.getValorCofins());
        txtPercIss.setDouble(vo.getPercIss());
        txtValorIss.setDouble(vo.getValorIss());
        txtPercCIDE.setDouble(vo.getPercCIDE());
        txtValorCIDE.setDouble(vo.getValorCIDE());
        txtPercOutros.setDouble(vo.getPercOutros());
        txtValorOutros.setDouble(vo.getValorOutros());
        txtPercContSocialEmp.setDouble(vo.getPercContSocialEmp());
        txtValorContSocialEmp.setDouble(vo.getValorContSocialEmp());
        txtPercIRPJEmp.setDouble(vo.getPercIRPJEmp());
        txtValorIRPJEmp.setDouble(vo.getValorIRPJEmp());
        txtPercSimplesEmp.setDouble(vo.getPercSimplesEmp());
        txtValorSimplesEmp.setDouble(vo.getValorSimplesEmp());
        txtValorVenda.setDouble(vo.getValorVenda());
        txtValorTotal.setDouble(vo.getValorTotal());
    }

    /**
     * The row being edited keeps its identity and its analysis; a new one starts empty.
     */
    @Override
    public void screenToCurrentObject() {
        // When no row is current, the screen is written into a fresh
        // AnalisePrecoVendaProdCPFiscal, which then becomes the current object.
        AnalisePrecoVendaProdCPFiscal vo = currentObject != null ? (AnalisePrecoVendaProdCPFiscal) currentObject : new AnalisePrecoVendaProdCPFiscal();
        vo.setDescricao(txtDescricao.getText());
        vo.setIncidenciaIcms((IncidenciaIcms) cmbIncidenciaIcms.getSelectedItem());
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());
        // Stores 1 or 0 and never null, the same encoding that currentObjectToScreen and newAction
        // read as ticked when the value is 1.
        vo.setPisCofinsQtde(chcPisCofinsQtde.isSelected() ? 1 : 0);
        vo.setPercICMS(txtPercICMS.getDouble());
        // Read-only value fields are written back too, so the row keeps the computed values that
        // the screen shows.
        vo.setValorICMS(txtValorICMS.getDouble());
        vo.setPercPis(txtPercPis.getDouble());
        vo.setPercPisQtde(txtPercPisQtde.getDouble());
        vo.setValorPis(txtValorPis.getDouble());
        vo.setPercCofins(txtPercCofins.getDouble());
        vo.setPercCofinsQtde(txtPercCofinsQtde.getDouble());
        vo.setValorCofins(txtValorCofins.getDouble());
        vo.setPercIss(txtPercIss.getDouble());
        vo.setValorIss(txtValorIss.getDouble());
        vo.setPercCIDE(txtPercCIDE.getDouble());
        vo.setValorCIDE(txtValorCIDE.getDouble());
        vo.setPercOutros(txtPercOutros.getDouble());
        vo.setValorOutros(txtValorOutros.getDouble());
        vo.setPercContSocialEmp(txtPercContSocialEmp.getDouble());
        vo.setValorContSocialEmp(txtValorContSocialEmp.getDouble());
        vo.setPercIRPJEmp(txtPercIRPJEmp.getDouble());
        vo.setValorIRPJEmp(txtValorIRPJEmp.getDouble());
        vo.setPercSimplesEmp(txtPercSimplesEmp.getDouble());
        vo.setValorSimplesEmp(txtValorSimplesEmp.getDouble());
        vo.setValorVenda(txtValorVenda.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        currentObject = vo;
    }

    /**
     * A new row takes the product's rates and the company's rates last given to the panel.
     */
    @Override
    public void newAction() throws ExceptionService {
        // Without a product there are no rates to copy, so the new action fails with a message
        // asking for the product first.
        if (produto == null) {
            throw new ExceptionService("Primeiro informe o produto.");
        }
        // The product's flag follows the same rule: only the value 1 ticks the box, and null
        // counts as unticked.
        chcPisCofinsQtde.setSelected(produto.getPisCofinsTributadoQuantidade() != null && produto.getPisCofinsTributadoQuantidade() == 1);
        txtPercICMS.setDouble(produto.getAliquotaIcms());
        txtPercPis.setDouble(produto.getAliquotaPis());
        txtPercPisQtde.setDouble(produto.getAliquotaPisQtde());
        txtPercCofins.setDouble(produto.getAliquotaCofins());
        txtPercCofinsQtde.setDouble(produto.getAliquotaCofinsQtde());
        txtPercIss.setDouble(produto.getAliquotaIss());
        txtPercCIDE.setDouble(produto.getAliquotaCide());
        txtPercOutros.setDouble(produto.getAliquotaOutros());
        // These are the values last passed to setPercContSocial, setPercIRPJ and setPercSimples,
        // 0.0 if none was.
        txtPercContSocialEmp.setDouble(percContSocial);
        txtPercIRPJEmp.setDouble(percIRPJ);
        txtPercSimplesEmp.setDouble(percSimples);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the two incidences are required; the description and the rates are not checked.
        // ICMS is checked first, so at most one message appears.
        if (cmbIncidenciaIcms.getSelectedItem() == null) {
            DialogsHelper.showInfo("Campo Incidência ICMS é obrigatório.");
            return false;
        }
        if (cmbIncidenciaPisCofins.getSelectedItem() == null) {
            DialogsHelper.showInfo("Campo Incidência PIS/Cofins é obrigatório.");
            return false;
        }
        return true;
    }

    /**
     * The row is kept in the list and saved with the analysis.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * The row leaves the list and is removed with the analysis.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The panel has no DAO of its own.
        return null;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    public ContatoToolbarItens getContatoToolbar() {
        return contatoToolbarItens;
    }

    /**
     * Read only by newAction, so a new product changes the rates of rows started afterwards, not
     * of rows already in the list.
     */
    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * Like the other two company-rate setters, this takes effect on the next newAction only.
     */
    public void setPercContSocial(Double percContSocial) {
        this.percContSocial = percContSocial;
    }

    public void setPercIRPJ(Double percIRPJ) {
        this.percIRPJ = percIRPJ;
    }

    public void setPercSimples(Double percSimples) {
        this.percSimples = percSimples;
    }
}
