/*
 * A dialog opened through the static showCentroEstoque, which reads confirmado right after
 * setVisible; that only works because the super constructor is given true to make it modal.
 * Choosing a sub-OS fires objectChanged, which reloads the phase combo from that sub-OS's routing,
 * while shifts and boxes are loaded once at construction. confirmar checks the fields in turn,
 * writes them into the caller's item, sets confirmado and closes the dialog. showCentroEstoque
 * then decides whether to start a new packing list and returns both in a map.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Packs one item of production: the sub-OS it was produced in (and, when the PCP options ask for
 * it, the colour grade), the phase, the shift, the stock centre it goes to, the box and the quantity. The
 * first item packed asks whether the boxes go to a new packing list.
 */
public class CentroEstoqueItemEmbalagemOSPanel extends ContatoDialog implements EntityChangedListener {

    private static final Logger logger = Logger.getLogger(CentroEstoqueItemEmbalagemOSPanel.class);

    /**
     * The caller's own item. confirmar writes the chosen values straight into it, and
     * showCentroEstoque returns this same object.
     */
    private final ItemEmbalagemProducaoOS item;
    /**
     * When true, the grade colour search is laid out and becomes required; otherwise the sub-OS's
     * own grade colour is used.
     */
    private final boolean pesquisarGradeCor;
    private final SearchEntityFrame pnlSubOS = new SearchEntityFrame();
    private final SearchEntityFrame pnlGradeCor = new SearchEntityFrame();
    private final SearchEntityFrame pnlCentroEstoque = new SearchEntityFrame();
    private final ContatoComboBox cmbFaseProdutiva = new ContatoComboBox();
    private final ContatoComboBox cmbTurno = new ContatoComboBox();
    private final ContatoComboBox cmbEmbalagem = new ContatoComboBox();
    private final ContatoDoubleTextField txtQuantidade = new ContatoDoubleTextField(4);
    /**
     * Set only by confirmar once every check passes, so Cancelar or closing the window leaves it
     * false and showCentroEstoque returns null.
     */
    private boolean confirmado = false;

    private CentroEstoqueItemEmbalagemOSPanel(ItemEmbalagemProducaoOS item, boolean pesquisarGradeCor, CentroEstoque centroEstoque) {
        super(MainFrame.getInstance(), true);
        this.item = item;
        this.pesquisarGradeCor = pesquisarGradeCor;
        setTitle("Item da Embalagem");
        pnlSubOS.setBaseDAO(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO());
        // Registering the listener makes the phase list follow the chosen sub-OS.
        pnlSubOS.addEntityChangedListener(this);
        pnlGradeCor.setBaseDAO(DAOFactory.getInstance().getDAOGradeCor());
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // Preselects the stock centre the caller passed in, which may be null; confirmar still
        // requires one to be chosen.
        pnlCentroEstoque.setCurrentObject(centroEstoque);
        pnlCentroEstoque.currentObjectToScreen();
        // Both lookups share one try, so if loading the shifts fails, the boxes are not loaded
        // either.
        try {
            cmbTurno.setModel(new DefaultComboBoxModel(Service.simpleFindAll(DAOFactory.getInstance().getDAOTurnoDeTrabalho()).toArray()));
            cmbEmbalagem.setModel(new DefaultComboBoxModel(Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO()).toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Turnos de Trabalho.");
        }
        // Runs after pesquisarGradeCor is assigned, since that flag decides whether the grade
        // colour rows are laid out.
        initComponents();
        pack();
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        ContatoPanel pnl = new ContatoPanel();
        pnl.setLayout(new GridBagLayout());
        // Each label and each field take one grid row, so the grade colour adds two rows when it
        // is shown.
        int y = 0;
        adicionar(pnl, rotulo("Sub-OS"), y++);
        adicionar(pnl, pnlSubOS, y++);
        if (pesquisarGradeCor) {
            adicionar(pnl, rotulo("Grade Cor"), y++);
            adicionar(pnl, pnlGradeCor, y++);
        }
        adicionar(pnl, rotulo("Fase Produtiva"), y++);
        adicionar(pnl, cmbFaseProdutiva, y++);
        adicionar(pnl, rotulo("Turno de Trabalho"), y++);
        adicionar(pnl, cmbTurno, y++);
        adicionar(pnl, rotulo("Centro de Estoque"), y++);
        adicionar(pnl, pnlCentroEstoque, y++);
        adicionar(pnl, rotulo("Embalagem"), y++);
        adicionar(pnl, cmbEmbalagem, y++);
        adicionar(pnl, rotulo("Quantidade"), y++);
        adicionar(pnl, txtQuantidade, y++);
        ContatoPanel pnlBotoes = new ContatoPanel();
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        // The buttons go in the row after the last field, because every earlier call already
        // advanced y.
        adicionar(pnl, pnlBotoes, y);
        getContentPane().add(pnl);
    }

    private static ContatoLabel rotulo(String texto) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        return label;
    }

    private static void adicionar(ContatoPanel pnl, java.awt.Component c, int y) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        pnl.add(c, gridBagConstraints);
    }

    /**
     * The phases offered are the active ones of the sub-OS's routing.
     */
    @Override
    public void objectChanged(Object currentObject, Object source) {
        SubdivisaoOSProdLinhaProd subOS = (SubdivisaoOSProdLinhaProd) currentObject;
        // With no sub-OS, or a sub-OS without a routing, the combo is emptied, so confirmar will
        // refuse until a phase is available.
        List<FaseProdutiva> fases = subOS != null && subOS.getRoteiroProducao() != null
                ? CompRoteiroProducao.getFasesAtivas(subOS.getRoteiroProducao()) : new ArrayList<FaseProdutiva>();
        cmbFaseProdutiva.setModel(new DefaultComboBoxModel(fases.toArray()));
    }

    @Override
    public void objectFindChanged(Object currentObject, Object source) {
        objectChanged(currentObject, source);
    }

    private void confirmar() {
        SubdivisaoOSProdLinhaProd subOS = (SubdivisaoOSProdLinhaProd) pnlSubOS.getCurrentObject();
        // Taken from the search field when the grade is searched; otherwise it comes from the
        // sub-OS, or is null when there is no sub-OS.
        GradeCor gradeCor = pesquisarGradeCor ? (GradeCor) pnlGradeCor.getCurrentObject() : (subOS != null ? subOS.getGradeCor() : null);
        if (subOS == null || gradeCor == null) {
            // With the grade search on, the message reads "Informe a Sub-OS e a Grade Cor.";
            // without it, "Informe a Sub-OS.".
            DialogsHelper.showError("Informe a Sub-OS" + (pesquisarGradeCor ? " e a Grade Cor." : "."));
            return;
        }
        if (cmbFaseProdutiva.getSelectedItem() == null || cmbTurno.getSelectedItem() == null || pnlCentroEstoque.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a Fase Produtiva, o Turno de Trabalho e o Centro de Estoque.");
            return;
        }
        // An empty, zero or negative quantity is refused, and nothing is written to the item
        // before this point.
        if (txtQuantidade.getDouble() == null || txtQuantidade.getDouble() <= 0) {
            DialogsHelper.showError("Informe a quantidade.");
            return;
        }
        item.setSubOS(subOS);
        item.setGradeCor(gradeCor);
        // The lot is taken from the sub-OS and is never chosen in the dialog.
        item.setLoteFabricacao(subOS.getLoteFabricacao());
        item.setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
        item.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurno.getSelectedItem());
        item.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        item.setQuantidade(txtQuantidade.getDouble());
        // The box the item goes in, which the packaging screen takes from the item.
        if (cmbEmbalagem.getSelectedItem() != null) {
            item.setEmbalagemProducaoOS(new EmbalagemProducaoOS());
            item.getEmbalagemProducaoOS().setEmbalagem((Embalagem) cmbEmbalagem.getSelectedItem());
        }
        confirmado = true;
        dispose();
    }

    /**
     * "item" holds the item filled in and "packing" the packing list the boxes go to; null when
     * cancelled. Unless already asked, the user chooses whether a new packing list is started.
     */
    public static HashMap showCentroEstoque(ItemEmbalagemProducaoOS item, Short pesquisarGradeCor, CentroEstoque centroEstoque,
            PackingEmbalagemProducaoOS packing, Boolean perguntaFeita) {
        // A null or any value other than 1 hides the grade colour search; for example, 0 gives
        // false.
        CentroEstoqueItemEmbalagemOSPanel panel = new CentroEstoqueItemEmbalagemOSPanel(item, pesquisarGradeCor != null && pesquisarGradeCor == 1, centroEstoque);
        panel.setVisible(true);
        if (!panel.confirmado) {
            return null;
        }
        // The question is asked only when no packing was passed and perguntaFeita is not TRUE
        // (null counts as not asked), and the new packing is created only for answer index 0. The
        // returned map does not record whether the question was asked, so the caller has to track
        // perguntaFeita itself.
        if (packing == null && !Boolean.TRUE.equals(perguntaFeita)
                && DialogsHelper.showQuestion("Adicionar as embalagens a um novo Packing?") == 0) {
            // The new packing is dated now, belongs to the logged company and has an empty item
            // list; it is not saved here.
            packing = new PackingEmbalagemProducaoOS();
            packing.setDataCadastro(new Date());
            packing.setEmpresa(StaticObjects.getLogedEmpresa());
            packing.setItens(new ArrayList<>());
        }
        // The map holds exactly two keys, and "packing" is null when none was passed and no new
        // one was created.
        HashMap ret = new HashMap();
        ret.put("item", item);
        ret.put("packing", packing);
        return ret;
    }
}
