/*
 * Edit screen for an asset maintenance plan. It has simple fields plus four tables: assets,
 * executing sectors, foreseen procedures and foreseen materials. Each table has Adicionar and
 * Remover buttons, and most Adicionar actions open a finder and turn each chosen record into a new
 * row object. Asset rows are HashMaps that wrap an AtivoDataUltimaManutencao with the control
 * settings the asset table model reads. afterShow loads the combos, and currentObjectToScreen
 * fills the screen from the plan. screenToCurrentObject rebuilds the plan, which isValidBeforeSave
 * then checks.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PreProcedimento;
import com.touchcomp.basementor.model.vo.PreProdutoPrevManutencao;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;
import com.touchcomp.basementor.model.vo.TipoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.AtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.AtivoTableModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.PrePrevProdutoManutencaoColumnModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.PrePrevProdutoManutencaoTableModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.PreProcedimentoColumnModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.PreProcedimentoTableModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.SetorExecutanteServicoColumnModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.SetorExecutanteServicoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The maintenance plan of assets: its kind of control (1 cumulative up to a limit of the control
 * point, 2 periodic every so many days, 3 on demand), the assets it covers with their last
 * maintenance, the executing sectors (and their supplier) of its orders, and the procedures and
 * materials foreseen. The order generation reads the plans saved here.
 */
public class PlanoManutencaoAtivoFrame extends BasePanel implements AfterShow {

    private static final Logger logger = Logger.getLogger(PlanoManutencaoAtivoFrame.class);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoComboBox cmbTipoControle = new ContatoComboBox();
    private final ContatoComboBox cmbTipoPontoControle = new ContatoComboBox();
    private final ContatoIntegerTextField txtPeriodicidade = new ContatoIntegerTextField();
    private final ContatoIntegerTextField txtLimite = new ContatoIntegerTextField();
    private final ContatoIntegerTextField txtLimiteAlerta = new ContatoIntegerTextField();
    private final ContatoTable tblAtivos = new ContatoTable();
    private final ContatoTable tblSetores = new ContatoTable();
    private final ContatoTable tblProcedimentos = new ContatoTable();
    private final ContatoTable tblProdutos = new ContatoTable();
    /**
     * Next grid row for adicionar. It grows by one for each field or list, so the order of calls
     * in the constructor is the order on screen.
     */
    private int linha;

    public PlanoManutencaoAtivoFrame() {
        setLayout(new GridBagLayout());
        // Every table starts empty; rows come from the Adicionar buttons or from
        // currentObjectToScreen.
        tblAtivos.setModel(new AtivoTableModel(new ArrayList()));
        tblAtivos.setColumnModel(new AtivoColumnModel());
        tblSetores.setModel(new SetorExecutanteServicoTableModel(new ArrayList()));
        tblSetores.setColumnModel(new SetorExecutanteServicoColumnModel());
        tblProcedimentos.setModel(new PreProcedimentoTableModel(new ArrayList()));
        tblProcedimentos.setColumnModel(new PreProcedimentoColumnModel());
        tblProdutos.setModel(new PrePrevProdutoManutencaoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new PrePrevProdutoManutencaoColumnModel());
        txtDescricao.setColumns(40);
        adicionar("Identificador", txtIdentificador);
        adicionar("Descrição", txtDescricao);
        adicionar("Tipo de Controle", cmbTipoControle);
        adicionar("Ponto de Controle", cmbTipoPontoControle);
        adicionar("Periodicidade (dias)", txtPeriodicidade);
        adicionar("Limite", txtLimite);
        adicionar("Limite de Alerta", txtLimiteAlerta);
        // The asset action adds its rows itself. Each chosen equipment becomes a new
        // AtivoDataUltimaManutencao dated now, with lock and accumulated value at 0, wrapped by
        // linhaAtivo. Returning null tells adicionarLista to add nothing more.
        adicionarLista("Ativos", tblAtivos, () -> {
            for (Object o : lista(FinderFrame.find(CoreDAOFactory.getInstance().getDAOEquipamento()))) {
                AtivoDataUltimaManutencao a = new AtivoDataUltimaManutencao();
                a.setAtivo((Equipamento) o);
                a.setDataCadastro(new Date());
                a.setLock(0);
                a.setValorAcumulado(0);
                tblAtivos.addRow(linhaAtivo(a));
            }
            return null;
        });
        // Each chosen executing sector becomes a SetorExecutanteServicos that takes the sector's
        // own supplier as its supplier.
        adicionarLista("Setores Executantes", tblSetores, () -> {
            for (Object o : lista(FinderFrame.find(DAOFactory.getInstance().getDAOSetorExecutante()))) {
                SetorExecutanteServicos s = new SetorExecutanteServicos();
                s.setSetorExecutante((SetorExecutante) o);
                s.setFornecedor(((SetorExecutante) o).getFornecedor());
                tblSetores.addRow(s);
            }
            return null;
        });
        // Procedures need no finder: the supplier returns a blank PreProcedimento, which
        // adicionarLista adds as the new row.
        adicionarLista("Procedimentos", tblProcedimentos, PreProcedimento::new);
        // Each chosen grade color becomes a foreseen material with a planned quantity of 0.0, to
        // be filled in later in the table.
        adicionarLista("Materiais Previstos", tblProdutos, () -> {
            for (Object o : lista(FinderFrame.find(CoreDAOFactory.getInstance().getDAOGradeCor()))) {
                PreProdutoPrevManutencao p = new PreProdutoPrevManutencao();
                p.setGradeCor((GradeCor) o);
                p.setQtdPrevista(0.0);
                tblProdutos.addRow(p);
            }
            return null;
        });
    }

    /**
     * Lets the loops above treat a null finder result as an empty list, so they add no rows.
     */
    private static List lista(List l) {
        return l != null ? l : new ArrayList();
    }

    /**
     * Places the label and field on grid row linha through Celulas.addLinha, then moves linha down
     * by one.
     */
    private void adicionar(String rotulo, Component campo) {
        Celulas.addLinha(this, rotulo, campo, linha++);
    }

    /**
     * A list with its Adicionar (the row the supplier makes, or those it adds itself) and Remover
     * buttons.
     */
    private void adicionarLista(String rotulo, ContatoTable tabela, Supplier<Object> novo) {
        ContatoButton btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(e -> {
            // Suppliers that add their rows themselves return null, so nothing is added twice.
            Object o = novo.get();
            if (o != null) {
                tabela.addRow(o);
            }
        });
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        // Remover deletes whichever rows are selected in this table.
        btnRemover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel());
        JScrollPane scroll = new JScrollPane(tabela);
        scroll.setPreferredSize(new Dimension(650, 100));
        // The buttons sit side by side on the panel's first grid row. The table's scroll pane goes
        // below them, spanning both button cells and stretching to fill the width.
        JPanel painel = new JPanel(new GridBagLayout());
        painel.add(btnAdicionar);
        painel.add(btnRemover);
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 1;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        painel.add(scroll, c);
        adicionar(rotulo, painel);
    }

    /**
     * The row of an asset as its table model reads it; the plan is given once saved, for the
     * date of its last closed order.
     */
    private HashMap linhaAtivo(AtivoDataUltimaManutencao a) {
        // An unsaved plan (no identifier yet) counts as no plan, so rows added on a new plan carry
        // null here.
        PlanoManutencaoAtivo plano = currentObject instanceof PlanoManutencaoAtivo && ((PlanoManutencaoAtivo) currentObject).getIdentificador() != null
                ? (PlanoManutencaoAtivo) currentObject : null;
        // The control settings are read from the combos at this moment and copied into the row.
        // Changing a combo later does not alter rows already in the table.
        TipoControle tipo = (TipoControle) cmbTipoControle.getSelectedItem();
        HashMap m = new HashMap();
        m.put("ATIVO_DATA_ULTIMA_MANUTENCAO", a);
        m.put("TIPO_PONTO_CONTROLE", cmbTipoPontoControle.getSelectedItem());
        // The plan is cumulative when its kind of control has identifier 1. A kind with identifier
        // 2, or no kind selected, gives false.
        m.put("IS_ACUMULATIVO", tipo != null && Long.valueOf(1L).equals(tipo.getIdentificador()));
        m.put("PLANO_MANUTENCAO_ATIVO", plano);
        return m;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Kinds of control come ordered by identifier; control points are those of the logged
            // company, ordered by description.
            cmbTipoControle.setObjects(Service.simpleFindAll(new CoreBaseDAO(TipoControle.class), "identificador"));
            cmbTipoPontoControle.setObjects(Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTipoPontoControle(), "empresa", StaticObjects.getLogedEmpresa(), 0, "descricao", true));
        } catch (ExceptionService ex) {
            // On failure the error is logged and shown, and the combos keep whatever they held
            // before.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os tipos de controle e pontos de controle." + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        PlanoManutencaoAtivo vo = (PlanoManutencaoAtivo) currentObject;
        if (vo != null) {
            // The combos are set before the asset rows are built because linhaAtivo reads their
            // selection into each row.
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            cmbTipoControle.setSelectedItem(vo.getTipoControle());
            cmbTipoPontoControle.setSelectedItem(vo.getTipoPontoControle());
            txtPeriodicidade.setInteger(vo.getPeriodicidade());
            txtLimite.setInteger(vo.getLimite());
            txtLimiteAlerta.setInteger(vo.getLimiteAlerta());
            List linhas = new ArrayList();
            // A plan with no asset list shows an empty asset table.
            for (AtivoDataUltimaManutencao a : vo.getAtivos() != null ? vo.getAtivos() : new ArrayList<AtivoDataUltimaManutencao>()) {
                linhas.add(linhaAtivo(a));
            }
            tblAtivos.addRows(linhas, false);
            tblSetores.addRows(vo.getSetorExecutanteServicos(), false);
            tblProcedimentos.addRows(vo.getPreProcedimentos(), false);
            tblProdutos.addRows(vo.getPreProdutosPrevManutencao(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The plan already on screen is reused, so fields this screen does not edit keep their
        // values. A new plan is made only when there is no current one.
        PlanoManutencaoAtivo vo = currentObject instanceof PlanoManutencaoAtivo ? (PlanoManutencaoAtivo) currentObject : new PlanoManutencaoAtivo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setTipoControle((TipoControle) cmbTipoControle.getSelectedItem());
        vo.setTipoPontoControle((TipoPontoControle) cmbTipoPontoControle.getSelectedItem());
        vo.setPeriodicidade(txtPeriodicidade.getInteger());
        vo.setLimite(txtLimite.getInteger());
        vo.setLimiteAlerta(txtLimiteAlerta.getInteger());
        List<AtivoDataUltimaManutencao> ativos = new ArrayList<AtivoDataUltimaManutencao>();
        // Asset rows are HashMaps, so only the wrapped AtivoDataUltimaManutencao of each is kept.
        for (Object o : tblAtivos.getObjects()) {
            ativos.add((AtivoDataUltimaManutencao) ((HashMap) o).get("ATIVO_DATA_ULTIMA_MANUTENCAO"));
        }
        vo.setAtivos(ativos);
        // The other lists are copied into new ArrayLists, so the plan holds lists apart from the
        // tables' own.
        vo.setSetorExecutanteServicos(new ArrayList(tblSetores.getObjects()));
        vo.setPreProcedimentos(new ArrayList(tblProcedimentos.getObjects()));
        vo.setPreProdutosPrevManutencao(new ArrayList(tblProdutos.getObjects()));
        currentObject = vo;
    }

    /**
     * A plan needs its description and kind of control, the period of a periodic one and the
     * limit of a cumulative one, and at least one asset.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run first, which always sets an asset list, so
        // getAtivos is not null here.
        PlanoManutencaoAtivo vo = (PlanoManutencaoAtivo) currentObject;
        // Checks run in order, and only the message of the first failing one is shown.
        String erro = null;
        if (vo.getDescricao() == null || vo.getDescricao().trim().isEmpty()) {
            erro = "Informe a descrição.";
        } else if (vo.getTipoControle() == null) {
            erro = "Informe o tipo de controle.";
        } else if (Long.valueOf(2L).equals(vo.getTipoControle().getIdentificador()) && vo.getPeriodicidade() == null) {
            erro = "Informe a periodicidade.";
        } else if (Long.valueOf(1L).equals(vo.getTipoControle().getIdentificador()) && vo.getLimite() == null) {
            erro = "Informe o limite.";
        } else if (vo.getAtivos().isEmpty()) {
            erro = "Informe ao menos um ativo.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPlanoManutencaoAtivo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
